package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.message.TemporaryCallMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.netphone.activity.NetPhone1Activity;
import com.milelix.junbanpt.module.netphone.activity.NetPhoneAudioActivity;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.phone.core.activity.CallActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * Voice or video calls from a chat, and calling back from a call message: the panel's entry (or a tap on a call
 * record) asks the server about the callee, then the call core opens its call screen; with no signalling server here (the native signalling stand-in answers failure)
 * the screen says so and closes. Getting a temporary number for a call: the offer's button applies for one
 * (S.applyTempPhone) and the chat tells it was set up.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatCallTest {

    private ServiceController<HeartService> callService;

    @After
    public void settle() {
        if (callService != null) callService.destroy();
        ImSession.settle();
    }

    @Test
    public void voiceCallFailsWithoutSignalling() throws Exception {
        ConversationActivity chat = chatWithNewContact("13504141301", "13504141300");
        tapPanel(chat, "语音");
        assertEquals("audio", failingCall(chat).getIntent().getStringExtra("type"));
    }

    @Test
    public void videoCallFailsWithoutSignalling() throws Exception {
        ConversationActivity chat = chatWithNewContact("13504141303", "13504141302");
        tapPanel(chat, "视频");
        assertEquals("video", failingCall(chat).getIntent().getStringExtra("type"));
    }

    @Test
    public void callingBackFromAMissedCallFailsWithoutSignalling() throws Exception {
        String peer = ImSession.register("13504141305");
        MainNowActivity main = ImSession.start("13504141304");
        grantCallPermissions();
        CallMessageContent missed = new CallMessageContent(peer);
        missed.setAudioOnly(true);
        missed.setStatus("未接听");
        // the other side's record of the call it placed from its normal chat (chat type 1)
        ChatManager.Instance().insertMessage(new Conversation(Conversation.ConversationType.Single, peer, 0, 1), peer, missed, null, true, 0);
        StartConversationUtils.openActivity("0", peer, main);
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);

        RecyclerView messages = chat.findViewById(R.id.msgRecyclerView);
        ImSession.layout(messages);
        AppRun.tap(messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.ll_voice));
        assertEquals("audio", failingCall(chat).getIntent().getStringExtra("type"));
    }

    /** A call the user refuses the microphone for is not placed: its screen just closes. */
    @Test
    public void aCallWithoutTheMicrophoneIsNotPlaced() throws Exception {
        ConversationActivity chat = chatWithNewContact("13504141313", "13504141312");
        tapPanel(chat, "语音");
        CallActivity call = Robolectric.buildActivity(CallActivity.class, AppRun.started(CallActivity.class)).setup().get();
        String[] asked = shadowOf(call).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        for (int i = 0; i < denied.length; i++) {
            denied[i] = PackageManager.PERMISSION_DENIED;
        }
        ShadowToast.reset();
        call.onRequestPermissionsResult(1000, asked, denied);
        assertTrue(call.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());   // no call was tried ("get rtp failure")
    }

    /** The record the call core writes into the chat when a call from it ends calls the contact back. */
    @Test
    public void callingBackFromTheRecordOfACallPlacedInTheChat() throws Exception {
        ConversationActivity chat = chatWithNewContact("13504141309", "13504141308");
        tapPanel(chat, "语音");
        CallActivity call = Robolectric.buildActivity(CallActivity.class, AppRun.started(CallActivity.class)).setup().get();
        AppRun.tap(call.findViewById(R.id.tvGuaduanYuyinWait));

        RecyclerView messages = chat.findViewById(R.id.msgRecyclerView);
        AppRun.waitFor(() -> ImSession.textOf(messages).contains("已取消"));
        ImSession.layout(messages);
        AppRun.tap(messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.ll_voice));
        Conversation conversation = chat.getIntent().getParcelableExtra("conversation");
        assertEquals(conversation.target, AppRun.started(CallActivity.class).getStringExtra("callId"));
    }

    /** The records a free voice call and a free video call leave in the chat call the contact back the same way. */
    @Test
    public void callingBackFromTheRecordsOfFreeCalls() throws Exception {
        ConversationActivity chat = chatWithNewContact("13504141311", "13504141310");
        HeartService.socket.disconnect();   // a former test's user may still be on it
        callService = Robolectric.buildService(HeartService.class).create();   // as after sign-in (OpenPermissions.setCsService)
        AppRun.waitFor(HeartService.socket::isHttps);
        assertEquals("audio", callBackFromFreeCall(chat, NetPhoneAudioActivity.class, "audio", R.id.tvName, R.id.tvGuaduanYuyin));
        assertEquals("video", callBackFromFreeCall(chat, NetPhone1Activity.class, "video", R.id.tvNameWait, R.id.tvGuaduanYuyinWait));
    }

    @Test
    public void temporaryNumberIsAppliedFor() throws Exception {
        String peer = ImSession.register("13504141307");
        MainNowActivity main = ImSession.start("13504141306");
        // the offer of a temporary call (it only ever comes in)
        ChatManager.Instance().insertMessage(new Conversation(Conversation.ConversationType.Single, peer, 0, 1), peer,
                new TemporaryCallMessageContent(), null, true, 0);
        StartConversationUtils.openActivity("0", peer, main);
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);

        RecyclerView messages = chat.findViewById(R.id.msgRecyclerView);
        ImSession.layout(messages);
        AppRun.tap(messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.tv_temporary));
        AppRun.waitFor(() -> ImSession.textOf(messages).contains("已建立临时通话，有效期7天"));
    }

    private static void grantCallPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    private static ConversationActivity chatWithNewContact(String peerPhone, String myPhone) throws Exception {
        String peer = ImSession.register(peerPhone);
        MainNowActivity main = ImSession.start(myPhone);
        grantCallPermissions();
        StartConversationUtils.openActivity("0", peer, main);
        return ImSession.next(main, ConversationActivity.class);
    }

    private static void tapPanel(ConversationActivity chat, String entry) {
        AppRun.tap(chat.findViewById(R.id.extImageView));
        AppRun.tap((View) ImSession.withText(chat.findViewById(R.id.conversationExtViewPager), entry).getParent());
    }

    /**
     * Places a free call of the type to the chat's contact (as the dial chooser places it), hangs up while it
     * waits, and taps the record it leaves in the chat; returns the type of the call that starts.
     */
    private static String callBackFromFreeCall(ConversationActivity chat, Class<? extends Activity> screen, String type,
            int name, int hangUp) throws Exception {
        RecyclerView messages = chat.findViewById(R.id.msgRecyclerView);
        int shown = messages.getAdapter().getItemCount();
        Conversation conversation = chat.getIntent().getParcelableExtra("conversation");
        HeartService.callPhone(chat, type, conversation.target, "", "", "");
        ActivityController<? extends Activity> call = Robolectric.buildActivity(screen, AppRun.started(screen)).setup();
        TextView callee = call.get().findViewById(name);
        AppRun.waitFor(() -> !"对方".contentEquals(callee.getText()));   // the screen has read its call
        assertTrue(call.get().findViewById(hangUp).isShown());   // the hang-up the waiting screen shows
        AppRun.tap(call.get().findViewById(hangUp));
        call.destroy();
        AppRun.waitFor(() -> messages.getAdapter().getItemCount() > shown);
        ImSession.layout(messages);
        AppRun.tap(messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.ll_voice));
        return failingCall(chat).getIntent().getStringExtra("type");
    }

    /**
     * The call screen the call core opens for the chat's contact (from the activity it was initialised with,
     * MainNowActivity), once the user allowed its permissions; it reports the failing signalling and closes.
     */
    private static CallActivity failingCall(ConversationActivity chat) throws Exception {
        Intent started = AppRun.started(CallActivity.class);
        Conversation conversation = chat.getIntent().getParcelableExtra("conversation");
        assertEquals(conversation.target, started.getStringExtra("callId"));
        CallActivity call = Robolectric.buildActivity(CallActivity.class, started).setup().get();
        String[] asked = shadowOf(call).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[asked.length];
        for (int i = 0; i < granted.length; i++) {
            granted[i] = PackageManager.PERMISSION_GRANTED;
        }
        call.onRequestPermissionsResult(1000, asked, granted);
        AppRun.waitFor(call::isFinishing);
        assertEquals("get rtp failure", ShadowToast.getTextOfLatestToast());
        return call;
    }
}
