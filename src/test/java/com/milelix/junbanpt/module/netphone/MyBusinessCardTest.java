/*
 * Signs a number in through NetRun and opens MyBusinessCardActivity, then shows the phone through
 * the privacy dialog. The choice is confirmed in two places: on the server, by polling the
 * display-flag endpoint through RetrofitManager until it reports true, and on a second card screen
 * built afterwards. The server poll sits between the tap and the second screen, so that the new
 * screen loads a flag that is already stored.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleBoolean;
import com.milelix.junbanpt.module.netphone.activity.MyBusinessCardActivity;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Showing my business card, hiding or showing my phone: the card shows my app number with my phone number
 * hidden at first; the privacy dialog shows it, which is kept for the next time the card opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBusinessCardTest {

    /**
     * Serves both as the sign-in number and as the phone text expected on the card.
     */
    private static final String ME = "13800840001";

    @Test
    public void myPhoneIsShownOnTheCardOnceIAskForIt() throws Exception {
        NetRun.signIn(ME);
        MyBusinessCardActivity card = Robolectric.buildActivity(MyBusinessCardActivity.class).setup().get();
        // The card shows the stored junBanNumber followed by two spaces; the empty default applies
        // if nothing was stored.
        assertEquals(SpUtils.get(RuntimeEnvironment.getApplication(), "junBanNumber", "") + "  ",
                ((TextView) card.findViewById(R.id.tvJunbanNum)).getText().toString());
        View phoneRow = card.findViewById(R.id.llPhone);
        // The row is only hidden once the flag arrives, so the test polls for it instead of
        // asserting at once.
        waitFor(() -> phoneRow.getVisibility() == View.GONE);

        tap(card.findViewById(R.id.tvYinsi));
        Dialog privacy = NetRun.dialog(card);
        assertEquals("已隐藏", ((TextView) privacy.findViewById(R.id.tvName)).getText().toString());
        TextView show = privacy.findViewById(R.id.tvSure);
        assertEquals("展示手机号", show.getText().toString());
        tap(show);
        assertEquals(View.VISIBLE, phoneRow.getVisibility());
        assertEquals(ME, ((TextView) card.findViewById(R.id.tvPhone)).getText().toString());
        // Polls until the server reports the flag as true. The InterruptedException is rethrown
        // unchecked because the waitFor lambda cannot throw checked exceptions.
        waitFor(() -> {
            try {
                return call((RetrofitManager.AbstractResultHandler<ExampleBoolean> h) -> RetrofitManager.sendGetRequest(
                        Constant.ISDISPLAYPHONENUMBERFLAG + "?phoneNumber=" + ME, ExampleBoolean.class, h)).isData();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });

        // A fresh activity has nothing from the first one and must read the stored flag on its
        // own.
        MyBusinessCardActivity again = Robolectric.buildActivity(MyBusinessCardActivity.class).setup().get();
        View shown = again.findViewById(R.id.llPhone);
        waitFor(() -> shown.getVisibility() == View.VISIBLE);
        assertTrue(again.findViewById(R.id.tvPhone).isShown());
    }
}
