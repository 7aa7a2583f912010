/*
 * Drives MainNowActivity for a signed-in user against the backend. Before each test, the same
 * phone number signs in and the queue of started activities is emptied, so each later
 * getNextStartedActivity sees only what that test caused. Messages a test saves are recorded in
 * messages and deleted in the @After method; the version record is deleted in its own finally
 * block. open builds the screen and calls waitForIdle, which alternates short sleeps with
 * main-looper idles so that replies to the screen's requests can arrive and be handled.
 */
package com.milelix.junbanpt.module.newmain.activity;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.wildfirechat.client.ConnectionStatus;
import cn.wildfirechat.remote.ChatManager;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.ai.WebViewActivity;
import com.milelix.junbanpt.module.login.fragment.MineFragment2;
import com.milelix.junbanpt.module.mine.activity.GestureLoginActivity;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs of the main screen once signed in: staying connected to chat, reporting the place, the
 * unread count on the Messages tab, the update prompt, the app lock on return, a notification
 * tapped while the app runs, and the Mine tab opened as a page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNowSignedInTest {

    /**
     * One account serves every test, which is why saved records are deleted afterwards instead of
     * piling up.
     */
    private static final String PHONE = "13733334444";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so this list holds only the ids saved by
     * the current test.
     */
    private final List<String> messages = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        AppRun.signIn(PHONE);
        // Each call removes one queued Intent, so the loop stops once the queue is empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget the screens the sign-in opened
        }
    }

    @After
    public void removeTheMessagesSaved() throws Exception {
        // Runs even when the test fails; because save asserts code 1, a failed delete fails the
        // teardown.
        for (String id : messages) {
            Map<String, Object> gone = new HashMap<>();
            gone.put("id", id);
            save(BaseUtil.MESSAGECENTER + "message-info/delete", gone);
        }
    }

    @Test
    public void chatConnectsAsTheSignedInUser() {
        open();
        // Idles the main looper past the reconnect 3 s after the first connect, so its outcome is
        // known before the status is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));   // it reconnects 3 s after the first connect
        waitForIdle();

        assertEquals(ConnectionStatus.ConnectionStatusConnected, ChatManager.Instance().getConnectionStatus());
        // The chat user must be the imUserId stored at sign-in.
        assertEquals(SpUtils.get(app, "imUserId", ""), ChatManager.Instance().getUserId());
        assertTrue(!"".equals(SpUtils.get(app, "imToken", "")));
    }

    @Test
    public void theLastKnownPlaceIsReportedAfterLogin() throws Exception {
        // the place of the last fix (no new fix here: the map's location service can't be reached)
        SpUtils.put(app, "city", "长春市");
        // Coordinates are stored as strings, just as the city is.
        SpUtils.put(app, "lat", "43.88");
        SpUtils.put(app, "lng", "125.32");
        SpUtils.put(app, "getProvince", "吉林省");
        SpUtils.put(app, "getDistrict", "南关区");
        open();

        String userId = "" + SpUtils.get(app, "userId", "");
        // Builds the query URL by turning "save" into "list?userId=…", e.g. ".../save" with userId
        // 42 becomes ".../list?userId=42"; String.replace changes every "save" in the URL.
        String places = Constant.LOCATIONSAVE.replace("save", "list?userId=" + userId);
        // Polls the backend until a reported place has both the city and the region stored above.
        waitFor(() -> {
            try {
                BaseRequestResult<List<Map<String, Object>>> reported = call(h -> RetrofitManager.sendGetRequest(places,
                        new TypeToken<BaseRequestResult<List<Map<String, Object>>>>() { }.getType(), h));
                for (Map<String, Object> place : reported.data) {
                    if ("长春市".equals(place.get("city")) && "南关区".equals(place.get("region"))) {
                        return true;
                    }
                }
                return false;
            } catch (InterruptedException e) {
                // An interrupted query fails the test instead of being treated as "not yet".
                throw new AssertionError(e);
            }
        });
        // The date preference stays empty, which the test takes to mean no weather was fetched.
        assertEquals("", SpUtils.get(app, "date", ""));   // no weather without a fix (and no weather service)
    }

    @Test
    public void unreadMessagesAreCountedOnTheMessagesTab() throws Exception {
        MainNowActivity main = open().get();
        TextView badge = main.findViewById(R.id.messageCount);
        // A hidden badge counts as 0, so leftover unread messages do no harm: if the badge shows
        // 3, the test waits for 4.
        int before = badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;

        saveMessage("停电通知", "", "");
        // Asks for a fresh count directly instead of waiting for the screen to refresh on its own.
        main.getMessageCount();
        waitFor(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals(String.valueOf(before + 1)));
    }

    @Test
    public void aNewerVersionIsOfferedWithItsNotes() throws Exception {
        Map<String, Object> version = new HashMap<>();
        version.put("version", "V9.0.0");
        version.put("info", "修复了已知问题");
        version.put("versionTypeCode", "2");
        version.put("url", "http://127.0.0.1/junban.apk");
        // The save URL is LATEST with "latest" replaced by "save"; the returned id is kept for
        // deletion in finally.
        String id = save(Constant.LATEST.replace("latest", "save"), version);
        try {
            MainNowActivity main = open().get();
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("TDialog") != null);
            DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TDialog");
            assertEquals("修复了已知问题", ((TextView) prompt.getDialog().findViewById(R.id.tvMsg)).getText().toString());
            // The screen records the offer by setting the version preference to the string "true".
            assertEquals("true", SpUtils.get(app, "version", ""));
            // Cancelling must remove the dialog found under the tag "TDialog".
            prompt.getDialog().findViewById(R.id.btnCancel).performClick();   // "later": this one may be put off
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("TDialog") == null);
        } finally {
            Map<String, Object> gone = new HashMap<>();
            gone.put("id", id);
            save(Constant.LATEST.replace("latest", "delete"), gone);
        }
    }

    @Test
    public void aLockedAppAsksForTheGestureOnReturn() throws Exception {
        String userId = "" + SpUtils.get(app, "userId", "");
        // Stores an unlock record for this user before the screen opens, so the screen finds it on
        // its first start.
        Model.getInstance().getDbManager().getUnlockingTableDao().saveInfo(userId, "1", "1", "0", "0");
        ActivityController<MainNowActivity> main = open();
        main.pause().stop();
        // The first opening may already ask for the lock, so that request is dropped before the
        // return is simulated.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget the lock asked for on the first opening
        }

        // Stepping through restart, start and resume simulates the user coming back to the app.
        main.restart().start().resume();
        waitForIdle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertNotNull(lock);
        assertEquals(GestureLoginActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("jiaoyan", lock.getStringExtra("type"));
    }

    @Test
    public void aNotificationTappedWhileRunningOpensItsPage() throws Exception {
        String id = saveMessage("社区活动报名", "http://127.0.0.1/activity/12", "");
        ActivityController<MainNowActivity> main = open();
        // Waits 600 ms of real time to get past the 500 ms window.
        Thread.sleep(600);   // a tap inside 500 ms of the last jump is dropped
        main.newIntent(new Intent(app, MainNowActivity.class).putExtra("messageInfoId", id));
        // peekNextStartedActivity leaves the Intent queued for the next line to take.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The message's skipUrl reaches WebViewActivity as the url extra.
        assertEquals("http://127.0.0.1/activity/12", page.getStringExtra("url"));
    }

    @Test
    public void aNotificationForMyPageOpensMineAsAPage() throws Exception {
        // The message has no link, only a msgUrl code, which the test expects to produce jumpTag
        // 4.
        String id = saveMessage("会员权益更新", "", "21118");
        ActivityController<MainNowActivity> main = open();
        Thread.sleep(600);   // a tap inside 500 ms of the last jump is dropped
        main.newIntent(new Intent(app, MainNowActivity.class).putExtra("messageInfoId", id));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(4, toMain.getIntExtra("jumpTag", -1));

        // Hands the Intent back to the running screen, as if it had been delivered.
        main.newIntent(toMain);
        // Unlike the real sleep above, this delay is run on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // the page opens 500 ms later
        Intent mine = shadowOf(app).getNextStartedActivity();
        assertEquals(MineActivity.class.getName(), mine.getComponent().getClassName());
        MineActivity page = Robolectric.buildActivity(MineActivity.class, mine).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.content_frag) instanceof MineFragment2);
    }

    private ActivityController<MainNowActivity> open() {
        ActivityController<MainNowActivity> main = Robolectric.buildActivity(MainNowActivity.class).setup();
        waitForIdle();
        return main;
    }

    /** Lets the replies of the requests the screen made arrive. */
    private static void waitForIdle() {
        // 25 rounds of 20 ms give replies roughly 500 ms of real time, with queued main-looper
        // work run after each round.
        for (int i = 0; i < 25; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * An unread message of the message centre (test data: the app only reads them) that opens a web
     * link, or else the app page its msgUrl code names; returns its id.
     */
    private String saveMessage(String title, String link, String msgUrl) throws Exception {
        Map<String, Object> message = new HashMap<>();
        message.put("parentMsgTypeId", "main-screen-test");
        message.put("msgTypeName", "社区通知");
        message.put("title", title);
        message.put("content", title);
        message.put("readFlag", "0");
        // The format depends on the link: with a link it is "1", and with an empty link it is "2".
        message.put("msgFormat", link.isEmpty() ? "2" : "1");
        message.put("skipUrl", link);
        message.put("msgUrl", msgUrl);
        String id = save(BaseUtil.MESSAGECENTER + "message-info/save", message);
        // Recorded so that the @After method deletes it.
        messages.add(id);
        return id;
    }

    private static String save(String url, Map<String, Object> record) throws Exception {
        BaseRequestResult<Object> saved = call(h -> RetrofitManager.sendPostRequestJson(url, record,
                new TypeToken<BaseRequestResult<Object>>() { }.getType(), h));
        assertEquals(1, saved.code);
        // The id comes from data's "id" entry when data is a map, and from data itself otherwise,
        // e.g. {"id": "77"} and "77" both give "77", and null data gives "null".
        return String.valueOf(saved.data instanceof Map ? ((Map<?, ?>) saved.data).get("id") : saved.data);
    }
}
