/*
 * BaseQuickAdapter over Strings with a constructor-supplied layout id. Rows keep the layout's own
 * content, because convert is empty.
 */
package com.milelix.junbanpt.module.deliciousfood.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JianKangMainAdapter3 extends BaseQuickAdapter<String, BaseViewHolder> {
    public JianKangMainAdapter3(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
