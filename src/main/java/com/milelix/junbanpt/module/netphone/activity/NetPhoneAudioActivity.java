/*
 * Runs the screen for a one-to-one voice call carried over a mediasoup room through RoomClient.
 * initLoad reads the call's extras on a pool thread. It then either places the call or answers one
 * by loading a Device with the room's RTP capabilities. Socket replies arrive as PhoneMessageEvent
 * on the main thread: joinRoom builds the transports and starts sending audio, and newconsumer
 * starts receiving. Once onNewConsumer fires, postHandler message 3 resumes remote audio and
 * starts a one-second timer that updates the clock and watches connection and network state.
 * Hang-up and peer events end through endCall, and onDestroy tears media down and reports the
 * outcome held in typeName, time and isConnect.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.model.Conversation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.viewmodel.MessageViewModel;
import com.milelix.junbanpt.module.netphone.fragment.CallFragment;
import com.milelix.junbanpt.module.netphone.socket.EchoSocket;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.netphone.socket.RoomClient;
import com.milelix.junbanpt.module.netphone.socket.RoomListener;
import com.milelix.junbanpt.module.netphone.utils.Utility;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.MessageEventfive;
import com.milelix.junbanpt.utils.PhoneMessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.mediasoup.droid.Consumer;
import org.mediasoup.droid.Device;
import org.mediasoup.droid.MediasoupException;
import org.webrtc.EglBase;

public class NetPhoneAudioActivity extends BaseActivity implements RoomListener {
    @BindView(R.id.ivWait)
    ImageView ivWait;
    @BindView(R.id.timerView)
    TextView timerView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivJingYin)
    ImageView ivJingYin;
    @BindView(R.id.ivSpeaker)
    ImageView ivSpeaker;
    @BindView(R.id.tvGuaduanYuyin)
    TextView tvGuaduanYuyin;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvNameImg)
    TextView tvNameImg;
    /**
     * Null until initLoad creates it; disConnect and postHandler message 8 set it back to null, so
     * each use checks for null first.
     */
    private RoomClient mClient = null;
    private String therisId = "";
    private String username = "";
    /**
     * Elapsed-realtime start of the call clock; zero means not started, so a repeated startTime
     * keeps the first start.
     */
    private long baseTimer = 0;
    /**
     * Last clock text shown; this initial value is what onDestroy reports if the timer never
     * ticks.
     */
    private String time = "00:01";
    private boolean speaker = false;
    private boolean voice = true;
    EglBase.Context eglBaseContext;
    private EglBase eglBase;
    private String typeAudio = "";
    /**
     * Reported as the call's connected flag; ending events before remote audio starts set it
     * false.
     */
    private boolean isConnect = true;
    private String isSafe = "";
    private Timer showTimer = null;
    private String roomID = "";
    /**
     * Elapsed-realtime milliseconds, cast to int, of the first tick that saw a bad connection
     * state; zero means no outage is being timed.
     */
    private int disTime = 0;
    /**
     * Set by disrupt_end or a 30-second outage and cleared by newconsumer; messages 4 and 5 only
     * close the screen while it is true.
     */
    private boolean exit = false;
    /**
     * Keeps the network-down message 6 to one post per outage; reset once the network is usable
     * again.
     */
    private boolean isPrompt = false;
    JSONObject roomRtpCapabilities = null;

    /**
     * Besides returning the layout, sets window flags so the call screen shows over the lock
     * screen, dismisses the keyguard, turns the screen on and keeps it on.
     */
    @Override
    public int getLayoutId() {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_net_phone_audio;
    }

    /**
     * Starts sending the microphone through mClient.produceAudio, logging any failure, then
     * reapplies the speaker route from the speaker flag.
     */
    private void displayLocalVideo() {
        try {
            if (mClient != null) {
                mClient.produceAudio();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (speaker) {
            openSpeaker();
        } else {
            closeSpeaker();
        }
    }

    /**
     * Obtained in initLoad; openSpeaker, closeSpeaker, the mute button and onDestroy all use it.
     */
    private AudioManager audioManager;

    public void openSpeaker() {//开启扬声器播放
        audioManager.setSpeakerphoneOn(true);
    }

    private void closeSpeaker() {//关闭扬声器播放
        audioManager.setSpeakerphoneOn(false);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initLoad() {
        // Released at the end of onDestroy in both of its branches.
        eglBase = EglBase.create();
        eglBaseContext = eglBase.getEglBaseContext();
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Extras and socket setup run on a pool thread; UI work from it goes back to the main
        // thread through postHandler messages 1 and 2.
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (getIntent().getStringExtra("therisId") != null) {
                    therisId = getIntent().getStringExtra("therisId");
                }
                if(getIntent().getStringExtra("isSafe")!=null){
                    isSafe= getIntent().getStringExtra("isSafe");
                }else{
                    isSafe="";
                }
                if (getIntent().getStringExtra("username") != null) {
                    username = getIntent().getStringExtra("username");
                }
                if (getIntent().getStringExtra("type") != null) {
                    typeAudio = getIntent().getStringExtra("type");
                }
                // A phoneState of "1" closes the screen at once; onDestroy then resets the flag to
                // "0" and skips media teardown and the call report.
                if (SpUtils.get(context, "phoneState", "").equals("1")) {
                    finish();
                } else {
                    if (getIntent().getStringExtra("mineId") != null) {
                        roomID = getIntent().getStringExtra("mineId");
                    }
                    // An outgoing call invites the callee through the call socket, then waits for it.
                    if (typeAudio.equals("boda")) {
                        try {
                            // Places the call on the shared heart-service socket with own room id,
                            // callee id, media kind "audio", own user name and this activity as
                            // listener.
                            mClient = RoomClient.call(HeartService.socket, roomID, therisId, "audio",
                                    SpUtils.get(context, "userName", "") + "", NetPhoneAudioActivity.this);
                            // Message 1 shows the waiting text and loads the callee's profile.
                            postHandler.sendEmptyMessage(1);
                        } catch (Exception e) {
                            EchoSocket.FileLog("audio" + e);
                        }
                    } else if (typeAudio.equals("jieting")) {
                        // An answered call joins the caller's room with the capabilities the ringing screen got.
                        try {
                            // The same roomId extra is used for the client and the in-call
                            // request, and the capabilities string is both loaded into the Device
                            // and sent back.
                            Device device = new Device();
                            device.load(getIntent().getStringExtra("roomRtpCapabilities"));
                            mClient = new RoomClient(HeartService.socket, device, getIntent().getStringExtra("roomId"), NetPhoneAudioActivity.this);
                            mClient.sendInCallRequest(getIntent().getStringExtra("roomId"), getIntent().getStringExtra("roomRtpCapabilities"));
                            postHandler.sendEmptyMessage(2);
                        } catch (Exception e) {
                            EchoSocket.FileLog("audio" + e);
                        }
                    }
                    // Applies the initial audio route; speaker starts false, so this routes to the
                    // earpiece unless toggled first.
                    if (speaker) {
                        openSpeaker();
                    } else {
                        closeSpeaker();
                    }
                }
            }
        });
    }

    /**
     * Same teardown as postHandler message 8, done directly.
     */
    private void disConnect() {
        if (mClient != null) {
            mClient.closeMediaCapturer();
            mClient = null;
        }
    }

    private void ReConnect() {

    }

    /**
     * Main-thread work keyed by message code: 0 and 6 network warnings, 1 and 2 profile loading, 3
     * remote audio ready, 4 and 5 delayed exit checks, 7 ReConnect, 8 release of mClient.
     */
    private Handler postHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtils.showShort(context, "本地网络不佳");
                    typeName = "本地网络不佳";
                    isConnect = false;
                    break;
                case 1:
                    if (tvType != null) {
                        tvType.setText("正在等待对方接受邀请...");
                    }
                    getUserInfoByUsernameYin1(therisId, "");
                    break;
                case 2:
                    getUserInfoByUsernameYin1(therisId, "");
                    break;
                case 3:
                    typeName = "";
                    // Clearing jionRoom marks the call as answered, so later ending events and the
                    // hang-up button no longer force isConnect false or the cancelled status.
                    jionRoom = false;
                    // On an outgoing call with the message-sound flag on, stops whatever
                    // mediaPlayer is playing once the other side's audio arrives.
                    if (typeAudio.equals("boda")) {
                        if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
                            if (mediaPlayer != null) {
                                mediaPlayer.stop();
                            }
                        }
                    }
                    try {
                        // consumer is the one stored by onNewConsumer; only an audio consumer
                        // resumes remote audio.
                        if (consumer.getKind().equals("audio")) {
                            if (mClient != null) {
                                mClient.resumeRemoteAudio();
                            }
                        }
                    } catch (JSONException e) {
                        EchoSocket.FileLog("audio"+e.toString());
                    }
                    tvType.setVisibility(View.GONE);
                    // Starts the call clock only now, so time counts from when the other side's
                    // audio arrives.
                    startTime();
                    if (speaker) {
                        openSpeaker();
                    } else {
                        closeSpeaker();
                    }
                    break;
                case 4:
                    // Posted 30 s after disrupt_end; if newconsumer arrived meanwhile exit is
                    // false and the call goes on, otherwise the end call is sent and the screen
                    // closes.
                    if (exit) {
                        if (mClient != null) {
                            try {
                                mClient.sendEndCall();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        finish();
                    }
                    break;
                case 5:
                    // Posted by the timer after more than 30 s in a bad connection state.
                    if (exit) {
                        finish();
                    }
                    break;
                case 6:
                    ToastUtils.showShort(context, "本地网络中断");
                    typeName = "本地网络中断";
                    isConnect = false;
                    break;
                case 7:
                    ReConnect();
                    break;
                case 8:
                    if (mClient != null) {
                        mClient.closeMediaCapturer();
                        mClient = null;
                    }
                    break;
            }
        }
    };
    /**
     * Receives each tick's clock string from the timer thread and shows it; time is only updated
     * while the views are bound.
     */
    final Handler startTimehandler = new Handler() {
        public void handleMessage(Message msg) {
            String strTime = (String) msg.obj;
            if (timerView != null) {
                time = strTime;
                timerView.setText((String) msg.obj);
            }
        }
    };
    String state = "";

    /**
     * Schedules a task every 1000 ms, first run at once, that formats the clock and checks
     * connection state and network.
     */
    private void startTime() {
        if (baseTimer == 0) {
            baseTimer = SystemClock.elapsedRealtime();
        }
        if (showTimer == null) {
            showTimer = new Timer();
        }
        showTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Whole seconds since baseTimer; for 3725 s hh is 01, mm is 02 and ss is 05.
                int time = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                String hh = new DecimalFormat("00").format(time / 3600);
                String mm = new DecimalFormat("00").format(time % 3600 / 60);
                String ss = new DecimalFormat("00").format(time % 60);
                String timeFormat;
                // Hours are dropped when zero: 125 s shows 02:05, while 3725 s shows 01:02:05.
                if (hh.equals("00")) {
                    timeFormat = new String(mm + ":" + ss);
                } else {
                    timeFormat = new String(hh + ":" + mm + ":" + ss);
                }
                Message message = new Message();
                message.obj = timeFormat;
                startTimehandler.sendMessage(message);
                // With no client each tick posts message 7.
                if (mClient == null) {
                    postHandler.sendEmptyMessageDelayed(7, 0);
                } else {
                    state = mClient.getState();
                    // An empty state counts as a failure too; only the first bad tick records
                    // disTime and posts messages 0 and 7, until a connected or completed state
                    // clears disTime.
                    if (state.equals("disconnected") || state.equals("closed") || state.equals("failed") || state.isEmpty()) {
                        if (!isDestroy(NetPhoneAudioActivity.this)) {
                            if (disTime == 0) {
                                disTime = (int) (SystemClock.elapsedRealtime());
                                postHandler.sendEmptyMessageDelayed(0, 0);
                                postHandler.sendEmptyMessageDelayed(7, 0);
                            }
                        }
                    }
                    if (state.equals("connected") || state.equals("completed")) {
                        disTime = 0;
                    }
                }
                int time1 = (int) ((SystemClock.elapsedRealtime()));
                // Example: disTime recorded at 100000 ms and a tick at 131000 ms gives 31000,
                // above 30000, so exit is set and message 5 closes the screen.
                if (disTime != 0) {
                    if ((time1 - disTime) > 30000) {
                        disTime = 0;
                        exit = true;
                        postHandler.sendEmptyMessageDelayed(5, 0);
                    }
                }
                // Checks the system network each tick; the warning is posted once when it becomes
                // unusable and re-armed when it recovers.
                if (!HeartService.isNetSystemUsable(context)) {
                    if (!isPrompt) {
                        isPrompt = true;
                        postHandler.sendEmptyMessageDelayed(6, 0);
                    }
                } else {
                    isPrompt = false;
                }
            }
        }, 0, 1000);
    }

    /**
     * Hands the server's consumer data to mClient, which reports the new consumer back through
     * onNewConsumer.
     */
    private void handleNewConsumerEvent(JSONObject newConsumerData)
            throws MediasoupException, JSONException {
        if (mClient != null) {
            mClient.consumeTrack(newConsumerData);
        }
    }

    /**
     * True until message 3 runs, meaning the other side has not yet been heard.
     */
    private boolean jionRoom = true;
    /**
     * Call status reported by onDestroy; it starts as the cancelled text and each ending event
     * overwrites it.
     */
    private String typeName = "已取消";
    Consumer consumer = null;

    /**
     * Stores the consumer and handles it on the main thread 300 ms later through message 3.
     */
    @Override
    public void onNewConsumer(Consumer consumer, String peerId) {
        this.consumer = consumer;
        postHandler.sendEmptyMessageDelayed(3, 300);
    }

    @OnClick({R.id.ivJingYin, R.id.ivSpeaker, R.id.tvGuaduanYuyin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles microphone mute through AudioManager and swaps the icon; voice is true while
            // unmuted.
            case R.id.ivJingYin:
                if (voice) {
                    ivJingYin.setImageResource(R.mipmap.phone_audio_jingyin_yes);
                    audioManager.setMicrophoneMute(true);
                    voice = false;
                } else {
                    ivJingYin.setImageResource(R.mipmap.phone_audio_jingyin);
                    audioManager.setMicrophoneMute(false);
                    if (mClient != null) {
                        mClient.setVoice(voice);
                    }
                    voice = true;
                }
                break;
            // Toggles speakerphone routing and its icon, keeping the speaker flag in step for the
            // later re-applies.
            case R.id.ivSpeaker:
                if (!speaker) {
                    openSpeaker();
                    ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker_yes);
                    speaker = true;
                } else {
                    closeSpeaker();
                    ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker);
                    speaker = false;
                }
                break;
            case R.id.tvGuaduanYuyin:
                // A repeated tap, as judged by isDoubleClick, is ignored.
                if (isDoubleClick()) {
                    return;
                }
                // Hanging up before remote audio arrives records the call as not connected and
                // cancelled.
                if (jionRoom) {
                    isConnect = false;
                }
                // With the message-sound flag on, stops any current sound and plays the end-call
                // tone on a pool thread, replacing mediaPlayer.
                if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    GlobalThreadPools.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            mediaPlayer = MediaPlayer.create(NetPhoneAudioActivity.this, R.raw.endcall);
                            mediaPlayer.start();
                        }
                    });
                }
                if (jionRoom) {
                    typeName = "已取消";
                }
                endCall();
                break;
        }
    }

    /**
     * Hangs up: tells the call server, which tells the other side, then closes.
     */
    private void endCall() {
        if (mClient != null) {
            try {
                mClient.sendEndCall();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /**
     * Stops the clock first so no tick posts to postHandler or touches mClient during teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
        // Posted on every close, including the early close from the phoneState check.
        EventBus.getDefault().post(new MessageEvent("音视频拨打双击处理", ""));
        if (SpUtils.get(context, "phoneState", "").equals("1")) {
            SpUtils.put(context, "phoneState", "0");
        } else {
            // Unmutes the microphone, since the mute set through AudioManager would otherwise
            // outlast this screen.
            audioManager.setMicrophoneMute(false);
            LogUtils.d("test", "closeMediaCapturer");
            try {
                if (mClient != null) {
                    mClient.closeMediaCapturer();
                }
            } catch (Exception e) {

            }
            ReleasePlayer();
            LogUtils.d("test", "closeMediaCapturer111111");
            // Drops pending postHandler messages such as the delayed 4, so nothing runs after the
            // screen is gone.
            postHandler.removeCallbacksAndMessages(null);
            // Safe mode reports the call by event with the kind, CallFragment.getTime(), duration,
            // status, direction and connected flag; otherwise only the caller sends a call record
            // message to the callee's single chat.
            if (isSafe.equals("safe")) {
                EventBus.getDefault().post(new MessageEventfive("audio", CallFragment.getTime(), time, typeName,  typeAudio,isConnect));
            } else {
                if (typeAudio.equals("boda")) {
                    MessageViewModel mMessageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
                    if (mMessageViewModel != null) {
                        Conversation conversation = new Conversation(Conversation.ConversationType.Single, therisId, 0, 1);
                        CallMessageContent content = new CallMessageContent(typeAudio);
                        content.setAudioOnly(true);
                        content.setStatus(typeName);
                        content.setTime(time);
                        content.setSafeMode("1");
                        content.setConnect(isConnect);
                        mMessageViewModel.sendMessage(conversation, content);
                    }
                }
            }
            jionRoom = true;
        }
        // Runs whether or not the phoneState branch was taken.
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("app被清理")) {
            typeName = "已取消";
            endCall();
        }
        if (event.getType().equals("socket断开结束页面")) {
            endCall();
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            // The back key is swallowed, so the call screen is left only by hanging up or by an
            // ending event.
            case KeyEvent.KEYCODE_BACK://屏蔽手机的返回键
                return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneMessageEvent event) {
        switch (event.getAction()) {
            case "loginRoom":
                try {
                    // A non-empty busyList means the callee is busy; the caller records busy and
                    // the callee side records missed.
                    if (!event.getJsonObject().getString("busyList").equals("")) {
                        ToastUtils.showShort(context, "对方忙，请稍后再拨");
                        if(typeAudio.equals("boda")) {
                            typeName = "对方忙";
                            if (jionRoom) {
                                isConnect = false;
                            }
                        }else{
                            typeName = "未接听";
                        }
                        endCall();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "busy_call":
                try {
                    ToastUtils.showShort(context, "对方忙，请稍后再拨");
                    typeName = "未接听";
                    if (jionRoom) {
                        isConnect = false;
                    }
                    endCall();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "miss_call":
                typeName = "未接听";
                if (jionRoom) {
                    isConnect = false;
                }
                endCall();
                break;
            case "stop_call":
                typeName = "已拒接";
                if (jionRoom) {
                    isConnect = false;
                }
                endCall();
                break;
            case "end_call":
                if (typeAudio.equals("boda")) {
                    typeName = "已取消";
                    if (jionRoom) {
                        isConnect = false;
                    }
                } else {
                    typeName = "已拒接";
                }
                endCall();
                break;
            // The peer's network dropped; message 4 ends the call in 30 s unless newconsumer
            // clears exit first.
            case "disrupt_end":
                exit = true;
                ToastUtils.showShort(context, "对方网络不佳");
                typeName = "对方网络不佳";
                isConnect = false;
                postHandler.sendEmptyMessageDelayed(4, 30000);
                break;
            // A new remote track clears exit, cancelling any pending disrupt_end exit; on a
            // consume error the speaker route is left unchanged.
            case "newconsumer":
                exit = false;
                try {
                    handleNewConsumerEvent(event.getJsonObject().getJSONObject("consumerData"));
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                if (speaker) {
                    openSpeaker();
                } else {
                    closeSpeaker();
                }
                break;
            // Message 8 releases the media capturer and clears mClient.
            case "disconnect":
                postHandler.sendEmptyMessageDelayed(8, 0);
                break;
            case "reset":
                postHandler.sendEmptyMessageDelayed(7, 0);
                break;
            // Both transports must exist before displayLocalVideo produces audio, hence receive
            // and send transports are created first.
            case "joinRoom":
                isConnect = true;
                try {
                    if (mClient != null) {
                        mClient.createRecvTransport(event.getJsonObject().getJSONObject("recvTransportData"));
                        mClient.createSendTransport(event.getJsonObject().getJSONObject("sendTransportData"));
                    }
                    displayLocalVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Account suspension is handed to Utility without ending the call here.
            case "该账号已被封停":
                Utility.stopAccount(this);
                break;
            case "EOFException":
                endCall();
                break;
            // Sends the end call before logging out, while the socket and client still exist.
            case "您已在其他设备登录":
                endCall();
                Utility.logOutOther(this);
                break;
        }
    }

    /**
     * Stops and releases the player and clears the field, so a later stop or release does not
     * reach a released player.
     */
    private void ReleasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Shared by the ringback stop, the end-call tone and ReleasePlayer.
     */
    MediaPlayer mediaPlayer;

    /**
     * Fetches the user by id and, when code is 1 and the screen is still open, shows their avatar
     * and name.
     */
    private void getUserInfoByUsernameYin1(String userinfo, String username) {
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + userinfo, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(context) {
            @Override
            public void onResult(UserPhoneBean baseBean) {
                if (1 == baseBean.getCode()) {
                    if (!isFinishing()) {
                        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.phone_tonghua_header).error(R.mipmap.phone_tonghua_header).transform(new RoundedCorners(300));
                        // An empty avatar URL leaves the layout's image; otherwise Glide loads it
                        // with rounded corners and the default header as placeholder and error
                        // image.
                        if (!baseBean.getData().getAvatarUrl().equals("")) {
                            Glide.with(context).load(baseBean.getData().getAvatarUrl()).apply(requestOptions).into(ivWait);
                        }
                        // Prefers the contact's dummy name when it is non-empty, else the
                        // nickname; with no contact entry the nickname is used.
                        if (baseBean.getData().getContact() != null) {
                            if (baseBean.getData().getContact().getDummyName().equals("")) {
                                tvName.setText(baseBean.getData().getNickname());
                            } else {
                                tvName.setText(baseBean.getData().getContact().getDummyName());
                            }
                        } else {
                            tvName.setText(baseBean.getData().getNickname());
                        }
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }
}
