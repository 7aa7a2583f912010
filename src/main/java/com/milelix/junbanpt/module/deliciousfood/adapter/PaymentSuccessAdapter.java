/*
 * Renders RecommendBean entries by filling the store name, discount and address text views of each
 * row, using the layout id passed in. PaymentSuccessActivity and PaymentFailActivity both pass
 * payment_success_rv_item.
 */
package com.milelix.junbanpt.module.deliciousfood.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.deliciousfood.bean.RecommendBean;

import java.util.List;

public class PaymentSuccessAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {
    public PaymentSuccessAdapter(int layoutResId, List<RecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        // The row layout must contain all three ids, since each setText finds its view by id
        // within the row.
        helper.setText(R.id.payment_success_name,item.getStoreName());
        helper.setText(R.id.payment_success_discount,item.getDiscount());
        helper.setText(R.id.payment_success_address,item.getAddress());
    }
}
