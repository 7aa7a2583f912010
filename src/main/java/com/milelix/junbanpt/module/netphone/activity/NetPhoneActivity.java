/*
 * Runs a multi-party video call screen on top of mediasoup, with signalling over one shared
 * EchoSocket. initView prepares a shared EGL context and nine renderers, sets earpiece audio and
 * connects the socket. It then either starts a call ("boda") or answers one ("jieting"). Starting
 * a call joins the room and publishes local media at once; answering sends an in-call request and
 * publishes only when the "joinRoom" event arrives. Incoming socket events reach on(), and the
 * Consumers they produce come back through onNewConsumer. That method gives each remote video the
 * next of eight fixed slots and records it in viewbeans, which the tap handlers and end-call
 * handling later look up by index or user id.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.netphone.bean.NetPhoneSufaceViewbean;
import com.milelix.junbanpt.module.netphone.socket.EchoSocket;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.netphone.socket.MessageObserver;
import com.milelix.junbanpt.module.netphone.socket.NotificationService;
import com.milelix.junbanpt.module.netphone.socket.Request;
import com.milelix.junbanpt.module.netphone.socket.RoomClient;
import com.milelix.junbanpt.module.netphone.socket.RoomListener;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.mediasoup.droid.Consumer;
import org.mediasoup.droid.Device;
import org.mediasoup.droid.Logger;
import org.mediasoup.droid.MediasoupClient;
import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

/**
 * Receives raw socket events through MessageObserver.Observer.on and finished mediasoup consumers
 * through RoomListener.onNewConsumer.
 */
public class NetPhoneActivity extends BaseActivity implements MessageObserver.Observer, RoomListener {

    private static final String TAG = "NetPhoneActivity";
    @BindView(R.id.tv_guaduan)
    TextView tvGuaduan;
    @BindView(R.id.tv_qiehuan)
    TextView tvQiehuan;
    @BindView(R.id.tv_jingyin)
    TextView tvJingyin;
    @BindView(R.id.tv_mianti)
    TextView tv_mianti;
    /**
     * The eight remote slots. Slot position "1" maps to remoteVideoView and so on up to "8" for
     * remoteVideoView7.
     */
    @BindView(R.id.remote_video_view)
    SurfaceViewRenderer remoteVideoView;
    @BindView(R.id.remote_video_view1)
    SurfaceViewRenderer remoteVideoView1;
    @BindView(R.id.remote_video_view2)
    SurfaceViewRenderer remoteVideoView2;
    @BindView(R.id.remote_video_view3)
    SurfaceViewRenderer remoteVideoView3;
    @BindView(R.id.remote_video_view4)
    SurfaceViewRenderer remoteVideoView4;
    @BindView(R.id.remote_video_view5)
    SurfaceViewRenderer remoteVideoView5;
    @BindView(R.id.remote_video_view6)
    SurfaceViewRenderer remoteVideoView6;
    @BindView(R.id.remote_video_view7)
    SurfaceViewRenderer remoteVideoView7;
    /**
     * Enlarged view. Tapping a tile adds that tile's track to it as an extra sink, and tapping it
     * again hides it.
     */
    @BindView(R.id.surface_view)
    SurfaceViewRenderer surface_view;
    /**
     * Local camera preview, handed to RoomClient.produceVideo as its render target.
     */
    @BindView(R.id.local_video_view)
    SurfaceViewRenderer localVideoView;
    @BindView(R.id.tv_qiehuan_shexiangtou)
    TextView tv_qiehuan_shexiangtou;
    /**
     * Per-slot placeholders, shown in the outgoing-call path for each invited member. Each one is
     * hidden again when that slot's video arrives or that member stops the call.
     */
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.image5)
    ImageView image5;
    @BindView(R.id.image6)
    ImageView image6;
    @BindView(R.id.image7)
    ImageView image7;

    /**
     * Created with the field, so it exists before connectSocket registers on it. Request,
     * HeartService and RoomClient all use this same instance.
     */
    EchoSocket socket = new EchoSocket();
    /**
     * Shared by every renderer and by the local video producer. It is set in initView before any
     * renderer init is run.
     */
    EglBase.Context eglBaseContext;
    private EglBase eglBase;
    /**
     * Counts only video consumers. Its value after incrementing is the slot number 1..8, and since
     * it is only ever incremented, a ninth video consumer matches no slot and is not drawn.
     */
    private int consumerCount = 0;
    private RoomClient mClient;
    Intent forgroundService;
    private AudioManager audioManager;
    /**
     * Each flag is passed to RoomClient in its current state and then flipped. On the first tap
     * true is sent, together with the "muted" and "switched to voice" toasts.
     */
    private boolean video = true;
    private boolean voice = true;
    /**
     * Remote tiles in arrival order. Entry i was recorded with position i+1, so the tap handler
     * for slot i+1 reads index i.
     */
    private List<NetPhoneSufaceViewbean> viewbeans = new ArrayList<>();
    /**
     * Members invited for an outgoing call, read from the intent with their positions. It is used
     * only to show and hide the placeholders.
     */
    private List<NetPhoneSufaceViewbean> viewbeanss = new ArrayList<>();
    /**
     * Holds the local track as its entry at index 0, with position "0", added by
     * displayLocalVideo.
     */
    private List<NetPhoneSufaceViewbean> videoTracks = new ArrayList<>();
    /**
     * Holds the most recently assigned track, either the local one or the latest remote video.
     */
    VideoTrack videoTrack;
    /**
     * Switches output to the loudspeaker but leaves the audio mode as closeSpeaker set it.
     */
    public void openSpeaker() {
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * Routes audio to the earpiece and puts the device in communication mode. setVolumeControlStream
     * makes the volume keys adjust the voice-call stream.
     */
    private void closeSpeaker() {
        audioManager.setSpeakerphoneOn(false);
        audioManager.setRouting(
                AudioManager.MODE_NORMAL,
                AudioManager.ROUTE_EARPIECE,
                AudioManager.ROUTE_ALL);
        this.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        // Communication mode stays in force for the whole call, and onDestroy puts the mode back
        // to MODE_NORMAL.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * Renderer and EGL teardown is tied to the window detaching rather than to onDestroy.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destoryView();
    }

    /**
     * Nulls each field after releasing it, so a second call does nothing. The renderers were
     * initialised on eglBase's context, so they are released before it.
     */
    private void destoryView() {
        if (remoteVideoView != null) {
            remoteVideoView.release();
            remoteVideoView = null;
        }
        if (remoteVideoView1 != null) {
            remoteVideoView1.release();
            remoteVideoView1 = null;
        }
        if (remoteVideoView2 != null) {
            remoteVideoView2.release();
            remoteVideoView2 = null;
        }
        if (remoteVideoView3 != null) {
            remoteVideoView3.release();
            remoteVideoView3 = null;
        }
        if (remoteVideoView4 != null) {
            remoteVideoView4.release();
            remoteVideoView4 = null;
        }
        if (remoteVideoView5 != null) {
            remoteVideoView5.release();
            remoteVideoView5 = null;
        }
        if (remoteVideoView6 != null) {
            remoteVideoView6.release();
            remoteVideoView6 = null;
        }
        if (remoteVideoView7 != null) {
            remoteVideoView7.release();
            remoteVideoView7 = null;
        }

        if (localVideoView != null) {
            localVideoView.release();
            localVideoView = null;
        }
        if (surface_view != null) {
            surface_view.release();
            surface_view = null;
        }
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
    }

    /**
     * True means the speaker is currently off, matching the closeSpeaker call in initView. The
     * first tap turns the speaker on.
     */
    private boolean mianti = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_phone;
    }

    @Override
    public void initLoad() {

    }

    /**
     * The order matters here. EGL must exist before the renderer inits run, audioManager before
     * closeSpeaker, and the socket and mediasoup setup before any Device or request is used. The
     * intent must carry a type extra; any value other than "boda" or "jieting" leaves the screen
     * connected but without a RoomClient.
     */
    @Override
    public void initView() {
        eglBase = EglBase.create();
        eglBaseContext = eglBase.getEglBaseContext();
        forgroundService = new Intent(this, NotificationService.class);
        // runOnUiThread runs the block at once when already on the UI thread, otherwise it posts
        // it. Each init binds a renderer to the shared EGL context.
        runOnUiThread(() -> {
            remoteVideoView.init(eglBaseContext, null);
        });
        runOnUiThread(() -> {
            remoteVideoView1.init(eglBaseContext, null);
        });
        runOnUiThread(() -> {
            remoteVideoView2.init(eglBaseContext, null);
        });
        runOnUiThread(() -> {
            remoteVideoView3.init(eglBaseContext, null);
        });
        runOnUiThread(() -> {
            remoteVideoView4.init(eglBaseContext, null);
        });
        runOnUiThread(() -> {
            remoteVideoView5.init(eglBaseContext, null);
        });
        runOnUiThread(() -> {
            remoteVideoView6.init(eglBaseContext, null);
        });
        runOnUiThread(() -> {
            remoteVideoView7.init(eglBaseContext, null);
        });
        runOnUiThread(() -> {
            surface_view.init(eglBaseContext,null);
        });
        // Must be fetched before closeSpeaker, which dereferences it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        closeSpeaker();
        connectSocket();
        if (getIntent().getStringExtra("type").equals("boda")) {
            try {
                // The list is cleared and then replaced by the one from the intent, so
                // placeholders reflect only this call's invitees.
                viewbeanss.clear();
                viewbeanss = (List<NetPhoneSufaceViewbean>) getIntent().getSerializableExtra("viewbeans");
                // Shows the first N placeholders for N invitees. For example, 3 invitees reveal
                // image, image1 and image2, while 0 or more than 8 reveal none.
                if (viewbeanss.size() == 1) {
                    image.setVisibility(View.VISIBLE);
                } else if (viewbeanss.size() == 2) {
                    image.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                } else if (viewbeanss.size() == 3) {
                    image.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                } else if (viewbeanss.size() == 4) {
                    image.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                } else if (viewbeanss.size() == 5) {
                    image.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                    image4.setVisibility(View.VISIBLE);
                } else if (viewbeanss.size() == 6) {
                    image.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                    image4.setVisibility(View.VISIBLE);
                    image5.setVisibility(View.VISIBLE);
                } else if (viewbeanss.size() == 7) {
                    image.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                    image4.setVisibility(View.VISIBLE);
                    image5.setVisibility(View.VISIBLE);
                    image6.setVisibility(View.VISIBLE);
                } else if (viewbeanss.size() == 8) {
                    image.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                    image4.setVisibility(View.VISIBLE);
                    image5.setVisibility(View.VISIBLE);
                    image6.setVisibility(View.VISIBLE);
                    image7.setVisibility(View.VISIBLE);
                }
                // The returned object carries the room's RTP capabilities and the room id used to
                // build the client.
                JSONObject operationResult = Request.sendGetRoomRtpCapabilitiesRequest(socket, getIntent().getStringExtra("mineId"), "boda");
                JSONObject roomRtpCapabilities = operationResult.getJSONObject("roomRtpCapabilities");
                String roomId = operationResult.getString("roomId");
                final Device device = new Device();
                // The device is loaded with the room capabilities before RoomClient is built
                // around it.
                device.load(roomRtpCapabilities.toString());
                mClient = new RoomClient(socket, device, roomId, this);
                // Joins as a video call. The user name falls back to "" and is concatenated to
                // force a String.
                mClient.join(getIntent().getStringExtra("therisId"), "video", SpUtils.get(context, "userName", "") + "");
                // On the outgoing path local media is published straight after joining. The
                // answering path waits for the "joinRoom" event instead.
                displayLocalVideo();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else if (getIntent().getStringExtra("type").equals("jieting")) {
            try {
                final Device device = new Device();
                // When answering, the capabilities and room id arrive as intent extras instead of
                // from a request.
                device.load(getIntent().getStringExtra("roomRtpCapabilities"));
                mClient = new RoomClient(socket, device, getIntent().getStringExtra("roomId"), this);
                mClient.sendInCallRequest(getIntent().getStringExtra("roomId"), getIntent().getStringExtra("roomRtpCapabilities"));
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    /**
     * Registers on() as the socket callback and starts HeartService with the stored user id ("" if
     * none). It then initialises mediasoup before initView creates any Device.
     */
    private void connectSocket() {
        socket.register(this::on);
        HeartService.connect(socket, String.valueOf(SpUtils.get(context, "userId", "")));
        initializeMediasoupClient();
    }

    private void initializeMediasoupClient() {
        MediasoupClient.initialize(getApplicationContext());
        // Turns mediasoup's native logging up to its most verbose level and routes it to the
        // default handler.
        Logger.setLogLevel(Logger.LogLevel.LOG_TRACE);
        Logger.setDefaultHandler();
    }

    /**
     * Initialises the preview on the UI thread, then produces audio followed by video through
     * RoomClient. Any exception is swallowed, in which case no local entry is added to
     * videoTracks.
     */
    private void displayLocalVideo() {
        try {
            runOnUiThread(() -> {
                localVideoView.init(eglBaseContext, null);
            });
            mClient.produceAudio();
            videoTrack = mClient.produceVideo(getBaseContext(), localVideoView, eglBaseContext);
            NetPhoneSufaceViewbean viewbean = new NetPhoneSufaceViewbean();
            viewbean.setUserId("mine");
            viewbean.setPosition("0");
            viewbean.setVideoTrack(videoTrack);
            // Each call appends another entry, while the local tile always enlarges entry 0.
            videoTracks.add(viewbean);
            // Keeps the small preview drawn above the remote renderers.
            localVideoView.bringToFront();
        } catch (Exception e) {

        }
    }

    @Override
    public void on(String event, JSONObject obj) {
        switch (event) {
            // The consumer data goes to consumeTrack, and the resulting Consumer returns through
            // onNewConsumer.
            case "newconsumer":
                runOnUiThread(() -> {
                    try {
                        handleNewConsumerEvent(obj.getJSONObject("consumerData"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            // A missed call and an ended call are handled the same way.
            case "miss_call":
                runOnUiThread(() -> {
                    try {
                        endCallOperation(obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case "stop_call":
                try {
                    // A stop that leaves holdSize "0" and size "1" closes the screen. Otherwise
                    // only that user's placeholder is hidden; for example, a userId whose invited
                    // position is "3" hides image2.
                    if (obj.getString("holdSize").equals("0") && obj.getString("size").equals("1")) {
                        finish();
                    } else {
                        runOnUiThread(() -> {
                            try {
                                for (int i = 0; i < viewbeanss.size(); i++) {
                                    if (obj.getString("userId").equals(viewbeanss.get(i).getUserId())) {
                                        if (viewbeanss.get(i).getPosition().equals("1")) {
                                            image.setVisibility(View.GONE);
                                        } else if (viewbeanss.get(i).getPosition().equals("2")) {
                                            image1.setVisibility(View.GONE);
                                        } else if (viewbeanss.get(i).getPosition().equals("3")) {
                                            image2.setVisibility(View.GONE);
                                        } else if (viewbeanss.get(i).getPosition().equals("4")) {
                                            image3.setVisibility(View.GONE);
                                        } else if (viewbeanss.get(i).getPosition().equals("5")) {
                                            image4.setVisibility(View.GONE);
                                        } else if (viewbeanss.get(i).getPosition().equals("6")) {
                                            image5.setVisibility(View.GONE);
                                        } else if (viewbeanss.get(i).getPosition().equals("7")) {
                                            image6.setVisibility(View.GONE);
                                        } else if (viewbeanss.get(i).getPosition().equals("8")) {
                                            image7.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "end_call":
                runOnUiThread(() -> {
                    try {
                        endCallOperation(obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            // Answering path. The receive and then send transports are created from the server
            // data, and only after that is local media produced.
            case "joinRoom":
                runOnUiThread(() -> {
                    try {
                        mClient.createRecvTransport(obj.getJSONObject("recvTransportData"));
                        mClient.createSendTransport(obj.getJSONObject("sendTransportData"));
                        displayLocalVideo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;

        }
    }

    /**
     * 单呼取消 结束通话，当前用户挂断所要做的操作
     */
    private void endCallOperation(JSONObject obj) {
        try {
            if (obj.getString("size").equals("1") && obj.getString("holdSize").equals("0")) {
                try {
                    // Caught separately so that finish still runs if building the end-call message
                    // fails.
                    mClient.sendEndCall();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            } else {
                for (int i = 0; i < viewbeans.size(); i++) {
                    if (obj.getString("userId").equals(viewbeans.get(i).getUserId())) {
                        if (viewbeans.get(i).getPosition().equals("1")) {
                            runOnUiThread(() -> {
                                remoteVideoView.setVisibility(View.GONE);
                            });
                        } else if (viewbeans.get(i).getPosition().equals("2")) {
                            runOnUiThread(() -> {
                                remoteVideoView1.setVisibility(View.GONE);
                            });
                        } else if (viewbeans.get(i).getPosition().equals("3")) {
                            runOnUiThread(() -> {
                                remoteVideoView2.setVisibility(View.GONE);
                            });
                        } else if (viewbeans.get(i).getPosition().equals("4")) {
                            runOnUiThread(() -> {
                                remoteVideoView3.setVisibility(View.GONE);
                            });
                        } else if (viewbeans.get(i).getPosition().equals("5")) {
                            runOnUiThread(() -> {
                                remoteVideoView4.setVisibility(View.GONE);
                            });
                        } else if (viewbeans.get(i).getPosition().equals("6")) {
                            runOnUiThread(() -> {
                                remoteVideoView5.setVisibility(View.GONE);
                            });
                        } else if (viewbeans.get(i).getPosition().equals("7")) {
                            runOnUiThread(() -> {
                                remoteVideoView6.setVisibility(View.GONE);
                            });
                        } else if (viewbeans.get(i).getPosition().equals("8")) {
                            runOnUiThread(() -> {
                                remoteVideoView7.setVisibility(View.GONE);
                            });
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理新的新的消费者
     *
     * @param obj 消息内容
     */
    private void handleNewConsumerEvent(JSONObject obj) {
        try {
            mClient.consumeTrack(obj);
        } catch (Exception e) {
        }
    }


    @Override
    public void onNewConsumer(Consumer consumer, String producerUserId) {
        runOnUiThread(() -> {
            if (consumer != null) {
                if (consumer.getKind().equals("video")) {
                    consumerCount++;
                    LogUtils.e("=====producerUserId", producerUserId + "");
                    videoTrack = (VideoTrack) consumer.getTrack();
                    // The received track is enabled before any renderer is attached to it.
                    videoTrack.setEnabled(true);
                    if (consumerCount == 1) {
                        newUserId(producerUserId, consumerCount + "", videoTrack);
                        runOnUiThread(() -> {
                            image.setVisibility(View.GONE);
                            remoteVideoView.setVisibility(View.VISIBLE);
                        });
                        videoTrack.addSink(remoteVideoView);
                    } else if (consumerCount == 2) {
                        newUserId(producerUserId, consumerCount + "", videoTrack);
                        runOnUiThread(() -> {
                            image1.setVisibility(View.GONE);
                            remoteVideoView1.setVisibility(View.VISIBLE);
                        });
                        videoTrack.addSink(remoteVideoView1);
                    } else if (consumerCount == 3) {
                        newUserId(producerUserId, consumerCount + "", videoTrack);
                        runOnUiThread(() -> {
                            image2.setVisibility(View.GONE);
                            remoteVideoView2.setVisibility(View.VISIBLE);
                        });
                        videoTrack.addSink(remoteVideoView2);
                    } else if (consumerCount == 4) {
                        newUserId(producerUserId, consumerCount + "", videoTrack);
                        runOnUiThread(() -> {
                            image3.setVisibility(View.GONE);
                            remoteVideoView3.setVisibility(View.VISIBLE);
                        });
                        videoTrack.addSink(remoteVideoView3);
                    } else if (consumerCount == 5) {
                        newUserId(producerUserId, consumerCount + "", videoTrack);
                        runOnUiThread(() -> {
                            image4.setVisibility(View.GONE);
                            remoteVideoView4.setVisibility(View.VISIBLE);
                        });
                        videoTrack.addSink(remoteVideoView4);
                    } else if (consumerCount == 6) {
                        newUserId(producerUserId, consumerCount + "", videoTrack);
                        runOnUiThread(() -> {
                            image5.setVisibility(View.GONE);
                            remoteVideoView5.setVisibility(View.VISIBLE);
                        });
                        videoTrack.addSink(remoteVideoView5);
                    } else if (consumerCount == 7) {
                        newUserId(producerUserId, consumerCount + "", videoTrack);
                        runOnUiThread(() -> {
                            image6.setVisibility(View.GONE);
                            remoteVideoView6.setVisibility(View.VISIBLE);
                        });
                        videoTrack.addSink(remoteVideoView6);
                    } else if (consumerCount == 8) {
                        newUserId(producerUserId, consumerCount + "", videoTrack);
                        runOnUiThread(() -> {
                            image7.setVisibility(View.GONE);
                            remoteVideoView7.setVisibility(View.VISIBLE);
                        });
                        videoTrack.addSink(remoteVideoView7);
                    }
                }
                // Runs for every consumer, including audio consumers and video consumers past the
                // eighth. A JSONException from the resume request is ignored.
                try {
                    if (consumer.getKind().equals("video")) {
                        mClient.resumeRemoteVideo();
                    } else if (consumer.getKind().equals("audio")) {
                        mClient.resumeRemoteAudio();
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewbeans.clear();
        socket.unregister(this);
        socket.disconnect();
        if (mClient != null) {
            mClient.closeMediaCapturer();
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.remote_video_view, R.id.remote_video_view1, R.id.remote_video_view2,
            R.id.remote_video_view3, R.id.remote_video_view4, R.id.remote_video_view5,
            R.id.remote_video_view6, R.id.remote_video_view7, R.id.local_video_view,
            R.id.surface_view, R.id.tv_guaduan, R.id.tv_jingyin, R.id.tv_mianti,
            R.id.tv_qiehuan, R.id.tv_qiehuan_shexiangtou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.remote_video_view:
                if (!isDoubleClick()) {
                    surface_view.setVisibility(View.VISIBLE);
                    viewbeans.get(0).getVideoTrack().addSink(surface_view);
                }
                break;
            case R.id.remote_video_view1:
                if (!isDoubleClick()) {
                    surface_view.setVisibility(View.VISIBLE);
                    viewbeans.get(1).getVideoTrack().addSink(surface_view);
                }
                break;
            case R.id.remote_video_view2:
                if (!isDoubleClick()) {
                    surface_view.setVisibility(View.VISIBLE);
                    viewbeans.get(2).getVideoTrack().addSink(surface_view);
                }
                break;
            case R.id.remote_video_view3:
                if (!isDoubleClick()) {
                    surface_view.setVisibility(View.VISIBLE);
                    viewbeans.get(3).getVideoTrack().addSink(surface_view);
                }
                break;
            case R.id.remote_video_view4:
                if (!isDoubleClick()) {
                    surface_view.setVisibility(View.VISIBLE);
                    viewbeans.get(4).getVideoTrack().addSink(surface_view);
                }
                break;
            case R.id.remote_video_view5:
                if (!isDoubleClick()) {
                    surface_view.setVisibility(View.VISIBLE);
                    viewbeans.get(5).getVideoTrack().addSink(surface_view);
                }
                break;
            case R.id.remote_video_view6:
                if (!isDoubleClick()) {
                    surface_view.setVisibility(View.VISIBLE);
                    viewbeans.get(6).getVideoTrack().addSink(surface_view);
                }
                break;
            case R.id.remote_video_view7:
                if (!isDoubleClick()) {
                    surface_view.setVisibility(View.VISIBLE);
                    viewbeans.get(7).getVideoTrack().addSink(surface_view);
                }
                break;
            case R.id.local_video_view:
                if (!isDoubleClick()) {
                    surface_view.setVisibility(View.VISIBLE);
                    videoTracks.get(0).getVideoTrack().addSink(surface_view);
                }
                break;
            case R.id.surface_view:
                // Which track was enlarged is not recorded, so the view is removed as a sink from
                // the local track and from every remote track.
                if (!isDoubleClick()) {
                    surface_view.setVisibility(View.GONE);
                    videoTracks.get(0).getVideoTrack().removeSink(surface_view);
                    for (int i = 0; i < viewbeans.size(); i++) {
                        viewbeans.get(i).getVideoTrack().removeSink(surface_view);
                    }
                }
                break;
            case R.id.tv_guaduan:
                // The end-call message is sent before the screen closes, whatever happens to that
                // send.
                if (!isDoubleClick()) {
                    try {
                        mClient.sendEndCall();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    finish();
                }
                break;
            case R.id.tv_jingyin:
                if (!isDoubleClick()) {
                    if (voice) {
                        mClient.setVoice(voice);
                        Toast.makeText(this, "已静音", Toast.LENGTH_SHORT).show();
                        voice = false;
                    } else {
                        mClient.setVoice(voice);
                        Toast.makeText(this, "已开启", Toast.LENGTH_SHORT).show();
                        voice = true;
                    }
                }
                break;
            case R.id.tv_mianti:
                if (!isDoubleClick()) {
                    if (mianti) {
                        Toast.makeText(this, "免提已打开", Toast.LENGTH_SHORT).show();
                        openSpeaker();
                        mianti = false;
                    } else {
                        Toast.makeText(this, "免提已关闭", Toast.LENGTH_SHORT).show();
                        closeSpeaker();
                        mianti = true;
                    }
                }
                break;
            case R.id.tv_qiehuan:
                if (!isDoubleClick()) {
                    if (video) {
                        mClient.setVideoOrVoice(video);
                        Toast.makeText(this, "已切换语音", Toast.LENGTH_SHORT).show();
                        video = false;
                    } else {
                        mClient.setVideoOrVoice(video);
                        Toast.makeText(this, "已切换视频", Toast.LENGTH_SHORT).show();
                        video = true;
                    }
                }
                break;
            case R.id.tv_qiehuan_shexiangtou:
                if (!isDoubleClick()) {

                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallows every back key event, so the call is left only through hang-up or a remote end.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
    }
    /**
     * Records a remote tile with its user id, slot number as a string and track. The position is
     * later compared against "1".."8" in endCallOperation.
     */
    private void newUserId(String uesrid,String quhnumber,VideoTrack videoTrack){
        NetPhoneSufaceViewbean viewbean = new NetPhoneSufaceViewbean();
        viewbean.setUserId(uesrid);
        viewbean.setPosition(quhnumber+"");
        viewbean.setVideoTrack(videoTrack);
        viewbeans.add(viewbean);
    }
}
