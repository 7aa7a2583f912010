package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.module.netphone.activity.DeleteHistoryActivity;
import com.milelix.junbanpt.module.netphone.activity.NetPhoneAudioActivity;
import com.milelix.junbanpt.module.netphone.activity.NoContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.bean.ContsctsBean;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.module.netphone.bean.UserInfo;
import com.milelix.junbanpt.module.netphone.db.ContactTableDao;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.fragment.CallFragment;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Using call history to call back, delete, block and invite: the call-history tab (CallFragment, an orphan
 * opened as its old home would) lists the calls kept in the app's database newest first; tapping a number looks it up
 * (C.GETBYPHONE): a user is offered a chat, a number without an account the phone dialer and an invitation. The
 * batch-delete screen and a number's own history page delete records, and the tab follows.
 */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {

    @Test
    public void callingBackFromHistoryChatsWithAUserAndInvitesANumberWithoutAccount() throws Exception {
        String peer = peer("13807500002", "13807500001");
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        record("1", "13807500002", "2024/05/01 10:00:00");
        record("2", "13807509999", "2024/05/02 10:00:00");
        FragmentActivity host = historyTab();
        RecyclerView list = host.findViewById(R.id.rv);
        assertEquals(List.of("13807509999", "13807500002"), names(list));

        // a user: the call sheet's "message" opens the chat with that user
        tapRow(list, "13807500002");
        Dialog sheet = NetRun.dialog(host);
        tap(sheet.findViewById(R.id.rlMessage));
        Intent chat = AppRun.started(ConversationActivity.class);
        assertEquals(peer, ((Conversation) chat.getParcelableExtra("conversation")).target);

        // no account: the dialer with the number, or an invitation to join
        tapRow(list, "13807509999");
        Dialog offer = NetRun.dialog(host);
        TextView msg = offer.findViewById(R.id.tvMsg);
        assertTrue(msg.getText().toString().startsWith("此电话号不是君办注册账号，不能进行通话功能"));
        tap(offer.findViewById(R.id.btnOk));
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13807509999", dial.getDataString());

        tapRow(list, "13807509999");
        msg = NetRun.dialog(host).findViewById(R.id.tvMsg);
        ((Spanned) msg.getText()).getSpans(0, msg.length(), ClickableSpan.class)[0].onClick(msg);
        Dialog share = NetRun.dialog(host);
        tap(share.findViewById(R.id.tvShareQQ));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());
    }

    /** Batch delete removes only the records ticked, and the history tab drops them too. */
    @Test
    public void batchDeleteRemovesTheTickedRecords() throws Exception {
        NetRun.signIn("13807500003");
        record("1", "13807508881", "2024/05/01 10:00:00");
        record("2", "13807508882", "2024/05/02 10:00:00");
        FragmentActivity host = historyTab();
        RecyclerView list = host.findViewById(R.id.rv);

        DeleteHistoryActivity delete = Robolectric.buildActivity(DeleteHistoryActivity.class).setup().get();
        ListView rows = delete.findViewById(R.id.school_friend_member);
        View newest = rows.getAdapter().getView(0, null, rows);
        assertEquals("13807508882", ((TextView) newest.findViewById(R.id.tvName)).getText().toString());
        ((CheckBox) newest.findViewById(R.id.check)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(delete.findViewById(R.id.right_btn));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("13807508881"), phones(dao().getAllContact()));
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(List.of("13807508881"), names(list));
    }

    /** Select all, untick a record, select all again and untick it again: delete keeps that record. */
    @Test
    public void batchDeleteAfterSelectAllKeepsTheUntickedRecord() throws Exception {
        NetRun.signIn("13807500006");
        record("1", "13807505551", "2024/05/01 10:00:00");
        record("2", "13807505552", "2024/05/02 10:00:00");
        DeleteHistoryActivity delete = Robolectric.buildActivity(DeleteHistoryActivity.class).setup().get();
        ListView rows = delete.findViewById(R.id.school_friend_member);
        for (int round = 0; round < 2; round++) {
            tap(delete.findViewById(R.id.right_btn1));   // 全选
            shadowOf(Looper.getMainLooper()).idle();      // the list redraws with every row ticked
            ((CheckBox) rows.getChildAt(0).findViewById(R.id.check)).performClick();   // untick the newest
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("全选", ((TextView) delete.findViewById(R.id.right_btn1)).getText().toString());
        tap(delete.findViewById(R.id.right_btn));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("13807505552"), phones(dao().getAllContact()));
    }

    /** A number's own history page (from the record's time) shows its calls only, and clearing them empties the page and the tab. */
    @Test
    public void clearingANumbersHistoryEmptiesItsPage() throws Exception {
        NetRun.signIn("13807500004");
        record("1", "13807507771", "2024/05/01 10:00:00");
        record("2", "13807507771", "2024/05/02 10:00:00");
        record("3", "13807507772", "2024/05/03 10:00:00");
        FragmentActivity host = historyTab();
        RecyclerView list = host.findViewById(R.id.rv);

        tap(AppRun.row(list, "13807507771").findViewById(R.id.tvStatus));
        Intent open = AppRun.started(NoContactDetailsActivity.class);
        NoContactDetailsActivity page = Robolectric.buildActivity(NoContactDetailsActivity.class, open).setup().get();
        assertNotNull(AppRun.textView(page.getWindow().getDecorView(), "13807507771"));
        RecyclerView calls = page.findViewById(R.id.rv);
        assertEquals(2, calls.getAdapter().getItemCount());

        tap(page.findViewById(R.id.tvClear));
        Dialog confirm = NetRun.dialog(page);
        assertEquals("确定要清空通话记录吗？", ((TextView) confirm.findViewById(R.id.tvMsg)).getText().toString());
        tap(confirm.findViewById(R.id.btnOk));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, calls.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvResult).getVisibility());
        assertEquals(List.of("13807507772"), phones(dao().getAllContact()));
        assertEquals(List.of("13807507772"), names(list));
    }

    /** Blacklisting from a number's own history page blocks the user the number belongs to. */
    @Test
    public void blacklistingFromANumbersHistoryPageBlocksItsUser() throws Exception {
        String peer = peer("13807500007", "13807500008");
        record("1", "13807500007", "2024/05/01 10:00:00");
        FragmentActivity host = historyTab();
        tap(AppRun.row((RecyclerView) host.findViewById(R.id.rv), "13807500007").findViewById(R.id.tvStatus));
        Intent open = AppRun.started(NoContactDetailsActivity.class);
        NoContactDetailsActivity page = Robolectric.buildActivity(NoContactDetailsActivity.class, open).setup().get();
        // the page's own look-up of the number's blacklist flag has answered (it runs beside the others)
        Field foeFlag = NoContactDetailsActivity.class.getDeclaredField("foeFlag");
        foeFlag.setAccessible(true);
        waitFor(() -> {
            try {
                return "0".equals(foeFlag.get(page));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });

        tap(page.findViewById(R.id.rlJoinBlack));
        Dialog sure = NetRun.dialog(page);
        assertEquals("确定要加入黑名单吗？", ((TextView) sure.findViewById(R.id.tvMsg)).getText().toString());
        tap(sure.findViewById(R.id.btnOk));
        waitFor(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        ContsctsBean blocked = call((RetrofitManager.AbstractResultHandler<ContsctsBean> h) ->
                RetrofitManager.sendGetRequest(Constant.CONTACTLIST + "?foeFlag=1", ContsctsBean.class, h));
        assertEquals(1, blocked.getData().size());
        assertEquals(peer, blocked.getData().get(0).getUserId());
    }

    /** The voice-call button on a number's own history page calls the user the number belongs to. */
    @Test
    public void voiceCallFromANumbersHistoryPageCallsItsUser() throws Exception {
        String peer = peer("13807500009", "13807500010");
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NoContactDetailsActivity.class).putExtra("phone", "13807500009");
        NoContactDetailsActivity page = Robolectric.buildActivity(NoContactDetailsActivity.class, open).setup().get();
        tap(page.findViewById(R.id.ivPhone));
        Intent call = AppRun.started(NetPhoneAudioActivity.class);
        assertEquals(peer, call.getStringExtra("therisId"));
        assertEquals("13807500009", call.getStringExtra("username"));
    }

    /** A number typed on the tab's keypad and its voice-call button call the user the number belongs to. */
    @Test
    public void voiceCallFromTheKeypadCallsTheNumbersUser() throws Exception {
        String peer = peer("13807500011", "13807500012");
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        CallFragment.inputString = "";
        FragmentActivity host = historyTab();
        int[] keys = {R.id.llZero, R.id.llOne, R.id.llTwo, R.id.llThree, R.id.llFour, R.id.llFive, R.id.llSix,
                R.id.llSeven, R.id.llEight, R.id.llNine};
        for (char c : "13807500011".toCharArray()) {
            tap(host.findViewById(keys[c - '0']));
        }
        Thread.sleep(600);   // the tab ignores a tap within half a second of its last one
        tap(host.findViewById(R.id.tvCallPhone));
        Intent call = AppRun.started(NetPhoneAudioActivity.class);
        assertEquals(peer, call.getStringExtra("therisId"));
        assertEquals("13807500011", call.getStringExtra("username"));
    }

    /** Tapping a user's record and choosing 语音通话 in the call sheet calls that user. */
    @Test
    public void voiceCallFromARecordsCallSheetCallsItsUser() throws Exception {
        String peer = peer("13807500013", "13807500014");
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        record("1", "13807500013", "2024/05/01 10:00:00");
        FragmentActivity host = historyTab();
        tapRow(host.findViewById(R.id.rv), "13807500013");
        tap(NetRun.dialog(host).findViewById(R.id.rlYuYin));
        assertEquals(peer, AppRun.started(NetPhoneAudioActivity.class).getStringExtra("therisId"));
    }

    /** A long press on a row tints it and opens its popup (add contact, copy, blacklist, delete). */
    @Test
    public void longPressOnARowOpensItsPopup() throws Exception {
        NetRun.signIn("13807500005");
        record("1", "13807506661", "2024/05/01 10:00:00");
        FragmentActivity host = historyTab();
        View row = AppRun.row((RecyclerView) host.findViewById(R.id.rv), "13807506661");
        row.performLongClick();
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("加入黑名单", ((TextView) popup.getContentView().findViewById(R.id.tvAddBlack)).getText().toString());
    }

    /** A long press on a keypad search result acts on that row, not on the history row at the same place. */
    @Test
    public void deletingAKeypadResultDeletesThatRow() throws Exception {
        NetRun.signIn("13807500006");
        CallFragment.inputString = "";
        record("1", "13807505559", "2024/05/01 10:00:00");
        record("2", "13807505552", "2024/05/02 10:00:00");
        FragmentActivity host = historyTab();
        tap(host.findViewById(R.id.llNine));
        AppRun.row((RecyclerView) host.findViewById(R.id.rv), "13807505559").performLongClick();
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvDelAll));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("13807505552"), phones(dao().getAllContact()));
    }

    /** "加入黑名单" in a contact's row popup blocks that contact's account. */
    @Test
    public void blockingAContactsRowBlocksThem() throws Exception {
        NetRun.signIn("13807500008");
        NetRun.signIn("13807500007");
        Map<String, Object> add = new HashMap<>();
        add.put("dummyName", "老同学");
        add.put("dummyPhone", "13807500008");
        CreatContactBean saved = AppRun.call((RetrofitManager.AbstractResultHandler<CreatContactBean> h) ->
                RetrofitManager.sendPostRequestJson(Constant.CONTACTSAVEPHONE, add, CreatContactBean.class, h));
        UserInfo call = new UserInfo();
        call.setCOL_ID("1");
        call.setName("老同学");
        call.setPhone("13807500008");
        call.setPhone_id(saved.getData().getId());
        call.setTime("2024/05/01 10:00:00");
        call.setAudio_type("1");
        dao().saveContact(call);
        FragmentActivity host = historyTab();
        AppRun.row((RecyclerView) host.findViewById(R.id.rv), "老同学").performLongClick();
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvAddBlack));
        tap(NetRun.dialog(host).findViewById(R.id.btnOk));
        AppRun.waitFor(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static ContactTableDao dao() {
        return Model.getInstance().getDbManager().getContactTableDao();
    }

    /** A voice call with the number kept in the app's call history, as a finished call leaves it. */
    private static void record(String id, String phone, String time) {
        UserInfo call = new UserInfo();
        call.setCOL_ID(id);
        call.setName(phone);
        call.setPhone(phone);
        call.setTime(time);
        call.setAudio_type("1");
        dao().saveContact(call);
    }

    /** Signs the peer's number in for its account id, then signs in as me; returns the peer's id. */
    private static String peer(String phone, String me) throws Exception {
        NetRun.signIn(phone);
        String id = String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "imUserId", ""));
        NetRun.signIn(me);
        return id;
    }

    private static FragmentActivity historyTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CallFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** A tap on the row; the tab ignores a tap within half a second of its last one. */
    private static void tapRow(RecyclerView list, String name) throws InterruptedException {
        Thread.sleep(600);
        View row = AppRun.row(list, name);
        assertNotNull(name, row);
        tap(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(RecyclerView list) {
        AppRun.row(list, "");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private static List<String> phones(List<UserInfo> calls) {
        List<String> phones = new ArrayList<>();
        for (UserInfo call : calls) {
            phones.add(call.getPhone());
        }
        return phones;
    }
}
