package com.milelix.junbanpt.module.newmain.activity;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.row;
import static com.milelix.junbanpt.testsupport.AppRun.tagTree;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.arround.LableMainActivity;
import com.milelix.junbanpt.module.arround.adapter.ArroundTypeAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundTypeBean;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.HomeGridCacheBean;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Browsing the Food page, the Medical page and the Life page: each page shows
 * the kinds the administrators keep for it, and a kind opens its search; "更多" opens the list of all
 * kinds. (The places around come from the map service, which can't be reached here.)
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedInWithAPlace() throws Exception {
        AppRun.signIn("13744445555");
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget the screens the sign-in opened
        }
        // the place of the last fix; the GPS is off (a fix would need the map service)
        SpUtils.put(app, "city", "长春市");
        SpUtils.put(app, "lat", "43.88");
        SpUtils.put(app, "lng", "125.32");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // the city's business areas and rail lines, which the pages' filters offer
        tagTree("biz_area", "长春市", "南关区", "桂林路");
        tagTree("biz_railway", "长春轨道交通", "1号线", "人民广场站");
    }

    @Test
    public void foodPageOpensFromTheMainScreenAndItsKindsOpenTheirSearch() throws Exception {
        kind("biz_food", "1", "美食", "火锅", "1");
        kind("biz_food", "2", "火锅", null, "1");
        kind("biz_food", "2", "烧烤", null, "0");   // kept back: the page offers "更多"
        DeliciousFoodActivity food = (DeliciousFoodActivity) fromMainScreen(0, DeliciousFoodActivity.class);
        RecyclerView kinds = food.findViewById(com.milelix.junbanpt.R.id.food_rv_grid);
        waitFor(() -> row(kinds, "火锅") != null && row(kinds, "更多") != null);

        row(kinds, "火锅").performClick();
        Intent search = shadowOf(food).getNextStartedActivity();
        assertEquals(LableMainActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("火锅", search.getStringExtra("tname"));

        row(kinds, "更多").performClick();
        Intent all = shadowOf(food).getNextStartedActivity();
        assertEquals(LifeTypeActivity.class.getName(), all.getComponent().getClassName());
        LifeTypeActivity allKinds = Robolectric.buildActivity(LifeTypeActivity.class, all).setup().get();
        RecyclerView groups = allKinds.findViewById(com.milelix.junbanpt.R.id.rv);
        waitFor(() -> row(groups, "火锅") != null);
    }

    @Test
    public void medicalPageOpensFromTheMainScreenWithItsKinds() throws Exception {
        kind("biz_med", "2", "药店", null, "1");
        MedicalCareActivity medical = (MedicalCareActivity) fromMainScreen(1, MedicalCareActivity.class);
        RecyclerView kinds = medical.findViewById(com.milelix.junbanpt.R.id.medical_rv_grid);
        waitFor(() -> row(kinds, "药店") != null);

        row(kinds, "药店").performClick();
        Intent search = shadowOf(medical).getNextStartedActivity();
        assertEquals(LableMainActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("药店", search.getStringExtra("tname"));
    }

    @Test
    public void lifePageShowsItsKinds() throws Exception {
        kind("biz_life", "2", "洗衣", null, "1");
        LifeActivity life = Robolectric.buildActivity(LifeActivity.class).setup().get();
        RecyclerView kinds = life.findViewById(com.milelix.junbanpt.R.id.life_rv_grid);
        waitFor(() -> row(kinds, "洗衣") != null);

        row(kinds, "洗衣").performClick();
        Intent search = shadowOf(life).getNextStartedActivity();
        assertEquals(LableMainActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("洗衣", search.getStringExtra("tname"));
    }

    @Test
    public void allKindsOfAPageWithNoneKeptListsNone() throws Exception {
        Intent all = new Intent(app, LifeTypeActivity.class).putExtra("typeCode", "biz_travel").putExtra("cityName", "长春市");
        LifeTypeActivity allKinds = Robolectric.buildActivity(LifeTypeActivity.class, all).setup().get();
        RecyclerView groups = allKinds.findViewById(com.milelix.junbanpt.R.id.rv);
        waitFor(() -> groups.getAdapter() != null);
        assertEquals(0, groups.getAdapter().getItemCount());
    }

    /** Offline, back from the location settings still offline: the Medical and Life pages show their cached kinds once. */
    @Test
    public void cachedKindsShowOnceAfterTheLocationSettingsOffline() throws Exception {
        assertEquals(1, cachedKindShown(MedicalCareActivity.class, "MedicalCare0", com.milelix.junbanpt.R.id.medical_rv_grid));
        assertEquals(1, cachedKindShown(LifeActivity.class, "Life0", com.milelix.junbanpt.R.id.life_rv_grid));
    }

    /** Asks the running main screen for a page by its jumpTag, as a shortcut does; returns the page. */
    private Activity fromMainScreen(int jumpTag, Class<? extends Activity> page) {
        ActivityController<MainNowActivity> main = Robolectric.buildActivity(MainNowActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget what the main screen opened on its own
        }
        main.newIntent(new Intent(app, MainNowActivity.class).putExtra("jumpTag", jumpTag));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // the page opens 500 ms later
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    /** A page with a kind cached opened offline, its location settings opened and left still offline: how often the kind shows. */
    private long cachedKindShown(Class<? extends Activity> page, String key, int grid) {
        HomeGridCacheBean cached = new HomeGridCacheBean();
        cached.setKey(key);
        cached.setImageName("离线诊所");
        DbController.getInstance(app).insertHomeGrid(cached);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity shown = Robolectric.buildActivity(page).setup().get();
        AppRun.tap(shown.findViewById(com.milelix.junbanpt.R.id.no_data_tv));
        shadowOf(shown).receiveResult(shadowOf(shown).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        List<ArroundTypeBean.DataBean> kinds = ((ArroundTypeAdapter) ((RecyclerView) shown.findViewById(grid)).getAdapter()).getData();
        return kinds.stream().filter(k -> "离线诊所".equals(k.getLabel())).count();
    }

    /** A kind of the page the administrators keep (status "1": shown), with one child kind or none. */
    private static void kind(String typeCode, String level, String label, String child, String status) throws Exception {
        Map<String, Object> t = new HashMap<>();
        t.put("typeCode", typeCode);
        t.put("level", level);
        t.put("label", label);
        t.put("status", status);
        t.put("icon", "");
        if (child != null) {
            Map<String, Object> c = new HashMap<>();
            c.put("label", child);
            c.put("icon", "");
            t.put("children", Arrays.asList(c));
        }
        save(CommonService.ARROUNDLABEL + "tagHtml/save", t);
    }

    private static void save(String url, Map<String, Object> record) throws Exception {
        BaseRequestResult<Object> saved = call(h -> RetrofitManager.sendPostRequestJson(url, record,
                new TypeToken<BaseRequestResult<Object>>() { }.getType(), h));
        assertEquals(1, saved.code);
    }
}
