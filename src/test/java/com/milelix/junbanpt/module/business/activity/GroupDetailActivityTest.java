/*
 * A Robolectric test that starts the backend with BackendServer.start(), saves two group-buy
 * packages for store-7 through RetrofitManager, and then opens GroupDetailActivity, which shows
 * one GroupDetailFragment per package in a ViewPager. page() finds a tab's view by the meal name
 * it displays. waitFor sleeps and idles the main looper in turns, because the backend's replies
 * arrive asynchronously. The test checks the price and limit text, that a sold-out package cannot
 * be bought, and that the package in stock opens GroupOrderComfireActivity with its store and
 * package ids.
 */
package com.milelix.junbanpt.module.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.fragment.GroupDetailFragment;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** Group buy: a store's packages are shown one a tab; buying one opens its confirmation, a sold-out one does not. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {

    @Test
    public void packagesShowAndTheOneInStockGoesToConfirmation() throws Exception {
        // The backend must be running before savePackage posts to it.
        BackendServer.start();
        // A stock of 5 keeps this package buyable, and its server id is kept to compare with the
        // groupId that the confirmation receives.
        String inStock = savePackage("双人套餐", 5);
        savePackage("单人套餐", 0);

        GroupDetailActivity activity = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                        .putExtra("id", "store-7").putExtra("name", "双人套餐")).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The count of 2 means both saved packages have arrived as tabs.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // A further idle lets the fragments create their views, so page() can find them.
        shadowOf(Looper.getMainLooper()).idle();

        View twoPeople = page(activity, "双人套餐");
        View onePerson = page(activity, "单人套餐");
        // The tab shows discountPrice "88.00" with ￥, not the saved price of "128.00".
        assertEquals("￥88.00", ((TextView) twoPeople.findViewById(R.id.tv_price)).getText().toString());
        // The limit line is built from the saved limitNum of "2".
        assertEquals("每单限购2件", ((TextView) twoPeople.findViewById(R.id.tv_limit)).getText().toString());
        assertFalse(onePerson.findViewById(R.id.submit).isEnabled());

        // View.performClick calls the click listener even on a disabled view, so the null check
        // below shows that the handler itself refuses the sold-out package.
        onePerson.findViewById(R.id.submit).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        twoPeople.findViewById(R.id.submit).performClick();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertNotNull(confirm);
        assertEquals(GroupOrderComfireActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("store-7", confirm.getStringExtra("id"));
        assertEquals(inStock, confirm.getStringExtra("groupId"));

        // The confirmation is built from the exact intent that the tab started, and its title
        // appears only after it has loaded the package from the backend.
        GroupOrderComfireActivity confirmation = Robolectric.buildActivity(GroupOrderComfireActivity.class, confirm).setup().get();
        TextView title = confirmation.findViewById(R.id.tv_title);
        waitFor(() -> "双人套餐".equals(title.getText().toString()));
    }

    /**
     * Scans the activity's fragments and skips any that are not a GroupDetailFragment or have no
     * view yet. It returns the first view whose tv_name equals mealName, and otherwise fails the
     * test with that name.
     */
    private static View page(GroupDetailActivity activity, String mealName) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupDetailFragment && f.getView() != null
                    && mealName.equals(((TextView) f.getView().findViewById(R.id.tv_name)).getText().toString())) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab shows " + mealName);
    }

    /** A package of store-7 as the merchant side stores it; returns the id the server gave it. */
    @SuppressWarnings("unchecked")
    private static String savePackage(String mealName, int stock) throws InterruptedException {
        Map<String, Object> p = new HashMap<>();
        p.put("companyId", "store-7");
        p.put("mealName", mealName);
        p.put("price", "128.00");
        p.put("discountPrice", "88.00");
        p.put("discount", "6.9");
        p.put("salesVolume", "12");
        p.put("limitNum", "2");
        // stockNum is the only value sent as a number. All the others are sent as strings, and
        // skuJson is itself a JSON string.
        p.put("stockNum", stock);
        p.put("canUseDate", "周一至周日 10:00-21:00");
        p.put("remark", "无需预约");
        p.put("skuJson", "[{\"name\":\"热菜\",\"data\":[{\"name\":\"宫保鸡丁\",\"price\":\"38\",\"number\":\"1\"}]}]");
        // The callback runs on another turn of the looper, so the reply is carried out through an
        // AtomicReference. The empty failure handler leaves it null, so a failed save ends in
        // waitFor's AssertionError.
        AtomicReference<Map> saved = new AtomicReference<>();
        RetrofitManager.sendPostRequestJson(BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-buy/save", p, Map.class,
                new RetrofitManager.AbstractResultHandler<Map>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(Map bean) {
                        saved.set(bean);
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
        waitFor(() -> saved.get() != null);
        // The server-assigned id sits inside the reply's "data" map, and String.valueOf turns it
        // into a string whatever its type.
        return String.valueOf(((Map<String, Object>) saved.get().get("data")).get("id"));
    }

    /**
     * Runs up to 500 rounds of a 20 ms sleep followed by a main-looper idle, about 10 s in all, so
     * posted callbacks can run between checks. The condition is tested once more after the loop,
     * so a success in the last round still passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("no reply from the backend stand-in");
    }
}
