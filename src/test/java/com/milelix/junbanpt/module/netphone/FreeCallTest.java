/*
 * Drives the call screens under Robolectric against the backend's call socket. Outgoing calls go
 * through open(), which connects the chat client, creates HeartService and lets
 * HeartService.callPhone start the screen. Buttons are pressed through click(), which waits past
 * the tap debounce. After a hang-up, the last chat message with the callee is read back as the
 * call record. Incoming calls need signInWithCallService, which starts HeartService and connects a
 * Caller whose answers and notifications come from one queue. A test reads that queue in the order
 * it expects the messages.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.started;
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
import com.milelix.junbanpt.utils.PhoneMessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.mediasoup.droid.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.webrtc.MediaStreamTrack;

/**
 * Making a free voice call, making a free video call, receiving a call and answering or declining a free
 * call. The call server's stand-in opens the room and rings the invitee; with no media server a call is
 * never connected: the caller hangs up while waiting, which leaves an unconnected call record in the
 * chat. A call to the app's user comes from a second user on the call socket (Caller).
 */
@RunWith(RobolectricTestRunner.class)
public class FreeCallTest {

    /**
     * Set only by signInWithCallService, so tests of outgoing calls leave it null.
     */
    private Caller caller;
    /**
     * The HeartService started for incoming calls; like caller, it stays null in outgoing tests.
     */
    private ServiceController<HeartService> service;

    @After
    public void hangUp() {
        if (caller != null) caller.close();
        if (service != null) service.destroy();
    }

    @Test
    public void aVoiceCallWaitsForTheCalleeAndIsRecordedAsCancelledWhenHungUp() throws Exception {
        // The callee is named first so the screen can show the nickname. named returns the
        // callee's imUserId, which is the call target.
        String callee = named("13800700002", "老李");
        // The caller signs in last, so the stored ids that open() and the call use are the
        // caller's.
        NetRun.signIn("13800700001");
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<NetPhoneAudioActivity> screen = open(NetPhoneAudioActivity.class, "audio", callee);
        Activity call = screen.get();
        TextView name = call.findViewById(R.id.tvName);
        // The name is filled in after the screen reads its extras, so the test polls for it
        // instead of asserting.
        waitFor(() -> "老李".contentEquals(name.getText()));
        assertEquals("正在等待对方接受邀请...", ((TextView) call.findViewById(R.id.tvType)).getText().toString());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        click(call, R.id.ivJingYin);
        click(call, R.id.ivSpeaker);
        // Both toggles are checked on the system AudioManager, whose state the screen changed.
        assertTrue(audio.isMicrophoneMute());
        assertTrue(audio.isSpeakerphoneOn());

        click(call, R.id.tvGuaduanYuyin);
        assertTrue(call.isFinishing());
        // The record is read only after the screen is destroyed, so its teardown has run.
        screen.destroy();
        CallMessageContent record = lastCall(callee);
        // The cancelled status, together with audio-only and not-connected, records a voice call
        // hung up before any answer.
        assertEquals("已取消", record.getStatus());
        assertTrue(record.isAudioOnly());
        assertFalse(record.isConnect());
    }

    /** A voice call hung up while muted gives the phone its microphone back. */
    @Test
    public void aVoiceCallHungUpWhileMutedUnmutesTheMicrophone() throws Exception {
        String callee = named("13800701002", "老钱");
        NetRun.signIn("13800701001");
        ActivityController<NetPhoneAudioActivity> screen = open(NetPhoneAudioActivity.class, "audio", callee);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        click(screen.get(), R.id.ivJingYin);
        assertTrue(audio.isMicrophoneMute());
        click(screen.get(), R.id.tvGuaduanYuyin);
        screen.destroy();
        // Once the screen is destroyed the microphone is no longer muted, even though it was muted
        // at hang-up.
        assertFalse(audio.isMicrophoneMute());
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
        // A headset plug broadcast with state 1 is a plugged-in headset, and the speaker must turn
        // off. State 0 below turns it back on.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(audio.isSpeakerphoneOn());
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(audio.isSpeakerphoneOn());

        click(call, R.id.tvGuaduanYuyinWait);   // 挂断 on the waiting screen
        assertTrue(call.isFinishing());
        screen.destroy();
        CallMessageContent record = lastCall(callee);
        assertEquals("已取消", record.getStatus());
        // isAudioOnly false marks the record as a video call.
        assertFalse(record.isAudioOnly());
    }

    /** Tapping the small view to swap the pictures while the callee has not answered yet leaves the call waiting. */
    @Test
    public void swappingThePicturesBeforeTheCalleeAnswersKeepsTheCallWaiting() throws Exception {
        String callee = named("13800711002", "老周");
        NetRun.signIn("13800711001");
        Activity call = open(NetPhone1Activity.class, "video", callee).get();
        TextView name = call.findViewById(R.id.tvNameWait);
        waitFor(() -> "老周".contentEquals(name.getText()));
        click(call, R.id.local_video_view);
        // Still not finishing after the tap means the call is still waiting. The test then hangs
        // up so no call stays open.
        assertFalse(call.isFinishing());
        click(call, R.id.tvGuaduanYuyinWait);
    }

    /** The call clock, started by each of the peer's tracks, stops ticking once the call screen is closed. */
    @Test
    public void theCallClockStopsWhenTheVideoCallScreenCloses() throws Exception {
        String callee = named("13800712002", "老吴");
        NetRun.signIn("13800712001");
        ActivityController<NetPhone1Activity> screen = open(NetPhone1Activity.class, "video", callee);
        // Consumer's (String, String, MediaStreamTrack) constructor is made accessible by
        // reflection. The test builds two audio consumers with no media track and hands both to
        // onNewConsumer as coming from the callee.
        Constructor<Consumer> track = Consumer.class.getDeclaredConstructor(String.class, String.class, MediaStreamTrack.class);
        track.setAccessible(true);
        screen.get().onNewConsumer(track.newInstance("c1", "audio", null), callee);
        screen.get().onNewConsumer(track.newInstance("c2", "audio", null), callee);
        shadowOf(Looper.getMainLooper()).idle();
        click(screen.get(), R.id.tvGuaduan);
        screen.destroy();
        // The clock view is still readable after destroy; the test compares its text before and
        // after the wait.
        TextView clock = screen.get().findViewById(R.id.timerView);
        String shown = clock.getText().toString();
        // idleFor advances the looper clock by 5 s to run any delayed tick. The sleep and the
        // second idle then cover a tick scheduled on wall-clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Thread.sleep(1500);   // a tick's time
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, clock.getText().toString());
    }

    @Test
    public void anIncomingCallRingsWithTheCallersNameIsAnsweredInItsRoomAndHungUpOnBothSides() throws Exception {
        // The callee 13800730001 signs in with the service, and the user of 13800730002, named as
        // given, becomes the caller.
        signInWithCallService("13800730001", "13800730002", "老张");
        // call returns the room id that the ringing intent must carry.
        String room = caller.call("audio");
        WaitIngCallPhoneActivity ringing = ringing(room);
        assertEquals("邀请您语音通话", ((TextView) ringing.findViewById(R.id.tvType)).getText().toString());

        click(ringing, R.id.rl_jieting);
        Intent answered = started(NetPhoneAudioActivity.class);
        // The answered screen gets type "jieting".
        assertEquals("jieting", answered.getStringExtra("type"));
        Activity call = Robolectric.buildActivity(NetPhoneAudioActivity.class, answered).setup().get();
        // loginRoom for the same room shows the answering screen joined the caller's room.
        assertEquals(room, caller.notified("loginRoom").getString("roomId"));   // the answer, from inside the room
        TextView name = call.findViewById(R.id.tvName);
        waitFor(() -> "老张".contentEquals(name.getText()));

        click(call, R.id.tvGuaduanYuyin);
        assertTrue(call.isFinishing());
        // Hanging up reaches the caller as end_call for the same room.
        assertEquals(room, caller.notified("end_call").getString("roomId"));
    }

    /** The call server's "reset" (HeartService posts each notification) makes an answered video call answer its room again. */
    @Test
    public void anAnsweredVideoCallRejoinsItsRoomOnReset() throws Exception {
        signInWithCallService("13800750001", "13800750002", "老孙");
        String room = caller.call("video");
        click(ringing(room), R.id.rl_jieting);
        // The controller is only set up and then dropped; building the screen is what sends the
        // first loginRoom.
        Robolectric.buildActivity(NetPhone1Activity.class, started(NetPhone1Activity.class)).setup();
        assertEquals(room, caller.notified("loginRoom").getString("roomId"));

        // The reset is posted on EventBus as HeartService would post it. Idling then delivers it
        // to the screen.
        EventBus.getDefault().post(new PhoneMessageEvent("reset", new JSONObject()));
        shadowOf(Looper.getMainLooper()).idle();
        // The first loginRoom was already taken from the queue, so this one is the rejoin.
        assertEquals(room, caller.notified("loginRoom").getString("roomId"));
    }

    @Test
    public void aDeclinedCallClosesTheCallersSideAndTheCallersHangUpClosesTheRingingScreen() throws Exception {
        signInWithCallService("13800740001", "13800740002", "老赵");
        String room = caller.call("video");
        WaitIngCallPhoneActivity ringing = ringing(room);
        assertEquals("邀请您视频通话", ((TextView) ringing.findViewById(R.id.tvType)).getText().toString());
        // The decline button; the caller must get end_call for this room.
        click(ringing, R.id.iv_guaduan);
        assertTrue(ringing.isFinishing());
        assertEquals(room, caller.notified("end_call").getString("roomId"));

        // A second call in the same test opens a new room. This time the caller's own end_call
        // must close the ringing screen.
        String next = caller.call("video");
        WaitIngCallPhoneActivity again = ringing(next);
        caller.request("end_call", new JSONObject().put("roomId", next));
        waitFor(again::isFinishing);
    }

    /** Answering waits for the call server off the screen's thread: a call server slow to answer does not freeze the tap. */
    @Test
    public void answeringDoesNotHoldTheScreenWhileTheCallServerIsSlow() throws Exception {
        NetRun.signIn("13800760001");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        CountDownLatch listening = new CountDownLatch(1);
        // Port 0 binds any free local port. The latch is released in onStart, so the port is known
        // before anyone connects.
        WebSocketServer silent = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            @Override public void onMessage(WebSocket conn, String message) { }   // never answers
            @Override public void onError(WebSocket conn, Exception ex) { }
            @Override public void onStart() { listening.countDown(); }
        };
        silent.start();
        assertTrue(listening.await(10, TimeUnit.SECONDS));
        // HeartService's socket is pointed at the silent server, and the test waits until isHttps
        // reports true.
        HeartService.socket.connect("ws://127.0.0.1:" + silent.getPort() + "/");
        waitFor(HeartService.socket::isHttps);
        Intent ring = new Intent(app, WaitIngCallPhoneActivity.class)
                .putExtra("roomId", "room-76").putExtra("type", "audio").putExtra("userId", "caller-76");
        WaitIngCallPhoneActivity ringing = Robolectric.buildActivity(WaitIngCallPhoneActivity.class, ring).setup().get();

        // The 5 s bound includes the 600 ms that click sleeps first. Any answering work done on
        // the screen's thread would wait on the silent server and push it past the bound.
        long tapped = System.nanoTime();
        click(ringing, R.id.rl_jieting);
        assertTrue(System.nanoTime() - tapped < TimeUnit.SECONDS.toNanos(5));
        // Disconnecting leaves the answer unanswered, and the screen must then finish on its own.
        HeartService.socket.disconnect();   // no answer, as when the caller's room is gone
        waitFor(ringing::isFinishing);
        silent.stop();
    }

    /**
     * Signs callee's phone in with the call service on the call socket, as after sign-in
     * (OpenPermissions.setCsService), and puts the user of callerPhone, named callerName, on the call
     * socket too.
     */
    private void signInWithCallService(String calleePhone, String callerPhone, String callerName) throws Exception {
        // The caller is named first (its own sign-in). The callee signs in after it, so the stored
        // ids are the callee's.
        String from = named(callerPhone, callerName);
        NetRun.signIn(calleePhone);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // Disconnected first so the service connects for this test's callee.
        HeartService.socket.disconnect();   // a former test's user may still be on it
        service = Robolectric.buildService(HeartService.class).create();
        // Creating the service connects its socket; the test polls isHttps until it reports the
        // connection.
        waitFor(HeartService.socket::isHttps);
        // The caller invites the callee by its stored userId, not by its imUserId.
        caller = new Caller(from, callerName, String.valueOf(SpUtils.get(app, "userId", "")));
    }

    /** The ringing screen HeartService opens for the call's "in_call", once it shows the caller's name. */
    private WaitIngCallPhoneActivity ringing(String room) throws Exception {
        // The ringing intent must carry the room the caller opened.
        Intent ring = started(WaitIngCallPhoneActivity.class);
        assertEquals(room, ring.getStringExtra("roomId"));
        WaitIngCallPhoneActivity screen = Robolectric.buildActivity(WaitIngCallPhoneActivity.class, ring).setup().get();
        TextView name = screen.findViewById(R.id.tvName);
        // The caller's name is filled in later, so the test polls for it.
        waitFor(() -> caller.name.contentEquals(name.getText()));
        return screen;
    }

    /** Signs the phone in with this nickname; returns its user id. */
    private static String named(String phone, String nickname) throws Exception {
        NetRun.signIn(phone);
        // The nickname is posted as JSON for the user just signed in, and call waits for its
        // result.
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
        // Connects the chat client as the stored imUserId, so that call records can later be read
        // from this conversation.
        ChatManager.Instance().connect(String.valueOf(SpUtils.get(app, "imUserId", "")), "token");
        // A fresh HeartService is created for each outgoing call; idling runs what it posts on
        // create.
        Robolectric.buildService(HeartService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        HeartService.callPhone(app, type, callee, "13800709999", "10009999", "");
        // callPhone starts the screen from the application, so the next started activity is read
        // there and checked for the expected class.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        Thread.sleep(300);   // the screen reads its extras on a pool thread
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void click(Activity screen, int id) throws InterruptedException {
        // Sleeps before every click, so two clicks in a row are always more than 500 ms apart.
        Thread.sleep(600);   // hang-up ignores a tap within 500 ms of the last one
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CallMessageContent lastCall(String callee) {
        // Takes the last message of the list returned for the single conversation with the callee.
        // An empty list would throw here.
        List<Message> chat = ChatManager.Instance().getMessages(
                new Conversation(Conversation.ConversationType.Single, callee, 0), 0, true, 20, null);
        return (CallMessageContent) chat.get(chat.size() - 1).content;
    }

    /** A second user on the call socket: a plain WebSocket client, connected as the app's EchoSocket connects. */
    private static final class Caller extends WebSocketClient {
        final String name;
        private final String callee;
        /**
         * Filled by onMessage on the client's thread and drained by next on the test thread.
         */
        private final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
        /**
         * Request ids count up per Caller, starting at 1.
         */
        private int ids;

        Caller(String userId, String name, String callee) throws Exception {
            super(new URI(redirect(BaseUtil.BASE_URL + "callsocket/?userId=" + userId).replaceFirst("^http", "ws")));
            this.name = name;
            this.callee = callee;
            // Waits up to 10 s for the socket to open, and fails the test otherwise.
            assertTrue(connectBlocking(10, TimeUnit.SECONDS));
        }

        /** Where the backend sends the call socket. */
        private static String redirect(String url) throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are not followed, so the Location header of the backend's redirect is read
            // directly.
            connection.setInstanceFollowRedirects(false);
            return connection.getHeaderField("Location");
        }

        /** Opens a room and invites the callee to it, as RoomClient.call does; returns the room. */
        String call(String type) throws Exception {
            // The room comes from the answer to getRoomRtpCapabilities. join then invites the
            // callee to it with the call type and the caller's name.
            String room = request("getRoomRtpCapabilities", new JSONObject().put("type", "boda")).getString("roomId");
            request("join", new JSONObject().put("roomId", room).put("userId", callee).put("type", type).put("userName", name));
            return room;
        }

        /** Sends a request; returns the data of its answer. */
        JSONObject request(String method, JSONObject data) throws Exception {
            // For example, the first request gets id 1, and only a response with id 1 answers it.
            int id = ++ids;
            send(new JSONObject().put("request", true).put("id", id).put("method", method).put("data", data).toString());
            // next discards every message it takes that does not match. A notification that
            // arrives before this response is therefore lost to later notified calls.
            return next(m -> m.optBoolean("response") && m.optInt("id") == id).getJSONObject("data");
        }

        /** The data of the next notification of this method. */
        JSONObject notified(String method) throws Exception {
            return next(m -> method.equals(m.optString("method"))).getJSONObject("data");
        }

        private JSONObject next(Predicate<JSONObject> wanted) throws InterruptedException {
            // Each poll waits up to 10 s. The loop ends and fails only when 10 s pass with no
            // message at all.
            for (JSONObject m; (m = received.poll(10, TimeUnit.SECONDS)) != null; ) {
                if (wanted.test(m)) return m;
            }
            throw new AssertionError("the call server sent nothing of the kind");
        }

        @Override
        public void onMessage(String text) {
            try {
                // Every text frame is parsed and queued. A frame that is not JSON throws on the
                // client's thread, not in the test.
                received.add(new JSONObject(text));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception e) {
        }
    }
}
