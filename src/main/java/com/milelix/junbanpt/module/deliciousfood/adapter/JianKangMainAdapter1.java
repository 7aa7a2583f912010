/*
 * BaseQuickAdapter over String items built with a caller-given row layout. Its convert leaves each
 * inflated row unchanged.
 */
package com.milelix.junbanpt.module.deliciousfood.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JianKangMainAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {
    public JianKangMainAdapter1(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
