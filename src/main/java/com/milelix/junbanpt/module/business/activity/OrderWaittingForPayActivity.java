/*
 * Shows an unpaid order by reusing ReserveOrderActivity's view setup, loading and result handling,
 * and adds an OrderWattingPayView whose countdown starts from the order's overDueSecond once the
 * order result has been handled.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;

import com.milelix.junbanpt.module.business.view.OrderWattingPayView;

/**
 * 待支付订单详情
 */
public class OrderWaittingForPayActivity extends ReserveOrderActivity {

    private OrderWattingPayView wattingPayView;

    /**
     * Passes the order id under the "orderid" extra key.
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, OrderWaittingForPayActivity.class)
                .putExtra("orderid", id));
    }

    @Override
    public void initView() {
        super.initView();
        wattingPayView = new OrderWattingPayView(context);
    }

    @Override
    public void initLoad() {
        super.initLoad();
    }

    @Override
    public void onRequestResult() {
        super.onRequestResult();
        // wattingPayView is created in initView, so this needs initView to have run before any
        // request result arrives.
        wattingPayView.startTime(orderInfoBean.overDueSecond);
    }
}
