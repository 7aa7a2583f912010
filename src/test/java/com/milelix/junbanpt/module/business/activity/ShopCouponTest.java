/*
 * Claims a store voucher from the coupon strip on the store's menu and from the dialog that strip
 * opens, checking toasts and button text at each step under Robolectric.
 */
package com.milelix.junbanpt.module.business.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.view.ReceiveCouponDialog;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Store coupons: a voucher the store offers is claimed from its menu page once; claimed,
 * it shows so, there and on the store's page, and can't be claimed again.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCouponTest {

    @Test
    public void aVoucherIsClaimedOnce() throws Exception {
        AppRun.signIn("13900000104");
        ShopRun.store("S104", "川味小厨");
        ShopRun.dish("S104", "回锅肉", 32, 2);
        // RECEIVE is the issue type of a voucher that must be claimed before it applies.
        ShopRun.save("commerce-coupon/save", ShopRun.map("companyId", "S104", "issueType", "RECEIVE", "userType", 1,
                "requirePrice", 30, "discountPrice", 5, "useEndDate", "2030-12-31", "usedTogether", "1"));
        ShopMenuActivity menu = ShopRun.menu("S104", "川味小厨");
        RecyclerView strip = menu.findViewById(R.id.rv);
        // One strip entry for the one voucher seeded.
        AppRun.waitFor(() -> strip.getAdapter().getItemCount() == 1);

        AppRun.tap(ShopRun.row(strip, "领"));
        ReceiveCouponDialog dialog = ShopRun.dialog(ReceiveCouponDialog.class);
        RecyclerView vouchers = dialog.findViewById(R.id.rv);
        AppRun.waitFor(() -> vouchers.getAdapter().getItemCount() == 1);
        TextView claim = ShopRun.row(vouchers, "川味小厨").findViewById(R.id.submit);
        assertEquals("立即领取", claim.getText().toString());
        AppRun.tap(claim);
        // The toast and the new button text are polled for because the claim answers
        // asynchronously.
        AppRun.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.waitFor(() -> "已领取".equals(((TextView) ShopRun.row(vouchers, "川味小厨").findViewById(R.id.submit)).getText().toString()));

        // a second tap claims nothing
        ShadowToast.reset();
        AppRun.tap(ShopRun.row(vouchers, "川味小厨").findViewById(R.id.submit));
        ShopRun.idle(20);
        assertEquals(0, ShadowToast.shownToastCount());

        // closed, the dialog leaves the store's strip showing the voucher as claimed
        AppRun.tap(dialog.findViewById(R.id.iv_close));
        // ShopRun.row throws AssertionError while no row shows 已领, so the poll turns that into
        // false until the strip refreshes after the dialog closes.
        AppRun.waitFor(() -> {
            try {
                ShopRun.row(strip, "已领");
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
    }
}
