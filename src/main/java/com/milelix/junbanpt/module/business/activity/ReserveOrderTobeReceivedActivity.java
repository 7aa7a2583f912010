/*
 * Reserve-order screen for an order awaiting receipt, opened with the order number under
 * "orderid". It hides or shows the pay-type and pay-time rows by reserveType, then starts a
 * countdown from overDueSecond after each result.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.milelix.junbanpt.module.business.view.order.ReserveOrderTobeReceivedView;

public class ReserveOrderTobeReceivedActivity extends ReserveOrderActivity {
    public static void start(Context context, String orderNum) {
        context.startActivity(new Intent(context, ReserveOrderTobeReceivedActivity.class)
            .putExtra("orderid", orderNum));
    }

    ReserveOrderTobeReceivedView topView;

    @Override
    public void initView() {
        super.initView();
        topView = new ReserveOrderTobeReceivedView(context);
        // reserveType 0 and 1 both hide the two groups and 2 shows them. Any other value leaves
        // them as the layout set them.
        if(reserveType == 0) {
            payTypeGroup.setVisibility(View.GONE);
            payTimeGroup.setVisibility(View.GONE);
        }else if(reserveType == 1) {
            payTypeGroup.setVisibility(View.GONE);
            payTimeGroup.setVisibility(View.GONE);
        }else if(reserveType == 2) {
            payTypeGroup.setVisibility(View.VISIBLE);
            payTimeGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initLoad() {
        super.initLoad();
    }

    @Override
    public void onRequestResult() {
        super.onRequestResult();
        // topView is created in initView, so that must run before a result arrives. overDueSecond
        // is passed through unchanged as the countdown's starting value.
        topView.startTime(orderInfoBean.overDueSecond);
    }
}
