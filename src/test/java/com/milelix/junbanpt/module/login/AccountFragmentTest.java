/*
 * Drives the password tab of OtherLoginActivity under Robolectric against the backend that AppRun
 * reaches. Before each test, the account is signed in through AppRun.signIn and given a password
 * with the SETPASSWORD request. It is then marked signed out in SpUtils, and the started-activity
 * queue is drained, so each test starts signed out with no intents waiting. Each test finds the
 * tab's view through passwordTab, fills the phone and password boxes and clicks. It then reads the
 * started intents, the toasts and the stored login flags.
 */
package com.milelix.junbanpt.module.login;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.fragment.AccountFragment;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in with phone number and password: the login screen's password tab signs a user with a
 * password in and opens the main screen; what it refuses stays signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    /**
     * One account serves both tests; the setup gives it PASSWORD, which mixes letters and digits,
     * so the tab's own check lets it through to the server.
     */
    private static final String PHONE = "13711112222";
    private static final String PASSWORD = "pass2024word";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedUpWithPasswordThenSignedOut() throws Exception {
        AppRun.signIn(PHONE);
        Map<String, Object> password = new HashMap<>();
        password.put("password", PASSWORD);
        // call turns the callback request into a returned ExampleResult; code 1 is the success the
        // setup requires before it signs the user out again.
        ExampleResult set = call(h -> RetrofitManager.sendPostRequestJson(Constant.SETPASSWORD, password, ExampleResult.class, h));
        assertEquals(1, set.getCode());
        // Signed out the way the app stores it: isLogin "false" and an empty access_token.
        SpUtils.put(app, "isLogin", "false");
        SpUtils.put(app, "access_token", "");
        // getNextStartedActivity removes the head of the queue, so looping until null empties it;
        // otherwise the screens signIn started would be read as the login's result.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget the screens the sign-up opened
        }
    }

    @Test
    public void passwordLogsInAndOpensTheMainScreen() throws Exception {
        OtherLoginActivity login = Robolectric.buildActivity(OtherLoginActivity.class).setup().get();
        View tab = passwordTab(login);
        ((EditText) tab.findViewById(R.id.etPhone)).setText(PHONE);
        ((EditText) tab.findViewById(R.id.etPwd)).setText(PASSWORD);
        tab.findViewById(R.id.ivClick1).performClick(); // accept the agreement
        tab.findViewById(R.id.btnLogin).performClick();
        // The login answers asynchronously; peek waits without consuming the intent that the next
        // line takes.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainNowActivity.class.getName(), next.getComponent().getClassName());
        // The stored flags show the sign-in was saved, with userName set to the phone number
        // typed.
        assertEquals("true", SpUtils.get(app, "isLogin", ""));
        assertEquals(PHONE, SpUtils.get(app, "userName", ""));
    }

    @Test
    public void refusedLoginsStaySignedOut() throws Exception {
        OtherLoginActivity login = Robolectric.buildActivity(OtherLoginActivity.class).setup().get();
        View tab = passwordTab(login);
        ((EditText) tab.findViewById(R.id.etPhone)).setText(PHONE);
        ((EditText) tab.findViewById(R.id.etPwd)).setText(PASSWORD);
        // No agreement clicked yet, so the tab refuses with a toast asking to tick the user
        // agreement.
        tab.findViewById(R.id.btnLogin).performClick();
        assertEquals("请阅读并勾选用户协议", ShadowToast.getTextOfLatestToast());

        // The agreement is now accepted, so the next refusals come from the password itself.
        tab.findViewById(R.id.ivClick1).performClick();
        ((EditText) tab.findViewById(R.id.etPwd)).setText("onlyletters");
        tab.findViewById(R.id.btnLogin).performClick();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast()); // no digit: refused before asking the server

        ((EditText) tab.findViewById(R.id.etPwd)).setText("wrong2024pass");
        tab.findViewById(R.id.btnLogin).performClick();
        // A well-formed but wrong password reaches the server, whose refusal arrives later as a
        // toast, hence the wait.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Across all three refusals nothing was started, and isLogin keeps the "false" the setup
        // wrote.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("false", SpUtils.get(app, "isLogin", ""));
    }

    /**
     * Returns the root view of the AccountFragment among the activity's fragments, and fails the
     * test if there is none.
     */
    private static View passwordTab(OtherLoginActivity login) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no password tab");
    }
}
