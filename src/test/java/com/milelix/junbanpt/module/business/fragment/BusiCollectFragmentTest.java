/*
 * Drives the real store screens under Robolectric to check favourites. Each test signs in through
 * AppRun and seeds stores with ShopRun. It keeps stores either from a menu's collect button or
 * straight through the collect API, then opens the hub's favourites tab and reads its
 * RecyclerView. Replies from the backend come back asynchronously, so every step that depends on
 * one polls with AppRun.waitFor, on a toast text or on the adapter's item count. Stores are
 * removed through the tab's edit mode, in a fixed order: right_btn, then a row's check, then
 * delete. The last test follows a detail page's popup menu into MyCollectActivity and checks which
 * title bar is shown.
 */
package com.milelix.junbanpt.module.business.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.activity.BusinessDetailActivity;
import com.milelix.junbanpt.module.business.activity.BusinessMainActivity;
import com.milelix.junbanpt.module.business.activity.MyCollectActivity;
import com.milelix.junbanpt.module.business.activity.ShopMenuActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Favourite stores: a store kept from its menu page is listed on the hub's favourites tab,
 * shows as kept when its page opens again, and leaves the list when the user manages it away; a store page's
 * 更多 menu opens the favourites under their own title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class BusiCollectFragmentTest {

    @Test
    public void aStoreKeptFromItsPageIsListedUntilRemoved() throws Exception {
        AppRun.signIn("13900000100");
        ShopRun.store("S100", "巷口烧烤");
        ShopRun.dish("S100", "羊肉串", 3, 0);
        ShopMenuActivity menu = ShopRun.menu("S100", "巷口烧烤");
        // The success toast is the sign that the keep request's reply has come back, so the test
        // waits on its text instead of sleeping.
        AppRun.tap(menu.findViewById(R.id.collect));
        AppRun.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // The hub is built only after the store is kept, so the favourites tab loads a list that
        // already holds it.
        BusinessMainActivity hub = Robolectric.buildActivity(BusinessMainActivity.class).setup().visible().get();
        AppRun.tap(hub.findViewById(R.id.collectLayer));
        BusiCollectFragment tab = null;
        // The tab is found by type among the hub's fragments, and the last match wins. If none was
        // added, tab stays null and the next line throws.
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof BusiCollectFragment) tab = (BusiCollectFragment) f;
        }
        View page = tab.getView();
        RecyclerView list = page.findViewById(R.id.recycler);
        // The one row is the single store kept above.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Looks the row up by the store's name, so the test fails if the kept store is listed
        // under another name.
        View row = ShopRun.row(list, "巷口烧烤");

        // its page knows it is kept: a second tap lets it go, a third keeps it again
        ShopMenuActivity again = ShopRun.menu("S100", "巷口烧烤");
        // Waiting until collect is clickable lets the page load the store's kept state first, so
        // the next tap removes the store rather than keeping it.
        AppRun.waitFor(() -> again.findViewById(R.id.collect).isClickable());
        AppRun.tap(again.findViewById(R.id.collect));
        // A tap on a store already kept answers 取消成功, and the next tap answers 收藏成功. The store
        // therefore ends this block kept and still listed.
        AppRun.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.tap(again.findViewById(R.id.collect));
        AppRun.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // right_btn puts the list into edit mode. The row is looked up again by name, not reused
        // from before, before its check is ticked.
        AppRun.tap(page.findViewById(R.id.right_btn));
        AppRun.tap(ShopRun.row(list, "巷口烧烤").findViewById(R.id.check));
        // Delete acts on the ticked rows. The toast confirms the backend reply, and then the list
        // must drop to zero rows.
        AppRun.tap(page.findViewById(R.id.delete));
        AppRun.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // With no favourites left, tvResult is shown in place of the list.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvResult).getVisibility());
    }

    @Test
    public void afterRemovingOneStoreDeleteWaitsForANewTick() throws Exception {
        AppRun.signIn("13900002100");
        for (String[] s : new String[][] {{"S2100", "街角包子铺"}, {"S2101", "老街馄饨"}}) {
            ShopRun.store(s[0], s[1]);
            // Both stores are kept through the collect endpoint directly. AppRun.call passes the
            // handler h to RetrofitManager and waits for its reply before the next store is kept.
            AppRun.call(h -> RetrofitManager.sendPostRequestJson(CommonService.collectStore, ShopRun.map("companyId", s[0]), Map.class, h));
        }
        BusinessMainActivity hub = Robolectric.buildActivity(BusinessMainActivity.class).setup().visible().get();
        AppRun.tap(hub.findViewById(R.id.collectLayer));
        View page = AppRun.fragment(hub.getSupportFragmentManager(), BusiCollectFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler);
        // Both stores must be listed before the edit mode is used.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2);

        AppRun.tap(page.findViewById(R.id.right_btn));
        AppRun.tap(ShopRun.row(list, "街角包子铺").findViewById(R.id.check));
        // Only 街角包子铺 is ticked, so deleting should leave 老街馄饨 as the single row.
        AppRun.tap(page.findViewById(R.id.delete));
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(page.findViewById(R.id.delete).isEnabled());   // the store left is not ticked
    }

    @Test
    public void aStoresMoreMenuOpensTheFavouritesUnderTheirTitle() throws Exception {
        AppRun.signIn("13900001001");
        ShopRun.store("S1001", "桥边小馆");
        // The detail page gets the store id through the "id" extra.
        BusinessDetailActivity page = Robolectric.buildActivity(BusinessDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessDetailActivity.class).putExtra("id", "S1001")).setup().visible().get();
        TextView name = page.findViewById(R.id.busiName);
        // Waiting for busiName to show the seeded name makes sure the store's details have loaded
        // before the more menu is used.
        AppRun.waitFor(() -> "桥边小馆".equals(name.getText().toString()));
        AppRun.tap(page.findViewById(R.id.more));
        // The more button shows a popup window. Its tv3 entry is taken from the latest popup
        // Robolectric recorded on the application.
        AppRun.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv3));

        // MyCollectActivity is built from the intent the app started, which AppRun.started
        // returns.
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class, AppRun.started(MyCollectActivity.class)).setup().visible().get();
        View screen = mine.getWindow().getDecorView();
        // The favourites screen must show its own 收藏 title.
        assertTrue(AppRun.textView(screen, "收藏").isShown());
        assertFalse(AppRun.textView(screen, "我的订单").isShown());   // the host's bar (a second 返回) stays hidden
    }
}
