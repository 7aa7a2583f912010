/*
 * Lists charge items for selection, each row showing the charge name followed by a short unit
 * suffix.
 */
package com.milelix.junbanpt.module.runerrands.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.runerrands.bean.HouseStatusDiaBean;

import java.util.List;

public class SelectNumberWindowAdapter extends BaseQuickAdapter<HouseStatusDiaBean.DataBean, BaseViewHolder> {

    public SelectNumberWindowAdapter(int layoutResId, @Nullable List<HouseStatusDiaBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseStatusDiaBean.DataBean item) {
        String unit = "";
        // Units longer than four characters add their last four in parentheses, so "ABCDEFG" gives
        // "(DEFG)". Units of four or fewer characters add nothing, and getUnit() must be non-null.
        if (item.getUnit().length() > 4) {//后四位的unit
            unit = "(" + item.getUnit().substring(item.getUnit().length() - 4) + ")";

        }
        helper.setText(R.id.content, item.getChargeName() + unit);
    }
}
