/*
 * Checks that tapping the sound switch on the message settings screen turns the sound flag off
 * both in local preferences and on the server, while vibration stays on. Instead of using signIn,
 * the test starts the backend, registers the phone for a token, and writes the login state and
 * both flags as "1". All of this happens before the screen is built, so the screen starts from a
 * known state.
 */
package com.milelix.junbanpt.module.mine;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.GetSettingUserInfo;
import com.milelix.junbanpt.module.mine.activity.MessageSettinActivity;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** Message alerts (settings): turning the sound off is stored on the server and on the device. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingsTest {

    private static final String PHONE = "13912340154";

    @Test
    public void soundSwitchIsTurnedOffOnServerAndDevice() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, "isLogin", "true");
        // The token from register is stored as access_token, which the request helpers send with
        // each call.
        SpUtils.put(app, "access_token", AppRun.register(PHONE));
        SpUtils.put(app, "messageVoiceFlag", "1");
        SpUtils.put(app, "messageVibrationFlag", "1");

        MessageSettinActivity activity = Robolectric.buildActivity(MessageSettinActivity.class).setup().get();
        AppRun.tap(activity.findViewById(R.id.ivVoice));
        // The change completes asynchronously, so the test polls until the local flag reads "0"
        // rather than asserting at once.
        waitFor(() -> SpUtils.get(app, "messageVoiceFlag", "").equals("0"));

        assertEquals("1", SpUtils.get(app, "messageVibrationFlag", ""));
        // The settings are read back from the server to show the change was stored there and not
        // only on the device.
        GetSettingUserInfo settings = call(h -> RetrofitManager.sendGetRequest(Constant.SETTINGGETUSERINFO, GetSettingUserInfo.class, h));
        assertEquals("0", settings.getData().getMessageVoiceFlag());
        assertEquals("1", settings.getData().getMessageVibrationFlag());
    }
}
