package com.milelix.junbanpt.module.newmain.activity;

import static com.milelix.junbanpt.testsupport.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.NaviHistrotyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Planning a route and navigating: the route screen opens with the place chosen as destination; a
 * walking route is asked of the navigation engine, which isn't here, so the user is told there is no
 * route and navigation does not start.
 */
@RunWith(RobolectricTestRunner.class)
public class AroundDriveActivityTest {

    @Test
    public void aRouteToAPlaceIsAskedForButNoEngineAnswers() {
        // as a place's page opens it ("go here")
        Intent goHere = new Intent(RuntimeEnvironment.getApplication(), AroundDriveActivity.class)
                .putExtra("endLat", 43.87).putExtra("endLng", 125.33)
                .putExtra("lat", 43.88).putExtra("lng", 125.32)
                .putExtra("sAddress", "人民广场").putExtra("eAddress", "桂林路18号")
                .putExtra("name", "老街火锅").putExtra("navType", "3");
        AroundDriveActivity route = Robolectric.buildActivity(AroundDriveActivity.class, goHere).setup().get();
        assertEquals("人民广场", ((EditText) route.findViewById(R.id.et_start)).getText().toString());
        assertEquals("老街火锅", ((EditText) route.findViewById(R.id.et_end)).getText().toString());

        route.findViewById(R.id.ll_walk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无路线信息", ShadowToast.getTextOfLatestToast());

        assertEquals(android.view.View.VISIBLE, route.findViewById(R.id.ll_navi).getVisibility());
        route.findViewById(R.id.tv_navi).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes the next tap a frame later
        assertEquals("路线规划完成才能进行导航", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(route).getNextStartedActivity());
    }

    @Test
    public void aRecentPlaceBecomesTheDestinationBeforeAStartIsKnown() {
        NaviHistrotyBean recent = new NaviHistrotyBean();
        recent.setName("桂林路");
        recent.setAddress("南关区桂林路");
        recent.setLatLng(43.87);
        recent.setLontLng(125.33);
        DbController.getInstance(RuntimeEnvironment.getApplication()).insertNaviHistory(recent);
        // as the main screen's map tile opens it: no destination, and no fix for the start yet
        Intent map = new Intent(RuntimeEnvironment.getApplication(), AroundDriveActivity.class).putExtra("type", "type");
        AroundDriveActivity route = Robolectric.buildActivity(AroundDriveActivity.class, map).setup().get();

        row((RecyclerView) route.findViewById(R.id.rv_history), "桂林路").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("桂林路", ((EditText) route.findViewById(R.id.et_end)).getText().toString());
    }
}
