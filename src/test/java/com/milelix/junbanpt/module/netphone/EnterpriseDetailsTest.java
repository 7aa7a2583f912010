package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.EnterpriseDetailsActivity;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Browsing the company directory: a member's page, as the directory opens it, shows their app
 * number and offers to add them while they are no contact of mine; once added, the page shows their
 * number and no longer offers it.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseDetailsTest {

    @Test
    public void aMemberIsShownAndAddedAsContact() throws Exception {
        NetRun.signIn("13800860002");
        String member = String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "imUserId", ""));
        String number = String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "junBanNumber", ""));
        NetRun.signIn("13800860001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EnterpriseDetailsActivity.class)
                .putExtra("contactId", "").putExtra("imUserId", member);
        EnterpriseDetailsActivity page = Robolectric.buildActivity(EnterpriseDetailsActivity.class, open).setup().get();
        View add = page.findViewById(R.id.rlAdd);
        TextView shownNumber = page.findViewById(R.id.tvJunbanNum);
        waitFor(() -> number.contentEquals(shownNumber.getText()) && add.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.llPhone).getVisibility());

        tap(add);
        waitFor(() -> add.getVisibility() == View.GONE);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llPhone).getVisibility());
        assertNotNull(Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(member));
    }
}
