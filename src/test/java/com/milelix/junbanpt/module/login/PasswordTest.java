/*
 * Runs the two password-setting flows against BackendServer, with an AppRun.SmsInbox collecting
 * the codes the backend sends. The reset test registers a number, asks FindPassWordActivity for a
 * fresh code and confirms it. It then follows the intent to SetFindPassWordActivity, which carries
 * the phone extra, and sets a new password. The set-password test stores a signed-in session by
 * hand and uses SetPasswordActivity. Each test ends by logging in through the
 * PHONENUMBERANDPASSWORD request with the new password.
 */
package com.milelix.junbanpt.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.LoginBean;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.backend.BackendServer;

/**
 * Resetting a forgotten password by SMS (FindPassWordActivity, SetFindPassWordActivity) and
 * setting a login password (SetPasswordActivity): afterwards the new password logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Two numbers, so each test registers its own account.
     */
    private static final String PHONE = "13912345678";
    private static final String PHONE2 = "13912345679";

    private AppRun.SmsInbox sms;

    /**
     * A new inbox is opened before each test and closed after it.
     */
    @Before
    public void setUp() {
        BackendServer.start();
        sms = new AppRun.SmsInbox();
    }

    @After
    public void tearDown() {
        sms.close();
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        AppRun.register(PHONE);

        ActivityController<FindPassWordActivity> find = Robolectric.buildActivity(FindPassWordActivity.class).setup();
        FindPassWordActivity findActivity = find.get();
        ((EditText) findActivity.findViewById(R.id.etPhone)).setText(PHONE);
        // Registration already delivered a code to this number; remembering it lets the wait below
        // tell the reset code from the old one.
        String registrationCode = sms.codeFor(PHONE);
        tap(findActivity.findViewById(R.id.tvGet));
        // No code yet, or still the registration code, means the reset code has not arrived.
        waitFor(() -> sms.codeFor(PHONE) != null && !sms.codeFor(PHONE).equals(registrationCode));
        ((EditText) findActivity.findViewById(R.id.etCode)).setText(sms.codeFor(PHONE));
        tap(findActivity.findViewById(R.id.tvFinish));
        // FindPassWordActivity finishes once the code is accepted, having started the next screen.
        waitFor(findActivity::isFinishing);

        Intent next = shadowOf(findActivity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SetFindPassWordActivity.class.getName(), next.getComponent().getClassName());
        // The number travels on as the "phone" extra of the intent that builds
        // SetFindPassWordActivity below.
        assertEquals(PHONE, next.getStringExtra("phone"));

        SetFindPassWordActivity setActivity = Robolectric.buildActivity(SetFindPassWordActivity.class, next).setup().get();
        ((EditText) setActivity.findViewById(R.id.etPwd)).setText("newpass123");
        tap(setActivity.findViewById(R.id.tvFinish));
        waitFor(setActivity::isFinishing);

        assertPasswordLogsIn(PHONE, "newpass123");
        // Drains the started-activity queue before signing in again.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget the screens the reset opened
        }
        AppRun.signIn(PHONE);   // the next login knows the account has a password
        // init_status is read after signIn, since that login is what stored it here.
        assertEquals("1", SpUtils.get(RuntimeEnvironment.getApplication(), "init_status", ""));
    }

    @Test
    public void signedInUserSetsPassword() throws Exception {
        // register returns the account's token, which is stored below as access_token.
        String token = AppRun.register(PHONE2);
        // signed in as the app stores it (AccountFragment.saveSp)
        SpUtils.put(RuntimeEnvironment.getApplication(), "isLogin", "true");
        SpUtils.put(RuntimeEnvironment.getApplication(), "access_token", token);

        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class,
                new Intent().putExtra("type", "mine")).setup().get();
        ((EditText) activity.findViewById(R.id.etPwd)).setText("mypass2024");
        tap(activity.findViewById(R.id.tvFinish));
        waitFor(activity::isFinishing);

        // On this path init_status is already "1" when the screen finishes, with no new login in
        // between.
        assertEquals("1", SpUtils.get(activity, "init_status", ""));
        assertPasswordLogsIn(PHONE2, "mypass2024");
    }

    /**
     * Logs in directly through the PHONENUMBERANDPASSWORD request, bypassing the UI; code 1 and
     * non-empty data count as success.
     */
    private static void assertPasswordLogsIn(String phone, String password) throws InterruptedException {
        Map<String, Object> byPassword = new HashMap<>();
        byPassword.put("phoneNumber", phone);
        byPassword.put("password", password);
        LoginBean loggedIn = call(h -> RetrofitManager.sendPostRequestJson(Constant.PHONENUMBERANDPASSWORD, byPassword, LoginBean.class, h));
        assertEquals(1, loggedIn.getCode());
        assertFalse(loggedIn.getData().isEmpty());
    }
}
