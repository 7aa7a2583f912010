package com.milelix.junbanpt.module.business.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.view.order.OrderCancelDialog;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Managing a reservation (job 110): a seat-only booking waits for the store; while it does, its table
 * is not offered to another booking at that time, and once the user cancels it, it is again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveOrderTest {

    @Test
    public void aBookingHoldsItsTableUntilCancelled() throws Exception {
        AppRun.signIn("13900000110");
        ShopRun.tables("S110", "江南小馆");
        BusiReserveSelectTimeActivity screen = ShopRun.booking("S110");
        AppRun.tap(ShopRun.row(ShopRun.pick(screen, "4位", "18:00"), "A1"));
        AppRun.tap(screen.findViewById(R.id.onlySit));
        AppRun.tap(screen.findViewById(R.id.submit));
        ReserveMakesureActivity sure = Robolectric.buildActivity(ReserveMakesureActivity.class, ShopRun.started(screen))
                .setup().visible().get();
        ShopRun.idle(20);
        AppRun.tap(sure.findViewById(R.id.makeSure));
        AppRun.waitFor(sure::isFinishing);

        Intent open = ShopRun.started(sure);
        assertEquals(ReserveOrderTobeReceivedActivity.class.getName(), open.getComponent().getClassName());
        ReserveOrderTobeReceivedActivity order = Robolectric.buildActivity(ReserveOrderTobeReceivedActivity.class, open)
                .setup().visible().get();
        AppRun.waitFor(() -> AppRun.textView(order.getWindow().getDecorView(), open.getStringExtra("orderid")) != null);
        View cancel = order.findViewById(R.id.tv_cancle);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // the table is held at that time
        RecyclerView held = ShopRun.pick(ShopRun.booking("S110"), "4位", "18:00");
        assertEquals(1, held.getAdapter().getItemCount());

        AppRun.tap(cancel);
        OrderCancelDialog reasons = ShopRun.dialog(OrderCancelDialog.class);
        ((RadioButton) reasons.findViewById(R.id.reason1)).setChecked(true);
        reasons.findViewById(R.id.donow).performClick();
        AppRun.waitFor(order::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        RecyclerView free = ShopRun.pick(ShopRun.booking("S110"), "4位", "18:00");
        assertEquals(2, free.getAdapter().getItemCount());
        ShopRun.row(free, "A1");
    }
}
