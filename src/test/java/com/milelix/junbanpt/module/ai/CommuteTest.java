/*
 * These tests cover the commute reminder screens against the backend; no map or route service is
 * reachable. Each test signs in with its own phone number and stores routes through route(), which
 * posts to setCommute. It then drives TakeWorkNoSettingActivity, TakeWorkeActivity,
 * TakeWorkMoreActivity, MoreLineActivity or Home, and checks the text shown, the toasts and the
 * route in use as active() reads it from getCommute. Replies arrive asynchronously, so the tests
 * wait with waitFor before they read a view. setUp runs before each test and grants location
 * permissions and a stored city.
 */
package com.milelix.junbanpt.module.ai;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.row;
import static com.milelix.junbanpt.testsupport.AppRun.tapInFrame;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.ai.map.SetPoiLocationActivity;
import com.milelix.junbanpt.module.netphone.fragment.HomeNewFragment;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Commute reminders, opened from Home. Places and routes come from the map service,
 * which can't be reached here; the routes themselves are kept by the backend, each user's own.
 */
@RunWith(RobolectricTestRunner.class)
public class CommuteTest {

    /**
     * Runs before each test: it grants coarse and fine location and stores "长春市" under the "city"
     * preference key, so the screens start with a city already known.
     */
    @Before
    public void setUp() throws InterruptedException {
        AppRun.freshTaps();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        SpUtils.put(RuntimeEnvironment.getApplication(), "city", "长春市");
    }

    @Test
    public void noReminderIsSetWhileNoPlaceCanBeFound() throws InterruptedException {
        // A phone number used by no other test, so the backend holds no routes for this user at
        // the start.
        AppRun.signIn("13800001450");
        TakeWorkNoSettingActivity setting = Robolectric.buildActivity(TakeWorkNoSettingActivity.class).setup().get();
        tapInFrame(setting.findViewById(R.id.et));   // the start point is picked on the map
        // The start field opens the place picker for a result, so the intent comes from the
        // for-result queue and not from the plain started queue.
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(SetPoiLocationActivity.class.getName(), pick.getComponent().getClassName());
        SetPoiLocationActivity places = Robolectric.buildActivity(SetPoiLocationActivity.class, pick).setup().get();
        waitFor(() -> true);
        assertEquals(0, ((ListView) places.findViewById(R.id.lv_data)).getAdapter().getCount());   // no map service

        // Submitting without a start or an end neither closes the screen nor stores a route, so
        // active() gets null data.
        tapInFrame(setting.findViewById(R.id.tv_submit));   // start and end are still missing
        assertTrue(!setting.isFinishing());
        assertNull(active());   // no route kept
    }

    @Test
    public void thePlacePickersVoiceButtonListens() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SetPoiLocationActivity places = Robolectric.buildActivity(SetPoiLocationActivity.class).setup().get();
        tapInFrame(places.findViewById(R.id.iv_voice));   // 语音
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("要去的地方", ((TextView) popup.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void theArrivalTimeIsTappedBeforeTheRouteHasLoaded() throws InterruptedException {
        AppRun.signIn("13800001490");
        // Stored with arriveHour 8 and arriveMinute 30, which the edit screen later shows as
        // "8:30".
        route("南湖公园", "欧亚商都", "1", "驾车");
        // Only create() is called, and the tap follows at once, so the time picker opens while the
        // route request has not yet answered.
        TakeWorkMoreActivity edit = Robolectric.buildActivity(TakeWorkMoreActivity.class).create().get();
        AppRun.tap(edit.findViewById(R.id.tv_time));   // at once: the route is still on its way
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());   // the picker opens at the current time
        TextView start = edit.findViewById(R.id.tv_start);
        waitFor(() -> start.getText().toString().equals("南湖公园"));
        // Once the route has loaded, the time field shows the stored 8 and 30 as "8:30", not the
        // time the picker opened at.
        assertEquals("8:30", ((TextView) edit.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void homeOpensTheSettingScreenWhileNoRouteIsKept() throws InterruptedException {
        AppRun.signIn("13800001440");
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions, an external "sdcard" dir and the all-files app-op are granted
        // before MainNowActivity starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);   // all files allowed
        MainNowActivity main = Robolectric.buildActivity(MainNowActivity.class).setup().get();
        View home = AppRun.fragment(main.getSupportFragmentManager(), HomeNewFragment.class).getView();
        // Home is measured and laid out at 720 by 4000 by hand, so the header tiles have a size
        // and can be found and tapped.
        home.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 720, 4000);
        // Waits 600 ms before tapping, so the tap is not taken as the second half of a double tap.
        Thread.sleep(600);   // a tap, not a double tap
        AppRun.tap(tile(home, R.id.ivClick16));   // 通勤
        AppRun.started(TakeWorkNoSettingActivity.class);
    }

    /** The view of the id under root that takes taps (Home's tiles are in its list's header). */
    private static View tile(View root, int id) {
        // A depth-first search that returns the first view with this id that also has a click
        // listener, so a view that only shares the id is skipped. It returns null if no such view
        // is found.
        if (root.getId() == id && root.hasOnClickListeners()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = tile(((ViewGroup) root).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void todaysCommuteSaysNoRouteAndItsReminderIsSwitchedOn() throws InterruptedException {
        AppRun.signIn("13800001460");
        route("吉林大学南门", "长春站北口", "2", "公交/地铁");
        TakeWorkeActivity today = Robolectric.buildActivity(TakeWorkeActivity.class).setup().get();
        TextView time = today.findViewById(R.id.tv_time);
        // With no route service, the time line ends up showing the no-route message.
        waitFor(() -> time.getText().toString().equals("抱歉，没有合适的路线推荐"));   // no route service
        CheckBox remind = today.findViewById(R.id.cb);
        waitFor(() -> true);
        // The reminder starts unchecked for a fresh user.
        assertTrue(!remind.isChecked());

        tapInFrame(remind);
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // A new instance of the screen shows the box checked, so the switch was stored and not
        // only drawn.
        TakeWorkeActivity again = Robolectric.buildActivity(TakeWorkeActivity.class).setup().get();
        CheckBox remindAgain = again.findViewById(R.id.cb);
        waitFor(remindAgain::isChecked);
    }

    @Test
    public void routesAreChosenEditedAndDeleted() throws InterruptedException {
        AppRun.signIn("13800001470");
        // The first route stored is the one in use, so choosing 净月潭 later shows that the choice
        // changes it.
        route("南湖公园", "欧亚商都", "1", "驾车");   // the first route is the one in use
        route("净月潭", "长春北湖", "1", "驾车");
        MoreLineActivity lines = Robolectric.buildActivity(MoreLineActivity.class).setup().get();
        RecyclerView list = lines.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter() != null && row(list, "净月潭") != null && row(list, "南湖公园") != null);
        tapInFrame(row(list, "净月潭"));
        waitFor(lines::isFinishing);

        TakeWorkMoreActivity edit = Robolectric.buildActivity(TakeWorkMoreActivity.class).setup().get();
        TextView start = edit.findViewById(R.id.tv_start);
        waitFor(() -> start.getText().toString().equals("净月潭"));
        // The type tap opens a fragment; the last fragment in the manager is taken as that picker,
        // and its walk option is chosen.
        tapInFrame(edit.findViewById(R.id.tv_type));
        List<Fragment> shown = edit.getSupportFragmentManager().getFragments();
        tapInFrame(shown.get(shown.size() - 1).getView().findViewById(R.id.tv_walk));
        tapInFrame(edit.findViewById(R.id.tv_submit));
        waitFor(edit::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // After the walk option is picked, the backend keeps styleCode "3" for 净月潭, replacing the
        // "1" it was stored with.
        assertEquals("3", active().get("styleCode"));
        assertEquals("净月潭", active().get("startAddress"));

        MoreLineActivity linesAgain = Robolectric.buildActivity(MoreLineActivity.class).setup().get();
        RecyclerView listAgain = linesAgain.findViewById(R.id.rv);
        waitFor(() -> listAgain.getAdapter() != null && row(listAgain, "南湖公园") != null);
        // Idles so the rows are bound and have their listeners before the long click.
        shadowOf(Looper.getMainLooper()).idle();
        // 南湖公园 is no longer the route in use after the switch, so it can be deleted through the
        // long-click menu.
        row(listAgain, "南湖公园").performLongClick();   // the route no longer in use can be deleted
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapInFrame(menu.findViewById(R.id.tv_del));
        waitFor(() -> row(listAgain, "南湖公园") == null);
        assertTrue(row(listAgain, "净月潭") != null);
    }

    @Test
    public void theRoutesListedAreTheUsersOwn() throws InterruptedException {
        AppRun.signIn("13800001481");
        route("人民广场", "南关区政府", "1", "驾车");
        // The loop body is empty on purpose: it removes every start left by the first sign-in, so
        // the second user's screens are not mixed with them.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget the screens the first sign-in opened
        }
        AppRun.signIn("13800001482");
        route("长春站", "伪满皇宫", "1", "驾车");
        MoreLineActivity lines = Robolectric.buildActivity(MoreLineActivity.class).setup().get();
        RecyclerView list = lines.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter() != null && row(list, "长春站") != null);
        assertNull(row(list, "人民广场"));
        // The counter shows 1 of 5, so only the second user's route is counted.
        assertEquals("添加路线（1/5）", ((TextView) lines.findViewById(R.id.tv_line)).getText().toString());
    }

    /** A route as the reminder setting sends it (points the map gave earlier). */
    private static void route(String from, String to, String style, String styleName) throws InterruptedException {
        // The coordinates and city codes are the same fixed values for every route; only the
        // addresses, the style code and the style name vary.
        Map<String, Object> r = new HashMap<>();
        r.put("startAddress", from);
        r.put("endAddress", to);
        r.put("startLocation", "125.28,43.82");
        r.put("endLocation", "125.32,43.90");
        r.put("startCity", "长春市");
        r.put("endCity", "长春市");
        r.put("startCityCode", "220102");
        r.put("endCityCode", "220103");
        r.put("weatherCityCode", "220102");
        r.put("arriveHour", 8);
        r.put("arriveMinute", 30);
        r.put("styleCode", style);
        r.put("styleName", styleName);
        // call turns the callback request into a blocking call that returns the parsed reply.
        call(h -> RetrofitManager.sendPostRequestJson(CommonService.setCommute, r, BaseRequestResult.class, h));
    }

    /** My route in use, as the backend keeps it. */
    private static Map<String, Object> active() throws InterruptedException {
        // The anonymous TypeToken keeps the generic type for the reply parser; data is null when
        // the user has no route in use.
        BaseRequestResult<Map<String, Object>> got = call(h -> RetrofitManager.sendGetRequest(CommonService.getCommute,
                new TypeToken<BaseRequestResult<Map<String, Object>>>() { }.getType(), h));
        return got.data;
    }
}
