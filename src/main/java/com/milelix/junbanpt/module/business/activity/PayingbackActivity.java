/*
 * Opens the ReserveOrderActivity screen under its own class for an order being refunded and
 * creates a PayingBackView. start passes the order id under the "orderid" key, and onRequestResult
 * only defers to the parent.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;

import com.milelix.junbanpt.module.business.view.PayingBackView;

public class PayingbackActivity extends ReserveOrderActivity {
    private PayingBackView payingBackView;
    public static void start (Context context, String orderid){
        context.startActivity(new Intent(context, PayingbackActivity.class).putExtra("orderid", orderid));
    }
    @Override
    public void initView() {
        super.initView();
        payingBackView = new PayingBackView(context);
    }

    @Override
    public void onRequestResult() {
        super.onRequestResult();
    }
    
}
