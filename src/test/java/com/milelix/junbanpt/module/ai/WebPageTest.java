package com.milelix.junbanpt.module.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.H5;
import com.milelix.junbanpt.module.mine.activity.HelpDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.PrivacyActivity;
import com.milelix.junbanpt.utils.SpUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * View a web page: the assistant's web screen loads the page it is given and closes on back;
 * the agreements linked from the first launch's privacy card open as pages under their titles;
 * a page left for another app records the app as no longer on top.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void opensThePageAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://example.org/help.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = activity.findViewById(R.id.wb);
        assertEquals("https://example.org/help.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        activity.findViewById(R.id.iv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAgreementsOfThePrivacyCardOpenAsPages() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        H5.drain();
        TextView text = privacy.findViewById(R.id.tvProtocal);
        String shown = text.getText().toString();

        Intent agreement = tapLink(privacy, text, shown.lastIndexOf("用户协议"));
        assertEquals(HelpDetailsActivity.class.getName(), agreement.getComponent().getClassName());
        HelpDetailsActivity page = Robolectric.buildActivity(HelpDetailsActivity.class, agreement).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tvTitleName)).getText().toString());
        assertEquals(agreement.getStringExtra("url"), H5.web(page).getLastLoadedUrl());
        page.findViewById(R.id.rlBack).performClick();
        assertTrue(page.isFinishing());

        Intent policy = tapLink(privacy, text, shown.lastIndexOf("隐私政策"));
        assertEquals("隐私政策", policy.getStringExtra("title"));
        assertTrue(policy.getStringExtra("url").endsWith("/privacy-policy.html"));
    }

    @Test
    public void aPageLeftForAnotherAppRecordsTheAppAsNoLongerOnTop() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent help = new Intent(app, HelpDetailsActivity.class).putExtra("title", "帮助").putExtra("url", "https://example.org/help.html");
        ActivityController<HelpDetailsActivity> page = Robolectric.buildActivity(HelpDetailsActivity.class, help).setup();
        // another app comes on top: the task list (own tasks only) still has this page on top, while
        // this app's process is no longer the foreground one
        ActivityManager manager = app.getSystemService(ActivityManager.class);
        ActivityManager.RunningTaskInfo ownTask = new ActivityManager.RunningTaskInfo();
        ownTask.topActivity = page.get().getComponentName();
        shadowOf(manager).setTasks(List.of(ownTask));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(manager).setProcesses(List.of(process));

        page.pause().stop();
        assertEquals(false, SpUtils.get(app, "isAlive", true));
    }

    /** A tap on the link drawn at that character of the text; returns the screen it starts. */
    private static Intent tapLink(PrivacyActivity privacy, TextView text, int at) {
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(text);
        return H5.started(privacy);
    }
}
