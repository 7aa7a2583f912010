package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.PhoneMoreActivity;
import com.milelix.junbanpt.module.netphone.activity.SetPhoneBGActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Setting the call window background: the "more" screen (PhoneMoreActivity, an orphan opened directly)
 * leads to the background screen, whose album entry first asks for all-files access and, once allowed, opens the
 * picker (PictureSelector) for one picture; the picked picture is taken back on the same screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CallBackgroundTest {

    @Test
    public void theAlbumPickerOpensOnceFileAccessIsAllowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        PhoneMoreActivity more = Robolectric.buildActivity(PhoneMoreActivity.class).setup().get();
        tap(more.findViewById(R.id.rlSetbg));
        Intent open = shadowOf(more).getNextStartedActivity();
        assertEquals(SetPhoneBGActivity.class.getName(), open.getComponent().getClassName());
        SetPhoneBGActivity background = Robolectric.buildActivity(SetPhoneBGActivity.class, open).setup().get();
        assertEquals("设置窗口背景", ((TextView) background.findViewById(R.id.title)).getText().toString());

        // no access to all files yet: the app asks for it and sends the user to the system setting
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        tap(background.findViewById(R.id.rlImage));
        Dialog ask = NetRun.dialog(background);
        assertEquals("此功能需要允许访问以管理所有文件，需要开启吗？", ((TextView) ask.findViewById(R.id.tvMsg)).getText().toString());
        tap(ask.findViewById(R.id.btnOk));
        Intent setting = shadowOf(background).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, setting.getAction());
        assertEquals("package:" + app.getPackageName(), setting.getDataString());

        // allowed: the album opens for one picture
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        tap(background.findViewById(R.id.rlImage));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = latestForResult(background);
        assertEquals(188, picker.requestCode);
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());

        LocalMedia picked = new LocalMedia();
        picked.setPath("/sdcard/DCIM/bg.png");
        picked.setCompressed(true);
        picked.setCompressPath("/sdcard/DCIM/bg_compressed.png");
        shadowOf(background).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(background.isFinishing());
    }

    /** The latest screen the activity started for a result (it keeps them latest first); the older ones are dropped. */
    private static ShadowActivity.IntentForResult latestForResult(Activity activity) {
        ShadowActivity.IntentForResult latest = shadowOf(activity).getNextStartedActivityForResult();
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // dropped
        }
        return latest;
    }
}
