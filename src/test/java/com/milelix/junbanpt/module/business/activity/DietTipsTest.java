/*
 * Seeds an administrator's dictionary entry for a condition and the advice for it, which names a
 * nutrition label, then saves the signed-in user's health record with that condition. A store then
 * gets two dishes, one carrying that label and one carrying another. Opening the menu's suggestion
 * panel should show the advice, the condition's tag and only the labelled dish. The value "9" ties
 * the records together: the dictionary's dictValue, the suggestion's diseaseValue and the record's
 * specialDiseases.
 */
package com.milelix.junbanpt.module.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Diet tips: on a store's menu the user opens the suggestions; the advice kept for the
 * condition of their health record is shown with it, and only the dishes carrying its nutrition label.
 */
@RunWith(RobolectricTestRunner.class)
public class DietTipsTest {

    @Test
    public void theMenuSuggestsDishesForMyCondition() throws Exception {
        AppRun.signIn("13900000103");
        // what the administrators keep: the condition and the advice for it
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(BaseUtil.ADMINBIZ + "dict-data/save",
                ShopRun.map("dictType", "disease_type", "dictLabel", "痛风", "dictValue", "9"), ExampleResult.class, h));
        // The advice links condition "9" to the label list, here the one label "L103-purine".
        ShopRun.save(BaseUtil.ADMINBIZ + "health-suggestion/save", ShopRun.map("diseaseValue", "9",
                "suggestion", "少吃海鲜和动物内脏，多喝水", "nutriLabelIds", Arrays.asList("L103-purine")));
        // the user's health record, as the record screens save it
        String userId = (String) SpUtils.get(RuntimeEnvironment.getApplication(), "userId", "");
        // specialDiseases "9" puts the user under the condition saved above.
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(CommonService.saveHealthRecord, ShopRun.map("userId", userId, "userSex", "1",
                "birthday", "1958-03-01", "height", "170", "weight", 70000, "specialDiseases", "9"), ExampleResult.class, h));
        ShopRun.store("S103", "清淡小馆");
        // This dish carries the suggested label, so it is the one the panel should list.
        ShopRun.save("commerce-sku-info/save", ShopRun.map("companyId", "S103", "skuName", "凉拌黄瓜", "skuPrice", 8,
                "packagePrice", 1, "skuCateId", "S103-cold", "skuCateName", "凉菜", "nutriLabelId", "L103-purine"));
        // Its label "L103-meat" is not in the suggestion, so it must be left out.
        ShopRun.save("commerce-sku-info/save", ShopRun.map("companyId", "S103", "skuName", "爆炒腰花", "skuPrice", 28,
                "packagePrice", 1, "skuCateId", "S103-hot", "skuCateName", "热菜", "nutriLabelId", "L103-meat"));

        ShopMenuActivity menu = ShopRun.menu("S103", "清淡小馆");
        AppRun.tap(menu.findViewById(R.id.openSuggist));
        View panel = menu.findViewById(R.id.suggistView);
        // The panel shows only after the suggestion's replies arrive.
        AppRun.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("少吃海鲜和动物内脏，多喝水", ((TextView) panel.findViewById(R.id.suggistTipContent)).getText().toString());
        // The tag shows the condition's label "痛风", found from the record's value "9".
        assertNotNull(AppRun.textView(panel.findViewById(R.id.suggistHealthTagFlow), "痛风"));
        RecyclerView dishes = panel.findViewById(R.id.suggistRecycler);
        // One dish of the store's two.
        assertEquals(1, dishes.getAdapter().getItemCount());
        // The one row is the labelled dish; row alone would already fail on any other.
        assertNotNull(AppRun.textView(ShopRun.row(dishes, "凉拌黄瓜"), "凉拌黄瓜"));
    }
}
