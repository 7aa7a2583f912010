/*
 * A Robolectric test that buys a zero-price group-buy package through GroupOrderComfireActivity
 * and follows the vouchers it issues. It first checks the order in OrderListActivity, then the
 * codes in GroupCodeDetailActivity, and then the expiry, codes and QR code in
 * GroupOrderDetailActivity. The test polls ShopRun.orders("1") until the order exists and checks
 * that no PayDialog appeared, because nothing is owed. shows() waits until an ImageView holds a
 * bitmap, since the QR code is drawn off the main thread.
 */
package com.milelix.junbanpt.module.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.testsupport.AppRun;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Using group-buy vouchers: a package with nothing to pay is issued at once; my orders show it
 * waiting to be used, its order shows the codes, their expiry and a QR code, and "查看券码" lists the codes.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupVoucherTest {

    @Test
    public void vouchersOfABoughtPackageAreShownWithTheirQrCode() throws Exception {
        AppRun.signIn("13911701171");
        ShopRun.store("S117", "湖畔餐厅");
        // The second price is 0.00, so the order owes nothing and no payment step should follow.
        String pack = ShopRun.groupPackage("S117", "开业体验券", "38.00", "0.00", 2, 10);

        // as the store's package tab opens the confirmation
        GroupOrderComfireActivity confirm = Robolectric.buildActivity(GroupOrderComfireActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupOrderComfireActivity.class)
                        .putExtra("id", "S117").putExtra("groupId", pack)).setup().visible().get();
        TextView title = confirm.findViewById(R.id.tv_title);
        // The title appears only after the screen has loaded the package from the backend.
        AppRun.waitFor(() -> "开业体验券".equals(title.getText().toString()));
        AppRun.tap(confirm.findViewById(R.id.plus));
        AppRun.tap(confirm.findViewById(R.id.plus));   // no more than two an order
        // Two portions at 38.00 each, paid at 0.00, save 2 × 38.00 = 76.00.
        assertEquals("共2份  总优惠￥76.00", ((TextView) confirm.findViewById(R.id.tv_discountis)).getText().toString());
        AppRun.tap(confirm.findViewById(R.id.tv_submit));
        // This polls up to 50 rounds until ShopRun.orders("1") returns the new order.
        for (int i = 0; i < 50 && ShopRun.orders("1").isEmpty(); i++) ShopRun.idle(5);
        // The extra idle gives any payment dialog time to appear before the test checks that none
        // did.
        ShopRun.idle(10);
        assertFalse("nothing to pay", ShadowDialog.getLatestDialog() instanceof PayDialog);

        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().visible().get();
        RecyclerView list = orders.findViewById(R.id.recycler);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = AppRun.row(list, "湖畔餐厅");
        // A paid order whose vouchers are unused is listed as 待使用, with its quantity of 2.
        assertEquals("待使用", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("数量：2", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());

        AppRun.tap(row.findViewById(R.id.checkcode));
        // The checkcode button starts the code list with the package name as its "name" extra.
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(GroupCodeDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("开业体验券", open.getStringExtra("name"));
        GroupCodeDetailActivity codes = Robolectric.buildActivity(GroupCodeDetailActivity.class, open).setup().visible().get();
        RecyclerView codeList = codes.findViewById(R.id.rv_coupon);
        AppRun.waitFor(() -> codeList.getAdapter().getItemCount() == 2);
        String first = ((TextView) AppRun.row(codeList, 0).findViewById(R.id.tv_name)).getText().toString();
        String second = ((TextView) AppRun.row(codeList, 1).findViewById(R.id.tv_name)).getText().toString();
        // Each code must be exactly 12 digits, and the two must differ.
        assertTrue(first.matches("\\d{12}") && second.matches("\\d{12}") && !first.equals(second));
        shows(codes.findViewById(R.id.iv_code));   // the QR code of the order

        // the order itself: waiting to be used, both codes, when they expire, and its QR code
        AppRun.tap(row);
        // Tapping the row itself, rather than its checkcode button, opens the order's detail page.
        Intent detailIntent = shadowOf(orders).getNextStartedActivity();
        assertEquals(GroupOrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The code list and the detail page receive the same order "id".
        assertEquals(open.getStringExtra("id"), detailIntent.getStringExtra("id"));
        GroupOrderDetailActivity detail = Robolectric.buildActivity(GroupOrderDetailActivity.class, detailIntent).setup().visible().get();
        TextView available = detail.findViewById(R.id.tv_coupon_name);
        AppRun.waitFor(() -> "券码信息(2张可用)".equals(available.getText().toString()));
        View page = detail.getWindow().getDecorView();
        assertNotNull(AppRun.textView(page, "待使用"));
        // The expected expiry is 30 days from now, that is 30 × 86,400,000 ms, formatted as
        // yyyy-MM-dd.
        String expiry = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86_400_000L));
        assertEquals(expiry + "到期", ((TextView) detail.findViewById(R.id.tv_coupon_time)).getText().toString());
        RecyclerView shown = detail.findViewById(R.id.rv_coupon);
        // The codes are numbered from 1 in the same order as on the code list screen.
        assertNotNull(AppRun.textView(AppRun.row(shown, 0), "券码1:" + first));
        assertNotNull(AppRun.textView(AppRun.row(shown, 1), "券码2:" + second));
        shows(detail.findViewById(R.id.iv_code));
    }

    /** Waits until the view shows a picture (the QR code is drawn off the main thread). */
    private static void shows(ImageView view) throws InterruptedException {
        // An ImageView has no drawable, or a different kind, until the QR bitmap has been set.
        AppRun.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
    }
}
