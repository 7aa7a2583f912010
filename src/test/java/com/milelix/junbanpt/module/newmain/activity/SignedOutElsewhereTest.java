package com.milelix.junbanpt.module.newmain.activity;

import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.wildfirechat.client.ConnectionStatus;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.OtherLoginActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Being signed out when logged in elsewhere: the account logs in on another phone, the server
 * refuses this phone's token (HTTP 401, which RetrofitManager posts as "登录过期"), and the main screen
 * signs the user out; the Mine tab then asks for a login.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedOutElsewhereTest {

    private static final String PHONE = "13622150015";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aLoginOnAnotherPhoneSignsThisOneOutOnReturn() throws Exception {
        AppRun.signIn(PHONE);
        ActivityController<MainNowActivity> main = Robolectric.buildActivity(MainNowActivity.class).setup();
        waitFor(() -> !"".equals(SpUtils.get(app, "imToken", "")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));   // chat connects 3 s after the token is in
        waitFor(() -> ChatManager.Instance().getConnectionStatus() == ConnectionStatus.ConnectionStatusConnected);
        main.pause().stop();

        String otherToken = logInOnAnotherPhone(PHONE);

        main.restart().start().resume();   // back to the app: its requests carry the old token
        waitFor(() -> !"true".equals(SpUtils.get(app, "isLogin", "")));
        assertEquals("", SpUtils.get(app, "access_token", ""));
        assertEquals(ConnectionStatus.ConnectionStatusUnconnected, ChatManager.Instance().getConnectionStatus());

        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget what the return opened
        }
        AppRun.tap(main.get().findViewById(R.id.mine_rb));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OtherLoginActivity.class.getName(), next.getComponent().getClassName());

        // the other phone stays signed in
        JSONObject other = request(Constant.GETUSERINFO, null, "another-phone", otherToken);
        assertEquals(1, other.getInt("code"));
        assertEquals(PHONE, other.getJSONObject("data").getString("phoneNumber"));
        main.pause().stop().destroy();
    }

    /** The same account logs in by SMS code on another phone (its own Device-Id); returns that phone's token. */
    private static String logInOnAnotherPhone(String phone) throws Exception {
        try (AppRun.SmsInbox sms = new AppRun.SmsInbox()) {
            request(Constant.GETCODE + "?phoneNumber=" + phone, null, "another-phone", null);
            JSONObject login = new JSONObject().put("phoneNumber", phone).put("validCode", sms.codeFor(phone)).put("platform", "ANDROID");
            JSONObject reply = request(Constant.OAUTHTOKEN, login, "another-phone", null);
            assertEquals(1, reply.getInt("code"));
            return reply.getString("data");
        }
    }

    private static JSONObject request(String url, JSONObject body, String device, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(url).header("Device-Id", device);
        if (token != null) request.header("Authorization", token);
        if (body != null) request.post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            assertTrue(response.isSuccessful());
            return new JSONObject(response.body().string());
        }
    }
}
