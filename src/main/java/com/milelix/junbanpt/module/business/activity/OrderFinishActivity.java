/*
 * Opens the ReserveOrderActivity screen for a finished order. start passes the order id under
 * "orderid", and initView builds an OrderFinishView with the activity context after the parent's
 * setup.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;

import com.milelix.junbanpt.view.OrderFinishView;

public class OrderFinishActivity extends ReserveOrderActivity {

    private OrderFinishView orderFinishView;

    public static void start(Context context, String orderID) {

        context.startActivity(new Intent(context, OrderFinishActivity.class).putExtra("orderid", orderID));

    }

    @Override
    public void initView() {
        super.initView();
        orderFinishView = new OrderFinishView(context);
    }


}
