/*
 * Follows the legal-aid screens one hop at a time. Each step taps a view, checks which activity
 * the recorded intent names, and then builds that activity from the same intent. The chain runs
 * from legal advice to contracts, then to the house contract templates, then to a template's
 * details. A second test checks that the details screen finishes from its back button.
 */
package com.milelix.junbanpt.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.activity.ContractActivity;
import com.milelix.junbanpt.module.mine.activity.HouseContractActivity;
import com.milelix.junbanpt.module.mine.activity.HouseContractDetailsActivity;
import com.milelix.junbanpt.module.mine.activity.LegalAdviceActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Legal advice: the legal-aid tab's contract entry leads to the house contract templates. */
@RunWith(RobolectricTestRunner.class)
public class LegalAdviceTest {

    @Test
    public void contractEntryOpensHouseContractTemplates() {
        LegalAdviceActivity legal = Robolectric.buildActivity(LegalAdviceActivity.class).setup().get();
        // Running posted work first makes sure the screen's views are ready before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(legal.findViewById(R.id.ivYuanzhu1));
        Intent toContract = shadowOf(legal).getNextStartedActivity();
        assertEquals(ContractActivity.class.getName(), toContract.getComponent().getClassName());

        // The activity is built from the recorded intent, so it receives the same extras the app
        // would pass.
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, toContract).setup().get();
        AppRun.tap(contract.findViewById(R.id.rlHouse));
        Intent toHouse = shadowOf(contract).getNextStartedActivity();
        assertEquals(HouseContractActivity.class.getName(), toHouse.getComponent().getClassName());

        HouseContractActivity house = Robolectric.buildActivity(HouseContractActivity.class, toHouse).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = house.findViewById(R.id.rv);
        // Measuring and laying out binds the first row, so getChildAt(0) is not null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        AppRun.tap(rv.getChildAt(0));
        assertEquals(HouseContractDetailsActivity.class.getName(),
                shadowOf(house).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contractDetailsCloseFromTheirBackButton() {
        // The activity is built with no intent extras; the back button must still finish it.
        HouseContractDetailsActivity details = Robolectric.buildActivity(HouseContractDetailsActivity.class).setup().get();
        AppRun.tap(details.findViewById(R.id.rlBack));
        assertTrue(details.isFinishing());
    }
}
