/*
 * Robolectric tests that drive the food home, search and search-result screens against stores
 * saved on the backend through ShopRun, with the user's position written into SpUtils first. The
 * home screen reads that position, lists the stores nearest first, filters them through a distance
 * popup, and opens BusinessDetailActivity or FoodSearchActivity. The search screen offers matches
 * as the user types and keeps confirmed queries under FoodSearchActivity.SEARCH_HISTORY. The
 * search action opens FoodSearchResultActivity, which runs the query again. Backend replies arrive
 * asynchronously, so each check waits in AppRun.waitFor or idles the main looper rather than
 * asserting at once.
 */
package com.milelix.junbanpt.module.business.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.view.CommonSearchView;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Restaurants near me: the food list shows the restaurants nearest first with their
 * distance, which can deliver to the user, those within a distance chosen, and a restaurant opens
 * on its store page. Searching
 * offers the stores whose name holds the words typed, and lists them, also from an address with no
 * region code.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodHomeActivityTest {

    @Test
    public void restaurantsAreListedByDistance() throws Exception {
        AppRun.signIn("13900000096");
        // The far store is saved before the near one, so the nearest-first order asserted below
        // cannot come from the order in which they were saved.
        restaurant("S96B", "远山食堂", "30.2950");   // about 5 km north, delivers within 3 km
        restaurant("S96A", "巷尾面馆", "30.2505");
        // the place the hub's location fix saved
        SpUtils.put(MyApplication.getContext(), "latitude", "30.25");
        SpUtils.put(MyApplication.getContext(), "longitude", "120.16");

        // setup() runs create, start and resume, and visible() attaches the window, so the rows
        // are laid out and getTop() below returns real positions.
        FoodHomeActivity home = Robolectric.buildActivity(FoodHomeActivity.class).setup().visible().get();
        RecyclerView list = home.findViewById(R.id.recycler);
        // The adapter is set and filled only after the backend replies, so the rows are looked up
        // only once both stores are present.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        View near = ShopRun.row(list, "巷尾面馆");
        View far = ShopRun.row(list, "远山食堂");
        // getTop() compares on-screen positions, so this checks the sorted order and not the order
        // inside the adapter.
        assertEquals(true, near.getTop() < far.getTop());
        // The near store is only 0.0005 degrees away, yet this list shows it as "<500m" rather
        // than in metres, while the search screen shows "56m" for the same gap.
        assertEquals("<500m", ((TextView) near.findViewById(R.id.distanceText)).getText().toString());
        // 0.045 degrees of latitude at about 111 km a degree comes to about 5.0 km, which the list
        // prints with two decimals.
        assertEquals("5.00km", ((TextView) far.findViewById(R.id.distanceText)).getText().toString());
        // The label compares the distance with the store's distributionScope of "3": 56 m is
        // inside it and 5 km is outside it.
        assertEquals("外卖", ((TextView) near.findViewById(R.id.takeout)).getText().toString());
        assertEquals("超出配送范围", ((TextView) far.findViewById(R.id.takeout)).getText().toString());

        // nearby within 1 km: the far one is left out
        AppRun.tap(home.findViewById(R.id.nearbyRl));
        // The distance choices appear in a PopupWindow and not in the activity's layout, so they
        // are reached through the last popup that the shadow application recorded.
        RecyclerView distances = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.contentRecycler);
        AppRun.tap(ShopRun.row(distances, "1km"));
        // AppRun.row is compared with null here, because the row is expected to vanish once the 1
        // km filter has reloaded the list.
        AppRun.waitFor(() -> AppRun.row(list, "远山食堂") == null);
        // The near row is looked up again after the reload, because the list may have rebound its
        // rows.
        near = ShopRun.row(list, "巷尾面馆");

        AppRun.tap(near);
        Intent open = ShopRun.started(home);
        assertEquals(BusinessDetailActivity.class.getName(), open.getComponent().getClassName());
        // The store's companyId, saved as S96A, is what the detail screen receives as its "id"
        // extra.
        assertEquals("S96A", open.getStringExtra("id"));
    }

    @Test
    public void aSearchFindsRestaurantsByName() throws Exception {
        AppRun.signIn("13900000097");
        // Each call to getNextStartedActivity pops one recorded intent, so this loop empties the
        // queue and the next started intent is the one opened by the search tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget the screens the sign-in opened
        }
        restaurant("S97A", "桂花糕点铺", "30.2505");
        restaurant("S97B", "桥头馄饨", "30.2505");
        // the place and district the hub's location fix saved
        SpUtils.put(MyApplication.getContext(), "latitude", "30.25");
        SpUtils.put(MyApplication.getContext(), "longitude", "120.16");
        // adCode is set to a district here, while a later test sets it to an empty string and
        // expects the same search to work.
        SpUtils.put(MyApplication.getContext(), "adCode", "330106");

        FoodHomeActivity home = Robolectric.buildActivity(FoodHomeActivity.class).setup().visible().get();
        // Tapping the box on the home screen starts a separate search screen and does not search
        // in place.
        AppRun.tap(home.findViewById(R.id.searchView));
        Intent open = ShopRun.started(home);
        assertEquals(FoodSearchActivity.class.getName(), open.getComponent().getClassName());
        // The search screen is built from the intent that the home screen made, so it receives
        // whatever extras the home screen put on it.
        FoodSearchActivity search = Robolectric.buildActivity(FoodSearchActivity.class, open).setup().visible().get();
        CommonSearchView box = search.findViewById(R.id.searchView);
        box.inputEt.setText("桂花");
        // idleFor moves the main looper's clock forward 500 ms, so the delayed search posted by
        // the box runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // the box waits for typing to pause
        // as the user types, the matching stores are offered
        RecyclerView offered = search.findViewById(R.id.relationRecycler);
        // Only 桂花糕点铺 contains 桂花, and 桥头馄饨 does not, so exactly one store is offered.
        AppRun.waitFor(() -> offered.getAdapter().getItemCount() == 1);
        // measured from where the user is: 0.0005 degrees north is about 56 m
        assertEquals("56m", ((TextView) offered.getChildAt(0).findViewById(R.id.juli)).getText().toString());

        // Calling onEditorAction with IME_ACTION_SEARCH stands for the keyboard's search key,
        // which confirms the query and opens the results screen.
        box.inputEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait uses peek so that it does not consume the intent, which getNextStartedActivity
        // then takes on the next line.
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent results = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FoodSearchResultActivity.class.getName(), results.getComponent().getClassName());
        FoodSearchResultActivity found = Robolectric.buildActivity(FoodSearchResultActivity.class, results).setup().visible().get();
        // The results screen searches the words it was handed, after the same 500 ms pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // its box searches the words it was given
        RecyclerView list = found.findViewById(R.id.recycler);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        ShopRun.row(list, "桂花糕点铺");
    }

    @Test
    public void aSearchFromAnAddressWithNoRegionCodeListsItsFinds() throws Exception {
        AppRun.signIn("13900000197");
        restaurant("S197", "梅花糕团店", "30.2505");
        SpUtils.put(MyApplication.getContext(), "latitude", "30.25");
        SpUtils.put(MyApplication.getContext(), "longitude", "120.16");
        // An empty adCode is stored rather than leaving the key unset, because the address picked
        // has no region code at all.
        SpUtils.put(MyApplication.getContext(), "adCode", "");   // the address picked has no region code
        FoodHomeActivity home = Robolectric.buildActivity(FoodHomeActivity.class).setup().visible().get();
        AppRun.tap(home.findViewById(R.id.searchView));
        FoodSearchActivity search = Robolectric.buildActivity(FoodSearchActivity.class, AppRun.started(FoodSearchActivity.class)).setup().visible().get();
        CommonSearchView box = search.findViewById(R.id.searchView);
        box.inputEt.setText("梅花");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView offered = search.findViewById(R.id.relationRecycler);
        AppRun.waitFor(() -> offered.getAdapter().getItemCount() == 1);
        assertEquals("56m", ((TextView) offered.getChildAt(0).findViewById(R.id.juli)).getText().toString());   // from the place, not (0,0)
        box.inputEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        FoodSearchResultActivity found = Robolectric.buildActivity(FoodSearchResultActivity.class,
                AppRun.started(FoodSearchResultActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = found.findViewById(R.id.recycler);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        ShopRun.row(list, "梅花糕团店");
    }

    @Test
    public void clearingANoMatchQueryTakesItsMessageAway() throws Exception {
        AppRun.signIn("13900000297");
        // The screen is opened with a bare intent, and no store is saved in this test, so the
        // typed name cannot match anything.
        FoodSearchActivity search = Robolectric.buildActivity(FoodSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FoodSearchActivity.class)).setup().visible().get();
        CommonSearchView box = search.findViewById(R.id.searchView);
        View empty = search.findViewById(R.id.emptyGroup);
        box.inputEt.setText("没有这家店");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The wait covers both that the empty group is shown and that its text is the no-match
        // message.
        AppRun.waitFor(() -> empty.getVisibility() == View.VISIBLE
                && "暂时没有搜到匹配结果，请换个词试试".equals(((TextView) search.findViewById(R.id.emptyText)).getText().toString()));
        box.inputEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);   // searched for: kept in the history
        // Clearing the box and letting the 500 ms pass makes the screen react to empty text, which
        // should bring back the history and hide the message.
        box.inputEt.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the history shows the words searched, and no message about them
        assertEquals(View.VISIBLE, search.findViewById(R.id.hisGroup).getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void theHistoryKeepsTheConfirmedQueryNotWhatWasTypedOnTheWay() throws Exception {
        AppRun.signIn("13900000299");
        FoodSearchActivity search = Robolectric.buildActivity(FoodSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FoodSearchActivity.class)).setup().visible().get();
        CommonSearchView box = search.findViewById(R.id.searchView);
        // This intermediate text is searched on its own after the pause, so it could reach the
        // history if typing were saved.
        box.inputEt.setText("没有");   // the first word typed, searched while typing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppRun.waitFor(() -> search.findViewById(R.id.emptyGroup).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.hisGroup).getVisibility());   // no history over the message
        box.inputEt.setText("没有这家店");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        box.inputEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The idle rounds give the confirmed search time to write the history before it is read
        // back.
        ShopRun.idle(20);
        // The history is stored as a JSON array string, and the default "" stands for no history.
        // Only the confirmed words appear in it, not 没有 typed on the way.
        assertEquals("[\"没有这家店\"]", SpUtils.get(RuntimeEnvironment.getApplication(), FoodSearchActivity.SEARCH_HISTORY, ""));
    }

    @Test
    public void theResultsAreForTheWholeQueryEvenWithAnAmpersand() throws Exception {
        AppRun.signIn("13900000298");
        restaurant("S298A", "糖&盐小馆", "30.2505");
        restaurant("S298B", "糖水铺", "30.2505");
        // The results screen is opened directly with the query in "content" and the user's
        // coordinates already formatted as a query string in "paramses". The & inside 糖&盐 must
        // stay part of the searched words.
        FoodSearchResultActivity found = Robolectric.buildActivity(FoodSearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FoodSearchResultActivity.class).putExtra("content", "糖&盐")
                        .putExtra("paramses", "?userLatitude=30.25&userLongitude=120.16")).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = found.findViewById(R.id.recycler);
        // The test waits only for the first results and then idles, so that any later reply has
        // time to arrive. 糖水铺 contains 糖 but not 糖&盐, so a query cut at the & would raise the
        // count above one.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ShopRun.idle(20);
        assertEquals(1, list.getAdapter().getItemCount());
        ShopRun.row(list, "糖&盐小馆");
    }

    /**
     * Saves one store through ShopRun.save at the given latitude and the fixed longitude 120.16,
     * with a distributionScope of "3". The home test reads that scope as a 3 km delivery limit.
     * The other fields are the same for every store.
     */
    private static void restaurant(String id, String name, String latitude) throws InterruptedException {
        ShopRun.save("commerce-store/save", ShopRun.map("companyId", id, "storeName", name, "bizType", "11", "status", 0,
                "autoSettingStatus", 0, "takeOutSetting", 0, "reserveSetting", 1, "distributionScope", "3",
                "consumeStandard", "45", "score", 4.2, "latitude", latitude, "longitude", "120.16"));
    }
}
