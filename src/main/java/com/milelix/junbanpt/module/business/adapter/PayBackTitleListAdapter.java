/*
 * Renders each after-sales refund record as a card. The card has a state header with a description
 * and buttons, the refund amount, reason and order id, a nested progress list and a nested dish
 * list. The dish list comes from parsing the record's sku JSON into PayBackSkuBean objects and
 * converting each into the item type OrderInfoFoodAdapter shows. Clicks on the rule area and the
 * undo button go out through the adapter's child-click listener.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.PayBackSkuBean;
import com.milelix.junbanpt.module.business.bean.PaybackListResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后列表
 */
public class PayBackTitleListAdapter extends BaseQuickAdapter<PaybackListResultBean, BaseViewHolder> {
    public PayBackTitleListAdapter(int layoutResId, List<PaybackListResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaybackListResultBean item) {
        // Both buttons are hidden first so a recycled card never keeps a button from another
        // state. Only state "0" shows toServe again, and only "1" shows undoPayback. Any other
        // state leaves the previous title and description text in place.
        helper.getView(R.id.toServe).setVisibility(View.GONE);
        helper.getView(R.id.undoPayback).setVisibility(View.GONE);
        switch (item.refundState){   //售后状态，0已完成，1待处理，2已拒绝
            case "0":
                helper.setText(R.id.bigTtitle,"退款成功");
                helper.setText(R.id.bigDesc,"如1个工作日内未收到退款金额请联系");
                helper.getView(R.id.toServe).setVisibility(View.VISIBLE);
                break;
            case "1":
                helper.setText(R.id.bigTtitle,"等待商家处理");
                // The minute figure is timeRemaining divided by 60.
                helper.setText(R.id.bigDesc,"商家将在"+(item.timeRemaining/60)+"分钟内处理");
                helper.getView(R.id.undoPayback).setVisibility(View.VISIBLE);
                break;
            case "2":
                helper.setText(R.id.bigTtitle,"退款结束");
                helper.setText(R.id.bigDesc,"商家拒绝退款申请");
                break;
        }

        helper.setText(R.id.topPrice,"¥"+item.refundPrice);
        // The two reasons are joined by one space, and a null part prints as "null".
        helper.setText(R.id.reason,item.refundReason+" "+item.refundOtherReason);
        helper.setText(R.id.serial,item.commerceOrder.id);

        //进度
        PaybackListAdapter recordListAdapter = new PaybackListAdapter(mContext,null);
        // New progress and dish adapters are made on every bind, so nothing from a previous record
        // carries over. The state is handed over before the data.
        recordListAdapter.setState(item.refundState);
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        rv.setAdapter(recordListAdapter);
        recordListAdapter.setDatas(item.recordListOutputDTOList);

        //菜品
        RecyclerView skuRecyclerv = helper.getView(R.id.foodRecycler);
        skuRecyclerv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        OrderInfoFoodAdapter orderInfoFoodAdapter = new OrderInfoFoodAdapter(mContext,null);
        skuRecyclerv.setAdapter(orderInfoFoodAdapter);

        List<CreateOrderResultBean.OrderPayList.SkuList> list = new ArrayList<>();
        // A null or empty sku gives an empty dish list. Amount and skuPrice arrive as strings and
        // are parsed, so a value that is not a number throws NumberFormatException and binding
        // stops.
        if(!TextUtils.isEmpty(item.sku)){
            Gson gson = new Gson();
            List<PayBackSkuBean> payBackSkuBeans = gson.fromJson(item.sku, new TypeToken<List<PayBackSkuBean>>(){}.getType());
            for (PayBackSkuBean skuList:payBackSkuBeans){
                CreateOrderResultBean.OrderPayList.SkuList skuList1 =  new CreateOrderResultBean.OrderPayList.SkuList(
                        Integer.parseInt(skuList.getAmount()),
                        skuList.getId(),Double.parseDouble(skuList.getSkuPrice()),
                        skuList.getSkuMainImage(),skuList.getSkuName(),
                        skuList.getSpecList());
                // discountFlag is copied separately because the constructor does not take it, and
                // OrderInfoFoodAdapter reads it to strike through the price.
                skuList1.discountFlag = skuList.getDiscountFlag();
                list.add(skuList1);
            }
        }

        orderInfoFoodAdapter.setDatas(list);

        helper.addOnClickListener(R.id.paybackruleLl);
        helper.addOnClickListener(R.id.undoPayback);

    }
}
