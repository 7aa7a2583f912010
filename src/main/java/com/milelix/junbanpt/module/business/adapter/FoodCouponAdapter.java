/*
 * Renders a store's coupons as labels in a FoodTagFlowLayout. Each label's text is built from the
 * coupon type, the required price and the discount price.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFlowAdapter;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.List;

public class FoodCouponAdapter extends BaseFlowAdapter<StoreDetailBean.CommerceCouponOutputDTOListBean, FoodCouponAdapter.FoodTagFlowHolder> {

    public FoodCouponAdapter(Context mContext, List<StoreDetailBean.CommerceCouponOutputDTOListBean> data) {
        super(mContext, data);
    }

    @Override
    public FoodTagFlowHolder createVH(View view) {
        return new FoodTagFlowHolder(view);
    }

    @Override
    public void onBindViewHolder(FoodTagFlowHolder holder, int position) {
        // Type 0 gives a claim label with the discount amount, and type 1 a threshold label such
        // as "100减20" for requirePrice 100 and discountPrice 20. Every other type, including
        // unexpected values, gives a return label with the discount amount.
        if (datas.get(position).getType() == 0) {
            holder.textView.setText("领" + datas.get(position).getDiscountPrice() + "元券");
        } else if (datas.get(position).getType() == 1) {
            holder.textView.setText(datas.get(position).getRequirePrice() + "减" + datas.get(position).getDiscountPrice());
        } else {
            holder.textView.setText("返" + datas.get(position).getDiscountPrice() + "元券");
        }

    }

    @Override
    public int getItemView() {
        return R.layout.rv_item_coupon_food2;
    }

    public class FoodTagFlowHolder extends FoodTagFlowLayout.ViewHolder {

        TextView textView;

        public FoodTagFlowHolder(View itemView) {
            super(itemView);
            // The text view is found once when the holder is created and reused on every bind.
            textView = (TextView) itemView.findViewById(R.id.tv_name);
        }

    }

}
