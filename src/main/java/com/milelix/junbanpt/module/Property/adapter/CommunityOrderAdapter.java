/*
 * Shows TobeusedBean records in rows of the caller's layout and makes three views in each row
 * report taps back to the list's child-click listener.
 */
package com.milelix.junbanpt.module.Property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.List;

public class CommunityOrderAdapter extends BaseQuickAdapter<TobeusedBean.DataBean.RecordsBean, BaseViewHolder> {

    public CommunityOrderAdapter(int layoutResId, List<TobeusedBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TobeusedBean.DataBean.RecordsBean item) {
        // Each id registered here sends taps to the listener set with setOnItemChildClickListener,
        // where the view id tells the three apart; no record fields are written to the row.
        helper.addOnClickListener(R.id.tvClick);
        helper.addOnClickListener(R.id.tvClick1);
        helper.addOnClickListener(R.id.tvClick3);

    }
}
