/*
 * Checks that the app-lock reset screen turns the gesture lock off only after the SMS code for the
 * signed-in phone is entered. The test signs in and stores an unlocking record for that user whose
 * gesture switch reads "1". It opens the reset screen in its "jiaoyan" mode and captures the code
 * sent by SMS. It then submits a wrong code and then the right one, checking the toast, whether
 * the screen finishes and the stored switch after each attempt.
 */
package com.milelix.junbanpt.module.mine;

import static com.milelix.junbanpt.module.mine.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.activity.ForgetGestureActivity;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Forgotten app-lock gesture: only the code sent by SMS to the account's phone turns the lock off. */
@RunWith(RobolectricTestRunner.class)
public class GestureResetTest {

    @Test
    public void lockIsLiftedOnlyWithTheSmsCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912341601");
        // Prefixing "" turns whatever SpUtils returns into a String, so the DAO is keyed by the
        // same user id the app stored at sign-in.
        String userId = "" + SpUtils.get(app, "userId", "");
        // Seeds the lock record so the switch read back below starts at "1" and any change to it
        // can be seen.
        Model.getInstance().getDbManager().getUnlockingTableDao().saveInfo(userId, "1", "1", "1", "0");

        // what the lock screen opens from its "forgot gesture" dialog
        ForgetGestureActivity reset = Robolectric.buildActivity(ForgetGestureActivity.class,
                new Intent().putExtra("type", "jiaoyan")).setup().get();
        // The phone is expected masked: the first three and last four digits kept, with four
        // asterisks between them.
        assertEquals("139****1601", ((TextView) reset.findViewById(R.id.tvPhone)).getText().toString());
        String code;
        // The inbox is opened before the "get code" tap so the SMS is caught, and
        // try-with-resources closes it once the code is read.
        try (AppRun.SmsInbox sms = new AppRun.SmsInbox()) {
            tap(reset, R.id.tvGet);
            AppRun.waitFor(() -> sms.codeFor("13912341601") != null);
            code = sms.codeFor("13912341601");
        }

        EditText codeField = reset.findViewById(R.id.etCode);
        // Makes a wrong code of the same length by changing only the first digit: a '9' becomes
        // '0', and any other character is incremented, so "482913" becomes "582913" and "913204"
        // becomes "013204".
        codeField.setText(code.charAt(0) == '9' ? "0" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1));
        tap(reset, R.id.tvFinish);
        AppRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must leave the screen open and the stored switch still at "1".
        assertFalse(reset.isFinishing());
        assertEquals("1", Model.getInstance().getDbManager().getUnlockingTableDao().getShoushiKaiguan(userId));

        codeField.setText(code);
        // Runs the main looper so the new text is handled before the second submit.
        shadowOf(Looper.getMainLooper()).idle();
        tap(reset, R.id.tvFinish);
        AppRun.waitFor(reset::isFinishing);
        // After the right code, the DAO returns "" for the switch, meaning the lock is off.
        assertEquals("", Model.getInstance().getDbManager().getUnlockingTableDao().getShoushiKaiguan(userId));
    }
}
