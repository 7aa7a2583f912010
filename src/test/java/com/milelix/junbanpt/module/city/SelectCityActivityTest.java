package com.milelix.junbanpt.module.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Picking the located city in the city picker hands it back to the nearby screen that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @Test
    public void theLocatedCityGoesBackToTheCaller() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "city", "长春市");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class).putExtra("other", "other");
        ActivityController<SelectCityActivity> controller = Robolectric.buildActivity(SelectCityActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        SelectCityActivity activity = controller.get();

        activity.findViewById(R.id.tv_nowlocation).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(200, shadow.getResultCode());
        assertEquals("长春市", shadow.getResultIntent().getStringExtra("city"));
    }
}
