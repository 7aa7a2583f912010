/*
 * Checks that walking guidance opened with start and end coordinates, where no route can be
 * calculated under Robolectric, shows a route-failure toast and finishes itself.
 */
package com.milelix.junbanpt.module.arround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.milelix.junbanpt.module.arround.navi.WalkNaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Walking guidance asks for a route between the two points; with no navigation engine here the
 * calculation fails, and the screen says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkNaviActivityTest {

    @Test
    public void aRouteThatCannotBeCalculatedClosesTheGuidance() {
        // The "lat"/"lng" extras carry the start point and "elat"/"elng" carry the end point. The
        // points are close together, so they are a plausible walking pair.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalkNaviActivity.class)
                .putExtra("lat", 43.88).putExtra("lng", 125.32)
                .putExtra("elat", 43.90).putExtra("elng", 125.31);
        ActivityController<WalkNaviActivity> controller = Robolectric.buildActivity(WalkNaviActivity.class, intent).setup();
        // The route failure is reported through a callback posted to the main looper. Running the
        // looper here makes the toast and the finish happen before the assertions read them.
        ShadowLooper.idleMainLooper();

        assertEquals("路线规划失败", ShadowToast.getTextOfLatestToast());
        // isFinishing() turns true once the activity has called finish(), even though the
        // controller never destroys it.
        assertTrue(controller.get().isFinishing());
    }
}
