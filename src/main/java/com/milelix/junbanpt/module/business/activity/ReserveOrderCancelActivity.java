/*
 * Reserve-order screen for a cancelled order, opened with the order number under the "orderid"
 * extra. After the parent handles a result, it passes the payment state and serial to an
 * OrderCancelView.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;

import com.milelix.junbanpt.module.business.view.OrderCancelView;

public class ReserveOrderCancelActivity extends ReserveOrderActivity {
    public static void start(Context context, String orderNum) {
        context.startActivity(new Intent(context, ReserveOrderCancelActivity.class)
            .putExtra("orderid", orderNum));
    }

    private OrderCancelView cancelView;

    @Override
    public void initView() {
        super.initView();
        // cancelView is created here, so initView must run before onRequestResult or the calls
        // below hit null.
        cancelView = new OrderCancelView(context);
    }


    @Override
    public void onRequestResult() {
        // The parent's handling runs first. Then hasPay() decides whether the cancel view shows a
        // payback state.
        super.onRequestResult();
        cancelView.setHasPayBack(orderInfoBean.hasPay());
        cancelView.setData(orderInfoBean.serial);
    }
}
