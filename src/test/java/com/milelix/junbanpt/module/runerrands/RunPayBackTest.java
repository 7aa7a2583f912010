/*
 * Opens the refund screen for an order that was created and then cancelled without payment. It
 * checks that the screen stays blank, then follows the fee-rules link to a web page whose URL
 * carries the signed-in token. cancelledOrder builds the order with the same create and cancel
 * requests the app sends. The main looper is drained by hand after the refund request and after
 * the page opens, so queued UI work runs before the views are read.
 */
package com.milelix.junbanpt.module.runerrands;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.base.H5;
import com.milelix.junbanpt.module.mine.activity.HelpDetailsActivity;
import com.milelix.junbanpt.module.runerrands.bean.RefundDetailBean;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An errand's refund and fee rules: the refund screen of a cancelled order asks the backend
 * for the order's refund (none: nothing is paid here, so nothing goes back) and shows no amount, and its
 * fee rules open as a page signed with my session.
 */
@RunWith(RobolectricTestRunner.class)
public class RunPayBackTest {

    @Test
    public void aCancelledUnpaidOrderHasNoRefundAndTheFeeRulesOpen() throws Exception {
        // signIn returns the session token, which the rules link must carry.
        String token = AppRun.signIn("13913701371");
        // The order is made with no address ids, only the item fields.
        String id = cancelledOrder();

        // as the order's page opens it
        RunPayBackActivity refund = Robolectric.buildActivity(RunPayBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RunPayBackActivity.class).putExtra("id", id)).setup().get();
        // Makes the same refund request the screen makes, and requires code 0 for this order.
        RefundDetailBean none = call(h -> RetrofitManager.sendGetRequest(CommonService.refundOrderDelivery + id, RefundDetailBean.class, h));
        assertEquals(0, none.getCode());
        // Runs queued main-thread work so the screen's response handling reaches its views first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("退款详情", ((TextView) refund.findViewById(R.id.title)).getText().toString());
        assertEquals("", ((TextView) refund.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("", ((TextView) refund.findViewById(R.id.tv_status)).getText().toString());
        // Empty texts and an empty list show that no refund data was filled in.
        assertEquals(0, ((RecyclerView) refund.findViewById(R.id.rv)).getAdapter().getItemCount());

        AppRun.tap(refund.findViewById(R.id.tv_rule));
        Intent rules = shadowOf(refund).getNextStartedActivity();
        assertEquals(HelpDetailsActivity.class.getName(), rules.getComponent().getClassName());
        // The stored access_token must equal the signed-in token, because the link below is built
        // from it.
        assertEquals(token, SpUtils.get(RuntimeEnvironment.getApplication(), "access_token", ""));
        // The expected link is ErandFeeURL followed by ?token= and the token.
        assertEquals(BaseUtil.ErandFeeURL + "?token=" + token, rules.getStringExtra("url"));
        HelpDetailsActivity page = Robolectric.buildActivity(HelpDetailsActivity.class, rules).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("费用规则", ((TextView) page.findViewById(R.id.tvTitleName)).getText().toString());
        // H5.web gives the page's web view, whose last loaded URL must be the one the intent
        // carried.
        assertEquals(rules.getStringExtra("url"), H5.web(page).getLastLoadedUrl());
    }

    /** An errand order as the order screen places it, then cancelled unpaid as its page cancels it; returns its id. */
    private static String cancelledOrder() throws InterruptedException {
        Map<String, Object> o = new HashMap<>();
        o.put("receive", "1");
        o.put("pickupType", "1");
        o.put("stuffType", "文件");
        o.put("stuffWeight", "1");
        o.put("stuffRemark", "");
        o.put("dispatcherFee", "");
        BaseRequestResult<String> made = call(h -> RetrofitManager.sendPostRequestJson(CommonService.deliveryCreate, o,
                new TypeToken<BaseRequestResult<String>>() { }.getType(), h));
        Map<String, Object> cancel = new HashMap<>();
        cancel.put("orderId", made.data);
        cancel.put("cancelReason", "计划有变，不需要了");
        BaseRequestResult<Object> cancelled = call(h -> RetrofitManager.sendPostRequestJson(CommonService.cancelOrderDelivery, cancel,
                new TypeToken<BaseRequestResult<Object>>() { }.getType(), h));
        // The test requires code 1 from the cancel request before it returns the id.
        assertEquals(1, cancelled.code);
        return made.data;
    }
}
