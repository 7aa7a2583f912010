/*
 * Signs in two accounts and saves the first as a contact of the second through RetrofitManager. It
 * then opens the contact page with the extras it gets after an add. Blocking and deleting go
 * through the page's "more" popup and a confirm dialog, and each step waits for its answer to
 * reach the page. The result is checked in the local address book and in the server's contact
 * list.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.bean.ContsctsBean;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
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
 * Opening a contact and acting on it: the contact page shows the saved contact; "more" blocks them (the
 * page then shows the blacklist bar) and deletes them from the address book.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailsTest {

    private static final String FRIEND = "13800800002";

    @Test
    public void aContactIsShownBlockedAndDeleted() throws Exception {
        // The friend signs in first so the number has its own account; the second sign-in is the
        // account the page and requests act as.
        NetRun.signIn(FRIEND);
        NetRun.signIn("13800800001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        Map<String, Object> add = new HashMap<>();
        add.put("dummyName", "老同学");
        add.put("dummyPhone", FRIEND);
        // call waits for the handler and returns the saved contact; the page is opened with its
        // id, and its 君办 number is what the page shows.
        CreatContactBean saved = call((RetrofitManager.AbstractResultHandler<CreatContactBean> h) ->
                RetrofitManager.sendPostRequestJson(Constant.CONTACTSAVEPHONE, add, CreatContactBean.class, h));

        // as the page opens right after a contact was added
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContactDetailsActivity.class)
                .putExtra("name", "老同学").putExtra("id", saved.getData().getId())
                .putExtra("type", "本地添加联系人").putExtra("phone", FRIEND);
        ContactDetailsActivity page = Robolectric.buildActivity(ContactDetailsActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.tvName1);
        // The name is filled by a request that answers later, so the test polls; contentEquals
        // compares the CharSequence without converting it.
        waitFor(() -> "老同学".contentEquals(name.getText()));
        assertEquals("君办号:" + saved.getData().getJunbanNumber(), ((TextView) page.findViewById(R.id.tvJunNum)).getText().toString());

        more(page, R.id.tv4);   // 加入黑名单
        Dialog sure = NetRun.dialog(page);
        assertEquals("确定要加入黑名单吗？", ((TextView) sure.findViewById(R.id.tvMsg)).getText().toString());
        tap(sure.findViewById(R.id.btnOk));
        View blackBar = page.findViewById(R.id.llBlack);
        // The bar shows only after the block request answers, so the toast is read after this
        // wait.
        waitFor(() -> blackBar.getVisibility() == View.VISIBLE);
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());

        more(page, R.id.tv3);   // 删除联系人
        tap(NetRun.dialog(page).findViewById(R.id.btnOk));
        waitFor(page::isFinishing);
        // The contact is gone from the local address book, and below, from the signed-in account's
        // server list.
        assertNull(Model.getInstance().getDbManager().getContactTableListDao().getContactByPhone(FRIEND));
        ContsctsBean left = call((RetrofitManager.AbstractResultHandler<ContsctsBean> h) ->
                RetrofitManager.sendGetRequest(Constant.CONTACTLIST, ContsctsBean.class, h));
        assertTrue(left.getData().isEmpty());
    }

    /** Opens the page's "more" menu and picks an entry. */
    static void more(ContactDetailsActivity page, int entry) throws InterruptedException {
        // Idling lets the popup show before it is fetched as the application's latest popup
        // window.
        tap(page.findViewById(R.id.right_btn));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(entry));
        // Idling after the pick lets the entry's confirm dialog appear before the caller looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
