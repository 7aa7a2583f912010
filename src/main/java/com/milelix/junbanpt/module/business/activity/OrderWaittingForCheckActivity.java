/*
 * Shows the ReserveOrderActivity screen for an order waiting to be checked. start passes the id as
 * "orderid", and initView builds a WaittingForCheckView after the parent's setup. Each
 * onRequestResult then passes orderInfoBean's verificationCode to that view.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;

import com.milelix.junbanpt.module.business.view.order.WaittingForCheckView;

public class OrderWaittingForCheckActivity extends ReserveOrderActivity {

    WaittingForCheckView codeView;

    public static void start(Context context, String orderID) {

        context.startActivity(new Intent(context, OrderWaittingForCheckActivity.class).putExtra("orderid", orderID));

    }


    @Override
    public void initView() {
        super.initView();

        codeView = new WaittingForCheckView(context);
    }


    @Override
    public void onRequestResult() {
        // The parent handler runs first, then the code is passed on; codeView is created in
        // initView, so that must have run before any request result arrives.
        super.onRequestResult();


        codeView.setCodeInfo(orderInfoBean.verificationCode);

    }
}
