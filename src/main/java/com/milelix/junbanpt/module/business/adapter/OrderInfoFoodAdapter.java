/*
 * Displays the dishes of an order. Each row shows the image, name, spec text and quantity, an
 * optional placement-status tag, and a line total equal to unit price plus spec surcharges, times
 * amount. The base adapter gets the row layout from getItemLayout and its holders from createVH,
 * and the holder's setData does all the binding. Rows are recycled, so each branch resets what
 * another branch may have set: tag visibility, strike-through, background, color and discount
 * text.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.utils.Utils;
import com.milelix.junbanpt.view.RadiuImageView;

import java.math.BigDecimal;

public class OrderInfoFoodAdapter extends BaseAdapter<CreateOrderResultBean.OrderPayList.SkuList, OrderInfoFoodAdapter.OrderInfoFoodHolder> {

    public OrderInfoFoodAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }


    @Override
    public OrderInfoFoodHolder createVH(View view) {
        return new OrderInfoFoodHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_orderinfo_food;
    }




    /**
     * Each view is looked up once, when the holder is built, and reused on every bind.
     */
    public class OrderInfoFoodHolder extends BaseViewHolder<CreateOrderResultBean.OrderPayList.SkuList> {
        RadiuImageView pic = getView(R.id.pic);
        TextView name = getView(R.id.name);
        TextView price = getView(R.id.price);
        TextView type = getView(R.id.type);
        TextView tvIsShow = getView(R.id.tvIsShow);
        TextView count = getView(R.id.count);
        TextView tvdiscountprice = getView(R.id.tvdiscountprice);

        public OrderInfoFoodHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, CreateOrderResultBean.OrderPayList.SkuList bean) {
            super.setData(position, bean);
            if(bean!=null){
                FilePicBean filePic = ImageUtils.getImageByJson(bean.skuMainImage);
                ImageUtils.loadImage(context,filePic.getPreimage(),pic);
                String nameStr =  bean.skuName;
                name.setText(nameStr);
                // Sum of the surcharges of all chosen specs, added to the unit price before it is
                // multiplied by amount.
                double jiajia = 0 ;
                if(bean.specList!=null&&!bean.specList.isEmpty()){
                    //加价
                    for(StoreFoodListBean.SkuSpecList list : bean.specList){
                      jiajia = jiajia+list.getPrice();
                  }
                  //显示规格
                    if(!TextUtils.isEmpty(bean.specList.get(0).getParentId())){
                        String spec = ShopCarContentBean.getSkuSpecString(bean.specList);
                        type.setText(spec);
                    }else{
                        type.setText(bean.specList.get(0).getName());
                    }
                }else{
                    type.setText("");
                }
                // Example: skuPrice 12.5 with specs priced 1 and 0.5 gives jiajia 1.5, and amount
                // 2 gives (12.5 + 1.5) × 2 = 28.0. The surcharge enters BigDecimal through its
                // string form, so the printed double value is used.
                BigDecimal bd1 = new BigDecimal(bean.skuPrice);
                BigDecimal bd2 = new BigDecimal(jiajia+"");
                BigDecimal bd3 = bd1.add(bd2);
                BigDecimal bdy = new BigDecimal(bean.amount);
                double priceDouble = bdy.multiply(bd3).doubleValue();
                // The tag is shown only for PRE_ORDER or PAY_DOWN orders paid per SKU whose dish
                // was neither returned nor refunded. placeType "0" shows 待确认 and any other value
                // shows 已下单. A null orderInitType, payType or placeType throws here.
                if((bean.getOrderInitType().equals("PRE_ORDER")
                        || bean.getOrderInitType().equals("PAY_DOWN"))
                        && bean.getPayType().equals("SKU")
                        && bean.unwantedFlag==0
                        && bean.refundFlag == 0){
                    tvIsShow.setVisibility(View.VISIBLE);
                    if(bean.placeType.equals("0")){
                        tvIsShow.setText("待确认");
                    }else{
                        tvIsShow.setText("已下单");
                    }
                }else{
                    tvIsShow.setVisibility(View.GONE);
                }
                // Clears any strike-through first, because a recycled view may still carry it from
                // a discounted row.
                price.setPaintFlags(price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                // A returned dish replaces the price with a boxed label and leaves tvdiscountprice
                // as it was.
                if(bean.unwantedFlag==1){
                    price.setText("    退菜    ");
                    price.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_999999_4dp));
                    price.setTextColor(context.getResources().getColor(R.color.color_9));
                }else{
                    // A discounted row strikes through the computed total and shows dueChargePrice
                    // next to it.
                    if(bean.discountFlag==1){
                        price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvdiscountprice.setText("¥"+bean.dueChargePrice);
                    }else{
                        tvdiscountprice.setText("");
                    }
                    // Removing the background undoes the boxed label a recycled view may have from
                    // a returned dish.
                    price.setBackground(null);
                    price.setTextColor(context.getResources().getColor(R.color.color_3));
                    price.setText("¥"+Utils.formate(priceDouble));
                }

                count.setText("×"+bean.amount);
            }
        }
    }


}
