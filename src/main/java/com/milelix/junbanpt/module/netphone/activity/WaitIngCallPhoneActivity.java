/*
 * Incoming-call screen: it shows whether the call is video or audio, shows the caller's name and
 * avatar, rings and vibrates as the saved settings allow, and then either answers or hangs up
 * through HeartService's socket. initView reads the room id, call type and caller id from the
 * intent on a pool thread and posts to postHandler, which sets the invite text and icon on the
 * main thread and fetches the caller's profile. Answering asks the server for the room's RTP
 * capabilities and opens NetPhone1Activity or NetPhoneAudioActivity with them; hanging up sends
 * end_call. EventBus events can also close the screen, and isClick tells onDestroy whether the
 * call was answered.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.module.netphone.socket.EchoSocket;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.netphone.utils.Utility;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.PhoneMessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.utils.permissions.OpenPermissions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitIngCallPhoneActivity extends BaseActivity {
    private Context context = this;
    @BindView(R.id.rl_jieting_ing)
    RelativeLayout rlJietingIng;
    @BindView(R.id.iv_guaduan)
    TextView ivGuaduan;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNameImg)
    TextView tvNameImg;
    @BindView(R.id.ivWait)
    ImageView ivWait;
    @BindView(R.id.rl_jieting)
    RelativeLayout rlJieting;
    @BindView(R.id.ivjieting)
    ImageView ivjieting;
    /**
     * Static, so it is shared by both buttons and by every instance; isDoubleClick reads and
     * updates it.
     */
    private static long lastClickTime;
    private AudioManager audioManager;
    private Vibrator vibrator;
    private String roomId;
    /**
     * Starts as "audio" but is replaced by the intent's "type" extra whenever a "roomId" extra is
     * present.
     */
    private String type = "audio";
    /**
     * The other party's user id from the "userId" extra, used for the profile lookup and passed on
     * to the call screen.
     */
    private String therisId = "";
    private String COL_ID = "";
    JSONObject roomRtpCapabilities;
    MediaPlayer mediaPlayer;
    @Override
    public int getLayoutId() {
        // Show the incoming call over the lock screen and keep the screen on
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_wait_ing_call_phone;
    }

    @Override
    public void initView() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Intent reads, ringing and vibration run on a pool thread; view changes go through
        // postHandler so that they run on the main thread.
        GlobalThreadPools.getInstance().execute(() -> {
            if(getIntent().getStringExtra("roomId") != null){
                roomId =getIntent().getStringExtra("roomId");
                type  =getIntent().getStringExtra("type");
            }
            if(getIntent().getStringExtra("userId") != null){
                therisId =getIntent().getStringExtra("userId");
            }
            // Message 1 selects the video invite and message 2 the audio one; the zero delay only
            // hands the work over to the main thread.
            if(type.equals("video")){
                postHandler.sendEmptyMessageDelayed(1,0);
            }else {
                postHandler.sendEmptyMessageDelayed(2,0);
            }
            audioManager.setSpeakerphoneOn(true);
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                mediaPlayer =  MediaPlayer.create(this, R.raw.ring);

            // mediaPlayer is created whatever the setting, but it loops only when
            // "messageVoiceFlag" is "1"; ReleasePlayer frees it either way.
            if(SpUtils.get(context,"messageVoiceFlag","").equals("1")){
                mediaPlayer.setLooping(true);
                mediaPlayer.start();

            }
            // Vibrates only when the setting is "1" and the ringer is in vibrate mode; the pattern
            // waits 1 s, vibrates 1 s and pauses 1 s, and repeat index 0 restarts it until cancel
            // is called.
            if (SpUtils.get(context,"messageVibrationFlag","").equals("1")) {
                if ( audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                    long[] patter = {1000, 1000, 1000};
                    vibrator.vibrate(patter, 0);
                }
            }

        });

    }

    @Override
    public void initLoad() {
        SplashActivity.notification(context, "wait");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each click disables its own button, so coming back to this screen, for example after a
        // permission dialog, makes both buttons tappable again.
        ivGuaduan.setClickable(true);
        rlJieting.setClickable(true);
    }

    /**
     * Created while the activity is constructed, so it handles messages on that thread's looper,
     * the main thread.
     */
    private Handler postHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    tvType.setText("邀请您视频通话");
                    ivjieting.setImageResource(R.mipmap.phone_jieting);
                    // Both branches then fetch the caller's profile to fill in the name and
                    // avatar.
                    getUserInfoByUsernameYin1(therisId);
                    break;
                case 2:
                    tvType.setText("邀请您语音通话");
                    ivjieting.setImageResource(R.mipmap.phone_jieting_audio);
                    getUserInfoByUsernameYin1(therisId);
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.iv_guaduan, R.id.rl_jieting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_guaduan:
                // The button is disabled before the debounce check; isDoubleClick then rejects a
                // tap within 500 ms of the previous tap on either button.
                ivGuaduan.setClickable(false);
                if(!isDoubleClick()) {
                    // These stop conditions repeat the checks that started the ring and the
                    // vibration in initView.
                    if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                        }
                    }
                    if (SpUtils.get(context, "messageVibrationFlag", "").equals("1")) {
                        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                            vibrator.cancel();
                        }

                    }
                    endCallClick();
                }
                break;
            case R.id.rl_jieting:
                rlJieting.setClickable(false);
                if(!isDoubleClick()) {
                    // Marks the call as answered, so onDestroy leaves phoneState alone while the
                    // call goes on in the next screen.
                    isClick = false;
                    if (SpUtils.get(context,"messageVoiceFlag","").equals("1")) {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                        }
                    }
                    if (SpUtils.get(context,"messageVibrationFlag","").equals("1")) {
                        if ( audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                            vibrator.cancel();
                        }
                    }
                    // Answering is reached in two ways: apply() requests microphone and camera and
                    // answers only once both are granted, while ok() answers at once.
                    CommonUtil.permissionBefore(context, "6", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] permissions) {
                                    CommonUtil.dissmissDialog();
                                    // The call type from the intent decides which call screen
                                    // opens.
                                    if(type.equals("video")) {
                                        jieTing();
                                    }else {
                                        jieTingAudio();
                                    }
                                }

                                @Override
                                public void onPermissionDenied(Permission[] permissions) {
                                    // On denial the call is neither answered nor ended here; the
                                    // screen stays open.
                                    CommonUtil.refusePermission(context, permissions, "6");

                                }
                            });
                        }

                        @Override
                        public void ok() {
                            if(type.equals("video")) {
                                jieTing();
                            }else {
                                jieTingAudio();
                            }

                        }
                    });
                }
                break;
        }
    }
    /**
     * Answers a video call: it hands the room id, both ids and the capabilities JSON as text to
     * NetPhone1Activity, or shows the hung-up toast when no capabilities came back.
     */
    private void jieTing() {
        // The call server is asked on a pool thread, so the screen does not freeze while it waits.
        GlobalThreadPools.getInstance().execute(() -> {
            roomRtpCapabilities = getRoomRtpCapabilitiesResponse(roomId, "jieting");
            // A null here covers both a room that is gone and three failed attempts.
            if(  roomRtpCapabilities != null){
                Intent ni = new Intent(this, NetPhone1Activity.class);
                ni.putExtra("type","jieting");
                ni.putExtra("typeChoose","video");
                ni.putExtra("roomId",roomId);
                ni.putExtra("COL_ID",COL_ID);
                ni.putExtra("therisId",therisId);
                ni.putExtra("roomRtpCapabilities",String.valueOf(roomRtpCapabilities.toString()));
                startActivity(ni);
            }else {
                ToastUtils.show(context,"对方已挂断");
            }
            // finish runs on both branches, so the ringing screen is closed whether or not the
            // call screen opened.
            finish();
        });
    }
    /**
     * Same flow as jieTing, but it opens NetPhoneAudioActivity with typeChoose "audio".
     */
    private void jieTingAudio() {
        GlobalThreadPools.getInstance().execute(() -> {
            roomRtpCapabilities = getRoomRtpCapabilitiesResponse(roomId, "jieting");
            if( roomRtpCapabilities != null){
                Intent ni = new Intent(this, NetPhoneAudioActivity.class);
                ni.putExtra("type","jieting");
                ni.putExtra("therisId",therisId);
                ni.putExtra("typeChoose","audio");
                ni.putExtra("roomId",roomId);
                ni.putExtra("COL_ID",COL_ID);
                ni.putExtra("roomRtpCapabilities",String.valueOf(roomRtpCapabilities.toString()));
                startActivity(ni);
            }else {
                ToastUtils.show(context,"对方已挂断");
            }
            finish();
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed, so the screen can be left only by answering, hanging up or one
        // of the events.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SplashActivity.notification(context, "wait");
        // setCsService is called again only when the saved "isLogin" value is "true".
        if (SpUtils.get(context, "isLogin", "").equals("true")) {
            OpenPermissions.setCsService(context);
        }
        // Runs after the events have written "1": for an unanswered screen (isClick still true),
        // phoneState ends up as "0".
        if(isClick){
            SpUtils.put(context,"phoneState","0");
        }

        // Drops pending invite messages so handleMessage cannot touch views after the screen is
        // destroyed.
        postHandler.removeCallbacksAndMessages(null);
        ReleasePlayer();
    }
    /**
     * Stays true until the answer button passes its debounce check.
     */
    private boolean isClick = true;
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Both events hang up through endCallClick, which notifies the server and then finishes.
        if (event.getType().equals("app被清理")) {
            endCallClick();
        }
        if (event.getType().equals("socket断开结束页面")) {
            endCallClick();
        }
    }

    /**
     * Asks the call server over HeartService's socket, up to three times, for the capabilities of
     * the caller's room; null when the room is gone (the caller hung up) or no answer came.
     */
    private JSONObject getRoomRtpCapabilitiesResponse(String roomId, String callType) {
        // A null answer or a JSONException moves on to the next try, including an answer that
        // lacks "roomRtpCapabilities". For example, two nulls and then an answer returns on the
        // third try; three failures return null.
        for (int i = 0; i < 3; i++) {
            try {
                JSONObject data = new JSONObject();
                data.put("roomId", roomId);
                data.put("type", callType);
                JSONObject answer = HeartService.socket.request("getRoomRtpCapabilities", data);
                if (answer != null) {
                    return answer.getJSONObject("roomRtpCapabilities");
                }
            } catch (JSONException e) {
                EchoSocket.FileLog("jieting " + e);
            }
        }
        return null;
    }

    /**
     * Hangs up: tells the call server (on a pool thread, so its answer is not awaited on the
     * screen's thread), which tells the caller, and closes.
     */
    private void endCallClick() {
        GlobalThreadPools.getInstance().execute(() -> {
            try {
                JSONObject data = new JSONObject();
                data.put("roomId", roomId);
                HeartService.socket.request("end_call", data);
            } catch (JSONException e) {
                EchoSocket.FileLog("end_call " + e);
            }
        });
        // finish runs at once and does not wait for the end_call request to be sent.
        finish();
    }

    /**
     * Looks up the caller by appending the id to CommonService.IsInMyCIontact; only code 1 fills
     * the views.
     */
    private void getUserInfoByUsernameYin1(String therisId) {
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact+therisId, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(context){

            @Override
            public void onResult(UserPhoneBean bean) {
                if(1 == bean.getCode()){
                    // Checked so that no image load or text update starts on a screen that is
                    // already closing.
                    if(!isFinishing()){
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.phone_tonghua_header)
                                .error(R.mipmap.phone_tonghua_header)
                                .transform(new RoundedCorners(300));
                        if(!isFinishing())
                        Glide.with(context).load(bean.getData().getAvatarUrl()).apply(options).into(ivWait);
                        // The name is the contact's dummyName when a contact exists and that name
                        // is not empty; otherwise it is the nickname. For example, a contact with
                        // dummyName "" shows the nickname.
                        if( bean.getData().getContact() != null){
                            if( bean.getData().getContact().getDummyName().equals("")){
                                tvName.setText(bean.getData().getNickname());

                            }else {
                                tvName.setText(bean.getData().getContact().getDummyName());
                            }
                        }else {
                            tvName.setText(bean.getData().getNickname());
                        }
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
    /*防止同一时间内快速点击*/
    public static synchronized boolean isDoubleClick() {
        // Taps at 1000 ms and 1400 ms differ by 400, which is at most 500, so the second is
        // rejected. lastClickTime is updated even for rejected taps, so taps every 400 ms are all
        // rejected after the first.
        long currentTime = System.currentTimeMillis();
        boolean isClick2Fast = currentTime - lastClickTime <= 500;
        lastClickTime = currentTime;
        return isClick2Fast;
    }
    /**
     * The player is stopped before it is released, and the field is nulled so a second call skips
     * it; the vibrator is cancelled every time.
     */
    private void ReleasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        vibrator.cancel();
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneMessageEvent event) {
        // Logging in elsewhere and a blocked account are handled by Utility before finishing.
        // EOFException hangs up through the server. The four call-ending actions record phoneState
        // "1" and finish without sending end_call.
        switch (event.getAction()) {
            case "您已在其他设备登录":
                Utility.logOutOther(this);
                finish();
                break;
            case"该账号已被封停":
                Utility.stopAccount(this);
                finish();
                break;
            case "EOFException":
                endCallClick();
                break;
           case"stop_call":
                SpUtils.put(context,"phoneState","1");
               finish();
                break;
            case"end_call":
                SpUtils.put(context,"phoneState","1");
                finish();
                break;
            case"reset":
                SpUtils.put(context,"phoneState","1");
                finish();
                break;
            case"miss_call":
                SpUtils.put(context,"phoneState","1");
                finish();
                break;
        }
    }
}
