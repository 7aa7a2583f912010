/*
 * Shows a list of plain strings, one per row, by writing each string into the tv_round text view
 * of the row layout given to the constructor.
 */
package com.milelix.junbanpt.module.arround.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;

import java.util.List;

public class BusRouteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public BusRouteAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
       helper.setText(R.id.tv_round,item);



    }
}
