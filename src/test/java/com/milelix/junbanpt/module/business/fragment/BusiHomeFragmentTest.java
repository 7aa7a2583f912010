/*
 * Checks that the hub's home recommends stores near an address the user picks. One store and one
 * address are saved straight to the backend through ShopRun.save. The test then taps the home's
 * address line and builds BusiSelectAddrActivity from the intent the hub started for a result.
 * Robolectric does not pass results between activities built separately, so the picker's result
 * code and intent are handed back to the hub with receiveResult. The home must then show the
 * picked address and list the seeded store.
 */
package com.milelix.junbanpt.module.business.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.activity.BusiSelectAddrActivity;
import com.milelix.junbanpt.module.business.activity.BusinessMainActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.BaseUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The hub's home: with no location fix here the user picks their place from their
 * address book, and the home then recommends the stores near it.
 */
@RunWith(RobolectricTestRunner.class)
public class BusiHomeFragmentTest {

    @Test
    public void aPickedPlaceBringsTheStoresNearIt() throws Exception {
        AppRun.signIn("13900000094");
        // The store's coordinates lie close to the address saved next (30.2605, 120.1705 against
        // 30.26, 120.17), so the store is near the place that is picked.
        ShopRun.save("commerce-store/save", ShopRun.map("companyId", "S94", "storeName", "街角咖啡", "bizType", "11",
                "status", 0, "score", 4.9, "latitude", "30.2605", "longitude", "120.1705"));
        ShopRun.save(BaseUtil.AUTHCENTER + "address/saveAddress", ShopRun.map("address", "西湖区文三路1号",
                "consigneeName", "王芳", "consigneePhone", "13900000094", "latitude", "30.26", "longitude", "120.17",
                "city", "杭州市", "cityCode", "330100", "defaultAddress", 0));

        // The hub is built after both records are saved, so its first loads can see them.
        BusinessMainActivity hub = Robolectric.buildActivity(BusinessMainActivity.class).setup().visible().get();
        BusiHomeFragment home = null;
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof BusiHomeFragment) home = (BusiHomeFragment) f;
        }
        View page = home.getView();
        AppRun.tap(page.findViewById(R.id.addrContent));
        // The address line must start the picker for a result. The recorded request keeps the
        // intent used to build the picker and later to deliver its result.
        ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(BusiSelectAddrActivity.class.getName(), pick.intent.getComponent().getClassName());

        ActivityController<BusiSelectAddrActivity> placesRun = Robolectric.buildActivity(BusiSelectAddrActivity.class, pick.intent)
                .setup().visible();
        BusiSelectAddrActivity places = placesRun.get();
        RecyclerView mine = places.findViewById(R.id.myaddrRecycler);
        // The picker's list of the user's addresses loads asynchronously, so the test waits for at
        // least the first one.
        AppRun.waitFor(() -> mine.getAdapter().getItemCount() > 0);
        // back from adding a second address, each is listed once
        ShopRun.save(BaseUtil.AUTHCENTER + "address/saveAddress", ShopRun.map("address", "西湖区文二路2号",
                "consigneeName", "王芳", "consigneePhone", "13900000094", "latitude", "30.27", "longitude", "120.16",
                "city", "杭州市", "cityCode", "330100", "defaultAddress", 1));
        // Pausing and resuming plays the picker coming back to the front after an address is
        // added. This is the point where the list reloads.
        placesRun.pause().resume();
        AppRun.waitFor(() -> mine.getAdapter().getItemCount() > 1);
        // Exactly two rows means the reload replaced the list. Had the new rows been appended to
        // the old one, the count would be three.
        assertEquals(2, mine.getAdapter().getItemCount());
        AppRun.tap(ShopRun.row(mine, "西湖区文三路1号"));
        // Tapping a row finishes the picker with result code 1, and the same code is handed to the
        // hub below.
        assertEquals(1, shadowOf(places).getResultCode());
        Intent picked = shadowOf(places).getResultIntent();
        // Delivers the picker's result to the hub by hand, on the request the hub made, which
        // fills the home's address line.
        shadowOf(hub).receiveResult(pick.intent, 1, picked);

        TextView place = page.findViewById(R.id.addrContent);
        assertEquals("西湖区文三路1号", place.getText().toString());
        RecyclerView list = page.findViewById(R.id.recycler);
        // The home lists stores only after it asks again for the new place, so the test polls for
        // the first row.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() > 0);
        ShopRun.row(list, "街角咖啡");
    }
}
