/*
 * Drives the contact search, the search-result card, the contact page and the contact editor under
 * Robolectric, against the backend reached through NetRun and RetrofitManager, and checks both the
 * screens and the server's contact list. Most tests sign in the user to be found first and then
 * the searching user, so the first account exists. SpUtils keeps only the latest sign-in's ids, so
 * a test reads them between the two sign-ins. Activities started by a tap are only recorded, so
 * each test rebuilds them from the intent that AppRun.started returns, with the extras the app
 * passed.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.ContanctSearchActivity;
import com.milelix.junbanpt.module.netphone.activity.ContanctSearchDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.EditContactActivity;
import com.milelix.junbanpt.module.netphone.adapter.ContactAdapter1;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.ContsctsBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Finding a user by phone or app number and adding them: a number with no contact behind it is
 * offered for a lookup; an app user's card opens and "add" makes them a contact, whose page can
 * delete them again; a number with no account says there is no such user. A contact with no phone, picked
 * for a card, goes back with an empty phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchTest {

    /**
     * The phone whose account is found. It is signed in first so it has an account, and it is the
     * phone expected later on the card and in the editor.
     */
    private static final String FOUND = "13800850002";

    @Test
    public void anAppUserIsFoundByPhoneAndAdded() throws Exception {
        NetRun.signIn(FOUND);
        // Read now, because the next sign-in overwrites the stored imUserId. It is compared later
        // with the card's "id" extra and with the server's contact entry.
        String found = String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "imUserId", ""));
        // The searching user owns the contact list checked below, so that list should hold exactly
        // the one contact added here.
        NetRun.signIn("13800850001");
        ContanctSearchActivity search = search(FOUND);
        tap(search.findViewById(R.id.rlNum));
        // The tap only records the started card; its "id" extra must be the found user's imUserId.
        Intent card = AppRun.started(ContanctSearchDetailsActivity.class);
        assertEquals(found, card.getStringExtra("id"));

        // The card is built from the recorded intent, so it reads exactly the extras the search
        // passed.
        ContanctSearchDetailsActivity details = Robolectric.buildActivity(ContanctSearchDetailsActivity.class, card).setup().get();
        assertEquals(FOUND, ((TextView) details.findViewById(R.id.tvPhone)).getText().toString());
        tap(details.findViewById(R.id.tvClick));   // 添加到通讯录
        Intent opened = AppRun.started(ContactDetailsActivity.class);
        assertNotNull(opened.getStringExtra("id"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // call hands the handler to the GET request and returns the ContsctsBean it receives, so
        // the server list can be checked inline.
        ContsctsBean mine = call((RetrofitManager.AbstractResultHandler<ContsctsBean> h) ->
                RetrofitManager.sendGetRequest(Constant.CONTACTLIST, ContsctsBean.class, h));
        // A size of exactly one shows that the add created one entry and no duplicate.
        assertEquals(1, mine.getData().size());
        assertEquals(found, mine.getData().get(0).getUserId());

        // its page (it names them by app number) edits the contact with its phone, finds them on the phone, and
        // deletes them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        // This page is built from the intent the add started. It carries the "phone" extra that
        // the final lookup uses.
        ContactDetailsActivity page = Robolectric.buildActivity(ContactDetailsActivity.class, opened).setup().get();
        TextView number = page.findViewById(R.id.tvJunNum);
        // The app number arrives after a server round trip, so the test polls for the prefix
        // instead of asserting at once.
        waitFor(() -> number.getText().toString().startsWith("君办号:"));
        ContactDetailsTest.more(page, R.id.tv1);   // 编辑联系人
        Intent edit = AppRun.started(EditContactActivity.class);
        EditContactActivity editor = Robolectric.buildActivity(EditContactActivity.class, edit).setup().get();
        assertEquals(FOUND, ((EditText) editor.findViewById(R.id.etPhone)).getText().toString());
        // The editor was only started, not shown over the page, so the same page can still open
        // its menu for the delete entry.
        ContactDetailsTest.more(page, R.id.tv3);   // 删除联系人
        // The delete needs confirmation; btnOk on the page's dialog confirms it.
        tap(NetRun.dialog(page).findViewById(R.id.btnOk));
        waitFor(page::isFinishing);
        // Null from the local address book, looked up by the phone the page was opened with, shows
        // that the delete removed the local copy too.
        assertNull(Model.getInstance().getDbManager().getContactTableListDao().getContactByPhone(opened.getStringExtra("phone")));
    }

    @Test
    public void aUserBlockedOnTheirCardIsTakenOffAgainFromTheBanner() throws Exception {
        NetRun.signIn("13800852002");
        // Both of the blocked user's ids are read before the second sign-in replaces them.
        String pest = String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "imUserId", ""));
        String number = String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "junBanNumber", ""));
        NetRun.signIn("13800852001");
        // The card is opened directly with the extras the search would pass, so this test skips
        // the search itself.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), ContanctSearchDetailsActivity.class)
                .putExtra("id", pest).putExtra("junBanNumber", number).putExtra("phone", "13800852002");
        ContanctSearchDetailsActivity details = Robolectric.buildActivity(ContanctSearchDetailsActivity.class, card).setup().get();
        tap(details.findViewById(R.id.right_btn));
        // Idling lets the menu popup be shown before the latest popup window is read.
        shadowOf(Looper.getMainLooper()).idle();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv4));   // 加入黑名单
        tap(NetRun.dialog(details).findViewById(R.id.btnOk));
        View banner = details.findViewById(R.id.llBlack);
        // The banner turns visible only after the confirmed block has come back from the server,
        // so the test polls for it.
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        Thread.sleep(500);                             // the page then reads the new entry of its user
        shadowOf(Looper.getMainLooper()).idle();

        tap(banner);                                   // 移出黑名单
        tap(NetRun.dialog(details).findViewById(R.id.btnOk));
        // GONE means the unblock was confirmed. The server list below shows it was also stored.
        waitFor(() -> banner.getVisibility() == View.GONE);
        // With foeFlag=1 the list holds this user's blocked entries; empty means the unblock
        // reached the server.
        ContsctsBean blocked = call((RetrofitManager.AbstractResultHandler<ContsctsBean> h) ->
                RetrofitManager.sendGetRequest(Constant.CONTACTLIST + "?foeFlag=1", ContsctsBean.class, h));
        assertTrue(blocked.getData().isEmpty());
    }

    @Test
    public void aNumberWithoutAccountIsNoUser() throws Exception {
        NetRun.signIn("13800851001");
        // This number never signs in anywhere, so it has no account.
        ContanctSearchActivity search = search("13800851999");
        tap(search.findViewById(R.id.rlNum));
        assertTrue(NetRun.dialog(search).isShowing());
        // The dialog is the only outcome: no card activity was started.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aContactWithoutPhonePickedForACardReturnsNoPhone() {
        // No sign-in is needed, because the picker reacts only to the row built here.
        ContanctSearchActivity picker = Robolectric.buildActivity(ContanctSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContanctSearchActivity.class).putExtra("type", "wenzi")).setup().get();
        // The contact has a name but no phone is ever set on it.
        ContactBean contact = new ContactBean();
        contact.setName("张三");
        // The adapter's row is inflated into a throwaway FrameLayout, with the picker as its host.
        View row = new ContactAdapter1(Collections.singletonList(contact), picker, true).getView(0, null, new FrameLayout(picker));
        tap(row.findViewById(R.id.contact_content));
        assertTrue(picker.isFinishing());
        // The result carries "" for userInfo, not null, when the picked contact has no phone.
        assertEquals("", shadowOf(picker).getResultIntent().getStringExtra("userInfo"));
    }

    /** The search as Home opens it, with the number typed in; no contact has it, so it is offered for a lookup. */
    private static ContanctSearchActivity search(String number) {
        // The "wenzi" type extra is the only thing that selects this mode of the search.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContanctSearchActivity.class).putExtra("type", "wenzi");
        ContanctSearchActivity search = Robolectric.buildActivity(ContanctSearchActivity.class, open).setup().get();
        ((EditText) search.findViewById(R.id.et)).setText(number);
        // Setting the text alone shows the lookup row; no submit is needed.
        assertEquals(View.VISIBLE, search.findViewById(R.id.rlNum).getVisibility());
        assertEquals(number, ((TextView) search.findViewById(R.id.tvNum)).getText().toString());
        return search;
    }
}
