package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;

import com.milelix.junbanpt.module.business.view.WaittingForPayFinishView;

/**
 * Order screen for a reservation whose meal is over and whose bill is waiting to be paid
 * (state ARRIVE), opened with the order id under "orderid".
 */
public class WaittingForPayFinishActivity extends ReserveOrderActivity {

    private WaittingForPayFinishView payFinishView;

    public static void start(Context context, String orderID) {
        context.startActivity(new Intent(context, WaittingForPayFinishActivity.class).putExtra("orderid", orderID));
    }

    @Override
    public void initView() {
        super.initView();
        // Its buttons cast the context to ReserveOrderActivity, which this screen is.
        payFinishView = new WaittingForPayFinishView(context);
    }

    @Override
    public void onRequestResult() {
        super.onRequestResult();
        payFinishView.setData(orderInfoBean);
    }
}
