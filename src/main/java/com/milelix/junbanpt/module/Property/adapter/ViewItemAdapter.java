/*
 * Shows ServiceItemBean items in rows of the caller's layout and routes taps on one view per row
 * to the list's child-click listener.
 */
package com.milelix.junbanpt.module.Property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.Property.bean.ServiceItemBean;

import java.util.List;

public class ViewItemAdapter extends BaseQuickAdapter<ServiceItemBean.ItemsBean, BaseViewHolder> {
    public ViewItemAdapter(int layoutResId, List<ServiceItemBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemBean.ItemsBean item) {

        // Taps on ivClick reach the setOnItemChildClickListener listener; no item field is written
        // to the row.
        helper.addOnClickListener(R.id.ivClick);
    }
}
