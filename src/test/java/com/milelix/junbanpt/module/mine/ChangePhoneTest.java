/*
 * Robolectric tests of the two-step phone change, run against BackendServer, with the SMS codes it
 * sends caught by AppRun.SmsInbox. Step one checks the current number's code and step two the new
 * number's code; both steps are driven through EditTexts and taps. Results are checked both on
 * screen (toasts, started intents, finishing) and by fetching the user record over
 * RetrofitManager. Each test calls sms.reset() before asking for a code, so codeFor returns the
 * code from that request.
 */
package com.milelix.junbanpt.module.mine;

import static com.milelix.junbanpt.module.mine.Screens.open;
import static com.milelix.junbanpt.module.mine.Screens.tap;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.mine.activity.ChangPhoneNumActivity;
import com.milelix.junbanpt.module.mine.activity.ChangPhoneNumActivity1;
import com.milelix.junbanpt.module.mine.activity.ChangeSuccessActivity;
import com.milelix.junbanpt.module.mine.activity.SettingActivity;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.testsupport.AppRun;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/**
 * Changing the phone number: the current number is checked by its SMS code, then the new
 * number, checked by its own code, becomes the account's, and the success page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    /**
     * Every test uses its own numbers, so registrations made by one test do not clash with
     * another's.
     */
    private static final String OLD = "13912340157";
    private static final String NEW = "13912340158";
    private static final String CURRENT = "13912340159";
    private static final String MINE = "13912340160";
    /**
     * TAKEN is registered to a separate account, so it counts as taken when MINE tries to move to
     * it.
     */
    private static final String TAKEN = "13912340161";

    private AppRun.SmsInbox sms;

    @Before
    public void setUp() {
        // The backend starts before each test and the inbox is opened after it. The inbox is
        // closed again in tearDown.
        BackendServer.start();
        sms = new AppRun.SmsInbox();
    }

    @After
    public void tearDown() {
        sms.close();
    }

    @Test
    public void newNumberCheckedBySmsBecomesTheAccountsNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = AppRun.register(OLD);
        // The session is set by hand from the registration token instead of through AppRun.signIn,
        // so the test starts at step two with OLD as the account's number.
        SpUtils.put(app, "isLogin", "true");
        SpUtils.put(app, "access_token", token);

        ChangPhoneNumActivity1 change = Robolectric.buildActivity(ChangPhoneNumActivity1.class).setup().get();
        ((EditText) change.findViewById(R.id.etPhone)).setText(NEW);
        sms.reset();
        AppRun.tap(change.findViewById(R.id.tvGet));
        waitFor(() -> sms.codeFor(NEW) != null);
        ((EditText) change.findViewById(R.id.etCode)).setText(sms.codeFor(NEW));
        // Pending main-thread work runs before the finish tap, so the typed code is in place when
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(change.findViewById(R.id.tvFinish));
        waitFor(change::isFinishing);
        // The intent the second step started is kept, both to check its target and to build the
        // success page below.
        Intent next = shadowOf(change).getNextStartedActivity();
        assertEquals(ChangeSuccessActivity.class.getName(), next.getComponent().getClassName());

        // The TypeToken gives Gson the full generic type, so data comes back as a map holding
        // phoneNumber.
        Map<String, Object> user = AppRun.<BaseRequestResult<Map<String, Object>>>call(h -> RetrofitManager.sendGetRequest(Constant.GETUSERINFO,
                new TypeToken<BaseRequestResult<Map<String, Object>>>() { }.getType(), h)).data;
        assertEquals(NEW, user.get("phoneNumber"));

        ChangeSuccessActivity success = Robolectric.buildActivity(ChangeSuccessActivity.class, next).setup().get();
        assertEquals("更换手机号", ((TextView) success.findViewById(R.id.title)).getText().toString());
    }

    /** The first step, reached from Settings, checks the current number: only the code sent to it opens the next step. */
    @Test
    public void currentNumberStepOpensTheNextOnlyWithItsSmsCode() throws Exception {
        AppRun.signIn(CURRENT);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ChangPhoneNumActivity check = open(tap(settings, R.id.rlChangePhone));
        // The masked form keeps the first three and last four digits: 13912340159 shows as
        // 139****0159.
        assertEquals("139****0159", ((TextView) check.findViewById(R.id.tvPhone)).getText().toString());
        sms.reset();
        tap(check, R.id.tvGet);
        waitFor(() -> sms.codeFor(CURRENT) != null);
        String code = sms.codeFor(CURRENT);

        EditText etCode = check.findViewById(R.id.etCode);
        // Dropping the first character makes the code one character short. The null from tap shows
        // no activity was started, and the toast is read at once without a wait.
        etCode.setText(code.substring(1));
        ShadowToast.reset();
        assertNull(tap(check, R.id.tvFinish));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // A full-length code that differs from the real one is picked (111111 if the real code is
        // 000000). This refusal arrives asynchronously, hence the wait on the toast.
        etCode.setText(code.equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        tap(check, R.id.tvFinish);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After both wrong codes, no next step may have been started and the screen must stay
        // open.
        assertNull(shadowOf(check).peekNextStartedActivity());
        assertTrue(!check.isFinishing());

        etCode.setText(code);
        tap(check, R.id.tvFinish);
        waitFor(check::isFinishing);
        assertEquals(ChangPhoneNumActivity1.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    /** A malformed number gets no code; a number another account has is refused, and the account keeps its number. */
    @Test
    public void malformedOrTakenNumberIsRefused() throws Exception {
        AppRun.register(TAKEN);
        AppRun.signIn(MINE);
        ChangPhoneNumActivity1 change = Robolectric.buildActivity(ChangPhoneNumActivity1.class).setup().get();
        EditText etPhone = change.findViewById(R.id.etPhone);
        // A seven-digit number is refused with a toast straight away, and no code is sent to it.
        etPhone.setText("1391234");
        sms.reset();
        ShadowToast.reset();
        tap(change, R.id.tvGet);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(sms.codeFor("1391234"));

        etPhone.setText(TAKEN);
        tap(change, R.id.tvGet);
        // A code is sent to the taken number, so the refusal must come when the finish is tapped.
        waitFor(() -> sms.codeFor(TAKEN) != null);
        ((EditText) change.findViewById(R.id.etCode)).setText(sms.codeFor(TAKEN));
        ShadowToast.reset();
        tap(change, R.id.tvFinish);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!change.isFinishing());
        Map<String, Object> user = AppRun.<BaseRequestResult<Map<String, Object>>>call(h -> RetrofitManager.sendGetRequest(Constant.GETUSERINFO,
                new TypeToken<BaseRequestResult<Map<String, Object>>>() { }.getType(), h)).data;
        // The user record still shows MINE, so the refused change left the account's number as it
        // was.
        assertEquals(MINE, user.get("phoneNumber"));
    }
}
