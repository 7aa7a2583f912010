/*
 * Quick adapter that gives one row per String using the layout id passed in. convert sets nothing,
 * so each row shows its layout as inflated.
 */
package com.milelix.junbanpt.module.deliciousfood.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JianKangMainAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public JianKangMainAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {




    }
}
