package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** What the netphone tests share beyond AppRun. */
final class NetRun {

    private NetRun() {
    }

    /**
     * Signs the number in (signing it up the first time). Robolectric keeps one queue of started
     * screens for the whole app: the screens started before are dropped first (AppRun.signIn reads
     * the next one to see whether sign-up goes on), and the main screen the login opens after, so
     * the test reads only what it starts itself.
     */
    static String signIn(String phone) throws Exception {
        // a ButterKnife click turns clicks off until the main looper runs again; a test that ended
        // right after one leaves them off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // and sign-up's finish button ignores a tap within 500 ms of the test's last guarded click
        BaseActivity.lastClickTime = 0;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // drop it
        }
        String token = AppRun.signIn(phone);
        while (app.getNextStartedActivity() != null) {
            // the main screen the login opened (unless AppRun already took it)
        }
        return token;
    }

    /** Waits for the screen to show a dialog (the app's TDialog fragments) and returns it. */
    static Dialog dialog(FragmentActivity page) throws InterruptedException {
        AtomicReference<Dialog> shown = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    shown.set(((DialogFragment) f).getDialog());
                }
            }
            return shown.get() != null;
        });
        return shown.get();
    }
}
