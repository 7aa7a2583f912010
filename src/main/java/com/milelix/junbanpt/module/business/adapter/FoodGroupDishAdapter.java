/*
 * Binds one meal row per FoodGroupListBean: name, usable date, discount, sales, a picture, the
 * current price and a struck-through original price, and a submit button. The type given to the
 * constructor decides whether the date line is shown. Taps on the submit button are registered as
 * child clicks, so they reach the child-click listener set by the adapter's owner.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.business.bean.FoodGroupListBean;
import com.milelix.junbanpt.module.business.bean.ImageBean;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.TextViewUtils;

import java.util.List;

public class FoodGroupDishAdapter extends BaseQuickAdapter<FoodGroupListBean, BaseViewHolder> {
    String type;

    public FoodGroupDishAdapter(int layoutResId, List<FoodGroupListBean> data,String type) {
        super(layoutResId, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodGroupListBean item) {
        helper.setText(R.id.tv_title, item.getMealName());
        // Only the type "group" shows the usable date; any other type blanks the field so a reused
        // row does not keep an earlier date.
        if (type.equals("group")) {
            helper.setText(R.id.tv_time, item.getCanUseDate());

        } else {
            helper.setText(R.id.tv_time, "");
        }
        helper.setText(R.id.tv_discount, item.getDiscount() + "折");
        helper.setText(R.id.tv_sale, "半年售" + item.getSalesVolume());

        TextView tv_price = helper.getView(R.id.tv_price);
        // Clearing first stops a reused row from showing the previous item's picture when this
        // item has none.
        GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.iv));
        if (!TextUtils.isEmpty(item.getPicture())) {
            // The picture field holds a JSON array of images, and only the first entry's preimage
            // is loaded.
            List<ImageBean> mOssVoSignal = GsonUtils.parserJsonToArrayBeans(item.getPicture(), ImageBean.class);
            if (!mOssVoSignal.isEmpty() && mOssVoSignal.get(0) != null) {
                GlideApp.with(mContext).load(mOssVoSignal.get(0).preimage).into((ImageView) helper.getView(R.id.iv));
            }
        }
        tv_price.setText("￥" + item.getDiscountPrice());
        TextViewUtils.customTextSize(tv_price, 0.7f, 0, 1);
        TextView tv_price_origin = helper.getView(R.id.tv_price_origin);
        tv_price_origin.setText("￥" + item.getPrice());
        TextPaint textPaint = tv_price_origin.getPaint();
        textPaint.setFlags(textPaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        helper.addOnClickListener(R.id.submit);
        // Zero stock disables the button with its alternate background; any other count, negative
        // included, re-enables it, which a reused row needs after showing a sold-out item.
        if(item.getStockNum()==0){
            helper.setBackgroundRes(R.id.submit, R.drawable.bg_pay_button2);
            helper.setEnabled(R.id.submit,false);
        }else {
            helper.setBackgroundRes(R.id.submit, R.drawable.bg_pay_button);
            helper.setEnabled(R.id.submit,true);
        }
    }


}
