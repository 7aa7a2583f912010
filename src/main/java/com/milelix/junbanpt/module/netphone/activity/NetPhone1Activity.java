/*
 * Runs one peer-to-peer video call screen over mediasoup, either placing the call (type "boda") or
 * answering one (type "jieting"). initLoad reads the intent on a pool thread and builds a
 * RoomClient, and signalling replies then arrive as PhoneMessageEvent on the main thread:
 * "joinRoom" creates transports and starts capture, and "newconsumer" makes the client consume the
 * peer's track, which comes back through onNewConsumer. Background threads reach the UI by posting
 * numbered messages to postHandler. typeName, isConnect, time and videoMoren collect the call's
 * outcome, which onDestroy reports either as a MessageEventfive or as a call message in the peer's
 * single chat. Every hang-up path goes through endCall, which notifies the server and then
 * finishes.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.netphone.fragment.CallFragment;
import com.milelix.junbanpt.module.netphone.socket.EchoSocket;
import com.milelix.junbanpt.module.netphone.socket.FloatWindowService;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.netphone.socket.RoomClient;
import com.milelix.junbanpt.module.netphone.socket.RoomListener;
import com.milelix.junbanpt.module.netphone.utils.Utility;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.MessageEventfive;
import com.milelix.junbanpt.utils.PhoneMessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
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
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

/**
 * Implements RoomListener so the RoomClient can hand each consumed peer track back through
 * onNewConsumer.
 */
public class NetPhone1Activity extends BaseActivity implements RoomListener {
    /**
     * Elapsed-time label for the video layout; startTimehandler writes here while rlYuyins is true
     * and writes to timerViews once the call has switched to voice.
     */
    @BindView(R.id.timerView)
    TextView timerView; //计时1
    @BindView(R.id.timerViews)
    TextView timerViews;    //计时1
    @BindView(R.id.tvQiehuan)
    TextView tvQiehuan;
    @BindView(R.id.tvYuyin)
    TextView tvYuyin;
    @BindView(R.id.ivJingYin)
    ImageView ivJingYin;
    @BindView(R.id.ivSpeaker)
    ImageView ivSpeaker;
    @BindView(R.id.tvGuaduan)
    TextView tvGuaduan;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.rlYuyin)
    RelativeLayout rlYuyin;
    @BindView(R.id.tvGuaduanYuyin)
    TextView tvGuaduanYuyin;
    @BindView(R.id.remote_video_view)
    SurfaceViewRenderer remoteVideoView;
    @BindView(R.id.local_video_view)
    SurfaceViewRenderer localVideoView;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNameImg)
    TextView tvNameImg;
    @BindView(R.id.ivWait)
    ImageView ivWait;
    @BindView(R.id.tvNameWait)
    TextView tvNameWait;
    @BindView(R.id.tvGuaduanYuyinWait)
    TextView tvGuaduanYuyinWait;
    @BindView(R.id.rlwaiting)
    RelativeLayout rlwaiting;

    /**
     * Null until initLoad builds it on the pool thread, and set back to null by message 8,
     * disConnect and ReConnect, which is why most uses check it first.
     */
    private RoomClient mClient = null;
    private boolean video = true;
    private String therisId = "";
    private String username = "";
    private String isSafe = "";
    /**
     * Last formatted call duration written by startTimehandler; it stays "00:01" if the timer
     * never ticked, and onDestroy reports it.
     */
    private String time = "00:01";
    /**
     * elapsedRealtime in milliseconds taken when the call timer starts; each tick measures from
     * it.
     */
    private long baseTimer = 0;
    private boolean speaker = true;   //true为扬声器，关扬声器，false为扬声器，开扬声器
    private boolean qieHuan = true;   //true为直接播放，false为反转
    private boolean voice = true;   //静音，true的时候是可以语音，false是不可以
    /**
     * Starts true and is cleared on network trouble, or when the call ends while join is still
     * true (no peer track ever arrived); onDestroy reports it as whether the call connected.
     */
    private boolean isConnect = true;
    /**
     * "boda" for a call this side places, "jieting" for one it answers; with any other value
     * initLoad builds no client.
     */
    private String typeVideo = "";
    /**
     * Set to "audio" when the user switches to voice; onDestroy reports it as the call kind.
     */
    private String videoMoren = "video";   //默认是视频，audio为语音
    /**
     * Taken from the "mineId" extra when calling and from "roomId" when answering; ReConnect
     * rejoins this room.
     */
    private String roomID = "";
    /**
     * Time, in elapsedRealtime milliseconds cast to int, at which waitTime first saw a lost
     * connection; 0 means no outage is being timed.
     */
    private int disTime = 0;
    /**
     * Gates delayed messages 4 and 5: they only close the screen while this is true, and a
     * "newconsumer" event clears it so a peer that comes back in time keeps the call.
     */
    private boolean exit = false;
    /**
     * Makes the network-lost toast (message 6) show once per outage; it resets as soon as the
     * network is usable again.
     */
    private boolean isPrompt = false;
    /**
     * Set only on the answer path; ReConnect rebuilds its Device from it.
     */
    JSONObject roomRtpCapabilities = null;
    private Timer waitTimer = null;
    private Timer showTimer = null;
    /**
     * Last transport state read from the client by waitTime.
     */
    String state = "";
    private AudioManager audioManager;
    /**
     * Created with the activity on the main thread, so time strings sent from the Timer thread are
     * applied to the labels on the main thread.
     */
    final Handler startTimehandler = new Handler() {
        public void handleMessage(Message msg) { // handle message
            if (rlYuyins) {
                if (timerView != null) {
                    time = (String) msg.obj;
                    timerView.setText((String) msg.obj);
                }
            } else {
                if (timerViews != null) {
                    time = (String) msg.obj;
                    timerViews.setText((String) msg.obj);
                }
            }
        }
    };
    /**
     * Main-thread handler for work posted from timers, the pool thread and client callbacks,
     * chosen by message code: 0 poor network, 1 call placed, 2 call answered, 3 peer track ready,
     * 4 and 5 delayed exits, 6 network lost, 7 reconnect, 8 drop the client.
     */
    private Handler postHandler = new Handler() {
        public void handleMessage(Message msg) { // handle message
            switch (msg.what) {
                // Poor-network notice from waitTime; the status and isConnect are changed so the
                // final report reflects it.
                case 0:
                    ToastUtils.showShort(context, "本地网络不佳");
                    typeName = "本地网络不佳";
                    isConnect = false;
                    break;
                // After placing a call: start local media at once and load the peer's name and
                // avatar.
                case 1:
                    displayLocalVideo();
                    getUserInfoByUsernameYin1(therisId, "");
                    break;
                // After answering, only the name is loaded; local media starts when "joinRoom"
                // arrives.
                case 2:
                    getUserInfoByUsernameYin1(therisId, "");
                    break;
                // The peer's track is ready, so the status text is cleared and the media is wired
                // up.
                case 3:
                    typeName = "";
                    if (typeVideo.equals("boda")) {
                        // Stops the ringing sound, which only plays when the messageVoiceFlag
                        // setting is "1".
                        if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
                            if (mediaPlayer != null) {
                                mediaPlayer.stop();
                            }
                        }
                        // When calling, displayLocalVideo drew the camera into the large remote
                        // view while waiting, so the camera moves to the small local view before
                        // the peer's video takes the large one.
                        try {
                            videoTrack_Location.removeSink(remoteVideoView);
                            localVideoView.setMirror(true);
                            videoTrack_Location.addSink(localVideoView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (consumer != null && consumer.getKind().equals("video")) {
                            videoTrack = (VideoTrack) consumer.getTrack();
                            videoTrack.setEnabled(true);
                            remoteVideoView.setMirror(true);
                            videoTrack.addSink(remoteVideoView);
                        }
                        // Resuming tells the server to start sending the consumer of that kind;
                        // both a video and an audio consumer arrive, each through its own message
                        // 3.
                        try {
                            if (consumer.getKind().equals("video")) {
                                mClient.resumeRemoteVideo();
                            } else if (consumer.getKind().equals("audio")) {
                                mClient.resumeRemoteAudio();
                            }
                        } catch (JSONException e) {
                            EchoSocket.FileLog("video" + e.toString());
                        }
                    } else {
                        if (consumer != null && consumer.getKind().equals("video")) {
                            videoTrack = (VideoTrack) consumer.getTrack();
                            videoTrack.setEnabled(true);
                            remoteVideoView.setMirror(true);
                            videoTrack.addSink(remoteVideoView);
                        }
                        try {
                            if (consumer.getKind().equals("video")) {
                                mClient.resumeRemoteVideo();
                            } else if (consumer.getKind().equals("audio")) {
                                mClient.resumeRemoteAudio();
                            }
                        } catch (JSONException e) {
                            EchoSocket.FileLog("video" + e.toString());
                        }
                    }
                    // starTime returns early after its first call, so the second consumer does not
                    // restart the clock.
                    starTime();
                    // Shows the in-call controls and hides the waiting panel.
                    ll4.setVisibility(View.VISIBLE);
                    rlwaiting.setVisibility(View.GONE);
                    break;
                // Posted 30 s after "disrupt_end"; it hangs up only if no new consumer has cleared
                // exit in the meantime.
                case 4:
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
                // Posted by waitTime after more than 30 s without a working connection; it closes
                // the screen without sending an end-call request.
                case 5:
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
                // Sent for the "disconnect" event: closes capture and drops the client, which
                // waitTime then treats as needing a reconnect.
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
     * True until the first peer track arrives; hang-up paths use it to mark the call as never
     * connected, and onResume only re-produces video once it is false.
     */
    private boolean join = true;
    /**
     * Most recent consumer from onNewConsumer; message 3 reads it.
     */
    Consumer consumer = null;
    /**
     * Shared EGL context used to initialise both renderers and the camera capture.
     */
    public EglBase.Context eglBaseContext;
    private EglBase eglBase;
    public VideoTrack videoTrack;
    /**
     * The local camera track returned by produceVideo; the view-swap tap moves it between the two
     * renderers.
     */
    VideoTrack videoTrack_Location;
    /**
     * True while the camera draws into localVideoView and the peer into remoteVideoView; tapping
     * the small view flips it, and onResume uses it to choose where the camera goes.
     */
    private boolean change = true;
    private boolean rlYuyins = true;//true是视频，false是语音
    /**
     * Status text reported when the call ends; it starts as "已取消", is replaced by the hang-up or
     * server events, and becomes "" once the peer's track arrives.
     */
    private String typeName = "已取消";
    /**
     * Plays the ring and hang-up sounds; it is replaced from pool threads when the hang-up sound
     * starts.
     */
    MediaPlayer mediaPlayer;
    private ServiceConnection mVideoCallServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //这里获取Service中的方法
            FloatWindowService.MyBinder bb = (FloatWindowService.MyBinder) service;
            FloatWindowService s = bb.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * The window flags let the call screen wake the device and show over the lock screen, and keep
     * it lit for the whole call.
     */
    @Override
    public int getLayoutId() {
        //保持屏幕常亮
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        return R.layout.activity_net_phone1;
    }

    @Override
    public void initView() {

    }

    /**
     * Creates the EGL context on the calling thread before any renderer is initialised, then does
     * the rest off the main thread.
     */
    @Override
    public void initLoad() {
        eglBase = EglBase.create();
        eglBaseContext = eglBase.getEglBaseContext();
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // The pool thread must not touch views; its results reach the UI only through postHandler
        // messages 1 and 2.
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                registerHeadsetPlugReceiver();
                if (getIntent().getStringExtra("therisId") != null) {
                    therisId = getIntent().getStringExtra("therisId");
                }
                if (getIntent().getStringExtra("isSafe") != null) {
                    isSafe = getIntent().getStringExtra("isSafe");
                } else {
                    isSafe = "";
                }
                if (getIntent().getStringExtra("type") != null) {
                    typeVideo = getIntent().getStringExtra("type");
                }
                if (getIntent().getStringExtra("username") != null) {
                    username = getIntent().getStringExtra("username");
                }
                // With phoneState "1" the screen closes before any client exists, and onDestroy
                // then only resets the flag to "0".
                if (SpUtils.get(context, "phoneState", "").equals("1")) {
                    finish();
                    return;
                }
                if (getIntent().getStringExtra("mineId") != null) {
                    roomID = getIntent().getStringExtra("mineId");
                }
                // An outgoing call invites the callee through the call socket, then waits for it.
                if (typeVideo.equals("boda")) {
                    try {
                        // Sends the invitation for a video call with this user's name; message 1
                        // then starts local media and loads the peer's details.
                        mClient = RoomClient.call(HeartService.socket, roomID, therisId, "video",
                                SpUtils.get(context, "userName", "") + "", NetPhone1Activity.this);
                        postHandler.sendEmptyMessage(1);
                    } catch (Exception e) {
                        EchoSocket.FileLog("video" + e);
                    }
                } else if (typeVideo.equals("jieting")) {
                    // An answered call joins the caller's room with the capabilities the ringing screen got.
                    try {
                        roomID = getIntent().getStringExtra("roomId");
                        // Stored so ReConnect can rebuild a Device later; the string is also
                        // parsed by device.load on the next lines.
                        roomRtpCapabilities = new JSONObject(getIntent().getStringExtra("roomRtpCapabilities"));
                        Device device = new Device();
                        // The Device must be loaded with the room's capabilities before RoomClient
                        // can create transports on it.
                        device.load(getIntent().getStringExtra("roomRtpCapabilities"));
                        mClient = new RoomClient(HeartService.socket, device, getIntent().getStringExtra("roomId"), NetPhone1Activity.this);
                        mClient.sendInCallRequest(getIntent().getStringExtra("roomId"), getIntent().getStringExtra("roomRtpCapabilities"));
                        postHandler.sendEmptyMessage(2);
                    } catch (Exception e) {
                        EchoSocket.FileLog("video" + e);
                    }
                }
            }
        });
    }

    /**
     * Registered in initLoad; follows headset changes during the call by turning the loudspeaker
     * off when a headset is plugged in and back on when it is removed.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {      //耳机插拔广播接收器

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {            //如果耳机插拔的广播

                // In ACTION_HEADSET_PLUG broadcasts the "state" extra is 0 when the headset is
                // unplugged and 1 when it is plugged in; other values change nothing.
                int state = intent.getIntExtra("state", 0);            //获取耳机状态
                if (state == 0) {
                    //断开后，打开扬声器
                    audioManager.setSpeakerphoneOn(true);
                } else if (state == 1) {
                    //连接后，关闭扬声器
                    audioManager.setSpeakerphoneOn(false);
                }
            }
        }
    }

    /**
     * Same teardown as message 8: stops capture and drops the client so later code sees null.
     */
    private void disConnect() {
        if (mClient != null) {
            mClient.closeMediaCapturer();
            mClient = null;
        }
    }

    /**
     * Rebuilds the connection from scratch: closes the old client and player, loads a new Device
     * with the saved room capabilities, creates a client for the same room, asks to join again and
     * then restarts local media.
     */
    private void ReConnect() {
        try {
            if (mClient != null) {
                mClient.closeMediaCapturer();
                mClient = null;
            }
            ReleasePlayer();
            Device mediasoupDevice = new Device();
            // Uses roomRtpCapabilities, which only the answer path sets; any exception in this
            // method ends the attempt with nothing logged.
            mediasoupDevice.load(roomRtpCapabilities.toString());
            if (mClient != null) {
                mClient.closeMediaCapturer();
                mClient = null;
            }
            mClient = new RoomClient(HeartService.socket, mediasoupDevice, roomID, this);
            if (mClient == null) {
                return;
            }
            if (roomRtpCapabilities != null) {
                mClient.sendInCallRequest(roomID, roomRtpCapabilities.toString());
            }
            // Renderers are only touched on the main thread; when ReConnect already runs there
            // from message 7, runOnUiThread runs the task at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    displayLocalVideo();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Polls the call once a second on a Timer thread, replacing any earlier poller, and turns what
     * it sees into postHandler messages.
     */
    private void waitTime() {
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
        waitTimer = new Timer();
        waitTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Log.d("audioManager", String.valueOf(audioManager.isSpeakerphoneOn()));
                // With no client, a reconnect is requested on every tick until one exists.
                if (mClient == null) {
                    postHandler.sendEmptyMessageDelayed(7, 0);
                } else {
                    state = mClient.getState();
                    // An empty state counts as lost too; only the first bad tick of an outage
                    // records disTime and posts the notice and a reconnect.
                    if (state.equals("disconnected") || state.equals("closed") || state.equals("failed") || state.isEmpty()) {
                        if (!isDestroy(NetPhone1Activity.this)) {
                            if (disTime == 0) {
                                disTime = (int) SystemClock.elapsedRealtime();
                                postHandler.sendEmptyMessageDelayed(0, 0);
                                postHandler.sendEmptyMessageDelayed(7, 0);
                            }
                        }
                    }
                    // A good state ends the outage, so the 30 s limit starts over on the next
                    // loss.
                    if (state.equals("connected") || state.equals("completed")) {
                        disTime = 0;
                    }
                }
                int newTime = (int) SystemClock.elapsedRealtime();
                // Example: a loss first seen at 100000 ms gives 30000 at the 130000 ms tick, which
                // does not pass the test, so the 131000 ms tick sets exit and posts message 5.
                if (disTime != 0 && (newTime - disTime) > 1000 * 30) {
                    disTime = 0;
                    exit = true;
                    postHandler.sendEmptyMessageDelayed(5, 0);
                }

                // Network loss is noticed independently of the client state, and isPrompt limits
                // the toast to once per loss.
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
     * When the screen returns after the call connected, the camera is produced again into
     * whichever view change currently assigns to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!join) {
            try {
                if (change) {
                    if (mClient != null) {
                        videoTrack_Location = mClient.produceVideo(context, localVideoView, eglBaseContext);
                    }
                } else {
                    if (mClient != null) {
                        videoTrack_Location = mClient.produceVideo(context, remoteVideoView, eglBaseContext);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Releases both renderers' GL resources and drops the views, so nothing can draw into them
     * after destroy.
     */
    private void destoryView() {
        if (remoteVideoView != null) {
            remoteVideoView.release();
            remoteVideoView = null;
        }
        if (localVideoView != null) {
            localVideoView.release();
            localVideoView.destroyDrawingCache();
            localVideoView = null;
        }
    }

    /**
     * The client consumes the track described by the server, and the result returns through
     * onNewConsumer.
     */
    private void handleNewConsumerEvent(JSONObject newConsumerData) throws MediasoupException, JSONException {
        if (mClient != null) {
            mClient.consumeTrack(newConsumerData);
        }
    }

    /**
     * Hands the consumer to the main thread through message 3 rather than touching views here, and
     * marks the call as connected.
     */
    @Override
    public void onNewConsumer(Consumer consumer, String peerId) {
        this.consumer = consumer;
        postHandler.sendEmptyMessageDelayed(3, 0);
        join = false;
    }

    /**
     * Most buttons ignore a second tap that isDoubleClick reports, so a double tap cannot send two
     * requests.
     */
    @OnClick({R.id.tvQiehuan, R.id.tvYuyin, R.id.ivJingYin, R.id.ivSpeaker, R.id.tvGuaduan, R.id.local_video_view, R.id.tvGuaduanYuyin, R.id.tvGuaduanYuyinWait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both branches make the same call; only qieHuan flips, which the view-swap tap reads
            // to decide mirroring.
            case R.id.tvQiehuan:
                //切换摄像头
                if (isDoubleClick()) {
                    break;
                } else {
                    if (qieHuan) {
                        mClient.changeVideoCapturer(localVideoView, remoteVideoView, change);
                        qieHuan = false;
                    } else {
                        qieHuan = true;
                        mClient.changeVideoCapturer(localVideoView, remoteVideoView, change);
                    }
                }
                break;
            // Switches to voice only: hides both renderers, shows the voice layout, sends later
            // timer ticks to timerViews, turns the loudspeaker off and tells the peer through
            // sendVideoChangeRequest.
            case R.id.tvYuyin:
                //切换语音
                if (isDoubleClick()) {
                    break;
                } else {
                    videoMoren = "audio";
                    localVideoView.setVisibility(View.GONE);
                    remoteVideoView.setVisibility(View.GONE);
                    rlYuyin.setVisibility(View.VISIBLE);
                    rlYuyins = false;
                    if (mClient != null) {
                        mClient.setVideoOrVoice(video);
                    }
                    //切换为语音之后关闭扬声器
                    closeSpeaker();
                    ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker);
                    speaker = false;
                    try {
                        mClient.sendVideoChangeRequest();   //改变视频还是语音
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The mute is applied through AudioManager; setVoice is only called when unmuting, and
            // at that moment voice is false.
            case R.id.ivJingYin:
                //静音
                if (voice) {
                    ivJingYin.setImageResource(R.mipmap.phone_audio_jingyin_yes);
                    audioManager.setMicrophoneMute(true);
                    voice = false;
                } else {
                    ivJingYin.setImageResource(R.mipmap.phone_audio_jingyin);
                    audioManager.setMicrophoneMute(false);
                    mClient.setVoice(voice);
                    voice = true;
                }
                break;
            // Flips the loudspeaker and its icon; speaker starts true, so the first tap turns it
            // off.
            case R.id.ivSpeaker:
                //扬声器
                if (speaker) {
                    closeSpeaker();
                    ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker);
                    speaker = false;
                } else {
                    openSpeaker();
                    ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker_yes);
                    speaker = true;
                }
                break;
            // Stops any ring sound, plays the hang-up sound on a pool thread when sounds are
            // enabled, then hangs up; if no peer track had arrived the call is reported as not
            // connected.
            case R.id.tvGuaduan:
                //挂断
                if (isDoubleClick()) {
                    break;
                } else {
                    if (join) {
                        isConnect = false;
                    }
                    if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                        }
                        GlobalThreadPools.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                mediaPlayer = MediaPlayer.create(NetPhone1Activity.this, R.raw.endcall);
                                mediaPlayer.start();// 开始播放
                            }
                        });
                    }
                    endCall();
                }
                break;
            // Hang-up from the voice layout, where the call has connected, so isConnect is left as
            // it is.
            case R.id.tvGuaduanYuyin:
                //挂断
                if (isDoubleClick()) {
                    break;
                } else {
                    if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
                        GlobalThreadPools.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                mediaPlayer = MediaPlayer.create(NetPhone1Activity.this, R.raw.endcall);
                                mediaPlayer.start();// 开始播放
                            }
                        });
                    }
                    endCall();
                }
                break;
            // Hang-up from the waiting panel; the outcome is set to cancelled before endCall.
            case R.id.tvGuaduanYuyinWait:
                //挂断
                //语音被叫应激挂断
                if (isDoubleClick()) {
                    break;
                } else {
                    if (join) {
                        isConnect = false;
                    }
                    if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                        }
                        GlobalThreadPools.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                mediaPlayer = MediaPlayer.create(NetPhone1Activity.this, R.raw.endcall);
                                mediaPlayer.start();// 开始播放
                            }
                        });
                    }
                    typeName = "已取消";
                    endCall();
                }
                break;
            case R.id.local_video_view:
                //画面切换
                // Until the peer's video and the camera track both exist there is nothing to swap.
                if (videoTrack == null || videoTrack_Location == null) {
                    break;
                }
                // Swaps which renderer each track feeds; both views are mirrored when qieHuan is
                // true and neither when it is false.
                if (change) {
                    change = false;
                    if (!qieHuan) {
                        remoteVideoView.setMirror(false);
                        localVideoView.setMirror(false);
                    } else {
                        remoteVideoView.setMirror(true);
                        localVideoView.setMirror(true);
                    }
                    videoTrack_Location.removeSink(localVideoView);
                    videoTrack_Location.addSink(remoteVideoView);
                    videoTrack.removeSink(remoteVideoView);
                    videoTrack.addSink(localVideoView);
                } else {
                    change = true;
                    if (!qieHuan) {
                        remoteVideoView.setMirror(false);
                        localVideoView.setMirror(false);
                    } else {
                        remoteVideoView.setMirror(true);
                        localVideoView.setMirror(true);
                    }
                    videoTrack_Location.removeSink(remoteVideoView);
                    videoTrack_Location.addSink(localVideoView);
                    videoTrack.removeSink(localVideoView);
                    videoTrack.addSink(remoteVideoView);
                }
                break;
        }
    }

    /**
     * Cancels the poll and call timers first, so they stop posting to a closing screen. When
     * phoneState is "1", the screen was closed at start: the flag is reset to "0" and media
     * teardown and call reporting are skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted first, before any teardown, on every destroy including the early phoneState exit.
        EventBus.getDefault().post(new MessageEvent("音视频拨打双击处理", ""));
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
        if (SpUtils.get(context, "phoneState", "").equals("1")) {
            SpUtils.put(context, "phoneState", "0");
        } else {
            // Undoes any mute set through AudioManager during the call.
            audioManager.setMicrophoneMute(false);
            // Drops pending messages, including a delayed message 4 that could otherwise run 30 s
            // later on a destroyed screen.
            postHandler.removeCallbacksAndMessages(null);
            try {
                if (mClient != null) {
                    mClient.closeMediaCapturer();
                }
            } catch (Exception e) {
            }
            destoryView();
            ReleasePlayer();
            // For "safe" calls the outcome goes out as a MessageEventfive with both durations;
            // otherwise only the calling side records the call as a message in the single chat
            // with the peer.
            if (isSafe.equals("safe")) {
                EventBus.getDefault().post(new MessageEventfive(videoMoren, CallFragment.getTime(), time, typeName, typeVideo, isConnect));
            } else {
                if (typeVideo.equals("boda")) {
                    //拨打方，并且已经结束
                    MessageViewModel messageViewModel = ViewModelProviders.of(NetPhone1Activity.this).get(MessageViewModel.class);
                    if (messageViewModel != null) {
                        Conversation conversation = new Conversation(Conversation.ConversationType.Single, therisId, 0, 1);
                        CallMessageContent content = new CallMessageContent(typeVideo);
                        content.setAudioOnly(false);
                        content.setStatus(typeName);
                        content.setTime(time);
                        content.setSafeMode("1");
                        content.setConnect(isConnect);
                        messageViewModel.sendMessage(conversation, content);
                    }
                }
            }
        }
        // The EGL context is released last, after destoryView has released the renderers that use
        // it.
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // When the app is being cleared the call is reported as cancelled; a socket loss hangs up
        // with whatever status is already set.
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
        // Swallows Back so the call cannot be left that way; the hang-up buttons and server events
        // are the only ways to close the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reacts on the main thread to signalling events from the call socket, keyed by action name.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneMessageEvent event) {
        switch (event.getAction()) {
            // A non-empty busyList means the callee is already in a call: the caller records "对方忙"
            // and the answerer records "未接听".
            case "loginRoom":
                try {
                    JSONObject jsonObjects = event.getJsonObject();
                    if (!jsonObjects.getString("busyList").equals("")) {
                        ToastUtils.showShort(context, "对方忙，请稍后再拨");
                        if (typeVideo.equals("boda")) {
                            typeName = "对方忙";
                            if (join) {
                                isConnect = false;
                            }
                        } else {
                            typeName = "未接听";
                        }
                        endCall();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "joinRoom":
                try {
                    JSONObject jsonObjects = event.getJsonObject();
                    if (mClient != null) {
                        // The receive transport is created before the send transport; local
                        // capture starts afterwards because it needs the send side.
                        mClient.createRecvTransport(jsonObjects.getJSONObject("recvTransportData"));
                        mClient.createSendTransport(jsonObjects.getJSONObject("sendTransportData"));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayLocalVideo();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "newconsumer":
                // Clearing exit cancels the effect of pending delayed messages 4 and 5, because
                // the peer is sending media again.
                exit = false;
                try {
                    JSONObject jsonObjects = event.getJsonObject();
                    JSONObject newConsumerData = jsonObjects.getJSONObject("consumerData");
                    handleNewConsumerEvent(newConsumerData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The peer switched to voice: same layout and speaker change as the voice button, but
            // without sending a change request back.
            case "cam_off":
                localVideoView.setVisibility(View.GONE);
                remoteVideoView.setVisibility(View.GONE);
                rlYuyin.setVisibility(View.VISIBLE);
                rlYuyins = false;
                if (mClient != null) {
                    mClient.setVideoOrVoice(video);
                }
                closeSpeaker();
                ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker);
                speaker = false;
                break;
            // The callee rejected the call.
            case "stop_call":
                if (join) {
                    isConnect = false;
                }
                typeName = "已拒接";
                endCall();
                break;
            // The other side hung up: the caller's record says cancelled, the answerer's says
            // rejected.
            case "end_call":
                try {
                    if (typeVideo.equals("boda")) {
                        typeName = "已取消";
                        if (join) {
                            isConnect = false;
                        }
                    } else {
                        typeName = "已拒接";
                    }
                    endCall();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EOFException":
                endCall();
                break;
            case "miss_call":
                try {
                    typeName = "未接听";
                    if (join) {
                        isConnect = false;
                    }
                    endCall();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "busy_call":
                try {
                    ToastUtils.showShort(context, "对方忙，请稍后再拨");
                    typeName = "未接听";
                    if (join) {
                        isConnect = false;
                    }
                    endCall();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The account is suspended; Utility.stopAccount handles it without ending the call
            // here.
            case "该账号已被封停":
                Utility.stopAccount(this);
                break;
            // Message 8 drops the client; message 7 rebuilds it.
            case "disconnect":
                postHandler.sendEmptyMessageDelayed(8, 0);
                break;
            case "reset":
                postHandler.sendEmptyMessageDelayed(7, 0);
                break;
            case "您已在其他设备登录":
                endCall();
                Utility.logOutOther(this);
                break;
            // The peer reported a bad network: the call stays up for 30 s, and message 4 then
            // hangs up unless a new consumer clears exit first.
            case "disrupt_end":
                exit = true;
                ToastUtils.showShort(context, "对方网络不佳");
                isConnect = false;
                postHandler.sendEmptyMessageDelayed(4, 30000);
                break;
        }
    }

    /**
     * Stops and frees the player, so a new sound always starts from a fresh MediaPlayer.
     */
    private void ReleasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void startVideoService() {
        moveTaskToBack(true);
        Intent serviceIntent = new Intent(this, FloatWindowService.class);
    }

    /**
     * 网络请求获取头像
     */
    private void getUserHeader(String therisId) {
        // Looks the peer up by phone number, and on code 1 passes the returned id to
        // getUserInfoByUsernameYin1 to fill in the name and avatar.
        RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYPHONENUMBER + therisId,
                QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {
                    @Override
                    public void onResult(QueryNumberTypeBean result) {
                        if (result.getCode() == 1) {
                            getUserInfoByUsernameYin1(result.getData().getId(), result.getData().getPhoneNumber());
                        }
                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Loads the peer's profile and fills both name labels and the waiting avatar; a non-empty
     * contact alias wins over the nickname, and nothing is drawn if the screen is already
     * finishing.
     */
    private void getUserInfoByUsernameYin1(String username, String phoneNumber) {
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + username,
                UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(context) {
                    @Override
                    public void onResult(UserPhoneBean result) {
                        if (1 == result.getCode()) {
                            if (NetPhone1Activity.this.isFinishing()) {
                                return;
                            }
                            RequestOptions myOptions = new RequestOptions()
                                    .placeholder(R.mipmap.phone_tonghua_header)
                                    .error(R.mipmap.phone_tonghua_header)
                                    .transform(new RoundedCorners(300));
                            // An empty avatar URL leaves the placeholder that is already in the
                            // layout.
                            if (!result.getData().getAvatarUrl().equals("")) {
                                Glide.with(NetPhone1Activity.this.context).load(result.getData().getAvatarUrl())
                                        .apply(myOptions).into(ivWait);
                            }
                            if (result.getData().getContact() != null) {
                                if (result.getData().getContact().getDummyName().equals("")) {
                                    tvName.setText(result.getData().getNickname());
                                    tvNameWait.setText(result.getData().getNickname());
                                } else {
                                    tvName.setText(result.getData().getContact().getDummyName());
                                    tvNameWait.setText(result.getData().getContact().getDummyName());
                                }
                            } else {
                                tvName.setText(result.getData().getNickname());
                                tvNameWait.setText(result.getData().getNickname());
                            }
                        }
                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * The receiver is created fresh on each call; initLoad registers it from its pool thread.
     */
    private void registerHeadsetPlugReceiver() {
        HeadsetPlugReceiver headsetPlugReceiver = new HeadsetPlugReceiver();           //创建一个耳机接口广播接收器
        IntentFilter filter = new IntentFilter();                      //创建意图过滤器
        filter.addAction(Intent.ACTION_HEADSET_PLUG);                  //设置动作
        registerReceiver(headsetPlugReceiver, filter);                 //注册广播
    }

    /**
     * Ticks every 1000 ms from the first call; later calls (one per consumer) leave that one timer
     * running. Example: 125 s shows "02:05" and 3725 s shows "01:02:05"; hours appear only when
     * non-zero.
     */
    private void starTime() {
        if (showTimer != null) {
            return;
        }
        baseTimer = SystemClock.elapsedRealtime();
        showTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Whole seconds since baseTimer, so the first tick at 0 ms shows "00:00".
                int time = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                String hh = new DecimalFormat("00").format(time / 3600);
                String mm = new DecimalFormat("00").format(time % 3600 / 60);
                String ss = new DecimalFormat("00").format(time % 60);
                String timeFormat;
                if (hh.equals("00")) {
                    timeFormat = new String(mm + ":" + ss);
                } else {
                    timeFormat = new String(hh + ":" + mm + ":" + ss);
                }
                // The Timer thread cannot touch views, so the text goes to startTimehandler on the
                // main thread.
                Message msg = new Message();
                msg.obj = timeFormat;
                startTimehandler.sendMessage(msg);
            }
        };
        showTimer.scheduleAtFixedRate(timerTask, 0, 1000);//每隔1s设置显示时间
    }

    /**
     * Can run several times (message 1, "joinRoom", ReConnect), so both renderers are released
     * before init to start from a clean state; audio is produced before video.
     */
    private void displayLocalVideo() {
        try {
            localVideoView.release();
            remoteVideoView.release();
            localVideoView.init(eglBaseContext, null);
            remoteVideoView.init(eglBaseContext, null);
            mClient.produceAudio();
            // While calling, the camera fills the large remote view during the wait, and message 3
            // later moves it; the small local view is kept above the other surface.
            if (typeVideo.equals("boda")) {
                if (mClient != null) {
                    videoTrack_Location = mClient.produceVideo(context, remoteVideoView, eglBaseContext);
                }
                localVideoView.bringToFront();
                localVideoView.setZOrderOnTop(true);
                localVideoView.setZOrderMediaOverlay(true);
            } else {
                if (mClient != null) {
                    videoTrack_Location = mClient.produceVideo(context, localVideoView, eglBaseContext);
                }
                localVideoView.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭扬声器
     */
    private void closeSpeaker() {
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * 打开扬声器
     */
    public void openSpeaker() {
        audioManager.setSpeakerphoneOn(true);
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
        // finish leads to onDestroy, which reports the outcome collected so far.
        finish();
    }
}
