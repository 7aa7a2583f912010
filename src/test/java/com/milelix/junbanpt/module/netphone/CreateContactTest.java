/*
 * Fills the new-contact form with the extras the scanner passes, types a name over the empty
 * nickname and taps save. It then checks the started contact page, the toast and the local address
 * book. In the refusal test one signed-in user fills a fresh form per case. Each case asserts the
 * toast and that this form started nothing.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.CreatContactActivity;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating a contact: the new-contact form, as the scanner opens it for a scanned card, saves the
 * contact on the server and in the app's address book and opens it; a form that can't be saved says why.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateContactTest {

    /**
     * Signed in first so this phone belongs to an app user. That is what makes the save show the
     * app-user toast.
     */
    private static final String FRIEND = "13800780002";

    @Test
    public void aScannedAppUserIsSavedAndOpened() throws Exception {
        NetRun.signIn(FRIEND);
        // The second sign-in is the owner of the new contact.
        NetRun.signIn("13800780001");
        CreatContactActivity form = form("王小二", FRIEND);
        tap(form.findViewById(R.id.right_btn));

        Intent open = AppRun.started(ContactDetailsActivity.class);
        assertEquals("王小二", open.getStringExtra("name"));
        assertEquals("该联系人是君办用户，可开启免费通话和在线聊天", ShadowToast.getTextOfLatestToast());
        ContactBean saved = Model.getInstance().getDbManager().getContactTableListDao().getContactByPhone(FRIEND);
        assertEquals("王小二", saved.getName());
        // The id the page opens with equals the local record's id, so the page and the address
        // book refer to the same contact.
        assertEquals(open.getStringExtra("id"), saved.getId());
    }

    @Test
    public void aFormThatCannotBeSavedSaysWhy() throws Exception {
        NetRun.signIn("13800781001");
        // The cases are: an empty name, a seven-digit phone, and the signed-in user's own phone
        // 13800781001.
        assertRefused("", "13800781002", "备注名不可为空");
        assertRefused("李四", "1380078", "请输入正确的手机号");
        assertRefused("我", "13800781001", "只能添加自己以外的联系人");
    }

    private static void assertRefused(String name, String phone, String why) throws Exception {
        CreatContactActivity form = form(name, phone);
        tap(form.findViewById(R.id.right_btn));
        // Idling runs the posted toast before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(why, ShadowToast.getTextOfLatestToast());
        // Null means this form started no contact page, so it stayed open.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** The form as the scanner opens it for a scanned business card, with the name typed over. */
    private static CreatContactActivity form(String name, String phone) {
        // "nickName" is empty, so only the name typed over it reaches the save.
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), CreatContactActivity.class)
                .putExtra("type", "zxing").putExtra("nickName", "").putExtra("username", phone);
        CreatContactActivity form = Robolectric.buildActivity(CreatContactActivity.class, scanned).setup().get();
        ((EditText) form.findViewById(R.id.etNickName)).setText(name);
        return form;
    }
}
