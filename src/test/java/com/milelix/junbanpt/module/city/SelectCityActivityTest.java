/*
 * Robolectric tests of the city picker. The first test writes a saved city to preferences and
 * opens the picker with an "other" extra. It then checks that tapping the current-location row
 * finishes the picker with result code 200 and that city. The second test saves a city label on
 * the backend and waits for the picker's city list to load. It then checks that the search results
 * list shows while the search box holds text and goes away once the box is emptied.
 */
package com.milelix.junbanpt.module.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Picking the located city in the city picker hands it back to the nearby screen that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @Test
    public void theLocatedCityGoesBackToTheCaller() {
        // The current-location row shows the "city" preference, so it is written before the
        // activity is built; otherwise the result below would not carry this name.
        SpUtils.put(RuntimeEnvironment.getApplication(), "city", "长春市");
        // The "other" extra is the launch mode whose result path the assertions below expect; its
        // value is not checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class).putExtra("other", "other");
        ActivityController<SelectCityActivity> controller = Robolectric.buildActivity(SelectCityActivity.class, intent).setup();
        // Runs the tasks that setup posted to the main looper, so the views are filled before the
        // click.
        ShadowLooper.idleMainLooper();
        SelectCityActivity activity = controller.get();

        activity.findViewById(R.id.tv_nowlocation).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // 200 is the picker's own result code, not RESULT_OK (which is -1).
        assertEquals(200, shadow.getResultCode());
        assertEquals("长春市", shadow.getResultIntent().getStringExtra("city"));
    }

    @Test
    public void clearingTheSearchBoxHidesTheCitiesItFound() throws InterruptedException {
        // The server must be up before the save below and before the activity requests its city
        // list.
        BackendServer.start();
        Map<String, Object> city = new HashMap<>();
        city.put("dictLabel", "吉林市");
        city.put("dictValue", "2202");
        // AppRun.call waits for the response on the handler h, so the city is stored before the
        // picker asks for its list.
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(BaseUtil.ADMINBIZ + "dict-data/save", city, ExampleResult.class, h));
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        ListView cities = activity.findViewById(R.id.lv);
        // The city list is set from an asynchronous response, so the test polls until the adapter
        // exists before typing.
        AppRun.waitFor(() -> cities.getAdapter() != null);
        EditText box = activity.findViewById(R.id.et);
        RecyclerView found = activity.findViewById(R.id.recyclerView);
        box.setText("吉林");
        // The visibility is checked right after setText, with no wait, so filtering the loaded
        // cities happens in the text-change handling itself.
        assertEquals(View.VISIBLE, found.getVisibility());

        box.setText("");
        assertEquals(View.GONE, found.getVisibility());
    }
}
