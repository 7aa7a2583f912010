/*
 * Tests the Mine tab by hosting MineFragment2 in a plain FragmentActivity through mineTab(). One
 * test checks the masked phone and account number shown, then opens the customer-service dialog
 * and checks that its call row starts a dial intent. Another test closes that dialog with cancel.
 * A third opens my cards, waits for the empty-result view, then finds the card-shop row by its
 * text and checks that it opens the shop. Dialog views are found through dialogView, which the
 * cancel test expects to return null once the dialog is gone.
 */
package com.milelix.junbanpt.module.mine;

import static com.milelix.junbanpt.module.mine.Screens.dialogView;
import static com.milelix.junbanpt.module.mine.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.delicacy.DragonCardShopActivity;
import com.milelix.junbanpt.module.delicacy.MainCardActivity;
import com.milelix.junbanpt.module.login.fragment.MineFragment2;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Mine tab: calling customer service and opening my cards and the card shop. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void customerServiceCallOpensTheDialer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912341690");
        // CALL_PHONE is granted so the permission check does not stop the call row.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        FragmentActivity host = mineTab();
        assertEquals("139****1690", ((TextView) host.findViewById(R.id.tvName)).getText().toString());
        // The account number shown must equal the value sign-in stored under junBanNumber.
        assertEquals(SpUtils.get(app, "junBanNumber", ""), ((TextView) host.findViewById(R.id.usernumber)).getText().toString());

        Screens.tap(host, R.id.serveLl);
        AppRun.tap(dialogView(host, R.id.rlPhone));
        Intent dial = shadowOf(host).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }

    /** The customer-service number has no account to look up: the call dialog still closes on cancel. */
    @Test
    public void customerServiceDialogClosesOnCancel() throws Exception {
        AppRun.signIn("13912341691");
        FragmentActivity host = mineTab();
        Screens.tap(host, R.id.serveLl);
        AppRun.tap(dialogView(host, R.id.tvCancel));
        // After cancel, the dialog's view can no longer be found.
        assertNull(dialogView(host, R.id.tvCancel));
    }

    @Test
    public void myCardsOpenWithNoUnusedCouponsAndTheCardShopOpens() throws Exception {
        AppRun.signIn("13912341700");
        FragmentActivity host = mineTab();
        MainCardActivity cards = open(Screens.tap(host, R.id.kajuanLl));
        assertEquals("我的卡券", ((TextView) cards.findViewById(R.id.title)).getText().toString());
        // The empty-result view may not exist until loading ends, so the check guards against null
        // before reading its visibility.
        AppRun.waitFor(() -> {
            View empty = cards.findViewById(R.id.tvResult);
            return empty != null && empty.getVisibility() == View.VISIBLE;
        });
        // The shop row is looked up by its visible text under the content root, and its id is then
        // passed to Screens.tap, which returns the started intent.
        View shopRow = AppRun.textView(host.findViewById(android.R.id.content), "龙卡商户");
        assertTrue(shopRow.isShown());
        Intent shop = Screens.tap(host, shopRow.getId());
        assertEquals(DragonCardShopActivity.class.getName(), shop.getComponent().getClassName());
    }

    /** The Mine tab as MainNowActivity shows it: MineFragment2, visible to the user. */
    private static FragmentActivity mineTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment2 mine = new MineFragment2();
        // commitNow attaches the fragment synchronously, so its views exist when the call returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // Marking the fragment visible mimics it being the selected tab.
        mine.setUserVisibleHint(true);
        // Runs the work posted during creation so the labels are filled before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }
}
