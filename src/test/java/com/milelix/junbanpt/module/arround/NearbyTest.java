/*
 * Drives the nearby-places screens under Robolectric: categories, kinds, area and rail filters,
 * the map and place details. setUp starts the backend, calls AppRun.freshTaps and grants location
 * permissions. It also stores a last-browsed area in SpUtils and seeds a business-area tree and a
 * rail-line tree through tagTree, which the filter pop-ups list. Tests create their categories
 * with the tag helper, which saves a tag through the backend and returns its id. Screens are
 * opened with the extras the previous screen would pass, and navigation is checked through the
 * intents each screen starts. Place details come from a sticky ShopEvent, so After clears sticky
 * events.
 */
package com.milelix.junbanpt.module.arround;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.row;
import static com.milelix.junbanpt.testsupport.AppRun.tagTree;
import static com.milelix.junbanpt.testsupport.AppRun.tapInFrame;
import static com.milelix.junbanpt.testsupport.AppRun.textView;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.bean.SelectNearShopBean;
import com.milelix.junbanpt.module.arround.bean.ShopEvent;
import com.milelix.junbanpt.module.newmain.activity.AroundDriveActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.backend.BackendServer;

/**
 * Nearby places. The categories come from the backend's tag tree; the places
 * themselves come from the map service, which can't be reached here: the lists stay empty.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    @Before
    public void setUp() throws InterruptedException {
        // Called again inside aPlaceShowsItsDetailsCallsAndLeadsThere, where its return value is
        // used to build a photo address.
        BackendServer.start();
        AppRun.freshTaps();
        // Both location permissions are granted up front, so the screens get them without a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // the area the user browsed last time (no location fix on this machine)
        SpUtils.put(RuntimeEnvironment.getApplication(), "city", "长春市");
        // arroundPoiName is what ArroundBusActivity shows in tv_location. NewSelectAddressActivity
        // joins it to the city as 长春市·人民广场. The stored coordinates come back there as
        // 125.32,43.88.
        SpUtils.put(RuntimeEnvironment.getApplication(), "arroundCity", "长春市");
        SpUtils.put(RuntimeEnvironment.getApplication(), "arroundPoiName", "人民广场");
        SpUtils.put(RuntimeEnvironment.getApplication(), "arroundlat", "43.88");
        SpUtils.put(RuntimeEnvironment.getApplication(), "arroundlng", "125.32");
        SpUtils.put(RuntimeEnvironment.getApplication(), "lat", "43.88");
        SpUtils.put(RuntimeEnvironment.getApplication(), "lng", "125.32");
        // the city's business areas and rail lines, which the filters of the category pages offer
        tagTree("biz_area", "长春市", "南关区", "桂林路");
        tagTree("biz_railway", "长春轨道交通", "1号线", "人民广场站");
    }

    @After
    public void clearEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aCategoryOpensItsKindsAndAKindItsSearch() throws InterruptedException {
        // A level-0 tag of type biz_category shows in the home grid. The level-2 火锅 tag is tied to
        // it through rootId, and is expected on that category's page.
        String food = tag("美食", "level", "0", "typeCode", "biz_category");
        tag("火锅", "level", "2", "rootId", food);
        ArroundMainActivity nearby = Robolectric.buildActivity(ArroundMainActivity.class).setup().get();
        // The grid is looked up only after it exists; it is not asserted on straight after setup.
        waitFor(() -> nearby.findViewById(R.id.rv_grid) != null);
        RecyclerView categories = nearby.findViewById(R.id.rv_grid);
        waitFor(() -> row(categories, "美食") != null);
        tapText(categories, "美食");
        Intent toCategory = shadowOf(nearby).getNextStartedActivity();
        assertEquals(ArroundTwoMainActivity.class.getName(), toCategory.getComponent().getClassName());
        // The category page receives the tag id returned by the backend and the city stored in
        // setUp.
        assertEquals(food, toCategory.getStringExtra("id"));
        assertEquals("长春市", toCategory.getStringExtra("cityName"));

        ArroundTwoMainActivity category = Robolectric.buildActivity(ArroundTwoMainActivity.class, toCategory).setup().get();
        RecyclerView kinds = category.findViewById(R.id.rv_grid);
        waitFor(() -> row(kinds, "火锅") != null);
        // A null adapter means no list was ever attached, since places come only from the map
        // service.
        assertNull(((RecyclerView) category.findViewById(R.id.rv_list)).getAdapter());   // no place listed
        tapText(kinds, "火锅");
        Intent toKind = shadowOf(category).getNextStartedActivity();
        assertEquals(LableMainActivity.class.getName(), toKind.getComponent().getClassName());
        // tname carries the tapped kind, and name carries the category it was tapped under.
        assertEquals("火锅", toKind.getStringExtra("tname"));
        assertEquals("美食", toKind.getStringExtra("name"));
    }

    @Test
    public void aKindIsNarrowedByItsSubKindsAndBusinessArea() throws InterruptedException {
        // A sub-kind is a level-3 tag tied to its kind through parentId.
        String hotpot = tag("火锅", "level", "2");
        tag("重庆火锅", "level", "3", "parentId", hotpot);
        LableMainActivity kind = Robolectric.buildActivity(LableMainActivity.class, kindIntent("美食", hotpot, "火锅")).setup().get();
        TextView keyword = kind.findViewById(R.id.et);
        assertEquals("火锅", keyword.getText().toString());
        RecyclerView subKinds = kind.findViewById(R.id.rv_grid);
        waitFor(() -> row(subKinds, "重庆火锅") != null);
        tapText(subKinds, "重庆火锅");
        // Tapping a sub-kind replaces the search keyword with its label.
        assertEquals("重庆火锅", keyword.getText().toString());

        tapInFrame(kind.findViewById(R.id.rl_shop));   // the business-area filter
        // The filter opens as a PopupWindow, fetched as the application's latest one. Its rv_item
        // lists the streets seeded in setUp.
        RecyclerView streets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_item);
        waitFor(() -> row(streets, "桂林路") != null);
        tapText(streets, "桂林路");
        // tv_shop is read straight from the activity's field and now shows the chosen street.
        assertEquals("桂林路", kind.tv_shop.getText().toString());
        assertNull(((RecyclerView) kind.findViewById(R.id.rv_list)).getAdapter());   // no place found: no map service
    }

    @Test
    public void aKindsAreaFilterTurnedToRailLinesShowsTheStationOnTheRailTab() throws InterruptedException {
        LableMainActivity kind = Robolectric.buildActivity(LableMainActivity.class, kindIntent("美食", tag("火锅", "level", "2"), "火锅")).setup().get();
        tapInFrame(kind.findViewById(R.id.rl_shop));   // the business-area filter
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.rl_bus).performClick();   // the rail lines' tab
        RecyclerView stations = filter.findViewById(R.id.rv_item);
        waitFor(() -> row(stations, "人民广场站") != null);
        tapText(stations, "人民广场站");
        // After a station is picked, tvBus shows it and the business-area label reads 商圈 rather
        // than a street.
        assertEquals("人民广场站", kind.tvBus.getText().toString());
        assertEquals("商圈", kind.tv_shop.getText().toString());
    }

    @Test
    public void stationsAreSearchedAroundTheChosenSpot() throws InterruptedException {
        Intent toStations = new Intent(RuntimeEnvironment.getApplication(), ArroundBusActivity.class).putExtra("name", "出行")
                .putExtra("id", "stations").putExtra("tname", "地铁站").putExtra("cityName", "长春市");
        ArroundBusActivity stations = Robolectric.buildActivity(ArroundBusActivity.class, toStations).setup().get();
        // With a condition that already holds, waitFor is used only to give queued work a turn
        // before the views are read.
        waitFor(() -> true);
        assertEquals("地铁站", ((TextView) stations.findViewById(R.id.et)).getText().toString());
        // tv_location shows the place name stored in setUp, not a location fix.
        assertEquals("人民广场", ((TextView) stations.findViewById(R.id.tv_location)).getText().toString());
        assertNull(((RecyclerView) stations.findViewById(R.id.rv_list)).getAdapter());   // no station found: no map service

        // ivMore opens MapLocationActivity with the same keyword passed as name.
        tapInFrame(stations.findViewById(R.id.ivMore));   // the same search on the map
        Intent toMap = shadowOf(stations).getNextStartedActivity();
        assertEquals(MapLocationActivity.class.getName(), toMap.getComponent().getClassName());
        assertEquals("地铁站", toMap.getStringExtra("name"));
    }

    @Test
    public void theMapOfPlacesSwitchesBetweenStandardAndSatellite() throws InterruptedException {
        Intent toMap = new Intent(RuntimeEnvironment.getApplication(), MapLocationActivity.class)
                .putExtra("name", "火锅").putExtra("cityName", "长春市");
        MapLocationActivity map = Robolectric.buildActivity(MapLocationActivity.class, toMap).setup().get();
        waitFor(() -> true);
        RecyclerView places = map.findViewById(R.id.recycler_view);
        assertNull(places.getAdapter());   // no place found: no map service
        AMap shown = ((com.amap.api.maps.MapView) map.findViewById(R.id.map_view)).getMap();
        // The map opens in satellite mode. In the layer pop-up, rl switches it to standard and rl2
        // switches it back.
        assertEquals(AMap.MAP_TYPE_SATELLITE, shown.getMapType());

        tapInFrame(map.findViewById(R.id.iv_layer));
        PopupWindow layers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(layers.isShowing());
        tapInFrame(layers.getContentView().findViewById(R.id.rl));
        assertEquals(AMap.MAP_TYPE_NORMAL, shown.getMapType());
        tapInFrame(layers.getContentView().findViewById(R.id.rl2));
        assertEquals(AMap.MAP_TYPE_SATELLITE, shown.getMapType());
    }

    @Test
    public void theMapsAreaFilterClosedBeforeItsListArrivesOpensAgain() throws InterruptedException {
        Intent toMap = new Intent(RuntimeEnvironment.getApplication(), MapLocationActivity.class)
                .putExtra("name", "火锅").putExtra("cityName", "长春市");
        MapLocationActivity map = Robolectric.buildActivity(MapLocationActivity.class, toMap).setup().get();
        // The first pop-up is closed at once through ll_close, before its area list can arrive.
        AppRun.tap(map.findViewById(R.id.rl_shop));
        // closed at once, while its areas are still on their way
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_close).performClick();
        // A second tap opens a new pop-up, fetched again as the latest window, and its street list
        // must still fill in.
        AppRun.tap(map.findViewById(R.id.rl_shop));
        RecyclerView streets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_item);
        waitFor(() -> row(streets, "桂林路") != null);
    }

    @Test
    public void theMapsAreaFilterTurnedToRailLinesAfterALaterDistrictShowsTheirStations() throws InterruptedException {
        // The area tree is read from the backend first, so 朝阳区 is added only when missing and
        // repeated runs do not add it twice.
        SelectNearShopBean areas = call(h -> RetrofitManager.sendGetRequest(
                CommonService.ARROUNDLABEL + "tag/treeByTypeCode?typeCode=biz_area&status=1", SelectNearShopBean.class, h));
        List<SelectNearShopBean.DataBean.ChildrenBeanX> districts = areas.getData().get(0).getChildren();
        if (districts.stream().noneMatch(d -> "朝阳区".equals(d.getLabel()))) {   // a second district (one rail line)
            SelectNearShopBean.DataBean.ChildrenBeanX.ChildrenBean street = new SelectNearShopBean.DataBean.ChildrenBeanX.ChildrenBean();
            street.setLabel("红旗街");
            // info holds the street's point as "lng,lat", the same order as a place's location.
            street.setInfo("125.29,43.87");
            SelectNearShopBean.DataBean.ChildrenBeanX district = new SelectNearShopBean.DataBean.ChildrenBeanX();
            district.setLabel("朝阳区");
            district.setChildren(new ArrayList<>(Collections.singletonList(street)));
            districts.add(district);
            // tag/update receives the root's id with its whole children list: the districts
            // already there plus 朝阳区.
            Map<String, Object> root = new HashMap<>();
            root.put("id", areas.getData().get(0).getId());
            root.put("children", districts);
            call(h -> RetrofitManager.sendPostRequestJson(CommonService.ARROUNDLABEL + "tag/update", root,
                    new TypeToken<BaseRequestResult<Object>>() { }.getType(), h));
        }
        Intent toMap = new Intent(RuntimeEnvironment.getApplication(), MapLocationActivity.class)
                .putExtra("name", "火锅").putExtra("cityName", "长春市");
        MapLocationActivity map = Robolectric.buildActivity(MapLocationActivity.class, toMap).setup().get();
        AppRun.tap(map.findViewById(R.id.rl_shop));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView firstLevel = filter.findViewById(R.id.rv);
        // rv is the district level of the filter. Choosing 朝阳区 and then switching to the rail tab
        // must still list 人民广场站.
        waitFor(() -> row(firstLevel, "朝阳区") != null);
        tapText(firstLevel, "朝阳区");
        filter.findViewById(R.id.rl_bus).performClick();   // the rail lines' tab
        RecyclerView stations = filter.findViewById(R.id.rv_item);
        waitFor(() -> row(stations, "人民广场站") != null);
        tapText(stations, "人民广场站");
        assertEquals("人民广场站", ((TextView) map.findViewById(R.id.tv_bus)).getText().toString());
    }

    @Test
    public void theNearbyHomeKeepsOneListWhenRecreated() throws InterruptedException {
        ActivityController<ArroundMainActivity> home = Robolectric.buildActivity(ArroundMainActivity.class).setup();
        home.recreate();   // as on a rotation
        waitFor(() -> true);
        // Recreating, as on a rotation, must leave exactly one ArroundFragment among the manager's
        // fragments.
        long lists = home.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ArroundFragment).count();
        assertEquals(1, lists);
    }

    @Test
    public void theSavedSpotIsChosenToSearchAround() throws InterruptedException {
        NewSelectAddressActivity spots = Robolectric.buildActivity(NewSelectAddressActivity.class).setup().get();
        TextView saved = spots.findViewById(R.id.tv_location_address);
        // The stored city and place name joined with a middle dot.
        assertEquals("长春市·人民广场", saved.getText().toString());
        ((EditText) spots.findViewById(R.id.et)).setText("南湖");   // no tips: no map service
        waitFor(() -> true);
        assertNull(((RecyclerView) spots.findViewById(R.id.rv_near)).getAdapter());

        tapInFrame(saved);
        assertTrue(spots.isFinishing());
        // Result code 201 carries the name and the point as longitude then latitude: 125.32,43.88.
        assertEquals(201, shadowOf(spots).getResultCode());
        assertEquals("长春市·人民广场", shadowOf(spots).getResultIntent().getStringExtra("name"));
        assertEquals("125.32,43.88", shadowOf(spots).getResultIntent().getStringExtra("lat"));
    }

    @Test
    public void aPlaceShowsItsDetailsCallsAndLeadsThere() throws InterruptedException {
        // The helper fills every text field with "[]". The setters below replace the fields this
        // test checks.
        ArroundPlaceBean.DataBean place = place("p1", "老街火锅", "125.33,43.87");
        place.setAmapId("B0FFG1");
        place.setAddress("桂林路18号");
        // Two numbers separated by ";" become two entries in the call pop-up, and the second one
        // is tapped.
        place.setTel("0431-88880001;0431-88880002");
        place.setTag("火锅,川菜,夜宵");
        place.setRating("4.5");
        place.setCost("80");
        List<ArroundPlaceBean.DataBean.PhotosBean> photos = new ArrayList<>();
        ArroundPlaceBean.DataBean.PhotosBean photo = new ArroundPlaceBean.DataBean.PhotosBean();
        // start returns the backend's base address. The photo points at a file there, and the
        // album count still reads 1.
        photo.setUrl(BackendServer.start() + "files/none.jpg");
        photos.add(photo);
        place.setPhotos(photos);
        EventBus.getDefault().postSticky(new ShopEvent("shop", "", place));   // as a list row or a chat card does

        SpotDetailActivity spot = Robolectric.buildActivity(SpotDetailActivity.class,
                new Intent().putExtra("address", "桂林路18号")).setup().get();
        assertEquals("老街火锅", ((TextView) spot.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("相册：1张", ((TextView) spot.findViewById(R.id.tv_picnum)).getText().toString());
        assertTrue(((TextView) spot.findViewById(R.id.tv_address)).getText().toString().startsWith("桂林路18号 | 距离当前"));
        // Rating and cost are joined with two spaces: 4.5分  80元/人.
        assertEquals("4.5分  80元/人", ((TextView) spot.findViewById(R.id.tv_grade)).getText().toString());

        tapInFrame(spot.findViewById(R.id.ll_call));
        View numbers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapText(numbers.findViewById(R.id.ll_phones), "0431-88880002");
        Intent dial = shadowOf(spot).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: Uri hands the number to the dialer without placing the call.
        assertEquals("tel:0431-88880002", dial.getDataString());

        tapInFrame(spot.findViewById(R.id.iv_go));
        Intent drive = shadowOf(spot).getNextStartedActivity();
        assertEquals(AroundDriveActivity.class.getName(), drive.getComponent().getClassName());
        // The location "125.33,43.87" is split longitude first, so endLat is 43.87 and endLng is
        // 125.33.
        assertEquals(43.87, drive.getDoubleExtra("endLat", 0), 1e-9);
        assertEquals(125.33, drive.getDoubleExtra("endLng", 0), 1e-9);
        assertEquals("老街火锅", drive.getStringExtra("name"));
    }

    @Test
    public void aPlaceWithACostButNoRatingShowsTheCost() throws InterruptedException {
        ArroundPlaceBean.DataBean place = place("p2", "南湖公园", "125.30,43.85");
        place.setAmapId("B0FFG2");
        place.setCost("20");
        EventBus.getDefault().postSticky(new ShopEvent("shop", "", place));

        SpotDetailActivity spot = Robolectric.buildActivity(SpotDetailActivity.class, new Intent()).setup().get();
        assertEquals("南湖公园", ((TextView) spot.findViewById(R.id.tv_name)).getText().toString());
        // The rating stays "[]", the missing mark, so only the cost is shown: 20元/人.
        assertEquals("20元/人", ((TextView) spot.findViewById(R.id.tv_grade)).getText().toString());
    }

    @Test
    public void aShopWithoutAPointStillShowsItsDetails() throws InterruptedException {
        // The location "[]" gives no point. FoodDetailActivity still fills in the name and
        // address, and tapping iv_go starts nothing.
        ArroundPlaceBean.DataBean shop = place("s1", "老街饺子", "[]");   // the listing has no point for it
        shop.setAmapFlag("1");
        shop.setAddress("桂林路20号");
        EventBus.getDefault().postSticky(new ShopEvent("shop", "", shop));

        FoodDetailActivity detail = Robolectric.buildActivity(FoodDetailActivity.class).setup().get();
        assertEquals("老街饺子", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("桂林路20号", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        tapInFrame(detail.findViewById(R.id.iv_go));   // nowhere to lead to
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Opens a category's page (美食) as the nearby home does. */
    private static Intent kindIntent(String name, String id, String kind) {
        // The extras a kind page reads: the category name, the tag id, the kind as tname, and the
        // city.
        return new Intent(RuntimeEnvironment.getApplication(), LableMainActivity.class).putExtra("name", name)
                .putExtra("id", id).putExtra("tname", kind).putExtra("cityName", "长春市");
    }

    /**
     * A place as the listings hand it over, at the location ("lng,lat"), with nothing known yet of its address,
     * phone, tags, rating or cost: "[]", the listings' mark for a missing field.
     */
    private static ArroundPlaceBean.DataBean place(String id, String name, String location) {
        // Every optional text field starts as "[]". Tests then set only the fields they assert on.
        ArroundPlaceBean.DataBean place = new ArroundPlaceBean.DataBean();
        place.setId(id);
        place.setName(name);
        place.setAddress("[]");
        place.setLocation(location);
        place.setTel("[]");
        place.setTag("[]");
        place.setRating("[]");
        place.setCost("[]");
        return place;
    }

    // ---- what the user sees ----

    /** Taps the text where it listens for taps: on itself or on the row holding it. */
    private static void tapText(ViewGroup list, String text) {
        // For a RecyclerView, the row holding the text is found first. Any other ViewGroup is
        // searched as a whole.
        View row = list instanceof RecyclerView ? row((RecyclerView) list, text) : list;
        // The search climbs from the TextView through its parents until one has a click listener.
        // It stops at the row, so the tap lands where the screen listens.
        View view = textView(row, text);
        while (!view.hasOnClickListeners() && view != row) view = (View) view.getParent();
        tapInFrame(view);
    }

    /** A place tag the administrators keep (status 1: shown), with its tree fields; returns its id. */
    private static String tag(String label, Object... fields) throws InterruptedException {
        Map<String, Object> t = new HashMap<>();
        t.put("label", label);
        t.put("status", "1");
        // fields must come in name, value pairs. For example, ("level", "2", "rootId", id) adds
        // two entries beside label and status.
        for (int i = 0; i < fields.length; i += 2) t.put((String) fields[i], fields[i + 1]);
        BaseRequestResult<Map<String, Object>> saved = call(h -> RetrofitManager.sendPostRequestJson(
                CommonService.ARROUNDLABEL + "tag/save", t, new TypeToken<BaseRequestResult<Map<String, Object>>>() { }.getType(), h));
        // The id is taken from the saved tag in the response and returned as a string, whatever
        // its JSON type.
        return String.valueOf(saved.data.get("id"));
    }
}
