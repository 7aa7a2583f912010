/*
 * Renders each price change of an order as a row with the reduction shown as a negative amount and
 * a one-character tag cut from the start of the entry's name.
 */
package com.milelix.junbanpt.module.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;

import java.util.List;

/**
 * 订单优惠
 */
public class OrderDiscountAdapter extends BaseQuickAdapter<CreateOrderResultBean.PriceMode,BaseViewHolder> {
    public OrderDiscountAdapter(int layoutResId, List<CreateOrderResultBean.PriceMode> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CreateOrderResultBean.PriceMode item) {
        holder.setText(R.id.subPrice,"-￥"+item.changePrice);
        // The name must be non-empty or substring throws. Only the tag "抹" also shows value as a
        // percentage, for example value 5 gives "5%", and every other tag clears the title.
        String type = item.name.substring(0,1);
        holder.setText(R.id.earlyPayTag,type);
        if(type.equals("抹")){
            holder.setText(R.id.subPriceTitle,item.value+"%");
        }else{
            holder.setText(R.id.subPriceTitle,"");
        }
    }
}
