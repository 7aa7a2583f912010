package com.milelix.junbanpt.module.arround.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;

import java.util.List;

/**
 * Tag chips of a place (its comma separated tags). The row layout must hold a TextView with id tv.
 */
public class ShopTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShopTypeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
    }
}
