package com.milelix.junbanpt.module.newmain.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.H5;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Explain, then ask for permissions: a web page wants the microphone; the app first says
 * what it is for, then asks the system; a refusal offers the app's settings, a grant goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionBeforeTest {

    @Test
    public void theMicrophoneIsExplainedAskedForAndARefusalLeadsToSettings() throws Exception {
        AppRun.signIn("13900002041");
        TestActivity page = H5.open(H5.push("21206", null));

        H5.call(page, "{\"method\":\"requestVoiceConvertTxt\"}");
        assertEquals(View.VISIBLE, H5.dialogView(page, R.id.ll_audio).getVisibility());
        assertEquals(View.GONE, H5.dialogView(page, R.id.ll_camera).getVisibility());
        answer(page, PackageManager.PERMISSION_DENIED);
        assertEquals("请开启录音信息授权", ((TextView) H5.dialogView(page, R.id.tvMsg)).getText().toString());
        H5.dialogView(page, R.id.btnOk).performClick();
        Intent settings = H5.started(page);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + page.getPackageName(), settings.getDataString());

        // asked again and allowed: the explanation closes and listening starts, its popup closing when no speech service answers
        H5.call(page, "{\"method\":\"requestVoiceConvertTxt\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        answer(page, PackageManager.PERMISSION_GRANTED);
        H5.drain();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertFalse(page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && f.getView().findViewById(R.id.ll_audio) != null && f.isVisible()));
    }

    /** The user's answer in the system's permission dialog, delivered to the request the app made. */
    private static void answer(TestActivity page, int result) {
        H5.drain();
        Fragment request = page.getFragmentManager().findFragmentByTag("com.qw.soul.permission.request");
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
        request.onRequestPermissionsResult(asked.requestCode, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{result});
    }
}
