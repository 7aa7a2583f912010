/*
 * String adapter on BaseQuickAdapter taking its row layout from the constructor. convert writes no
 * data into the row views.
 */
package com.milelix.junbanpt.module.deliciousfood.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JianKangMainAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    public JianKangMainAdapter2(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
