/*
 * Signs in the member first to read their ids, then signs in the viewer and opens the member's
 * page with an empty contactId, as a member list does. The first test waits for the page's
 * asynchronous lookup to show the number and the add row. It adds the member and checks that the
 * row hides, the phone row appears and the local book holds the member. The second test blocks
 * through the popup menu and a confirmation dialog, unblocks through the banner and checks that
 * the server blacklist is empty.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.EnterpriseDetailsActivity;
import com.milelix.junbanpt.module.netphone.bean.ContsctsBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Browsing the company directory: a member's page, as the directory opens it, shows their app
 * number and offers to add them while they are no contact of mine; once added, the page shows their
 * number and no longer offers it. A member who is no contact, blocked from the page's menu, is
 * unblocked from the page's blacklist banner.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseDetailsTest {

    @Test
    public void aMemberIsShownAndAddedAsContact() throws Exception {
        NetRun.signIn("13800860002");
        String member = String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "imUserId", ""));
        // Both ids are read before the viewer's sign-in overwrites them.
        String number = String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "junBanNumber", ""));
        NetRun.signIn("13800860001");
        EnterpriseDetailsActivity page = page(member);
        View add = page.findViewById(R.id.rlAdd);
        TextView shownNumber = page.findViewById(R.id.tvJunbanNum);
        // The test polls both conditions, so it goes on only once the lookup has shown the number
        // and has decided the member is no contact.
        waitFor(() -> number.contentEquals(shownNumber.getText()) && add.getVisibility() == View.VISIBLE);
        // The phone row stays hidden while the member is no contact.
        assertEquals(View.GONE, page.findViewById(R.id.llPhone).getVisibility());

        tap(add);
        waitFor(() -> add.getVisibility() == View.GONE);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llPhone).getVisibility());
        // The added contact is found locally by the member's user id, not by phone.
        assertNotNull(Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(member));
    }

    @Test
    public void aBlockedMemberWhoIsNoContactIsUnblockedFromTheBanner() throws Exception {
        NetRun.signIn("13800860004");
        String member = String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "imUserId", ""));
        // The viewer here differs from the first test's users, so it starts without this member as
        // a contact.
        NetRun.signIn("13800860003");
        EnterpriseDetailsActivity page = page(member);
        View add = page.findViewById(R.id.rlAdd);
        // The test waits for the add row so the page has loaded before its menu is used.
        waitFor(() -> add.getVisibility() == View.VISIBLE);

        tap(page.findViewById(R.id.right_btn));        // the menu: 加入黑名单
        // Here the popup is waited for instead of idled, because it appears only after the tap is
        // handled.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv4));
        tap(NetRun.dialog(page).findViewById(R.id.btnOk));
        View banner = page.findViewById(R.id.llBlack);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);

        tap(banner);                                   // 移出黑名单
        tap(NetRun.dialog(page).findViewById(R.id.btnOk));
        waitFor(() -> banner.getVisibility() == View.GONE);
        ContsctsBean blocked = call((RetrofitManager.AbstractResultHandler<ContsctsBean> h) ->
                RetrofitManager.sendGetRequest(Constant.CONTACTLIST + "?foeFlag=1", ContsctsBean.class, h));
        // With foeFlag=1 the server lists the blocked users; empty shows the unblock was stored.
        assertTrue(blocked.getData().isEmpty());
    }

    /** Opens the member's page as a member list does, with no contact id. */
    private static EnterpriseDetailsActivity page(String member) {
        // The empty contactId opens the page by imUserId alone.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EnterpriseDetailsActivity.class)
                .putExtra("contactId", "").putExtra("imUserId", member);
        return Robolectric.buildActivity(EnterpriseDetailsActivity.class, open).setup().get();
    }
}
