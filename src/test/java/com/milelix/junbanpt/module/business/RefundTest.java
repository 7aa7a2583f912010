/*
 * Robolectric test covering a refund on a seated, pre-ordered booking from request to withdrawal.
 * It seeds a user, store, two dishes and a seated order. It opens the refund form from the order
 * page and shows that unticking a dish is undone and that a reason is required. It then submits
 * with a reason through the confirm dialog. Reopening the order page shows the waiting state, the
 * refund is followed to its detail page and withdrawn there, and a final reopen shows the order
 * back at the table. open builds a fresh order page each time, so every check reloads the order
 * from the server.
 */
package com.milelix.junbanpt.module.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.activity.PaybackDetailActivity;
import com.milelix.junbanpt.module.business.activity.RequestPaybackActivity;
import com.milelix.junbanpt.module.business.activity.ReserveOrderActivity;
import com.milelix.junbanpt.module.business.view.MakesureDialog;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Request, follow or undo a refund: at the table, a pre-ordered booking's dishes are asked
 * back from the order's page with a reason (S.requestReservePayback); the order then waits for the
 * store, the refund is followed on its own page and withdrawn there (S.undoPayback), and the order is
 * back at the table.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    @Test
    public void aRefundAskedAtTheTableIsFollowedAndWithdrawn() throws Exception {
        AppRun.signIn("13911301130");
        ShopRun.store("S1130", "粤式茶楼");
        String shrimp = ShopRun.dish("S1130", "虾饺", 18, 0);
        String bun = ShopRun.dish("S1130", "叉烧包", 12, 0);
        String serial = ShopRun.seated("S1130", shrimp, bun);

        // The order page loads asynchronously, so the test waits for the at-the-table header
        // before tapping the refund entry.
        ReserveOrderActivity order = open(serial);
        AppRun.waitFor(() -> "已到店就餐".equals(text(order, R.id.tv_name)));
        AppRun.tap(order.findViewById(R.id.tv_requst));
        Intent asked = ShopRun.started(order);
        assertEquals(RequestPaybackActivity.class.getName(), asked.getComponent().getClassName());
        RequestPaybackActivity form = Robolectric.buildActivity(RequestPaybackActivity.class, asked).setup().visible().get();
        RecyclerView dishes = form.findViewById(R.id.recycler);
        // The form lists each dish of the booking, so two dishes give two rows.
        AppRun.waitFor(() -> dishes.getAdapter().getItemCount() == 2);
        assertEquals("粤式茶楼", text(form, R.id.shopName));
        // unticking a dish is undone: a booking's dishes go back together
        AppRun.tap(AppRun.row(dishes, 0));
        // Submitting right after the untick reaches the missing-reason check. That shows the dish
        // selection was still complete.
        AppRun.tap(form.findViewById(R.id.submit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        RadioGroup reasons = form.findViewById(R.id.rg);
        // Option 1's label becomes the first part of the stored reason text checked later.
        AppRun.tap(reasons.getChildAt(1));
        assertTrue(((RadioButton) reasons.getChildAt(1)).isChecked());
        ((EditText) form.findViewById(R.id.reasonInput)).setText("临时有事");
        Thread.sleep(1100);   // the submit button drops taps closer than a second apart
        AppRun.tap(form.findViewById(R.id.submit));
        // Submitting opens a MakesureDialog; the request is sent only after its confirm button is
        // pressed.
        ShopRun.dialog(MakesureDialog.class).findViewById(R.id.makeSure).performClick();
        AppRun.waitFor(form::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // the order waits for the store; its refund is followed on the refund page
        ReserveOrderActivity waiting = open(serial);
        // A fresh page shows the refunding header while the store has not yet answered.
        AppRun.waitFor(() -> "退款中，剩余".equals(text(waiting, R.id.tv_name)));
        assertEquals("等待商家处理", text(waiting, R.id.paybackState));
        // The refund-progress view is shown only while a refund is pending; after the withdrawal
        // it is gone.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_reback).getVisibility());
        AppRun.tap(waiting.findViewById(R.id.payback));
        Intent follow = ShopRun.started(waiting);
        assertEquals(PaybackDetailActivity.class.getName(), follow.getComponent().getClassName());
        PaybackDetailActivity refund = Robolectric.buildActivity(PaybackDetailActivity.class, follow).setup().visible().get();
        RecyclerView refunds = refund.findViewById(R.id.recycler);
        AppRun.waitFor(() -> refunds.getAdapter().getItemCount() == 1);
        View row = ShopRun.row(refunds, "等待商家处理");
        // Either 29 or 30 minutes is accepted, so a minute boundary passing between the request
        // and this check does not fail it.
        assertTrue(text(row, R.id.bigDesc).matches("商家将在(29|30)分钟内处理"));
        // The reason text is the chosen option's label and the typed words, joined by a space.
        assertEquals("不想要了 临时有事", text(row, R.id.reason));
        // Both dishes are part of the one refund.
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.foodRecycler)).getAdapter().getItemCount());

        AppRun.tap(row.findViewById(R.id.undoPayback));
        ShopRun.dialog(MakesureDialog.class).findViewById(R.id.makeSure).performClick();
        // After the withdrawal is confirmed, the refund page closes itself; the test waits for
        // that before reopening the order.
        AppRun.waitFor(refund::isFinishing);
        ReserveOrderActivity back = open(serial);
        AppRun.waitFor(() -> "已到店就餐".equals(text(back, R.id.tv_name)));
        assertEquals(View.VISIBLE, back.findViewById(R.id.tv_requst).getVisibility());
        // The refund entry is shown again and the progress view is hidden.
        assertEquals(View.GONE, back.findViewById(R.id.tv_reback).getVisibility());
    }

    /** The order's page as the order list opens it. */
    private static ReserveOrderActivity open(String serial) {
        // Each call builds a new activity, so its state comes from a new load rather than from an
        // earlier page.
        return Robolectric.buildActivity(ReserveOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReserveOrderActivity.class).putExtra("orderid", serial))
                .setup().visible().get();
    }

    /**
     * This overload reads a TextView by id from a whole screen.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * This overload reads a TextView by id from within a single row view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
