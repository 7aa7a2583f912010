/*
 * Binds each coupon of an order result to one row, showing its name as the title and choosing the
 * icon, the visibility of the trun view, the price prefix and the price color from the coupon's
 * type code.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;

import java.util.List;

/**
 * 订单优惠券
 */
public class OrderCouponAdapter extends BaseQuickAdapter<CreateOrderResultBean.CouponModList,BaseViewHolder> {
    public OrderCouponAdapter(int layoutResId,List<CreateOrderResultBean.CouponModList> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CreateOrderResultBean.CouponModList item) {
        holder.setText(R.id.subPriceTitle,item.name);
        // Type "2" is the only case that shows trun and an unsigned price in color_3. Type "1" and
        // every other value both show a minus-signed price in F86031 and differ only in icon.
        // Comparing against the literal means a null type falls to the last branch instead of
        // throwing.
        if("1".equals(item.type)){
            holder.setBackgroundRes(R.id.iv,R.mipmap.icon_coupon_sub);
            holder.getView(R.id.trun).setVisibility(View.GONE);
            holder.setText(R.id.subPrice,"-￥"+item.price);
            holder.setTextColor(R.id.subPrice,ContextCompat.getColor(mContext,R.color.color_F86031));
        }else if("2".equals(item.type)){
            holder.setBackgroundRes(R.id.iv,R.mipmap.icon_coupon_return);
            holder.getView(R.id.trun).setVisibility(View.VISIBLE);
            holder.setText(R.id.subPrice,"￥"+item.price);
            holder.setTextColor(R.id.subPrice,ContextCompat.getColor(mContext,R.color.color_3));
        } else{
            holder.setBackgroundRes(R.id.iv,R.mipmap.icon_coupon_certify);
            holder.getView(R.id.trun).setVisibility(View.GONE);
            holder.setText(R.id.subPrice,"-￥"+item.price);
            holder.setTextColor(R.id.subPrice,ContextCompat.getColor(mContext,R.color.color_F86031));
        }
    }
}
