package com.milelix.junbanpt.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.BaseUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying inside a web service: the page asks the container to pay its order; no payment
 * service is here (Alipay's SDK answers its order string unpaid), so the order stays unpaid and the
 * page is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPayTest {

    @Test
    public void aWeChatPaymentThatNeverHappenedLeavesTheOrderUnpaid() throws Exception {
        TestActivity page = payThrough("13900000361", 1);   // 微信支付: WeChat is not installed, nothing takes over
        assertEquals("javascript:payResult({\"result\":\"1\"})", H5.waitForScript(page, "payResult("));
    }

    @Test
    public void anAlipayPaymentIsAnsweredUnpaid() throws Exception {
        List<Throwable> died = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died.add(e));   // what would end the app
        try {
            TestActivity page = payThrough("13900000363", 0);   // 支付宝支付: its SDK takes the order string, answers unpaid
            assertEquals("javascript:payResult({\"result\":\"1\"})", H5.waitForScript(page, "payResult("));
            assertEquals(Collections.emptyList(), died);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /**
     * The purchase page of a signed-in user asks to pay its unpaid order (as its own service stores it), the way
     * at the position is chosen, and the user comes back to the page, which then looks the order up.
     */
    private static TestActivity payThrough(String phone, int way) throws Exception {
        AppRun.signIn(phone);
        String orderNo = "GP" + System.currentTimeMillis();
        Map<String, Object> order = new HashMap<>();
        order.put("orderNo", orderNo);
        order.put("status", "WAIT_PAYMENT");
        order.put("payAmount", "9.90");
        H5.post(BaseUtil.INTELLIGENCECENTER + "order-center/order/save", order);

        ActivityController<TestActivity> controller = H5.controller(
                H5.push("11214", "{\"name\":\"orderNo\",\"val\":\"" + orderNo + "\"}"));
        TestActivity page = controller.get();
        H5.call(page, "{\"method\":\"requestPay\",\"params\":{\"orderNo\":\"" + orderNo + "\",\"price\":\"9.90\"}}");
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        assertEquals("支付金额：￥9.90", shadowOf(choice).getTitle().toString());

        ListView ways = (ListView) shadowOf(choice).getView();
        ways.performItemClick(null, way, way);
        for (int i = 0; i < 60; i++) {
            Thread.sleep(20);                          // the pay reply comes; a pay SDK answers on its own thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        controller.pause().resume();
        return page;
    }

    @Test
    public void cancellingOrAMissingOrderNumberPaysNothing() throws Exception {
        AppRun.signIn("13900000362");
        TestActivity page = H5.open(H5.push("21204", null));
        H5.call(page, "{\"method\":\"requestPay\",\"params\":{\"orderNo\":\"GP1\"}}");
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("javascript:payResult({\"result\":\"2\"})", H5.waitForScript(page, "payResult("));

        H5.call(page, "{\"method\":\"openWeChatLifePay\"}");
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());

        H5.call(page, "{\"method\":\"requestPay\",\"params\":{}}");
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("订单信息错误", shadowOf(error).getTitle().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        H5.drain();
        assertTrue(page.isFinishing());
    }
}
