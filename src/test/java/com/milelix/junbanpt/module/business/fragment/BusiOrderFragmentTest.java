/*
 * Tests the order list built by OrderListActivity. The first test places a takeout order through
 * ShopRun on a store's menu, leaves payment, then checks the row, the pay dialog and that coming
 * back from a payment attempt does not mark the order paid. The second test has the store accept a
 * booking and checks the coordinates carried by the invitation sent through ForwardActivity. The
 * private helpers at the end lay out the list so rows exist, and pump the main looper with real
 * sleeps, because replies arrive from other threads.
 */
package com.milelix.junbanpt.module.business.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.activity.OrderListActivity;
import com.milelix.junbanpt.module.business.activity.PaySuccessActivity;
import com.milelix.junbanpt.module.business.activity.ShopMenuActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import java.util.function.BooleanSupplier;

import cn.wildfirechat.message.FoodYaoqingMessageContent;
import cn.wildfirechat.message.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/**
 * Orders: a takeout order placed from a store's menu is listed as unpaid; paying it with no payment
 * service leaves it unpaid. A booking's invitation points to the store's place.
 */
@RunWith(RobolectricTestRunner.class)
public class BusiOrderFragmentTest {

    @Test
    public void unpaidOrderStaysUnpaidWithoutAPaymentService() throws Exception {
        AppRun.signIn("13900000109");
        ShopRun.store("S109", "老王面馆");
        ShopRun.dish("S109", "牛肉面", 18, 1.5);
        // The order is delivered, so the user needs an address for it.
        ShopRun.address("13900000109");
        ShopMenuActivity menu = ShopRun.menu("S109", "老王面馆");
        ShopRun.plus(menu, "牛肉面");
        ShopRun.plus(menu, "牛肉面");
        // The menu's order screen is finished straight away, so payment is never made and the
        // order stays unpaid.
        ShopRun.order(menu).finish();   // leaves the payment for later

        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class).setup().visible();
        OrderListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list);
        assertEquals("老王面馆", ((TextView) row.findViewById(R.id.shopName)).getText().toString());
        assertEquals("待付款", ((TextView) row.findViewById(R.id.status)).getText().toString());
        // The row shows the order's total, prefixed with ¥, and only unpaid rows offer the pay
        // button.
        assertEquals("¥42.0", ((TextView) row.findViewById(R.id.price)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.pay).getVisibility());

        row.findViewById(R.id.pay).performClick();
        // The pay dialog is the latest one Robolectric recorded. It shows the same amount without
        // the ¥ sign.
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        assertEquals("42.0", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        pay.findViewById(R.id.tvPay).performClick();
        // Fifty rounds of 20 ms give the payment attempt about one second to start whatever it
        // starts.
        idle(50);

        // back from the payment app: the order's payment is asked from the backend, which knows none
        controller.pause().resume();
        idle(50);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Drains every intent started since the tap. A PaySuccessActivity among them would mean
        // the order was wrongly treated as paid.
        while (next != null) {
            assertNotEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
            next = shadowOf(activity).getNextStartedActivity();
        }
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The row is fetched again after the reload, and its status is still 待付款.
        assertEquals("待付款", ((TextView) row(list).findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void invitationKeepsTheStoresExactCoordinates() throws Exception {
        AppRun.signIn("13900001091");
        ShopRun.store("S1091", "江南小馆");   // at 30.25, 120.16
        String dish = ShopRun.dish("S1091", "叉烧包", 12, 0);
        // ShopRun.booked places a PRE_ORDER booking for the dish and returns its orderId. The
        // store then accepts that order, so the row offers sendInvite.
        ShopRun.storeDoes("accept", ShopRun.map("orderId", ShopRun.booked("S1091", "PRE_ORDER", dish)));

        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list).findViewById(R.id.sendInvite).performClick();
        Intent forward = AppRun.started(ForwardActivity.class);
        // The invitation travels as the parcelable "message" extra, and its content is cast to the
        // invitation type.
        FoodYaoqingMessageContent invitation = (FoodYaoqingMessageContent) ((Message) forward.getParcelableExtra("message")).content;
        // A tolerance of 1e-9 requires the store's own coordinates, with no rounding or shift on
        // the way.
        assertEquals(30.25, invitation.getLatitude(), 1e-9);
        assertEquals(120.16, invitation.getLongitude(), 1e-9);
    }

    /**
     * Under Robolectric, a RecyclerView has no child views until it is measured and laid out. An
     * exact 720×1280 layout creates them, and the first child is returned, or null if the list is
     * empty.
     */
    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getChildAt(0);
    }

    /**
     * Each round sleeps 20 ms for background threads, then runs the main-looper tasks now due. For
     * example, 50 rounds give about one second.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Tries up to 500 times, 20 ms apart, about ten seconds in all. It checks once more after the
     * loop and fails with an AssertionError if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("no reply from the backend stand-in");
    }
}
