/*
 * Supplies coupon tags to a FoodTagFlowLayout, and each coupon's type picks its label wording.
 * MarkerMainAdapter creates one with a store's coupon list and sets it on the row's tag flow. The
 * tag views are inflated from rv_item_coupon_food and bound here by position.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFlowAdapter;
import com.milelix.junbanpt.module.business.bean.MarketStoreDetailBean;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.List;

public class MarketCouponAdapter extends BaseFlowAdapter<MarketStoreDetailBean.MarketCouponOutputDTOList, MarketCouponAdapter.FoodTagFlowHolder> {

    public MarketCouponAdapter(Context context, List<MarketStoreDetailBean.MarketCouponOutputDTOList> datas) {
        super(context, datas);
    }

    @Override
    public FoodTagFlowHolder createVH(View v) {
        return new FoodTagFlowHolder(v);
    }

    @Override
    public void onBindViewHolder(FoodTagFlowHolder holder, int position) {
        // Type 0 gives "领X元券". Type 1 gives "Y减X" from the required and discount prices, so a
        // requirement of 30 with a discount of 5 shows "30减5". Every other type shows "返X元券".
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
        return R.layout.rv_item_coupon_food;
    }

    /**
     * Looks up the label TextView once per tag view so that binding only sets text.
     */
    public class FoodTagFlowHolder extends FoodTagFlowLayout.ViewHolder {
        TextView textView;

        public FoodTagFlowHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.tv_name);
        }
    }

}
