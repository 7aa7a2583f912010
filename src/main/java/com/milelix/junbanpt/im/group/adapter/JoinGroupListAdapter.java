/*
 * Binds each contact row of a join-group list by setting the item's name and loading its avatar
 * into a circular image through GlideApp.
 */
package com.milelix.junbanpt.im.group.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.bean.PickContactBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class JoinGroupListAdapter extends BaseQuickAdapter<PickContactBean.DataBean, BaseViewHolder> {
    public JoinGroupListAdapter(int layoutResId, List<PickContactBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickContactBean.DataBean item) {
        //设置名称
        helper.setText(R.id.nameTextView, item.getName());

        //加载图片
        CircleImageView headerImageView = (CircleImageView) helper.getView(R.id.portraitImageView);
        // The default header image shows while the avatar path is loading, so a recycled row never
        // keeps the previous contact's picture in the meantime.
        GlideApp.with(mContext)
                .load(item.getAvatarPath())
                .placeholder(R.mipmap.mine_header)
                .into(headerImageView);

    }
}
