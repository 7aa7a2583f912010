/*
 * Reuses ReserveOrderActivity's order screen for a refund-success state: it creates a
 * PaybackSuccessView and, each time the parent's onRequestResult runs, passes it the inherited
 * orderInfoBean.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;

import com.milelix.junbanpt.view.PaybackSuccessView;

public class PaybackSucessActivity extends ReserveOrderActivity{

    private PaybackSuccessView successView;
    public static void start (Context context, String orderid){
        context.startActivity(new Intent(context, PaybackSucessActivity.class).putExtra("orderid", orderid));
    }

    @Override
    public void initView() {
        super.initView();
        successView = new PaybackSuccessView(context);
    }

    @Override
    public void onRequestResult() {
        super.onRequestResult();
        successView.setData(orderInfoBean);
    }
}
