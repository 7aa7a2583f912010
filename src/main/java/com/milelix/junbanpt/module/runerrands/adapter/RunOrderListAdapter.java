/*
 * Binds the user's errand order list, turning each record's status code into a label and choosing
 * which action buttons and pickup-code block the row shows. Every action view is hidden first and
 * then re-shown for the matching status. The four action views are registered as child-click
 * targets, so the hosting screen handles them through the adapter's child-click listener.
 * Scheduled orders show the expected door time reformatted to month, day, hour and minute.
 */
package com.milelix.junbanpt.module.runerrands.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.runerrands.bean.DeliveryOrderListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RunOrderListAdapter extends BaseQuickAdapter<DeliveryOrderListBean.DataDTO.RecordsDTO, BaseViewHolder> {

    public RunOrderListAdapter(int layoutResId, @Nullable List<DeliveryOrderListBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryOrderListBean.DataDTO.RecordsDTO item) {
        helper.setText(R.id.tv_status, getStatus(item.getUserOrderStatus()));
        helper.setText(R.id.tv_type, item.getStuffType());
        helper.setText(R.id.tv_weight, item.getStuffWeight() + "kg");
        // The total amount is shown as received, with no currency sign or rounding added.
        helper.setText(R.id.tv_price, item.getTotalAmount());
        // Pickup type "1" shows a fixed instant-order label instead of a time. Any other value
        // formats the expected door time.
        if (item.getPickupType().equals("1")) {
            helper.setText(R.id.tv_time, "即时单");
        } else {
            helper.setText(R.id.tv_time, changeFormat(item.getExpectedDoorTime()));
        }
        helper.setText(R.id.tv_code, item.getReceiveCode());
        // All four action views start hidden because rows are recycled. Each status branch below
        // re-enables only its own.
        helper.getView(R.id.tv_contact).setVisibility(View.GONE);
        helper.getView(R.id.tv_more).setVisibility(View.GONE);
        helper.getView(R.id.tv_detail).setVisibility(View.GONE);
        helper.getView(R.id.tv_pay).setVisibility(View.GONE);


        //待支付 INIT/WAIT_PAYMENT   PENDING DELIVERY   SETTLED/CANCELED
        if (item.getUserOrderStatus().equals("INIT") || item.getUserOrderStatus().equals("WAIT_PAYMENT")) {
            helper.getView(R.id.llcode).setVisibility(View.GONE);
            helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
        } else if (item.getUserOrderStatus().equals("PENDING")) {
            helper.getView(R.id.llcode).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
        } else if (item.getUserOrderStatus().equals("DELIVERY")) {
            // The constant-first comparison tolerates a null master status, and isEmpty guards the
            // additional-weight status before equals. The pay button appears only when the master
            // status is WAIT_PICKED and the additional-weight status is INIT.
            if ("WAIT_PICKED".equals(item.getMasterOrderStatus())
                    && !TextUtils.isEmpty(item.getAdditionalWeightStatus())
                    && item.getAdditionalWeightStatus().equals("INIT")) {
                helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.llcode).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_contact).setVisibility(View.VISIBLE);
        } else if (item.getUserOrderStatus().equals("SETTLED")) {
            helper.getView(R.id.tv_more).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
            helper.getView(R.id.llcode).setVisibility(View.GONE);
        } else if (item.getUserOrderStatus().equals("CANCELED")) {
            helper.getView(R.id.llcode).setVisibility(View.GONE);
            helper.getView(R.id.tv_more).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
        }


        // Registering these ids routes their taps, with the row position, to the adapter's
        // child-click listener. Hidden views receive no taps.
        helper.addOnClickListener(R.id.tv_contact);
        helper.addOnClickListener(R.id.tv_more);
        helper.addOnClickListener(R.id.tv_detail);
        helper.addOnClickListener(R.id.tv_pay);
    }

    //订单状态：INIT待支付，WAIT_PAYMENT等待付款，CANCELED 已取消, PENDING 待接单, DELIVERY进行中，SETTLED已完成
    private String getStatus(String status) {
        // INIT and WAIT_PAYMENT share one label, and unknown codes fall through to an empty
        // string.
        switch (status) {
            case "SETTLED":
                return "已完成";
            case "WAIT_PAYMENT":
            case "INIT":
                return "待支付";
            case "CANCELED":
                return "已取消";
            case "PENDING":
                return "待接单";
            case "DELIVERY":
                return "进行中";
        }
        return "";
    }

    /**
     * Reformats "yyyy-MM-dd HH:mm:ss" text to "MM-dd HH:mm", dropping the year and seconds. Text
     * the parser rejects is logged and an empty string is returned.
     */
    private String changeFormat(String dateStr) {
        SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = "";
        try {
            Date date = inputFormatter.parse(dateStr);
            SimpleDateFormat outputFormatter = new SimpleDateFormat("MM-dd HH:mm");
            formattedDate = outputFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }
}
