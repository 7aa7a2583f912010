/*
 * Feeds a tag flow layout with one text chip per discount rule, each showing the required spend
 * and the amount taken off. The base class holds the datas list. The layout from getItemView backs
 * each BusiDetailTagHolder created in createVH.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFlowAdapter;
import com.milelix.junbanpt.module.business.bean.ShopCouponBean;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.List;

public class SubtractTagAdapter extends BaseFlowAdapter<ShopCouponBean.DataDTO.SubtractListDTO, SubtractTagAdapter.BusiDetailTagHolder> {

    public SubtractTagAdapter(Context context, List<ShopCouponBean.DataDTO.SubtractListDTO> datas) {
        super(context, datas);
    }

    @Override
    public int getItemView() {
        return R.layout.rv_item_coupon_food;
    }

    @Override
    public BusiDetailTagHolder createVH(View view) {
        return new BusiDetailTagHolder(view);
    }

    @Override
    public void onBindViewHolder(BusiDetailTagHolder holder, int position) {
        // Joins the two values with 减, e.g. 50 and 10 give "50减10". The position must lie within
        // datas.
        holder.content.setText(datas.get(position).getRequirePrice()+"减"+datas.get(position).getDiscountPrice());
    }

    public class BusiDetailTagHolder extends FoodTagFlowLayout.ViewHolder {


        TextView content;

        public BusiDetailTagHolder(View view) {
            super(view);
            content = view.findViewById(R.id.tv_name);
        }
    }
}
