/*
 * Runs the account and security screens against the backend, signing a distinct number in per test
 * through AppRun.signIn. Screens helpers tap a view and build the screen its intent starts.
 * RetrofitManager requests then check what the backend kept: the identity submission, password
 * logins and user info after deletion. The identity test feeds picked photos back through
 * receiveResult and taps until the uploads finish. The password tests find boxes by hint, and the
 * fingerprint test reads the flag in the local database.
 */
package com.milelix.junbanpt.module.mine;

import static com.milelix.junbanpt.module.mine.Screens.allowFiles;
import static com.milelix.junbanpt.module.mine.Screens.dialogView;
import static com.milelix.junbanpt.module.mine.Screens.open;
import static com.milelix.junbanpt.module.mine.Screens.photo;
import static com.milelix.junbanpt.module.mine.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.login.SetPasswordActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.bean.LoginBean;
import com.milelix.junbanpt.module.mine.activity.AccountSafeActivity;
import com.milelix.junbanpt.module.mine.activity.MoreLoginTypeActivity;
import com.milelix.junbanpt.module.mine.activity.SetNewPasswordActivity;
import com.milelix.junbanpt.module.mine.activity.SettingActivity;
import com.milelix.junbanpt.module.mine.activity.ShenFenActivity;
import com.milelix.junbanpt.module.mine.activity.ZhuxiaoActivity;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Account and security: the security page, identity photos, setting and
 * changing the password, fingerprint login and deleting the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @Test
    public void securityPageShowsMaskedNumberAndUnverifiedIdentity() throws Exception {
        // The masked number keeps the first three and last four digits: 13912341550 shows as
        // 139****1550.
        AppRun.signIn("13912341550");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AccountSafeActivity safe = open(tap(settings, R.id.rlSafe));
        TextView identity = safe.findViewById(R.id.tvShenfen);
        // The identity status arrives from the backend after the page opens, so the test waits for
        // 未认证 (not verified).
        AppRun.waitFor(() -> identity.getText().toString().equals("未认证"));
        assertEquals("139****1550", ((TextView) safe.findViewById(R.id.tvPhoneNum)).getText().toString());
    }

    @Test
    public void identityPhotosAreUploadedAndSubmittedForReview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912341560");
        allowFiles(app);
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        tap(safe, R.id.rlShenfen);
        // The identity page starts after the tap completes asynchronously; peek leaves the intent
        // for open.
        AppRun.waitFor(() -> shadowOf(safe).peekNextStartedActivity() != null);
        ShenFenActivity shenfen = open(shadowOf(safe).getNextStartedActivity());

        // The slots get card0.png, card1.png and card2.png in order, which the backend's fields
        // are checked against below.
        int[] slots = {R.id.iv1, R.id.iv2, R.id.iv3};
        for (int i = 0; i < slots.length; i++) {
            pick(shenfen, slots[i], "card" + i + ".png");
        }
        submit(shenfen);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        Map<String, Object> sent = identity(app);
        // iv1, iv2 and iv3 land in frontCardAddress, afterCardAddress and wholeCardAddress,
        // matched by the end of each address.
        assertTrue(String.valueOf(sent.get("frontCardAddress")).endsWith("card0.png"));
        assertTrue(String.valueOf(sent.get("afterCardAddress")).endsWith("card1.png"));
        assertTrue(String.valueOf(sent.get("wholeCardAddress")).endsWith("card2.png"));

        // the audit refuses it (the administrators' side); reopened, the page keeps what was sent: with
        // one photo taken again, the other two are sent again
        Map<String, Object> refused = new HashMap<>();
        // The refusal targets the submission by its id, with auditStatus "2"; the reopened page
        // shows the auditReason after 原因：.
        refused.put("id", sent.get("id"));
        refused.put("auditStatus", "2");
        refused.put("auditReason", "照片模糊");
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(BaseUtil.AUTHCENTER + "userAuthentication/updateAudit", refused, ExampleResult.class, h));
        tap(safe, R.id.rlShenfen);
        ShenFenActivity again = open(AppRun.started(ShenFenActivity.class));
        assertEquals("原因：照片模糊", ((TextView) again.findViewById(R.id.tvYuanyin)).getText().toString());
        pick(again, R.id.iv1, "card3.png");
        submit(again);
        Map<String, Object> resent = identity(app);
        // A resubmission is a new record with a new id, while the two untouched slots keep the
        // addresses first sent.
        assertNotEquals(sent.get("id"), resent.get("id"));
        assertEquals(sent.get("afterCardAddress"), resent.get("afterCardAddress"));
        assertEquals(sent.get("wholeCardAddress"), resent.get("wholeCardAddress"));
    }

    /** Picks the photo of the name for the identity page's picture slot. */
    private static void pick(ShenFenActivity shenfen, int slot, String name) throws Exception {
        // Taps the slot, takes the picker intent started for a result, and answers it as the
        // picker would: RESULT_OK with one LocalMedia whose path is a file from Screens.photo.
        tap(shenfen, slot);
        Intent picker = shadowOf(shenfen).getNextStartedActivityForResult().intent;
        LocalMedia card = new LocalMedia();
        card.setPath(photo(RuntimeEnvironment.getApplication(), name).getPath());
        shadowOf(shenfen).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(card))));
    }

    private static void submit(ShenFenActivity shenfen) throws InterruptedException {
        // The finish button must already be enabled. The loop taps it only while isShow is false
        // and the page is not finishing, idling the main looper each round until the page
        // finishes.
        assertTrue(shenfen.findViewById(R.id.tvFinish).isEnabled());
        AppRun.waitFor(() -> {
            if (!shenfen.isShow() && !shenfen.isFinishing()) {
                AppRun.tap(shenfen.findViewById(R.id.tvFinish));   // taps until the uploads are in; then it sends once
            }
            shadowOf(Looper.getMainLooper()).idle();
            return shenfen.isFinishing();
        });
    }

    /** The user's identity submission as the backend keeps it. */
    private static Map<String, Object> identity(Application app) throws InterruptedException {
        // Queries QUERYIDENTITYAUTHENTICATION for the stored userId and returns the data as a
        // plain map, so fields are compared by name.
        return AppRun.<BaseRequestResult<Map<String, Object>>>call(h -> RetrofitManager.sendGetRequest(
                Constant.QUERYIDENTITYAUTHENTICATION + "?userId=" + SpUtils.get(app, "userId", ""),
                new TypeToken<BaseRequestResult<Map<String, Object>>>() { }.getType(), h)).data;
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightOldPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912341580");
        Map<String, Object> first = new HashMap<>();
        first.put("password", "first2024pw");
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(Constant.SETPASSWORD, first, ExampleResult.class, h));
        // With a password already set through the request, init_status "1" makes the settings row
        // open the change screen, as in the test below.
        SpUtils.put(app, "init_status", "1");

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SetNewPasswordActivity change = open(tap(settings, R.id.rlMima));
        box(change, "请输入原密码").setText("wrong2024pw");   // as the boxes' hints ask
        box(change, "请输入新密码").setText("second2024pw");
        AppRun.tap(change.findViewById(R.id.tvFinish));
        // A wrong old password is refused by the server with a toast, and the screen stays open.
        AppRun.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!change.isFinishing());

        box(change, "请输入原密码").setText("first2024pw");
        // Lets a frame pass so the second tap on tvFinish registers.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(change.findViewById(R.id.tvFinish));
        AppRun.waitFor(change::isFinishing);
        // The new password logs in and the old one no longer does.
        assertEquals(1, passwordLogin("13912341580", "second2024pw").getCode());
        assertNotEquals(1, passwordLogin("13912341580", "first2024pw").getCode());
    }

    /** The box of the screen whose hint is the one given. */
    private static EditText box(Activity screen, String hint) {
        // Searches the window's focusable views for an EditText with that hint, and fails the test
        // if there is none.
        for (View v : screen.getWindow().getDecorView().getFocusables(View.FOCUS_FORWARD)) {
            if (v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint()))) return (EditText) v;
        }
        throw new AssertionError("no box hinted " + hint);
    }

    @Test
    public void aNewAccountIsAskedForAFirstPasswordNotTheOldOne() throws Exception {
        AppRun.signIn("13912341625");
        Map<String, Object> change = new HashMap<>();
        change.put("oldPassword", "any2024pw");
        change.put("newPassword", "mine2024pw");
        // UPDATEPASSWORD on an account without a password is refused with a code other than 1.
        ExampleResult noOld = AppRun.call(h -> RetrofitManager.sendPostRequestJson(Constant.UPDATEPASSWORD, change, ExampleResult.class, h));
        assertNotEquals(1, noOld.getCode());   // no password yet: none to change

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With no password yet, the settings row opens SetPasswordActivity.
        SetPasswordActivity first = open(tap(settings, R.id.rlMima));
        ((EditText) first.findViewById(R.id.etPwd)).setText("first2024pw");
        AppRun.tap(first.findViewById(R.id.tvFinish));
        AppRun.waitFor(first::isFinishing);

        AppRun.signIn("13912341625");   // the next login knows the account has one
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // After that login the same row opens SetNewPasswordActivity instead.
        assertEquals(SetNewPasswordActivity.class.getName(), tap(again, R.id.rlMima).getComponent().getClassName());
    }

    @Test
    public void fingerprintLoginIsTurnedOnAndOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912341590");
        String userId = "" + SpUtils.get(app, "userId", "");
        ShadowFingerprintManager fingers = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);

        MoreLoginTypeActivity more = Robolectric.buildActivity(MoreLoginTypeActivity.class).setup().get();
        tap(more, R.id.ivCheck);
        fingers.authenticationSucceeds();
        // Turned on, getFinger gives "0" for this user in the local table, and a refresh_token is
        // stored.
        AppRun.waitFor(() -> "0".equals(Model.getInstance().getDbManager().getPersonalInfoTableDao().getFinger(userId)));
        assertNotEquals("", SpUtils.get(app, "refresh_token", ""));

        // A second click on the same switch turns fingerprint login off, again confirmed with a
        // finger.
        tap(more, R.id.ivCheck);
        fingers.authenticationSucceeds();
        // Turned off, getFinger gives "1" and refresh_token is emptied.
        AppRun.waitFor(() -> "1".equals(Model.getInstance().getDbManager().getPersonalInfoTableDao().getFinger(userId)));
        assertEquals("", SpUtils.get(app, "refresh_token", ""));
    }

    @Test
    public void deletedAccountIsGoneAndTheAppRestarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The token is kept to ask the backend afterwards whether the account still exists.
        String token = AppRun.signIn("13912341610");
        ZhuxiaoActivity delete = Robolectric.buildActivity(ZhuxiaoActivity.class).setup().get();
        tap(delete, R.id.tvFinish);
        // The tap on tvFinish opens a confirmation dialog; btnOk inside it confirms.
        AppRun.tap(dialogView(delete, R.id.btnOk));
        AppRun.waitFor(delete::isFinishing);

        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // isLogin is emptied rather than set to "false".
        assertEquals("", SpUtils.get(app, "isLogin", ""));
        Intent restart = shadowOf(app).getNextStartedActivity();
        // Skips queued intents that have no component, until the restart intent.
        while (restart != null && restart.getComponent() == null) {
            // the sign-out's events reach the screens still open, which may ask for a permission first
            restart = shadowOf(app).getNextStartedActivity();
        }
        // The restart target is the launch activity of the app's own package.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), restart.getComponent());
        // Stores the old token again before asking for user info; a code other than 1 shows the
        // account is gone.
        SpUtils.put(app, "access_token", token);
        ExampleResult user = AppRun.call(h -> RetrofitManager.sendGetRequest(Constant.GETUSERINFO, ExampleResult.class, h));
        assertNotEquals(1, user.getCode());
    }

    /**
     * Logs in directly through PHONENUMBERANDPASSWORD and returns the LoginBean, so callers can
     * check success or refusal by its code.
     */
    private static LoginBean passwordLogin(String phone, String password) throws InterruptedException {
        Map<String, Object> byPassword = new HashMap<>();
        byPassword.put("phoneNumber", phone);
        byPassword.put("password", password);
        return AppRun.call(h -> RetrofitManager.sendPostRequestJson(Constant.PHONENUMBERANDPASSWORD, byPassword, LoginBean.class, h));
    }
}
