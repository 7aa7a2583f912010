/*
 * Shows saved location entries in a list, writing each entry's name and address into two text
 * views of the row layout passed to the constructor. BaseQuickAdapter creates the holders and
 * calls convert once for each row.
 */
package com.milelix.junbanpt.module.arround.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.dao.LocationBean;

import java.util.List;

public class ArroundHistoryAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {

    public ArroundHistoryAdapter(int layoutResId, List<LocationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean item) {
        helper.setText(R.id.tv, item.getName());
        helper.setText(R.id.tv_address, item.getAddress());


    }


}
