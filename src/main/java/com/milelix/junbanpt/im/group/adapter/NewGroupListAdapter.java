/*
 * Binds each row of a group list by showing the group name with its member count and loading the
 * group portrait through GlideApp.
 */
package com.milelix.junbanpt.im.group.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.bean.GroupListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewGroupListAdapter extends BaseQuickAdapter<GroupListBean.DataBean, BaseViewHolder> {
    public NewGroupListAdapter(int layoutResId, List<GroupListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.DataBean item) {
        // The count is appended in parentheses: a group "Team" with 5 members shows "Team(5)".
        helper.setText(R.id.contact_title, item.getName()+"("+item.getMemberCount()+")");
        CircleImageView headerImageView = (CircleImageView) helper.getView(R.id.iv_header_icon);
        // Groups use their own placeholder icon, which is shown until the portrait loads.
        GlideApp.with(mContext)
                .load(item.getPortrait())
                .placeholder(R.mipmap.ic_group_cheat)
                .into(headerImageView);

    }
}
