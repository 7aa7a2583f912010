package com.milelix.junbanpt.module.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.fragment.BusiCarTabTakeoutFragment;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The commerce hub and its cart: a dish added on a store's menu waits in the
 * hub's takeout cart under its store while the user is within the store's delivery range, and goes
 * to the list of stores that can't deliver when the user is elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessMainActivityTest {

    @Test
    public void theCartTabHoldsWhatTheMenuAdded() throws Exception {
        AppRun.signIn("13900000093");
        ShopRun.store("S93", "老街馄饨");
        ShopRun.dish("S93", "鲜肉馄饨", 15, 1);
        ShopRun.plus(ShopRun.menu("S93", "老街馄饨"), "鲜肉馄饨");

        // the place the hub's location fix saved, near the store
        here("30.26", "120.17");
        RecyclerView[] lists = cart();
        AppRun.waitFor(() -> lists[0].getAdapter().getItemCount() == 1);
        View row = ShopRun.row(lists[0], "老街馄饨");
        ShopRun.row((RecyclerView) row.findViewById(R.id.recycler), "鲜肉馄饨");
        assertEquals(View.GONE, lists[1].getVisibility());

        // far from the store (Beijing), the store can't deliver
        here("39.90", "116.40");
        RecyclerView[] away = cart();
        AppRun.waitFor(() -> away[1].getAdapter().getItemCount() == 1);
        assertEquals(0, away[0].getAdapter().getItemCount());
        assertTrue(away[1].isShown());
        ShopRun.row(away[1], "老街馄饨");
    }

    private static void here(String lat, String lng) {
        SpUtils.put(MyApplication.getContext(), "latitude", lat);
        SpUtils.put(MyApplication.getContext(), "longitude", lng);
    }

    /** Opens the hub, taps its cart tab and the cart's takeout tab: the deliverable and the other stores. */
    private static RecyclerView[] cart() throws InterruptedException {
        BusinessMainActivity hub = Robolectric.buildActivity(BusinessMainActivity.class).setup().visible().get();
        AppRun.tap(hub.findViewById(R.id.cartLayer));
        ShopRun.idle(30);
        TabLayout tabs = hub.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        ShopRun.idle(10);
        BusiCarTabTakeoutFragment takeout = null;
        for (androidx.fragment.app.Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof BusiCarTabTakeoutFragment) takeout = (BusiCarTabTakeoutFragment) f;
        }
        View v = takeout.getView();
        return new RecyclerView[]{v.findViewById(R.id.recycler), v.findViewById(R.id.outTimeRecycler)};
    }
}
