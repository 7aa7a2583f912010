/*
 * Binds one refund record per row: a status header chosen by refund state, the group-buy deal's
 * details and first picture, the refund reason and order id, and a nested list of refund records.
 * That list is drawn by a PaybackListAdapter built on each bind.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.ImageBean;
import com.milelix.junbanpt.module.business.bean.PaybackListResultBean;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.TextViewUtils;

import java.util.List;

public class GroupPayBackTitleListAdapter extends BaseQuickAdapter<PaybackListResultBean, BaseViewHolder> {


    public GroupPayBackTitleListAdapter(int layoutResId, List<PaybackListResultBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, PaybackListResultBean item) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_discount = holder.getView(R.id.tv_discount);
        TextView tv_price_origin = holder.getView(R.id.tv_price_origin);
        ImageView iv = holder.getView(R.id.iv);
        // Both action views are hidden first, so each state re-shows only its own and a recycled
        // row keeps no stale button.
        holder.getView(R.id.toServe).setVisibility(View.GONE);
        holder.getView(R.id.undoPayback).setVisibility(View.GONE);
        // State "0" is a completed refund with the toServe view, "1" is waiting for the merchant
        // with the undoPayback view, and "2" is a rejected refund. Any other value leaves the
        // header texts unchanged.
        switch (item.refundState) {
            case "0":
                holder.setText(R.id.bigTtitle,"退款成功");
                holder.setText(R.id.bigDesc,"如1个工作日内未收到退款金额请联系");
                holder.getView(R.id.toServe).setVisibility(View.VISIBLE);
                break;
            case "1":
                holder.setText(R.id.bigTtitle,"等待商家处理");
                // timeRemaining is divided by 60 and shown as the number of minutes within which
                // the merchant will act.
                holder.setText(R.id.bigDesc,"商家将在"+item.timeRemaining/60+"分钟内处理");
                holder.getView(R.id.undoPayback).setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.setText(R.id.bigTtitle,"退款结束");
                holder.setText(R.id.bigDesc,"商家拒绝退款申请");
                break;
        }

        holder.setText(R.id.topPrice, "¥"+item.refundPrice);
        tv_title.setText(item.commerceOrderGroupBuyInfoOutputDTO.mealName);
        tv_time.setText(item.commerceOrderGroupBuyInfoOutputDTO.canUseDate);
        tv_discount.setText(item.commerceOrderGroupBuyInfoOutputDTO.discount+"折");
        tv_price.setText("￥"+item.commerceOrderGroupBuyInfoOutputDTO.discountPrice);
        TextViewUtils.customTextSize(tv_price, 0.7f, 0, 1);
        tv_price_origin.setText("￥"+item.commerceOrderGroupBuyInfoOutputDTO.price);
        tv_price_origin.getPaint().setFlags(tv_price_origin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // picture holds a JSON array of images, and only the first one's url is loaded.
        List<ImageBean> list = GsonUtils.parserJsonToArrayBeans(item.commerceOrderGroupBuyInfoOutputDTO.picture, ImageBean.class);
        Glide.with(mContext).load(list.get(0).url).into(iv);
        //退款原因
        if (item.refundOtherReason!=null){
            holder.setText(R.id.reason, item.refundOtherReason + item.refundReason);
        }else holder.setText(R.id.reason, item.refundReason);
        //订单编号
        holder.setText(R.id.serial, item.commerceOrder.id);
        // The adapter starts with no data. Its state is set before the records arrive through
        // setDatas, once it is attached.
        PaybackListAdapter paybackListAdapter = new PaybackListAdapter(mContext,null);
        //设置状态
        paybackListAdapter.setState(item.refundState);
        RecyclerView rv = holder.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(paybackListAdapter);
        paybackListAdapter.setDatas(item.recordListOutputDTOList);
        // These register child clicks for the refund-rule row and the toServe view, reported
        // through the adapter's item-child click listener.
        holder.addOnClickListener(R.id.paybackruleLl);
        holder.addOnClickListener(R.id.toServe);
    }



}
