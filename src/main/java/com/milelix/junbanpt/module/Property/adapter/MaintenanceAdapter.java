/*
 * Shows TobeusedBean records in rows of the caller's layout and lets one view per row report taps
 * to the list's child-click listener.
 */
package com.milelix.junbanpt.module.Property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.List;

public class MaintenanceAdapter extends BaseQuickAdapter<TobeusedBean.DataBean.RecordsBean, BaseViewHolder> {
    public MaintenanceAdapter(int layoutResId, List<TobeusedBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TobeusedBean.DataBean.RecordsBean item) {

        // Taps on tvClick reach the listener set with setOnItemChildClickListener; nothing from
        // the record is shown.
        helper.addOnClickListener(R.id.tvClick);

    }
}
