/*
 * Exercises the settings screens through the Screens helpers and AppRun. The first test fills the
 * cache, clears it through a confirm dialog, then checks the language page's toast and the about
 * page's version and update toast. The second publishes a release record to the backend and checks
 * that the version history shows it as its last row. The third signs out and checks which
 * preferences are cleared, that the app's launch screen is started, and that the backend no longer
 * accepts the old token.
 */
package com.milelix.junbanpt.module.mine;

import static com.milelix.junbanpt.module.mine.Screens.dialogView;
import static com.milelix.junbanpt.module.mine.Screens.open;
import static com.milelix.junbanpt.module.mine.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.mine.activity.AboutUsActivity;
import com.milelix.junbanpt.module.mine.activity.ChangLangueActivity;
import com.milelix.junbanpt.module.mine.activity.SettingActivity;
import com.milelix.junbanpt.module.mine.activity.VersionIntroductionActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings: clearing the cache, the language page, about; version history; signing out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void cacheIsClearedLanguageStaysAndAboutShowsTheVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912341540");
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "old.bin"))) {
            // 300 * 1024 = 307200 zero bytes, about 0.29M, so the cache label cannot read 0.00M.
            out.write(new byte[300 * 1024]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView cache = settings.findViewById(R.id.tvClear);
        assertNotEquals("0.00M", cache.getText().toString());
        // The phone number keeps its first three and last four digits: 13912341540 becomes
        // 139****1540.
        assertEquals("139****1540", ((TextView) settings.findViewById(R.id.tvPhoneNum)).getText().toString());

        tap(settings, R.id.rlClear);
        // Nothing is cleared until btnOk in the confirmation dialog is tapped.
        AppRun.tap(dialogView(settings, R.id.btnOk));
        assertEquals("0.00M", cache.getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!new File(app.getCacheDir(), "old.bin").exists());

        Intent toLanguage = tap(settings, R.id.rlYuyan);
        ChangLangueActivity language = open(toLanguage);
        tap(language, R.id.rlYuyan1);
        assertEquals("暂不支持语言切换", ShadowToast.getTextOfLatestToast());

        // The settings activity is still alive after the language page, so its about entry can be
        // tapped next.
        AboutUsActivity about = open(tap(settings, R.id.rlGuanyu));
        assertEquals("版本号 V1.0.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        tap(about, R.id.rlUpdate);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutOpensTheVersionHistory() throws Exception {
        AppRun.signIn("13912341710");
        Map<String, Object> release = new HashMap<>();   // what the operator publishes: the installed version
        release.put("appName", "君办");
        release.put("version", "V1.0.0");
        release.put("platform", "ANDROID");
        release.put("releaseDate", "2026-11-30 10:00:00");
        release.put("content", "首个版本：通话、消息与生活服务");
        // Replacing "page" in Constant.PAGE gives the save endpoint, and AppRun.call hands the
        // request its result handler h.
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(Constant.PAGE.replace("page", "save"), release, ExampleResult.class, h));

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        VersionIntroductionActivity versions = open(tap(about, R.id.rlVersion));
        RecyclerView rows = versions.findViewById(R.id.rv);
        // The history loads over the network, so the test waits for at least one row before laying
        // out.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The last row is expected to be the release just saved; its time column shows only the
        // date part of releaseDate.
        View row = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        assertEquals("君办V1.0.0", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("2026-11-30", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
        // With rows present, tvResult stays hidden.
        assertEquals(View.GONE, versions.findViewById(R.id.tvResult).getVisibility());
    }

    @Test
    public void signingOutEndsTheSessionAndRestartsTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = AppRun.signIn("13912341541");
        // Prefixing "" turns the stored Object into a String for the comparison below.
        String userId = "" + SpUtils.get(app, "userId", "");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("退出登录", ((TextView) settings.findViewById(R.id.tvLogout)).getText().toString());

        tap(settings, R.id.tvLogout);
        AppRun.tap(dialogView(settings, R.id.btnOk));

        assertTrue(settings.isFinishing());
        assertEquals("", SpUtils.get(app, "isLogin", ""));
        assertEquals("", SpUtils.get(app, "access_token", ""));
        // Sign-out empties isLogin and access_token but leaves userId as it was.
        assertEquals(userId, SpUtils.get(app, "userId", ""));
        Intent restart = shadowOf(app).getNextStartedActivity();
        // The restart must target the package's launch activity.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), restart.getComponent());
        // the server forgot the token
        SpUtils.put(app, "access_token", token);
        // Puts the old token back so that the requests below are sent with it.
        ExampleResult after = null;
        // Makes up to 50 requests and stops at the first response whose code is not 1; if every
        // one still returns 1, the assertion fails.
        for (int i = 0; i < 50 && (after == null || after.getCode() == 1); i++) {
            after = AppRun.call(h -> RetrofitManager.sendGetRequest(Constant.GETUSERINFO, ExampleResult.class, h));
        }
        assertNotEquals(1, after.getCode());
    }
}
