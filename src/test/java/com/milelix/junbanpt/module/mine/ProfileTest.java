/*
 * Edits the profile from the personal centre and checks the result on screen, in local preferences
 * and on the server. The main test opens the nickname, sex and signature screens in turn through
 * tap and open, saves each one and waits for it to finish. It then checks the centre's labels,
 * picks an avatar through the gallery dialog and reads the user record back from the server. Two
 * smaller tests cover saving sex when none is stored, and refusing a nickname made only of spaces.
 */
package com.milelix.junbanpt.module.mine;

import static com.milelix.junbanpt.module.mine.Screens.dialogView;
import static com.milelix.junbanpt.module.mine.Screens.open;
import static com.milelix.junbanpt.module.mine.Screens.photo;
import static com.milelix.junbanpt.module.mine.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.mine.activity.NickNameActivity;
import com.milelix.junbanpt.module.mine.activity.PersonalCenterActivity;
import com.milelix.junbanpt.module.mine.activity.SexActivity;
import com.milelix.junbanpt.module.mine.activity.SignatureActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Editing the profile: nickname, sex, signature and avatar reach the server and the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void nicknameSexSignatureAndAvatarAreSavedAndShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912341520");
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();

        NickNameActivity nick = open(tap(center, R.id.rlNickName));
        ((EditText) nick.findViewById(R.id.tvNickName)).setText("  小王 ");
        AppRun.tap(nick.findViewById(R.id.right_btn));
        AppRun.waitFor(nick::isFinishing);

        SexActivity sex = open(tap(center, R.id.rlSex));
        // ll1 is the option later shown as "男" and stored on the server as "0".
        AppRun.tap(sex.findViewById(R.id.ll1));
        // The looper is idled between the two taps so the second click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per frame
        AppRun.tap(sex.findViewById(R.id.right_btn));
        AppRun.waitFor(sex::isFinishing);

        SignatureActivity signature = open(tap(center, R.id.rlSignature));
        ((EditText) signature.findViewById(R.id.etText)).setText("今天也要开心");
        // The counter shows the characters typed against the 200 limit: this signature has six
        // characters, giving "6/200".
        assertEquals("6/200", ((TextView) signature.findViewById(R.id.tvVoice)).getText().toString());
        AppRun.tap(signature.findViewById(R.id.right_btn));
        AppRun.waitFor(signature::isFinishing);

        // The centre is expected to show the new values without being rebuilt.
        assertEquals("小王", ((TextView) center.findViewById(R.id.tvNickName)).getText().toString());
        assertEquals("男", ((TextView) center.findViewById(R.id.tvSex)).getText().toString());
        assertEquals("今天也要开心", ((TextView) center.findViewById(R.id.etText)).getText().toString());

        // a new avatar picked from the gallery
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        tap(center, R.id.rlChangePhoto);
        AppRun.tap(dialogView(center, R.id.rlXiangce));
        Intent picker = shadowOf(center).getNextStartedActivityForResult().intent;
        LocalMedia picked = new LocalMedia();
        // The picked media is marked compressed and has only a compress path, as the picker
        // returns a compressed photo.
        picked.setCompressed(true);
        picked.setCompressPath(photo(app, "me.png").getPath());
        shadowOf(center).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        // headerIcon is set once the upload completes; waiting for it to be non-empty keeps the
        // server read below from running too early.
        AppRun.waitFor(() -> !"".equals(SpUtils.get(app, "headerIcon", "")));

        Map<String, Object> user = AppRun.<BaseRequestResult<Map<String, Object>>>call(h -> RetrofitManager.sendGetRequest(Constant.GETUSERINFO,
                new TypeToken<BaseRequestResult<Map<String, Object>>>() { }.getType(), h)).data;
        assertEquals("小王", user.get("nickName"));
        assertEquals("0", user.get("sex"));
        assertEquals("今天也要开心", user.get("motto"));
        // Device and server must agree on the avatar path, and either a .png or a .jpg extension
        // is accepted.
        assertEquals(SpUtils.get(app, "headerIcon", ""), user.get("avatarPath"));
        assertTrue(((String) user.get("avatarPath")).endsWith(".png") || ((String) user.get("avatarPath")).endsWith(".jpg"));
    }

    /** With no sex stored the screen shows the second option as chosen; saving at once saves that option. */
    @Test
    public void unsetSexSavesTheOptionShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912341522");
        // An empty value means no sex is stored.
        SpUtils.put(app, "sex", "");   // none stored yet
        SexActivity sex = Robolectric.buildActivity(SexActivity.class).setup().get();
        AppRun.tap(sex.findViewById(R.id.right_btn));
        AppRun.waitFor(sex::isFinishing);
        // Saving straight away stores "1", the option shown as chosen.
        assertEquals("1", SpUtils.get(app, "sex", ""));
    }

    /** A nickname of only spaces is refused before anything is sent: the user is told, and stays on the screen. */
    @Test
    public void blankNicknameIsRefused() throws Exception {
        AppRun.signIn("13912341521");
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        NickNameActivity nick = open(tap(center, R.id.rlNickName));
        ((EditText) nick.findViewById(R.id.tvNickName)).setText("   ");
        // Clearing earlier toasts makes sure the assertion sees only the toast from this tap.
        ShadowToast.reset();
        AppRun.tap(nick.findViewById(R.id.right_btn));
        // Running the looper lets the click handling and its toast complete before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
    }
}
