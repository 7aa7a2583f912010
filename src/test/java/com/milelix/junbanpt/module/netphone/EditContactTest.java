/*
 * Renames a contact: the test first creates a real one by saving the scan form. It opens the
 * contact's page, picks edit from the page's popup menu and builds the editor from the started
 * intent. It waits for the editor to finish, then checks the toast, the local book entry found by
 * phone and the server list's name. The refusal test seeds a local contact with another phone and
 * opens the editor directly with the page's extras. It then retries one case after another in that
 * same editor.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.CreatContactActivity;
import com.milelix.junbanpt.module.netphone.activity.EditContactActivity;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.ContsctsBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Editing a contact: from a contact's page, "more" / edit opens the editor with the contact; a new
 * name is saved on the server and in the app's address book, and the editor closes. An edit without
 * a name, with no or a malformed number, or with another contact's number, is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EditContactTest {

    /**
     * Signed in first so this phone belongs to an app user whom the second user can save.
     */
    private static final String FRIEND = "13800820002";

    @Test
    public void aContactIsRenamed() throws Exception {
        NetRun.signIn(FRIEND);
        NetRun.signIn("13800820001");
        // Contact permissions are granted before any contact screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), CreatContactActivity.class)
                .putExtra("type", "zxing").putExtra("nickName", "").putExtra("username", FRIEND);
        CreatContactActivity form = Robolectric.buildActivity(CreatContactActivity.class, scanned).setup().get();
        ((EditText) form.findViewById(R.id.etNickName)).setText("小张");
        // Saving the form creates the contact on the server and locally. It also starts the page
        // that the edit is reached from.
        tap(form.findViewById(R.id.right_btn));
        Intent opened = AppRun.started(ContactDetailsActivity.class);
        ContactDetailsActivity page = Robolectric.buildActivity(ContactDetailsActivity.class, opened).setup().get();

        tap(page.findViewById(R.id.right_btn));
        // Idling lets the menu popup be shown before the latest popup window is read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.tv1));   // 编辑联系人
        Intent edit = AppRun.started(EditContactActivity.class);
        EditContactActivity editor = Robolectric.buildActivity(EditContactActivity.class, edit).setup().get();
        EditText name = editor.findViewById(R.id.etNickName);
        assertEquals("小张", name.getText().toString());
        // The editor is prefilled from the page's extras: the saved name and this phone.
        assertEquals(FRIEND, ((EditText) editor.findViewById(R.id.etPhone)).getText().toString());

        name.setText("张经理");
        tap(editor.findViewById(R.id.right_btn));
        // The save goes through the server, so the test polls for the editor to close before
        // checking.
        waitFor(editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张经理", Model.getInstance().getDbManager().getContactTableListDao().getContactByPhone(FRIEND).getName());
        ContsctsBean list = call((RetrofitManager.AbstractResultHandler<ContsctsBean> h) ->
                RetrofitManager.sendGetRequest(Constant.CONTACTLIST, ContsctsBean.class, h));
        // get(0) is safe because this user has just the one contact. The server keeps the new name
        // as its dummyName.
        assertEquals("张经理", list.getData().get(0).getDummyName());
    }

    @Test
    public void anEditThatCannotBeSavedSaysWhy() throws Exception {
        NetRun.signIn("13800821001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        ContactBean other = new ContactBean();
        // A fixed id for the local contact. Its phone, 13800821003, is the one the duplicate case
        // types.
        other.setId("edit-test-other");
        other.setName("老王");
        // The phone field takes a list, which is wrapped so it can still change.
        other.setPhone(new ArrayList<>(Arrays.asList("13800821003")));
        Model.getInstance().getDbManager().getContactTableListDao().saveContact(other);
        // as the contact page opens the editor
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditContactActivity.class)
                .putExtra("id", "edit-test-id").putExtra("name", "小李").putExtra("phone", "13800821002");
        EditContactActivity editor = Robolectric.buildActivity(EditContactActivity.class, edit).setup().get();

        // The cases run in order in one editor: a duplicate phone, an empty phone, a seven-digit
        // phone, then an empty name. Each case sets both fields, so an earlier value never leaks
        // into a later one.
        assertRefused(editor, "小李", "13800821003", "此号码已存在");
        assertRefused(editor, "小李", "", "手机号不能为空");
        assertRefused(editor, "小李", "1380082", "请输入正确的手机号");
        assertRefused(editor, "", "13800821002", "备注名不可为空");
    }

    private static void assertRefused(EditContactActivity editor, String name, String phone, String why) {
        ((EditText) editor.findViewById(R.id.etNickName)).setText(name);
        ((EditText) editor.findViewById(R.id.etPhone)).setText(phone);
        tap(editor.findViewById(R.id.right_btn));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(why, ShadowToast.getTextOfLatestToast());
        // Not finishing means the refused edit left the editor open for another try.
        assertFalse(editor.isFinishing());
    }
}
