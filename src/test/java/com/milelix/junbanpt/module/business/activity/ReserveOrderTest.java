/*
 * Drives the reservation screens under Robolectric. Each test signs in its own phone number, seeds
 * a store, tables or dishes through ShopRun, and then builds each activity from the Intent the
 * previous one started, the way a user would reach it. Answers come back asynchronously, so checks
 * poll with AppRun.waitFor. Several buttons drop taps closer than a second apart, so those taps
 * are spaced with a sleep. The page, menu and done helpers chain a booking's page to the store
 * menu it opens for a result, and then hand that result back to the page. The refund test also
 * registers the test instance on the default EventBus to count reload events.
 */
package com.milelix.junbanpt.module.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.view.PayingBackView;
import com.milelix.junbanpt.module.business.view.order.OrderCancelDialog;
import com.milelix.junbanpt.module.login.utils.ScreenUtil;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.DeviceUtil;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Managing a reservation: a seat-only booking waits for the store; while it does, its table
 * is not offered to another booking at that time (my orders show it with its table), and once the user
 * cancels it, it is again. A booking's dishes are changed (修改菜品) and added to (加菜) from the store's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveOrderTest {

    /**
     * A seat-only booking for four at 18:00 on table A1 is placed, checked as holding that slot,
     * then cancelled and checked as releasing it.
     */
    @Test
    public void aBookingHoldsItsTableUntilCancelled() throws Exception {
        AppRun.signIn("13900000110");
        // The counts asserted below rely on this seeding offering two tables at 18:00 for four
        // when none is held.
        ShopRun.tables("S110", "江南小馆");
        BusiReserveSelectTimeActivity screen = ShopRun.booking("S110");
        AppRun.tap(ShopRun.row(ShopRun.pick(screen, "4位", "18:00"), "A1"));
        AppRun.tap(screen.findViewById(R.id.onlySit));
        AppRun.tap(screen.findViewById(R.id.submit));
        // Robolectric records the activities a screen starts but does not launch them, so the
        // confirmation is built by hand from the Intent the booking screen started.
        ReserveMakesureActivity sure = Robolectric.buildActivity(ReserveMakesureActivity.class, ShopRun.started(screen))
                .setup().visible().get();
        ShopRun.idle(20);
        AppRun.tap(sure.findViewById(R.id.makeSure));
        // The confirm call answers asynchronously; the screen finishing shows the booking went
        // through and the order page was started.
        AppRun.waitFor(sure::isFinishing);

        Intent open = ShopRun.started(sure);
        assertEquals(ReserveOrderTobeReceivedActivity.class.getName(), open.getComponent().getClassName());
        ReserveOrderTobeReceivedActivity order = Robolectric.buildActivity(ReserveOrderTobeReceivedActivity.class, open)
                .setup().visible().get();
        // The order page counts as loaded once its view tree shows the order id passed in its
        // Intent.
        AppRun.waitFor(() -> AppRun.textView(order.getWindow().getDecorView(), open.getStringExtra("orderid")) != null);
        View cancel = order.findViewById(R.id.tv_cancle);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // the table is held at that time
        RecyclerView held = ShopRun.pick(ShopRun.booking("S110"), "4位", "18:00");
        // One table is offered where two were before, because A1 is held for that slot.
        assertEquals(1, held.getAdapter().getItemCount());
        // my orders show the booking with its party and table
        RecyclerView mine = Robolectric.buildActivity(OrderListActivity.class).setup().visible().get().findViewById(R.id.recycler);
        // Each row is matched on the end of its text: the party size and table after a newline. So
        // the row's format is part of what is checked.
        AppRun.waitFor(() -> AppRun.row(mine, t -> t.endsWith("\n4人 |A1")) != null);

        AppRun.tap(cancel);
        // A reason must be checked before donow goes on.
        OrderCancelDialog reasons = ShopRun.dialog(OrderCancelDialog.class);
        ((RadioButton) reasons.findViewById(R.id.reason1)).setChecked(true);
        reasons.findViewById(R.id.donow).performClick();
        AppRun.waitFor(order::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        RecyclerView free = ShopRun.pick(ShopRun.booking("S110"), "4位", "18:00");
        // Both tables are offered again because cancelling released A1. ShopRun.row fails the test
        // when no row shows A1, so the next line checks that A1 itself is among them.
        assertEquals(2, free.getAdapter().getItemCount());
        ShopRun.row(free, "A1");
    }

    @Test
    public void aBookingsDishesAreChangedAndAddedTo() throws Exception {
        AppRun.signIn("13900001101");
        ShopRun.store("S1101", "粤式茶楼");
        // The dish helper returns the new dish's id, which is what the booking is made with.
        String buns = ShopRun.dish("S1101", "叉烧包", 12, 0);
        ShopRun.dish("S1101", "虾饺", 18, 0);

        // 修改菜品 on a pre-order booking the store took: 叉烧包 swapped for 虾饺
        ReserveOrderActivity order = page(ShopRun.seated("S1101", buns), R.id.tv_edit);
        ShopMenuActivity menu = menu(order);
        Thread.sleep(1100);   // the menu drops taps closer than a second apart
        // Taking the booked 叉烧包 off with its reduce button and then adding 虾饺 makes the swap.
        ShopRun.row(menu.findViewById(R.id.contentRecycler), "叉烧包").findViewById(R.id.reduce).performClick();
        ShopRun.plus(menu, "虾饺");
        // done hands the menu's result back to the order page, which must then show the new dish
        // list.
        done(order, menu);
        AppRun.waitFor(() -> AppRun.textView(order.findViewById(R.id.foodRecycler), "虾饺") != null);
        // The old dish must be gone, not just joined by the new one.
        assertNull(AppRun.textView(order.findViewById(R.id.foodRecycler), "叉烧包"));

        // 加菜 on a booking paid first (no deposit asked here), once the store took it
        ShopRun.save("commerce-store/update", ShopRun.map("companyId", "S1101", "deposit", 0));
        String paidFirst = ShopRun.booked("S1101", "PAY_DOWN", buns);
        // storeDoes plays the store's side. Accepting the order is what lets the page offer
        // tv_add, which page waits for.
        ShopRun.storeDoes("accept", ShopRun.map("orderId", paidFirst));
        ReserveOrderActivity booking = page(paidFirst, R.id.tv_add);
        ShopMenuActivity more = menu(booking);
        ShopRun.plus(more, "虾饺");
        done(booking, more);
        // Added dishes are listed on their own: newFoodTitle appears once there are any, while the
        // booked 叉烧包 stays in foodRecycler.
        AppRun.waitFor(() -> booking.findViewById(R.id.newFoodTitle).getVisibility() == View.VISIBLE);
        assertNotNull(AppRun.textView(booking.findViewById(R.id.newFoodRecycler), "虾饺"));
        assertNotNull(AppRun.textView(booking.findViewById(R.id.foodRecycler), "叉烧包"));
    }

    @Test
    public void aDishTakenOffInTheEditLeavesTheCart() throws Exception {
        AppRun.signIn("13900001104");
        ShopRun.store("S1104", "粤式茶楼");
        String buns = ShopRun.dish("S1104", "叉烧包", 12, 0);
        String shrimp = ShopRun.dish("S1104", "虾饺", 18, 0);
        // The booking holds both dishes, so the edit's cart starts with two lines.
        ShopMenuActivity menu = menu(page(ShopRun.seated("S1104", buns, shrimp), R.id.tv_edit));
        RecyclerView cart = menu.findViewById(R.id.shopcarRecycler);
        AppRun.waitFor(() -> cart.getAdapter().getItemCount() == 2);   // the booking's dishes
        Thread.sleep(1100);   // the menu drops taps closer than a second apart
        // Starting from one 叉烧包, reduce must drop its cart line entirely, leaving just the 虾饺
        // line.
        ShopRun.row(menu.findViewById(R.id.contentRecycler), "叉烧包").findViewById(R.id.reduce).performClick();
        ShopRun.idle(20);
        assertEquals(1, cart.getAdapter().getItemCount());
    }

    @Test
    public void anOrderButtonFromItsLayoutTakesAThirdOfTheScreen() {
        Context app = RuntimeEnvironment.getApplication();
        View undo = new PayingBackView(app).findViewById(R.id.undoPayback);   // 96dp wide in its layout
        // The view sets its width in code: screen width less 40dp, split three ways with integer
        // division. For example, a 1080 px screen with 40dp at 120 px gives (1080 - 120) / 3 =
        // 320.
        assertEquals((ScreenUtil.getScreenWidth(app) - DeviceUtil.dip2px(app, 40)) / 3, undo.getLayoutParams().width);
    }

    @Test
    public void aRefundLeftPastItsTimeIsNotReloadedOverAndOver() throws Exception {
        AppRun.signIn("13900001103");
        ShopRun.store("S1103", "粤式茶楼");
        // A seated booking of one 叉烧包. Its serial is the order id the page is opened with.
        String serial = ShopRun.seated("S1103", ShopRun.dish("S1103", "叉烧包", 12, 0));
        // the store never answered a refund asked an hour ago: the order still waits, with no time left
        String asked = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3_600_000L));
        // The order is set to REFUNDING, coming from ARRIVE, with one open refund of 12 that
        // carries the old createDate. The order is found by its store, sellerCompanyId.
        ShopRun.save("commerceOrderBuy/update", ShopRun.map("sellerCompanyId", "S1103", "state", "REFUNDING", "oriState", "ARRIVE",
                "orderRefundList", Collections.singletonList(ShopRun.map("refundState", "1", "refundPrice", 12, "createDate", asked))));
        // Registered only around the page's life. The finally block unregisters, so this test
        // instance does not stay on the shared default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            ReserveOrderActivity order = Robolectric.buildActivity(ReserveOrderActivity.class,
                    new Intent().putExtra("orderid", serial)).setup().visible().get();
            // The state text reaching 退款中，剩余 shows that the page loaded and took the refund
            // branch.
            AppRun.waitFor(() -> "退款中，剩余".equals(((TextView) order.findViewById(R.id.tv_name)).getText().toString()));
            ShopRun.idle(50);
            // After further idling, no BusinessOrderRefresh event may have been posted, even
            // though the countdown has no time left.
            assertEquals(0, reloads.get());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Counts BusinessOrderRefresh events heard while this instance is registered. JUnit makes a
     * new instance for each test method, so counts from other tests never leak in.
     */
    private final AtomicInteger reloads = new AtomicInteger();

    /**
     * EventBus calls this for every MsgEvent posted while the instance is registered. Other event
     * types are ignored, so only reload requests are counted.
     */
    @Subscribe
    public void onEvent(MsgEvent event) {
        if ("BusinessOrderRefresh".equals(event.getType())) reloads.incrementAndGet();
    }

    /** The booking's page, once it offers the button; taps it. */
    private static ReserveOrderActivity page(String serial, int button) throws InterruptedException {
        // The order id goes in as the orderid extra, the key the order pages are opened with
        // throughout these tests.
        ReserveOrderActivity order = Robolectric.buildActivity(ReserveOrderActivity.class,
                new Intent().putExtra("orderid", serial)).setup().visible().get();
        // The button shows only after the order has loaded and its state allows the action, so it
        // is polled for.
        AppRun.waitFor(() -> order.findViewById(button).getVisibility() == View.VISIBLE);
        AppRun.tap(order.findViewById(button));
        return order;
    }

    /** The store's menu the booking's page opened, once it shows the dishes. */
    private static ShopMenuActivity menu(ReserveOrderActivity order) throws InterruptedException {
        // The page starts the menu for a result, so the Intent is taken from the next activity
        // started for result.
        ShopMenuActivity menu = Robolectric.buildActivity(ShopMenuActivity.class,
                shadowOf(order).getNextStartedActivityForResult().intent).setup().visible().get();
        RecyclerView content = menu.findViewById(R.id.contentRecycler);
        // The adapter may still be null right after setup, hence the null check before counting.
        AppRun.waitFor(() -> content.getAdapter() != null && content.getAdapter().getItemCount() > 0);
        return menu;
    }

    /** Goes on from the menu's cart bar, back to the booking's page. */
    private static void done(ReserveOrderActivity order, ShopMenuActivity menu) throws InterruptedException {
        // Spaces this tap more than a second from the previous one, since the cart bar drops
        // quicker ones.
        Thread.sleep(1100);
        menu.findViewById(R.id.complete).performClick();
        // The complete button finishes the menu at once, with its result code set.
        assertTrue(menu.isFinishing());
        // Robolectric does not pass results between activities it built by hand, so the menu's
        // result code is handed to the page directly. The menu's own Intent lets receiveResult
        // match the request it was started with, and no data Intent is sent.
        shadowOf(order).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), null);
    }
}
