/*
 * Robolectric test of the food commerce page and the food home it leads to. A food kind is saved
 * to the backend's label store. The test then checks that the page's fixed list of sample stores
 * shows five entries. It finds the saved kind in the asynchronously loaded grid, taps it, and
 * follows the started intent into the food home. There it checks that choosing the all-categories
 * tab shows that tab's indicator, hides the nearby one and gives the tab a 16sp text size.
 */
package com.milelix.junbanpt.module.deliciousfood;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.ArroundTypeBean;
import com.milelix.junbanpt.module.deliciousfood.activity.CommerceAndTradeActivity;
import com.milelix.junbanpt.module.deliciousfood.activity.DeliciousFoodHomeActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * The food commerce page: the kinds the administrators keep for food, the sample stores,
 * and a kind leading to the food home, whose tabs switch.
 */
@RunWith(RobolectricTestRunner.class)
public class CommerceAndTradeTest {

    @Test
    public void aKindOfFoodLeadsToTheFoodHome() throws InterruptedException {
        // The server must run before the label save and before the page requests its kinds.
        BackendServer.start();
        Map<String, Object> kind = new HashMap<>();
        // typeCode "biz_food" with level "2" and status "1" are the fields that make this label
        // show among the page's food kinds.
        kind.put("typeCode", "biz_food");
        kind.put("level", "2");
        kind.put("label", "火锅");
        kind.put("status", "1");
        // An empty icon is enough; the test never checks images.
        kind.put("icon", "");
        call(h -> RetrofitManager.sendPostRequestJson(CommonService.ARROUNDLABEL + "tagHtml/save", kind, ExampleResult.class, h));

        CommerceAndTradeActivity page = Robolectric.buildActivity(CommerceAndTradeActivity.class).setup().get();
        // The five sample stores are checked without waiting, so they are filled during setup, not
        // from the server.
        assertEquals(5, ((RecyclerView) page.findViewById(R.id.commerce_and_trade_list_rv)).getAdapter().getItemCount());
        RecyclerView kinds = page.findViewById(R.id.commerce_and_trade_grid_rv);
        // The kinds grid gets its adapter only when the server reply arrives, so the test polls.
        waitFor(() -> kinds.getAdapter() != null);
        List<?> shown = ((BaseQuickAdapter<?, ?>) kinds.getAdapter()).getData();
        int hotpot = -1;
        for (int i = 0; i < shown.size(); i++) {
            // If "火锅" appears more than once the last index wins; if it is absent hotpot stays -1
            // and the tap below fails on a null view holder.
            if ("火锅".equals(((ArroundTypeBean.DataBean) shown.get(i)).getLabel())) hotpot = i;
        }
        // measure(0, 0) passes UNSPECIFIED specs in both directions; the layout to 720 by 1280
        // that follows makes the grid create the view holders looked up next.
        kinds.measure(0, 0);
        kinds.layout(0, 0, 720, 1280);
        AppRun.tap(kinds.findViewHolderForAdapterPosition(hotpot).itemView);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DeliciousFoodHomeActivity.class.getName(), next.getComponent().getClassName());

        // The home is built from the captured intent, so it receives whatever extras the page put
        // in it.
        DeliciousFoodHomeActivity home = Robolectric.buildActivity(DeliciousFoodHomeActivity.class, next).setup().get();
        AppRun.tap(home.findViewById(R.id.delicious_food_home_all_categories_tv));
        // Choosing the all-categories tab shows that tab's indicator and hides the nearby one with
        // INVISIBLE, which keeps its space.
        assertEquals(View.VISIBLE, home.findViewById(R.id.delicious_food_home_select_categories).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.delicious_food_home_select_nearby).getVisibility());
        // getTextSize returns pixels, so 16sp is converted with scaledDensity; for example 16 ×
        // 1.0 = 16 px at scale 1, within the 0.01 tolerance.
        assertEquals(16f * home.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) home.findViewById(R.id.delicious_food_home_all_categories_tv)).getTextSize(), 0.01f);
    }
}
