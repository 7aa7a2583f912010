/*
 * Hosts ContactsFragment in a bare FragmentActivity and taps its do-not-disturb entry. The test
 * reads and taps the sheet's button, then polls the server until the flag is on. Finally it
 * reopens the sheet and checks that the button now offers the opposite.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleBoolean;
import com.milelix.junbanpt.module.netphone.fragment.ContactsFragment;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Turning do-not-disturb on or off: the address book's do-not-disturb entry offers to turn it on while
 * it is off; once on, it is kept and the entry offers to turn it off.
 */
@RunWith(RobolectricTestRunner.class)
public class DoNotDisturbTest {

    @Test
    public void doNotDisturbIsTurnedOnThenOfferedOff() throws Exception {
        NetRun.signIn("13800770001");
        // The stored userId of the signed-in user is the id sent in the flag query.
        String me = String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "userId", ""));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist. Idling then runs whatever
        // it posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactsFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TextView turn = offer(host);
        assertEquals("开启防打扰模式", turn.getText().toString());
        tap(turn);
        // The test polls the server flag, not the screen, so it checks that the setting was kept
        // on the backend.
        waitFor(() -> on(me));
        // A second tap opens a fresh sheet, whose button must have switched.
        assertEquals("关闭防打扰模式", offer(host).getText().toString());
    }

    /** Taps the do-not-disturb entry and returns the button of the sheet it shows. */
    private static TextView offer(FragmentActivity host) throws InterruptedException {
        tap(host.findViewById(R.id.textView3));
        Dialog sheet = NetRun.dialog(host);
        return sheet.findViewById(R.id.tvSure);
    }

    /**
     * Asks the server for this user's flag; isData true means on. An interruption is rethrown
     * unchecked, so callers need no throws clause for it.
     */
    private static boolean on(String userId) {
        try {
            return call((RetrofitManager.AbstractResultHandler<ExampleBoolean> h) -> RetrofitManager.sendGetRequest(
                    Constant.QUERYPREVENTDISTURBFLAG + "?userId=" + userId, ExampleBoolean.class, h)).isData();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
