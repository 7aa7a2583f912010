/*
 * Lists each dish's packing fee: its name, the fee per portion and the total packing charge, both
 * shown as the item supplies them.
 */
package com.milelix.junbanpt.module.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;

import java.util.List;

/**
 * 打包费
 */
public class PackFeeAdapter extends BaseQuickAdapter<CreateOrderResultBean.OrderPayList.SkuList, BaseViewHolder> {
    public PackFeeAdapter(int layoutResId, List<CreateOrderResultBean.OrderPayList.SkuList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateOrderResultBean.OrderPayList.SkuList item) {
        helper.setText(R.id.tv_name, item.skuName);
        helper.setText(R.id.tv_num, "每1份收" + item.packagePrice + "元");
        helper.setText(R.id.tv_pack, "￥" +item.packageAmountPrice);
    }
}
