package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.netphone.activity.NetPhone1Activity;
import com.milelix.junbanpt.module.netphone.activity.NetPhoneAudioActivity;
import com.milelix.junbanpt.module.netphone.activity.WaitIngCallPhoneActivity;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.Collections;
import java.util.List;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs "make a free voice call", "make a free video call" and "answer or decline a free call". The call
 * server's stand-in opens the room and takes the invite, but nobody answers here, so a call is never
 * connected: the caller hangs up while waiting, which leaves an unconnected call record in the chat,
 * and answering finds the call already gone.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeCallTest {

    @Test
    public void aVoiceCallWaitsForTheCalleeAndIsRecordedAsCancelledWhenHungUp() throws Exception {
        String callee = named("13800700002", "老李");
        NetRun.signIn("13800700001");
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<NetPhoneAudioActivity> screen = open(NetPhoneAudioActivity.class, "audio", callee);
        Activity call = screen.get();
        TextView name = call.findViewById(R.id.tvName);
        waitFor(() -> "老李".contentEquals(name.getText()));
        assertEquals("正在等待对方接受邀请...", ((TextView) call.findViewById(R.id.tvType)).getText().toString());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        click(call, R.id.ivJingYin);
        click(call, R.id.ivSpeaker);
        assertTrue(audio.isMicrophoneMute());
        assertTrue(audio.isSpeakerphoneOn());

        click(call, R.id.tvGuaduanYuyin);
        assertTrue(call.isFinishing());
        screen.destroy();
        CallMessageContent record = lastCall(callee);
        assertEquals("已取消", record.getStatus());
        assertTrue(record.isAudioOnly());
        assertFalse(record.isConnect());
    }

    @Test
    public void aVideoCallWaitsForTheCalleeFollowsTheHeadsetAndIsRecordedWhenHungUp() throws Exception {
        String callee = named("13800710002", "老王");
        NetRun.signIn("13800710001");
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<NetPhone1Activity> screen = open(NetPhone1Activity.class, "video", callee);
        Activity call = screen.get();
        TextView name = call.findViewById(R.id.tvNameWait);
        waitFor(() -> "老王".contentEquals(name.getText()));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(audio.isSpeakerphoneOn());
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(audio.isSpeakerphoneOn());

        click(call, R.id.tvGuaduan);
        assertTrue(call.isFinishing());
        screen.destroy();
        CallMessageContent record = lastCall(callee);
        assertEquals("已取消", record.getStatus());
        assertFalse(record.isAudioOnly());
    }

    @Test
    public void anIncomingCallShowsTheCallerAndCannotBeAnsweredOnceGone() throws Exception {
        String caller = named("13800730002", "老张");
        NetRun.signIn("13800730001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

        // what HeartService opens for the call server's "in_call"
        Intent ring = new Intent(RuntimeEnvironment.getApplication(), WaitIngCallPhoneActivity.class)
                .putExtra("roomId", caller).putExtra("type", "audio").putExtra("userId", caller);
        WaitIngCallPhoneActivity screen = Robolectric.buildActivity(WaitIngCallPhoneActivity.class, ring).setup().get();
        TextView name = screen.findViewById(R.id.tvName);
        waitFor(() -> "老张".contentEquals(name.getText()));
        assertEquals("邀请您语音通话", ((TextView) screen.findViewById(R.id.tvType)).getText().toString());

        click(screen, R.id.rl_jieting);
        assertEquals("对方已挂断", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** Signs the phone in with this nickname; returns its user id. */
    private static String named(String phone, String nickname) throws Exception {
        NetRun.signIn(phone);
        call((RetrofitManager.AbstractResultHandler<ExampleResult> h) -> RetrofitManager.sendPostRequestJson(
                Constant.UPDATEUSERNICKNAME, Collections.singletonMap("nickName", nickname), ExampleResult.class, h));
        return String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "imUserId", ""));
    }

    /**
     * The call screen as HeartService.callPhone opens it for an outgoing call, with the call service
     * running as after sign-in (OpenPermissions.setCsService).
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, String type, String callee)
            throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ChatManager.Instance().connect(String.valueOf(SpUtils.get(app, "imUserId", "")), "token");
        Robolectric.buildService(HeartService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        HeartService.callPhone(app, type, callee, "13800709999", "10009999", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        Thread.sleep(300);   // the screen reads its extras on a pool thread
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void click(Activity screen, int id) throws InterruptedException {
        Thread.sleep(600);   // hang-up ignores a tap within 500 ms of the last one
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CallMessageContent lastCall(String callee) {
        List<Message> chat = ChatManager.Instance().getMessages(
                new Conversation(Conversation.ConversationType.Single, callee, 0), 0, true, 20, null);
        return (CallMessageContent) chat.get(chat.size() - 1).content;
    }
}
