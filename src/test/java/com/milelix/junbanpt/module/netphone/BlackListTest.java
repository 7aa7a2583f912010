/*
 * Tests the blacklist screen against the backend. Each test first signs in as the users to block,
 * to learn their IM user ids from preferences, then signs in as the blocker. The blacklist helper
 * blocks those ids through SAVEBLACK and opens the page once it has loaded. The first test selects
 * all and confirms, then expects an empty page, a toast and an empty backend list. The second
 * ticks one of two rows and expects the backend to keep only the other.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.netphone.activity.BlackListActivity;
import com.milelix.junbanpt.module.netphone.bean.ContsctsBean;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Managing my blacklist: the blacklist lists the users I blocked; selecting all and confirming
 * takes them off it.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackListTest {

    /**
     * The blocked user's phone number, which is also the title shown on its row.
     */
    private static final String PEST = "13800830002";

    @Test
    public void blockedUsersAreListedAndTakenOff() throws Exception {
        NetRun.signIn(PEST);
        // Sign-in stores the user's imUserId; it must be read before the next sign-in replaces it.
        String pest = String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "imUserId", ""));
        NetRun.signIn("13800830001");
        BlackListActivity page = blacklist(pest);
        ListView list = page.findViewById(R.id.school_friend_member);
        TextView remove = page.findViewById(R.id.right_btn);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The row shows the phone number, not the IM user id.
        assertEquals(PEST, ((TextView) row.findViewById(R.id.contact_title)).getText().toString());

        tap(remove);                                   // 移出: pick the ones to take off
        // In selection mode the right button reads 完成.
        assertEquals("完成", remove.getText().toString());
        tap(page.findViewById(R.id.llXuan));          // 全选
        shadowOf(Looper.getMainLooper()).idle();      // the list redraws with every row ticked
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.check)).isChecked());
        tap(remove);                                   // 完成
        TextView empty = page.findViewById(R.id.tvResult);
        // The empty view shows once the last row is removed.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
        ContsctsBean left = call((RetrofitManager.AbstractResultHandler<ContsctsBean> h) ->
                RetrofitManager.sendGetRequest(Constant.CONTACTLIST + "?foeFlag=1", ContsctsBean.class, h));
        assertTrue(left.getData().isEmpty());
    }

    @Test
    public void oneTickedUserIsTakenOff() throws Exception {
        NetRun.signIn("13800830003");
        String first = String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "imUserId", ""));
        NetRun.signIn("13800830004");
        String second = String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "imUserId", ""));
        NetRun.signIn("13800830005");
        BlackListActivity page = blacklist(first, second);
        ListView list = page.findViewById(R.id.school_friend_member);
        TextView remove = page.findViewById(R.id.right_btn);
        tap(remove);                                   // 移出: pick the ones to take off
        shadowOf(Looper.getMainLooper()).idle();
        // Which user is in the first row is not fixed, so its title is read and the check below
        // compares names instead of assuming one.
        View row = list.getChildAt(0);
        String ticked = ((TextView) row.findViewById(R.id.contact_title)).getText().toString();
        tap(row.findViewById(R.id.check));
        shadowOf(Looper.getMainLooper()).idle();      // the list redraws
        tap(remove);                                   // 完成
        waitFor(() -> "已移出黑名单".equals(ShadowToast.getTextOfLatestToast()));
        ContsctsBean left = call((RetrofitManager.AbstractResultHandler<ContsctsBean> h) ->
                RetrofitManager.sendGetRequest(Constant.CONTACTLIST + "?foeFlag=1", ContsctsBean.class, h));
        assertEquals(1, left.getData().size());
        // The user left on the backend must be the one that was not ticked.
        assertNotEquals(ticked, left.getData().get(0).getDummyName());
    }

    /** Blocks the users as a contact page or call record does it, then opens the blacklist once it is listed. */
    private static BlackListActivity blacklist(String... imUserIds) throws InterruptedException {
        // Each id is blocked in turn by the user who is signed in at that moment.
        for (String pest : imUserIds) {
            Map<String, Object> block = new HashMap<>();
            block.put("imUserId", pest);
            call((RetrofitManager.AbstractResultHandler<ExampleResult> h) ->
                    RetrofitManager.sendPostRequestFrom(Constant.SAVEBLACK, block, ExampleResult.class, h));
        }
        BlackListActivity page = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        ListView list = page.findViewById(R.id.school_friend_member);
        View remove = page.findViewById(R.id.right_btn);
        // The page is returned only after its adapter is set and the remove button is visible.
        waitFor(() -> list.getAdapter() != null && remove.getVisibility() == View.VISIBLE);
        return page;
    }
}
