/*
 * Walks one app through its launch chain. Each next activity is built from the Intent the previous
 * one started, and its component class is checked before use. Shared preferences carry the state
 * between hops: accepting the privacy screen writes the first-launch key, and signing in through
 * AppRun makes the second launch go straight to MainNowActivity. The launcher activity is resolved
 * from the manifest by launch() rather than named in the test.
 */
package com.milelix.junbanpt.module.netphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.OtherLoginActivity;
import com.milelix.junbanpt.module.login.fragment.AccountFragment;
import com.milelix.junbanpt.module.login.fragment.SecurityFragment;
import com.milelix.junbanpt.module.netphone.fragment.HomeNewFragment;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * Opening the app and being routed, accepting the privacy policy and browsing the first-run guide:
 * a first launch from the manifest's launcher shows the privacy screen; accepting it opens the guide,
 * whose last page leads to the login screen; once signed in, the next launch opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    private static final String PHONE = "13600002222";

    @Test
    public void firstLaunchAcceptsPrivacyThenGuideThenLoginThenMainScreen() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();

        Activity splash = launch(app);
        // The first screen routes onward and finishes itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get();
        privacy.findViewById(R.id.tvYes).performClick();
        next = shadowOf(privacy).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The presence of this key, whatever its value, is what marks the privacy screen as
        // accepted.
        assertTrue(SpUtils.contains(app, "首次进入APP"));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pages = guide.findViewById(R.id.view);
        // The pages are indexed 0 to 2, so item 2 is the last page, the one whose ivClick1 is
        // visible.
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        View login = guide.findViewById(R.id.ivClick1);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(OtherLoginActivity.class.getName(), next.getComponent().getClassName());

        // the login screen offers the SMS-code and password tabs (one-key login has no carrier here)
        OtherLoginActivity loginScreen = Robolectric.buildActivity(OtherLoginActivity.class, next).setup().get();
        // Idling lets the fragments attach before the fragment list is scanned.
        shadowOf(Looper.getMainLooper()).idle();
        boolean sms = false;
        boolean password = false;
        for (Fragment f : loginScreen.getSupportFragmentManager().getFragments()) {
            // The |= keeps a match once found, so fragment order doesn't matter; both kinds must
            // appear somewhere in the list.
            sms |= f instanceof SecurityFragment;
            password |= f instanceof AccountFragment;
        }
        assertTrue(sms && password);

        AppRun.signIn(PHONE);

        // a signed-in user's next launch goes straight to the main screen, on Home
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget the screens the sign-in opened
        }
        splash = launch(app);
        next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainNowActivity.class.getName(), next.getComponent().getClassName());
        MainNowActivity main = Robolectric.buildActivity(MainNowActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The main screen adds its Home fragment under the tag "first".
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("first") instanceof HomeNewFragment);
    }

    /**
     * Gets the launcher Intent from the package manager and loads its class by name. After setup
     * it idles the main looper, so routing posted during setup has run before the caller reads the
     * started-activity queue.
     */
    private static Activity launch(Application app) throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
