/*
 * String quick adapter whose rows use the given layout. The detail activity drives recycler1 with
 * it and item_biaoti, and convert sets no views.
 */
package com.milelix.junbanpt.module.deliciousfood.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JianKangMainDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public JianKangMainDetailAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
