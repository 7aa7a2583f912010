/*
 * Checks the beauty-and-leisure listing. A store and one group-buy package are saved, then
 * HairdressMainActivity is opened for bizType 21. It must list exactly that salon, with the
 * package nested in the salon's row. Tapping the row must start HairdressDetailActivity, which is
 * built from the captured intent and checked for the salon's name and its open state.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Beauty and leisure deals: the salons of the kind are listed with their packages, and a
 * salon opens on its page with its name and state.
 */
@RunWith(RobolectricTestRunner.class)
public class HairdressTest {

    @Test
    public void salonsAreListedWithTheirPackages() throws Exception {
        AppRun.signIn("13900000119");
        // This bizType, 21, has to match the biztype extra given to the list below, or the store
        // is not listed.
        ShopRun.save("commerce-store/save", ShopRun.map("companyId", "S119", "storeName", "青丝美发", "bizType", "21",
                "status", 0, "autoSettingStatus", 0, "score", 4.7, "detailAddress", "文一路5号", "serviceSetting", "1",
                "latitude", "30.25", "longitude", "120.16"));
        ShopRun.save("commerce-group-buy/save", ShopRun.map("companyId", "S119", "mealName", "洗剪吹套餐", "price", "98.00",
                "discountPrice", "58.00", "salesVolume", "36", "limitNum", "1", "stockNum", 20));

        HairdressMainActivity salons = Robolectric.buildActivity(HairdressMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HairdressMainActivity.class)
                        .putExtra("biztype", "21").putExtra("name", "美容美发")).setup().visible().get();
        RecyclerView list = salons.findViewById(R.id.recycler);
        // The adapter may not exist yet while the first load is running, so both conditions are
        // polled.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View salon = ShopRun.row(list, "青丝美发");
        // The packages are a RecyclerView inside the salon row. Both the package name and its
        // discount price, 58.00 rather than 98.00, must appear there.
        ShopRun.row((RecyclerView) ShopRun.find(salon, RecyclerView.class), "洗剪吹套餐");
        ShopRun.row((RecyclerView) ShopRun.find(salon, RecyclerView.class), "58.00元");

        AppRun.tap(salon);
        Intent open = ShopRun.started(salons);
        assertEquals(HairdressDetailActivity.class.getName(), open.getComponent().getClassName());
        HairdressDetailActivity page = Robolectric.buildActivity(HairdressDetailActivity.class, open).setup().visible().get();
        TextView name = page.findViewById(R.id.busiName);
        // The detail page fills its name asynchronously, so the wait is for the saved store name.
        AppRun.waitFor(() -> name != null && "青丝美发".equals(name.getText().toString()));
        // The store, saved with status 0, must be shown as open.
        assertTrue(((TextView) page.findViewById(R.id.status_time)).getText().toString().startsWith("营业中"));
    }
}
