/*
 * Saves stores and reviews straight to the commerce centre, opens the store page on its "id" extra
 * and reads what the page shows once the backend replies arrive. The first test follows the page
 * to its hours page and then to the review list, checking the tab for low reviews; the second
 * makes a takeout-only store report it is out of range and checks its takeout button starts
 * nothing. Screens fill in after setup, so every check on loaded data polls with AppRun.waitFor
 * rather than reading at once.
 */
package com.milelix.junbanpt.module.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A store's page and its reviews: name, state and hours, the opening days and
 * services, and the customers' reviews, all of them or only the low ones.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessDetailActivityTest {

    @Test
    public void theStorePageShowsItsHoursAndReviews() throws Exception {
        AppRun.signIn("13900000098");
        // The five values of weeks come out as five weekdays on the hours page, and the two of
        // serviceSetting as two services.
        ShopRun.save("commerce-store/save", ShopRun.map("companyId", "S98", "storeName", "湖畔茶餐厅", "status", 0,
                "startTime", "10:00:00", "endTime", "22:00:00", "endTimeType", 0, "autoSettingStatus", 1,
                "weeks", "2,3,4,5,6", "serviceSetting", "1,2", "score", 4.6, "detailAddress", "湖滨路3号",
                "latitude", "30.25", "longitude", "120.16"));
        // what two customers wrote after their meals
        review("韩梅梅", 5, "菠萝包很酥");
        // Grades 5 and 2: only the grade-2 review counts as low below, giving "低分评价 1".
        review("李雷", 2, "等太久了");

        BusinessDetailActivity page = Robolectric.buildActivity(BusinessDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessDetailActivity.class).putExtra("id", "S98"))
                .setup().visible().get();
        TextView name = page.findViewById(R.id.busiName);
        // The name is filled in only after the store's reply, so it also marks the page as loaded.
        AppRun.waitFor(() -> "湖畔茶餐厅".equals(name.getText().toString()));
        // Times are shown to the minute: "10:00:00" and "22:00:00" become "10:00~22:00".
        assertEquals("营业中 10:00~22:00", ((TextView) page.findViewById(R.id.status_time)).getText().toString());
        // the reviews sit at the foot of the page's list
        RecyclerView body = page.findViewById(R.id.recycler);
        // A RecyclerView binds only rows inside its laid-out height, so each poll lays the page
        // out 20000 high to bind the reviews at its foot; until then evaluatemore may not exist
        // and findViewById returns null.
        AppRun.waitFor(() -> {
            body.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            body.layout(0, 0, 720, 20000);
            TextView more = page.findViewById(R.id.evaluatemore);
            // The count covers both reviews, not only the one shown on the page.
            return more != null && "全部2条评论".equals(more.getText().toString());
        });

        AppRun.tap(page.findViewById(R.id.statusTimeLayer));
        Intent hours = ShopRun.started(page);
        assertEquals(HoursDetailActivity.class.getName(), hours.getComponent().getClassName());
        // Built without visible(): only its text is read.
        HoursDetailActivity hoursPage = Robolectric.buildActivity(HoursDetailActivity.class, hours).setup().get();
        TextView time = hoursPage.findViewById(R.id.tv_time);
        AppRun.waitFor(() -> time.getText().length() > 0);
        assertEquals("周一周二周三周四周五 10:00~22:00", time.getText().toString());
        assertEquals("免费wifi  免费停车", ((TextView) hoursPage.findViewById(R.id.tv_service)).getText().toString().trim());

        // The hours intent was already taken off the queue, so the next started intent is the
        // review list's.
        AppRun.tap(page.findViewById(R.id.evaluateToMoreLayer));
        Intent all = ShopRun.started(page);
        assertEquals(EvaluateAllActivity.class.getName(), all.getComponent().getClassName());
        EvaluateAllActivity reviews = Robolectric.buildActivity(EvaluateAllActivity.class, all).setup().visible().get();
        RecyclerView list = reviews.findViewById(R.id.rv_evaluation);
        // The all-reviews tab opens first and lists both reviews.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView low = reviews.findViewById(R.id.tv_two);
        // The low tab's label carries its count, 1 for the grade-2 review.
        AppRun.waitFor(() -> "低分评价 1".equals(low.getText().toString()));
        AppRun.tap(low);
        // Tapping the low tab filters the list down to that one review.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // row throws an AssertionError when no row shows the text, so this checks the remaining
        // row is the grade-2 review.
        ShopRun.row(list, "等太久了");
    }

    @Test
    public void aTakeoutOnlyStoreBeyondItsRangeOpensNoMenu() throws Exception {
        AppRun.signIn("13900001098");
        ShopRun.store("S1098", "江边粥铺");
        // takeout only, and its detail tells the user is beyond its delivery range (range 1)
        ShopRun.save("commerce-store/update", ShopRun.map("companyId", "S1098", "reserveSetting", 1, "takeOutSetting", 0, "range", 1));

        BusinessDetailActivity page = Robolectric.buildActivity(BusinessDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessDetailActivity.class).putExtra("id", "S1098"))
                .setup().visible().get();
        TextView takeout = page.findViewById(R.id.toTakeoutSingle);
        // The single takeout button appears only once the store's detail is loaded.
        AppRun.waitFor(() -> takeout.getVisibility() == View.VISIBLE);
        assertEquals("超出配送范围", takeout.getText().toString());
        while (ShopRun.started(page) != null) ;   // earlier starts (signing in) pass by
        // The loop above emptied the started-activity queue, so a null after the tap means the tap
        // itself opened no menu.
        AppRun.tap(takeout);
        assertNull(ShopRun.started(page));
    }

    /**
     * Saves one review for store S98, the store of the first test, as a customer would leave it
     * after a meal.
     */
    private static void review(String nickname, int grade, String content) throws InterruptedException {
        java.util.Map<String, Object> r = ShopRun.map("companyId", "S98", "nickname", nickname, "grade", grade,
                "content", content, "whetherAnonymous", "0", "pictureUrl", "", "evaluateTime", "2026-12-01 12:00:00");
        // The reply is not read here, unlike ShopRun.save, which returns its data.
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(ShopRun.COMMERCE + "order-evaluate/save", r, java.util.Map.class, h));
    }
}
