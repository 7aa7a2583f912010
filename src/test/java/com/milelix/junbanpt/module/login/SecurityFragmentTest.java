/*
 * Drives the SMS tab of OtherLoginActivity against BackendServer, reading codes from an
 * AppRun.SmsInbox. In the first test, a new number asks for a code and logs in with it, and is
 * sent to GenderActivity with its access_token in the intent. There the test lays out the number
 * list, picks the first number and a sex, and finishes; it then checks that the main screen opens
 * and the choices are stored. The refusal test counts toasts to tell the local length check from
 * the server's answer. It also checks that no screen opens and no token is stored.
 */
package com.milelix.junbanpt.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.fragment.SecurityFragment;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/**
 * Logging in with phone number and SMS code (the login screen's SMS tab: a new number asks for
 * a code and logs in with it) and finishing sign-up (having no app number yet, the user picks one
 * and a sex on GenderActivity, and reaches the main screen); a wrong code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityFragmentTest {

    /**
     * Two numbers, so each test has its own account.
     */
    private static final String PHONE = "13700001111";
    private static final String PHONE2 = "13700001112";

    private AppRun.SmsInbox sms;

    @Before
    public void setUp() {
        BackendServer.start();
        sms = new AppRun.SmsInbox();
    }

    @After
    public void tearDown() {
        sms.close();
    }

    @Test
    public void newNumberLogsInBySmsCodeAndFinishesSignUp() throws Exception {
        OtherLoginActivity activity = Robolectric.buildActivity(OtherLoginActivity.class).setup().get();
        // Ids are looked up inside the tab's view because the password tab uses the same ids
        // (etPhone, ivClick1, btnLogin).
        View tab = smsTab(activity);
        ((EditText) tab.findViewById(R.id.etPhone)).setText(PHONE);
        tab.findViewById(R.id.ivClick1).performClick(); // accept the agreement
        tab.findViewById(R.id.tvGet).performClick();
        // The code is sent asynchronously; the inbox holds it once the backend has sent it.
        waitFor(() -> sms.codeFor(PHONE) != null);
        ((EditText) tab.findViewById(R.id.etCode)).setText(sms.codeFor(PHONE));
        tab.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GenderActivity.class.getName(), next.getComponent().getClassName());
        // SpUtils.get returns an Object, hence String.valueOf before the emptiness check.
        String token = String.valueOf(SpUtils.get(activity, "access_token", ""));
        assertFalse(token.isEmpty());
        // The token stored after login must match the one passed to GenderActivity in the intent.
        assertEquals(token, next.getStringExtra("access_token"));

        GenderActivity gender = Robolectric.buildActivity(GenderActivity.class, next).setup().get();
        RecyclerView numbers = gender.findViewById(R.id.rv);
        // The numbers load from the backend, so the adapter is empty until they arrive.
        waitFor(() -> numbers.getAdapter().getItemCount() > 0);
        // lay the list out so its first row is a real, attached row
        numbers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        numbers.layout(0, 0, 1080, 1920);
        // This is read after layout because findViewHolderForAdapterPosition returns null for rows
        // that are not laid out.
        RecyclerView.ViewHolder row = numbers.findViewHolderForAdapterPosition(0);
        // Text of the first offered number, checked against junBanNumber at the end.
        String number = ((TextView) row.itemView.findViewById(R.id.tvNumber)).getText().toString();
        row.itemView.performClick();
        // ll22 is the sex choice that ends up stored as sex "1".
        gender.findViewById(R.id.ll22).performClick();
        // ButterKnife takes one click per frame
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(gender.findViewById(R.id.tvFinish));
        waitFor(() -> shadowOf(gender).peekNextStartedActivity() != null);

        assertEquals(MainNowActivity.class.getName(), shadowOf(gender).getNextStartedActivity().getComponent().getClassName());
        assertEquals(number, SpUtils.get(gender, "junBanNumber", ""));
        assertEquals("1", SpUtils.get(gender, "sex", ""));
        assertEquals("true", SpUtils.get(gender, "isLogin", ""));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        OtherLoginActivity activity = Robolectric.buildActivity(OtherLoginActivity.class).setup().get();
        View tab = smsTab(activity);
        ((EditText) tab.findViewById(R.id.etPhone)).setText(PHONE2);
        tab.findViewById(R.id.ivClick1).performClick(); // accept the agreement
        tab.findViewById(R.id.tvGet).performClick();
        // A count of 1 is the "sent" toast; the later counts are measured from it.
        waitFor(() -> sms.codeFor(PHONE2) != null && ShadowToast.shownToastCount() == 1);   // "sent"
        // A six-digit code sure to differ from the real one: 111111 if the sent code happens to be
        // 000000, otherwise 000000.
        String wrong = sms.codeFor(PHONE2).equals("000000") ? "111111" : "000000";

        ((EditText) tab.findViewById(R.id.etCode)).setText("12345");
        tab.findViewById(R.id.btnLogin).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast()); // too short: not sent
        ((EditText) tab.findViewById(R.id.etCode)).setText(wrong);
        tab.findViewById(R.id.btnLogin).performClick();
        // The third toast is the server's refusal of the wrong six-digit code. It has the same
        // text as the local one, hence the count rather than the text.
        waitFor(() -> ShadowToast.shownToastCount() == 3);   // the server's answer

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An empty access_token means the refused login stored no session.
        assertEquals("", SpUtils.get(activity, "access_token", ""));
    }

    /**
     * Returns the view of the SecurityFragment among the activity's fragments, and fails the test
     * if there is none.
     */
    private static View smsTab(OtherLoginActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SecurityFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no SMS-code tab");
    }
}
