/*
 * Binds one group-buy deal of a hair store to a row: discounted price in yuan, deal name and
 * half-year sales count.
 */
package com.milelix.junbanpt.module.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.HairStoreDetailBean;

import java.util.List;

public class HairDressChildAdapter extends BaseQuickAdapter<HairStoreDetailBean.GroupBuyListOutputDTOS, BaseViewHolder> {
    public HairDressChildAdapter(int layoutResId, List<HairStoreDetailBean.GroupBuyListOutputDTOS> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HairStoreDetailBean.GroupBuyListOutputDTOS item) {
        helper.setText(R.id.groupPrice, item.getDiscountPrice() + "元");
        helper.setText(R.id.groupDish, item.getMealName());
        // The label reads, for example, "半年售 120" for 120 sales. No formatting is applied to the
        // number.
        helper.setText(R.id.sale, "半年售 " + item.getSalesVolume());
    }

}
