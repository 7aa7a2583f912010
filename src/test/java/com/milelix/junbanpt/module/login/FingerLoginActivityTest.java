/*
 * Checks, against the backend, that fingerprint login switched on in MoreLoginTypeActivity brings
 * a signed-out user back in. ShadowFingerprintManager reports hardware and one enrolled finger,
 * and the test answers each prompt with authenticationSucceeds. The steps run in order: sign in,
 * click the switch, wait for a refresh_token, and sign out. The test then goes through
 * MineFragment.loginNoPop, authenticates on the fingerprint screen and checks the restored
 * session.
 */
package com.milelix.junbanpt.module.login;

import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.fragment.MineFragment;
import com.milelix.junbanpt.module.mine.activity.MoreLoginTypeActivity;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Logging in with fingerprint: a user who turned fingerprint login on (More login types) and
 * signed out is sent to the fingerprint screen by the login gate; a matching finger signs them in
 * and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerLoginActivityTest {

    @Test
    public void enabledFingerprintSignsInAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's shadow of the system service, set to give the screens hardware and one
        // enrolled finger to ask for.
        ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        AppRun.signIn("13722223333");
        // Kept to check that the fingerprint login restores this same user.
        String userId = "" + SpUtils.get(app, "userId", "");

        MoreLoginTypeActivity settings = Robolectric.buildActivity(MoreLoginTypeActivity.class).setup().get();
        settings.findViewById(R.id.ivCheck).performClick();
        // Answers the prompt that the switch click opened; a non-empty refresh_token shows that
        // fingerprint login was stored.
        finger.authenticationSucceeds();
        waitFor(() -> !"".equals(SpUtils.get(app, "refresh_token", "")));

        // signed out: the next gated tap opens the fingerprint screen
        SpUtils.put(app, "isLogin", "false");
        SpUtils.put(app, "access_token", "");
        // Drains the intent queue so the next intent read is the one loginNoPop starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget the screens opened so far
        }
        // With isLogin "false", the gate starts FingerLoginActivity for this user.
        MineFragment.loginNoPop(settings);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FingerLoginActivity.class.getName(), next.getComponent().getClassName());

        // Built from the gate's intent so the screen gets whatever extras the gate put in it.
        FingerLoginActivity screen = Robolectric.buildActivity(FingerLoginActivity.class, next).setup().get();
        finger.authenticationSucceeds();
        // The fingerprint login answers asynchronously; peek leaves the intent for the assertion
        // below.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(MainNowActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("true", SpUtils.get(app, "isLogin", ""));
        assertEquals(userId, SpUtils.get(app, "userId", ""));
        // Read through the screen's context; a non-empty access_token shows a new session was
        // stored.
        assertFalse("".equals(SpUtils.get(screen, "access_token", "")));
    }
}
