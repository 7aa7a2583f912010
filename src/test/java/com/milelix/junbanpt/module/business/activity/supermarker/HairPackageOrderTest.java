/*
 * Drives the salon package flow end to end under Robolectric. Each test signs in a different phone
 * number and saves a bizType 13 store through salon(). It then opens HairdressOrderComfireActivity
 * through confirm(), which waits for the package title so that later taps hit a loaded page.
 * Quantity taps are checked against the package's limit and stock through the latest toast and the
 * discount line. Submitting leads either to the order list and HairOrderDetailActivity, or to a
 * PayDialog whose closing starts that detail page. placed() polls the saved orders, so it is only
 * called after a submit.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.activity.OrderListActivity;
import com.milelix.junbanpt.module.business.view.HairOrderWattingPayView;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.testsupport.AppRun;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying and using a beauty or leisure package: a salon's package is bought within its limit
 * and, with nothing to pay, its vouchers show on the order; a priced one asks for payment, and leaving
 * the payment opens the order waiting for it, which shows its state once on coming back.
 */
@RunWith(RobolectricTestRunner.class)
public class HairPackageOrderTest {

    @Test
    public void aPackageIsBoughtAndItsVouchersShow() throws Exception {
        AppRun.signIn("13912001201");
        salon("S1201", "云剪美发");
        HairdressOrderComfireActivity confirm = confirm("S1201",
                ShopRun.groupPackage("S1201", "洗剪吹体验", "68.00", "0.00", 2, 20));
        // The count starts at 1, so this first tap reaches 2, which is the limit passed to
        // groupPackage.
        AppRun.tap(confirm.findViewById(R.id.plus));
        // This second tap would pass the limit, so it is refused with the limit toast.
        AppRun.tap(confirm.findViewById(R.id.plus));
        assertEquals("限购2个", ShadowToast.getTextOfLatestToast());
        // The total discount is (68.00 − 0.00) × 2 = 136.00, taken from the price pair and the 2
        // copies.
        assertEquals("共2份  总优惠￥136.00", ((TextView) confirm.findViewById(R.id.tv_discountis)).getText().toString());
        AppRun.tap(confirm.findViewById(R.id.tv_submit));
        List<Map<String, Object>> placed = placed();
        // The order is read back from the first entry placed() returns, and it must carry the
        // salon's order type.
        assertEquals("BEAUTY_HAIR_DRESS", placed.get(0).get("initType"));

        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().visible().get();
        RecyclerView list = orders.findViewById(R.id.recycler);
        // The list loads asynchronously, so the wait is for exactly the one order placed above.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
        AppRun.tap(AppRun.row(list, "云剪美发"));
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(HairOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        HairOrderDetailActivity order = Robolectric.buildActivity(HairOrderDetailActivity.class, open).setup().visible().get();
        TextView available = order.findViewById(R.id.tv_coupon_name);
        // Each of the 2 copies bought gives one voucher, and both must count as usable.
        AppRun.waitFor(() -> "券码信息(2张可用)".equals(available.getText().toString()));
        assertNotNull(AppRun.textView(order.getWindow().getDecorView(), "待使用"));
        RecyclerView codes = order.findViewById(R.id.rv_coupon);
        assertEquals(2, codes.getAdapter().getItemCount());
        // The second voucher row is checked too, so no copy is left out of the unused state.
        assertNotNull(AppRun.textView(AppRun.row(codes, 1), "待使用"));
        ImageView qr = order.findViewById(R.id.iv_code);
        AppRun.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);   // the QR code the salon scans
    }

    @Test
    public void aPricedPackageWaitsForItsPayment() throws Exception {
        AppRun.signIn("13912001202");
        salon("S1202", "悦享足道");
        HairdressOrderComfireActivity confirm = confirm("S1202",
                ShopRun.groupPackage("S1202", "足疗套餐", "98.00", "58.00", 2, 1));
        AppRun.tap(confirm.findViewById(R.id.plus));   // one left in stock
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        AppRun.tap(confirm.findViewById(R.id.tv_submit));
        // The dialog appears only after the order request returns, hence the wait rather than a
        // direct read.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        // 58.0 is the discount price of a single copy, since the stock of 1 kept the count at 1.
        assertEquals("58.0", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());

        AppRun.tap(pay.findViewById(R.id.close));   // paid later
        Intent open = shadowOf(confirm).getNextStartedActivity();
        assertEquals(HairOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail page is opened with the new order's serial as its id extra.
        assertEquals(placed().get(0).get("serial"), open.getStringExtra("id"));
        ActivityController<HairOrderDetailActivity> order = Robolectric.buildActivity(HairOrderDetailActivity.class, open).setup().visible();
        FrameLayout header = order.get().findViewById(R.id.contentFl);
        AppRun.waitFor(() -> header.getChildCount() > 0);
        View first = header.getChildAt(0);
        assertEquals(HairOrderWattingPayView.class, first.getClass());
        // An unpaid order keeps the voucher code block hidden.
        assertEquals(View.GONE, order.get().findViewById(R.id.ll_code).getVisibility());
        order.pause().resume();   // back from the payment app: its state shows once
        // The wait ends once the header's last child is no longer the view shown before the pause.
        AppRun.waitFor(() -> header.getChildAt(header.getChildCount() - 1) != first);
        // A single child after resuming means the new state view replaced the old one instead of
        // stacking on it.
        assertEquals(1, header.getChildCount());
    }

    @Test
    public void theAmountIsSteppedBeforeThePackageHasLoaded() throws Exception {
        AppRun.signIn("13912001204");
        salon("S1204", "发艺坊");
        String pack = ShopRun.groupPackage("S1204", "染发套餐", "128.00", "88.00", 5, 20);
        // Only create() is called, so the activity is neither started nor shown, and the tap below
        // lands before the package data is in.
        HairdressOrderComfireActivity confirm = Robolectric.buildActivity(HairdressOrderComfireActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HairdressOrderComfireActivity.class)
                        .putExtra("id", "S1204").putExtra("groupId", pack).putExtra("biztype", "13")).create().get();
        AppRun.tap(confirm.findViewById(R.id.plus));   // at once: the package is still on its way
        TextView title = confirm.findViewById(R.id.tv_title);
        AppRun.waitFor(() -> title.getText().length() > 0);
        AppRun.tap(confirm.findViewById(R.id.plus));
        // The early tap and this one take the count from 1 to 3, and (128.00 − 88.00) × 3 =
        // 120.00, so the tap made before loading was kept.
        assertEquals("共3份  总优惠￥120.00", ((TextView) confirm.findViewById(R.id.tv_discountis)).getText().toString());
    }

    /** A beauty salon (bizType 13), open, with its merchant's packages. */
    private static void salon(String companyId, String name) throws InterruptedException {
        ShopRun.save("commerce-store/save", ShopRun.map("companyId", companyId, "storeName", name, "bizType", "13",
                "status", 0, "detailAddress", "文二路9号", "latitude", "30.25", "longitude", "120.16"));
    }

    /** The order confirmation as the salon's page opens it for the package, once loaded. */
    private static HairdressOrderComfireActivity confirm(String companyId, String packageId) throws InterruptedException {
        HairdressOrderComfireActivity confirm = Robolectric.buildActivity(HairdressOrderComfireActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HairdressOrderComfireActivity.class)
                        .putExtra("id", companyId).putExtra("groupId", packageId).putExtra("biztype", "13")).setup().visible().get();
        TextView title = confirm.findViewById(R.id.tv_title);
        AppRun.waitFor(() -> title.getText().length() > 0);
        return confirm;
    }

    /** My orders, once the one placed is there. */
    private static List<Map<String, Object>> placed() throws InterruptedException {
        // The loop polls up to 50 times, idling between tries. If nothing shows up, the empty list
        // is returned and the caller's get(0) fails.
        for (int i = 0; i < 50 && ShopRun.orders("1").isEmpty(); i++) ShopRun.idle(5);
        return ShopRun.orders("1");
    }
}
