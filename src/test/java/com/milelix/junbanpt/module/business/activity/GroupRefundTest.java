/*
 * Robolectric tests that buy group-buy packages directly through the backend API with buy(), and
 * then work through the screens a user would use. For a refund, they open
 * GroupOrderDetailActivity, go through 申请退款 to GroupRefundActivity, and then to
 * GroupRefundDetailActivity. An unpaid order is cancelled from its detail page and then checked in
 * OrderListActivity. The refund screen requires a reason first and a voucher code second before
 * its MakesureDialog asks for confirmation. submit() spaces taps more than a second apart so that
 * none is dropped.
 */
package com.milelix.junbanpt.module.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.bean.GroupSuccessBean;
import com.milelix.junbanpt.module.business.view.GroupOrderWattingPayView;
import com.milelix.junbanpt.module.business.view.MakesureDialog;
import com.milelix.junbanpt.module.business.view.order.OrderCancelDialog;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Cancelling or refunding group-buy vouchers: unused vouchers are refunded from their order,
 * which then shows the refund and opens its detail; an unpaid order is cancelled from its page.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupRefundTest {

    @Test
    public void unusedVouchersAreRefundedAndTheRefundIsShown() throws Exception {
        AppRun.signIn("13911801181");
        ShopRun.store("S118", "湖畔茶社");
        // The last argument buys 2 portions, so the order holds two vouchers. The package's second
        // price is 0.00, and the refund amount below is indeed ￥0.00.
        String serial = buy("13911801181", "S118", ShopRun.groupPackage("S118", "茶歇体验券", "48.00", "0.00", 2, 10), 2);

        GroupRefundActivity refund = refundOfTwo(serial);
        RecyclerView codes = refund.findViewById(R.id.rv);
        String shown = ((TextView) AppRun.row(codes, 0).findViewById(R.id.tv_name)).getText().toString();
        // The first 11 characters are 券码1:, then the three digits 600, then four stars. The rest
        // of the masked code varies from run to run, so it is not compared.
        assertEquals("券码1:600****", shown.substring(0, 11));
        // Submitting with nothing chosen shows the reason toast, so the reason is checked before
        // the codes.
        submit(refund);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) refund.findViewById(R.id.otherTimeRb)).setChecked(true);
        submit(refund);
        assertEquals("请选择券码", ShadowToast.getTextOfLatestToast());
        AppRun.tap(AppRun.row(codes, 0));
        AppRun.tap(AppRun.row(codes, 1));
        // Both vouchers are selected and each was bought at 0.00, so the refund comes to ￥0.00.
        assertEquals("￥0.00", ((TextView) refund.findViewById(R.id.tv_refund_money)).getText().toString());
        submit(refund);
        MakesureDialog sure = ShopRun.dialog(MakesureDialog.class);
        assertEquals("确定退款吗？", ((TextView) sure.findViewById(R.id.message)).getText().toString());
        AppRun.tap(sure.findViewById(R.id.makeSure));
        // The refund screen finishes itself after the confirmed request, so its finishing marks
        // the end of the refund.
        AppRun.waitFor(refund::isFinishing);

        // nothing was paid for them, so nothing waits to go back: the order is refunded at once
        GroupOrderDetailActivity refunded = detail(serial);
        // The decor view covers the whole page, so the search for 已退款 does not depend on which
        // view holds it.
        View page = refunded.getWindow().getDecorView();
        AppRun.waitFor(() -> AppRun.textView(page, "已退款") != null);
        RecyclerView left = refunded.findViewById(R.id.rv_coupon);
        assertNotNull(AppRun.textView(AppRun.row(left, 0), "已退款"));
        assertNotNull(AppRun.textView(AppRun.row(left, 1), "已退款"));
        AppRun.tap(refunded.findViewById(R.id.tv_desc));   // 退款已退回至原支付方 查看详情
        // Tapping the description opens the refund detail with an intent taken from this activity.
        Intent more = shadowOf(refunded).getNextStartedActivity();
        assertEquals(GroupRefundDetailActivity.class.getName(), more.getComponent().getClassName());

        GroupRefundDetailActivity done = Robolectric.buildActivity(GroupRefundDetailActivity.class, more).setup().visible().get();
        RecyclerView rows = done.findViewById(R.id.recycler);
        // One row covers the refund of both vouchers together.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = AppRun.row(rows, 0);
        assertEquals("退款成功", ((TextView) row.findViewById(R.id.bigTtitle)).getText().toString());
        // The reason shown is the text of the otherTimeRb option chosen before submitting.
        assertEquals("计划有变，没时间去", ((TextView) row.findViewById(R.id.reason)).getText().toString());
        assertEquals("茶歇体验券", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // This screen writes the amount with ¥ and one decimal, unlike the refund screen's ￥0.00.
        assertEquals("¥0.0", ((TextView) row.findViewById(R.id.topPrice)).getText().toString());
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsPage() throws Exception {
        AppRun.signIn("13911801182");
        ShopRun.store("S1182", "湖畔茶社二店");
        // The paid price of 88.00 is not zero, so this order stays waiting for payment.
        String serial = buy("13911801182", "S1182", ShopRun.groupPackage("S1182", "双人下午茶", "128.00", "88.00", 2, 10), 1);

        GroupOrderDetailActivity order = detail(serial);
        FrameLayout header = order.findViewById(R.id.contentFl);
        // The page counts as loaded once the header holds a view and isShow() has turned false.
        AppRun.waitFor(() -> header.getChildCount() > 0 && !order.isShow());   // loaded
        // the user leaves the order's page and comes back to it: it shows its state once
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(order);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(order);
        AppRun.waitFor(() -> !order.isShow());
        // Exactly one header view after the pause and resume shows that resuming did not add a
        // second one.
        assertEquals(1, header.getChildCount());
        GroupOrderWattingPayView waiting = (GroupOrderWattingPayView) header.getChildAt(0);   // to pay, with the time left
        assertEquals(View.GONE, order.findViewById(R.id.ll_code).getVisibility());   // no vouchers before payment
        AppRun.tap(waiting.findViewById(R.id.cancel));
        OrderCancelDialog reasons = ShopRun.dialog(OrderCancelDialog.class);
        // Tapping donow without a reason only shows a toast and does not cancel the order.
        AppRun.tap(reasons.findViewById(R.id.donow));
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) reasons.findViewById(R.id.reason1)).setChecked(true);
        AppRun.tap(reasons.findViewById(R.id.donow));
        // The success toast follows the backend's reply, so the test waits for it rather than
        // checking it at once.
        AppRun.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().visible().get();
        RecyclerView list = orders.findViewById(R.id.recycler);
        // This user has placed only the one order, so the list holds exactly one row.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已取消", ((TextView) AppRun.row(list, "湖畔茶社二店").findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aVoucherRefundedLeavesTheOtherUsable() throws Exception {
        AppRun.signIn("13911801183");
        ShopRun.store("S1183", "湖畔茶社三店");
        String serial = buy("13911801183", "S1183", ShopRun.groupPackage("S1183", "早茶体验券", "28.00", "0.00", 2, 10), 2);

        GroupRefundActivity refund = refundOfTwo(serial);
        RecyclerView codes = refund.findViewById(R.id.rv);
        ((RadioButton) refund.findViewById(R.id.otherTimeRb)).setChecked(true);
        // Only the first code is selected, so the order keeps one usable voucher.
        AppRun.tap(AppRun.row(codes, 0));
        submit(refund);
        AppRun.tap(ShopRun.dialog(MakesureDialog.class).findViewById(R.id.makeSure));
        AppRun.waitFor(refund::isFinishing);

        TextView left = detail(serial).findViewById(R.id.tv_coupon_name);
        // The count in the heading drops from 2 to 1 after the refund.
        AppRun.waitFor(() -> "券码信息(1张可用)".equals(left.getText().toString()));
    }

    /** The order as the package's confirmation places it (num portions); returns its serial. */
    private static String buy(String phone, String companyId, String packageId, int num) throws InterruptedException {
        // The map is the body that the confirmation screen would send, with an empty buyerName and
        // num setting the number of vouchers.
        Map<String, Object> o = ShopRun.map("buyerName", "", "buyerPhone", phone,
                "groupBuyId", packageId, "num", num, "sellerCompanyId", companyId);
        // The lambda hands the request the handler h, and AppRun.call returns the GroupSuccessBean
        // from the reply.
        GroupSuccessBean made = AppRun.call(h -> RetrofitManager.sendPostRequestJson(CommonService.groupBuyCreate, o, GroupSuccessBean.class, h));
        // A code of 1 marks the order as created, and the serial is then used as the "id" extra of
        // the order's page.
        assertEquals(1, made.getCode().intValue());
        return made.getData().getSerial();
    }

    /** Taps the refund's submit button (it drops taps closer than a second apart). */
    private static void submit(GroupRefundActivity refund) throws InterruptedException {
        // A sleep of 1100 ms keeps each tap a little more than a second after the one before.
        Thread.sleep(1100);
        AppRun.tap(refund.findViewById(R.id.submit));
    }

    /** The refund screen that the order's 申请退款 opens, once it lists the order's two usable vouchers. */
    private static GroupRefundActivity refundOfTwo(String serial) throws InterruptedException {
        GroupOrderDetailActivity order = detail(serial);
        TextView available = order.findViewById(R.id.tv_coupon_name);
        // The heading must show two usable vouchers before 申请退款 is tapped, or the refund list
        // could be built from a partly loaded order.
        AppRun.waitFor(() -> "券码信息(2张可用)".equals(available.getText().toString()));
        // The button is found by its text 申请退款 inside tv_back_detail.
        AppRun.tap(AppRun.textView(order.findViewById(R.id.tv_back_detail), "申请退款"));
        Intent open = shadowOf(order).getNextStartedActivity();
        assertEquals(GroupRefundActivity.class.getName(), open.getComponent().getClassName());

        GroupRefundActivity refund = Robolectric.buildActivity(GroupRefundActivity.class, open).setup().visible().get();
        RecyclerView codes = refund.findViewById(R.id.rv);
        // The refund screen loads its codes itself, and it is handed back only once both are
        // listed.
        AppRun.waitFor(() -> codes.getAdapter().getItemCount() == 2);
        return refund;
    }

    /** The order's page as my order list opens it. */
    private static GroupOrderDetailActivity detail(String serial) {
        // Each call builds a new activity, so every check sees the order as the backend currently
        // reports it.
        return Robolectric.buildActivity(GroupOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupOrderDetailActivity.class).putExtra("id", serial))
                .setup().visible().get();
    }
}
