package com.milelix.junbanpt.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.netphone.activity.MessageListActivity;
import com.milelix.junbanpt.module.netphone.bean.MessageListBean;
import com.milelix.junbanpt.module.netphone.utils.PushJumpUtil;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.timmy.tdialog.TDialog;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The H5 web container as the tests drive it. The app's web host is not here and no page script
 * runs under Robolectric, so the container is opened on the backend stand-in's base with the route
 * its caller asked for, and the tests call the page bridge ("tsq") as the page's script would.
 */
public final class H5 {

    private H5() {
    }

    /** Opens the TestActivity a caller started, on the stand-in's base, keeping the route it was given. */
    public static TestActivity open(Intent started) {
        return controller(started).get();
    }

    /** As open, for tests that take the page through pause and resume. */
    public static ActivityController<TestActivity> controller(Intent started) {
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("url");
        Intent intent = new Intent(started).putExtra("url", BaseUtil.BASE_URL + "h5/" + url.substring(url.indexOf("index.html")));
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(intent.getStringExtra("url"), web(controller.get()).getLastLoadedUrl());
        drain();
        return controller;
    }

    /** Forgets the screens started so far (the list of started screens is shared by all activities). */
    public static void drain() {
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The route the caller asked the container to open. */
    public static String route(Intent started) {
        String url = started.getStringExtra("url");
        return url.substring(url.indexOf("index.html") + "index.html".length());
    }

    public static ShadowWebView web(BaseWebViewActivity page) {
        return shadowOf((WebView) page.x5WebView.getView());
    }

    /** The page calls tsq.requestMethod(json); calls closer than the bridge's 500 ms guard are dropped, so wait past it. */
    public static void call(TestActivity page, String json) throws InterruptedException {
        Thread.sleep(BaseWebViewActivity.SPACE_TIME + 50);
        ((TestActivity.NormalCall) web(page).getJavascriptInterface("tsq")).requestMethod(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the page has been handed a script starting with the given call, and returns it. */
    public static String waitForScript(TestActivity page, String start) throws InterruptedException {
        AppRun.waitFor(() -> String.valueOf(web(page).getLastEvaluatedJavascript()).startsWith("javascript:" + start));
        return web(page).getLastEvaluatedJavascript();
    }

    /** The screen the activity started last (and takes it off the list). */
    public static Intent started(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        return next;
    }

    /** Posts to a backend endpoint as the page's own script (or another service) would; returns the reply's data. */
    public static Object post(String url, Map<String, Object> body) throws InterruptedException {
        ExampleResult reply = AppRun.call(h -> RetrofitManager.sendPostRequestJson(url, body, ExampleResult.class, h));
        assertEquals(1, reply.getCode());
        return reply.getData();
    }

    /** A view of the TDialog (a dialog fragment) the activity shows. */
    public static View dialogView(FragmentActivity activity, int id) {
        H5.drain();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TDialog && fragment.getView() != null && fragment.getView().findViewById(id) != null) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no dialog with that view");
    }

    /**
     * A service message (msgFormat 2: a jump by its msgUrl code, with its params) tapped in the message
     * centre, which hands it to PushJumpUtil as a tapped notification does; returns the screen started.
     */
    public static Intent push(String msgUrl, String params) {
        MessageListBean.Records message = new MessageListBean.Records();
        message.setId("service-" + msgUrl);
        message.setMsgFormat("2");
        message.setMsgUrl(msgUrl);
        message.setParams(params);
        drain();
        Intent centre = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class).putExtra("messageTypeId", "service");
        ActivityController<MessageListActivity> list = Robolectric.buildActivity(MessageListActivity.class, centre).setup();
        drain();
        PushJumpUtil.getInstance().jumpByTag(list.get(), message);
        Intent next = started(list.get());
        list.pause().stop();        // the screen it opens comes on top
        return next;
    }
}
