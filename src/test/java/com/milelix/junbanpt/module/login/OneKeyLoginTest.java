package com.milelix.junbanpt.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.milelix.junbanpt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/**
 * One-tap login with the SIM's number: once the SDKs may start (privacy accepted), the login
 * screen opens the carrier's one-key page behind a spinner. No carrier login service is here: the
 * spinner goes away and the user stays on the login screen, signed out, to use a code or password.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @Test
    public void withoutCarrierLoginTheLoginScreenStays() {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, "SDk初始化", "SDk初始化");

        OtherLoginActivity login = Robolectric.buildActivity(OtherLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog spinner = ShadowDialog.getLatestDialog();
        assertNotNull(spinner);
        assertFalse(spinner.isShowing());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SpUtils.get(app, "isLogin", ""));
    }
}
