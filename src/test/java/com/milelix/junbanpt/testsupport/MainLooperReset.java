package com.milelix.junbanpt.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Before each test's application is set up, drops what a former test's threads posted to the main
 * looper after that test ended (late replies to requests its screens made), once they have stopped
 * coming for a moment: Robolectric's set-up idles the main looper before the new application exists,
 * and an old screen's redraw fails on that. Registered in META-INF/services.
 */
public final class MainLooperReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Looper main = Looper.getMainLooper();
        for (int i = 0; i < 50; i++) {
            ShadowPausedLooper.resetLoopers();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            if (main == null || shadowOf(main).isIdle()) return;
        }
    }
}
