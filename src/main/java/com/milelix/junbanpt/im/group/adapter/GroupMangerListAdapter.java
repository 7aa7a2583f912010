/*
 * Binds each contact row of a member-management list: name in the title, avatar loaded through
 * GlideApp, and a remove control shown or hidden per item. Taps on that control reach the hosting
 * screen through the base adapter's child-click listener, along with the item position.
 */
package com.milelix.junbanpt.im.group.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.bean.PickContactBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupMangerListAdapter extends BaseQuickAdapter<PickContactBean.DataBean, BaseViewHolder> {


    public GroupMangerListAdapter(int layoutResId, List<PickContactBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickContactBean.DataBean item) {
        helper.setText(R.id.contact_title, item.getName());

        CircleImageView headerImageView = (CircleImageView) helper.getView(R.id.iv_header_icon);
        GlideApp.with(mContext)
                .load(item.getAvatarPath())
                .placeholder(R.mipmap.mine_header)
                .into(headerImageView);
        // Both branches set visibility because view holders are recycled. isShowCate true hides
        // the remove control and false shows it.
        if (item.isShowCate()) {
            helper.getView(R.id.tv_remove).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_remove).setVisibility(View.VISIBLE);
        }
        // Registering the id here is what makes taps on tv_remove reach the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.tv_remove);
    }
}
