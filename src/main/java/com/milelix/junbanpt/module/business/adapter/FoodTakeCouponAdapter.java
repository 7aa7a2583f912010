/*
 * Renders takeout coupons as labels in a FoodTagFlowLayout, wording each one by its type.
 * FoodResultListAdapter uses it for the takeout coupon row, whose line limit that adapter toggles.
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

public class FoodTakeCouponAdapter extends BaseFlowAdapter<StoreDetailBean.CouponOutputDTOListBean, FoodTakeCouponAdapter.FoodTagFlowHolder> {
    public FoodTakeCouponAdapter(Context context, List<StoreDetailBean.CouponOutputDTOListBean> datas) {
        super(context, datas);
    }

    @Override
    public FoodTagFlowHolder createVH(View view) {
        return new FoodTagFlowHolder(view);
    }

    @Override
    public int getItemView() {
        return R.layout.rv_item_coupon_food;
    }

    @Override
    public void onBindViewHolder(FoodTagFlowHolder holder, int position) {
        // Type 0 reads as a coupon to claim: "领5元券" for a discount of 5. Type 1 reads as a spend
        // threshold: "30减5" for requirePrice 30 and discount 5. Any other type reads as a cashback
        // coupon: "返5元券".
        if(datas.get(position).getType()==0){
            holder.textView.setText("领"+datas.get(position).getDiscountPrice()+"元券");
        }else if(datas.get(position).getType()==1){
            holder.textView.setText(datas.get(position).getRequirePrice()+"减"+datas.get(position).getDiscountPrice());
        }else{
            holder.textView.setText("返"+datas.get(position).getDiscountPrice()+"元券");

        }

    }

    public class FoodTagFlowHolder extends FoodTagFlowLayout.ViewHolder {
        TextView textView;

        public FoodTagFlowHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.tv_name);
        }
    }
}
