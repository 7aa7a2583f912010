/*
 * Runs the caller's screen during a video call. It hands the local and remote SurfaceViewRenderer
 * views to PhoneService.initVideo, wires the hang-up, cancel, camera-switch, mute, speaker and
 * voice-switch controls, and shows the callee name. It starts in the waiting layout; CallActivity
 * calls setActivity once the call is placed, which reveals ll4, hides rlwaiting and starts a
 * once-a-second Timer. Each tick writes the elapsed time to both timer views. convertVoice and the
 * tvYuyin control hide both video views and show rlYuyin. On hang-up, the timer text is reported
 * as the call length, with "00:00" sent as "00:01".
 */
package com.milelix.phone.core.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.milelix.phone.core.PhoneService;
import com.milelix.phone.core.R;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.webrtc.SurfaceViewRenderer;

public class CallVideoFragment extends Fragment {
    private static final String ARG_TYPE = "type";
    private static final String ARG_CALLID = "callId";
    private static final String ARG_CALLNAME = "callName";
    private static final String ARG_AVATARPATH = "avatarPath";

    private TextView tvQiehuan;
    private TextView tvDisConnect;
    private TextView tvGuaduanYuyinWait;
    private TextView tvYuyin;
    private TextView tvName;
    private ImageView ivSpeaker;
    private ImageView ivJingYin;
    private ImageView ivWait;
    private LinearLayout ll4;
    private RelativeLayout rlwaiting;
    private RelativeLayout rlYuyin;
    private SurfaceViewRenderer local_video_view;
    private SurfaceViewRenderer remote_video_view;
    private TextView timerView;
    private TextView timerViews;
    /**
     * Speaker state: starts true, and each tap flips it before the new value goes to setSpeaker.
     */
    private boolean speacker = true;
    /**
     * Mute toggle state: starts true, and each tap passes the current value to setVoice before
     * flipping it.
     */
    private boolean voice = true;
    /**
     * elapsedRealtime at the last showTime call; every tick measures from here, and onDestroy sets
     * it back to 0.
     */
    private long baseTimer = 0;
    /**
     * Created lazily by showTime and shared by every task it schedules; onDestroy cancels it and
     * clears the field.
     */
    private Timer showTimer = null;
    private boolean isConnect = false;

    private String type;
    private String callId;
    private String callName;
    private String avatarPath;

    public CallVideoFragment() {
    }

    public static CallVideoFragment newInstance(String type, String callId, String callName, String avatarPath) {
        CallVideoFragment fragment = new CallVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString(ARG_CALLID, callId);
        args.putString(ARG_CALLNAME, callName);
        args.putString(ARG_AVATARPATH, avatarPath);
        fragment.setArguments(args);
        return fragment;
    }

    public void sendMsg() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
            callId = getArguments().getString(ARG_CALLID);
            callName = getArguments().getString(ARG_CALLNAME);
            avatarPath = getArguments().getString(ARG_AVATARPATH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_call_video, container, false);
    }

    public String getTime() {
        // Reports "00:00" as "00:01", so a connected call never reports zero length, the same rule
        // the hang-up control uses. timerView is set only in onViewCreated, so call this after
        // that.
        if ("00:00".equals(timerView.getText().toString())) {
            return "00:01";
        }
        return timerView.getText().toString();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivWait = (ImageView)this.requireActivity().findViewById(R.id.ivWait);
        if (null != ivWait) {
            if (avatarPath != null && !avatarPath.isEmpty()) {
                // As in CallFragment, the avatar is sized to the image already in ivWait, and a
                // null or empty path keeps that image.
                Glide.with(this).load(avatarPath).override(ivWait.getDrawable().getIntrinsicWidth(), ivWait.getDrawable().getIntrinsicHeight()).fitCenter().into(ivWait);
            }
        }

        // 获取视频渲染 UI, 然后调用 PhoneService 进行视频初始化
        local_video_view = (SurfaceViewRenderer) this.requireView().findViewById(R.id.local_video_view);
        remote_video_view = (SurfaceViewRenderer) this.requireView().findViewById(R.id.remote_video_view);
        // The renderers are looked up in this fragment's own view through requireView, while the
        // controls below are found through the activity; initVideo runs again each time the view
        // is created.
        PhoneService.getInstance().initVideo(this.requireActivity(), local_video_view, remote_video_view);

        ll4 = (LinearLayout) this.requireActivity().findViewById(R.id.ll4);
        rlwaiting = (RelativeLayout) this.requireActivity().findViewById(R.id.rlwaiting);

        //挂断
        TextView textView = (TextView)this.requireActivity().findViewById(R.id.tvGuaduan);
        if (null != textView) {
            tvDisConnect = textView;
            tvDisConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finish only schedules destruction, so the host is still usable for the
                    // report. The connected hang-up reports timerView's text with connected true;
                    // "00:00" becomes "00:01", as in getTime.
                    requireActivity().finish();
                    //发送消息
                    CallActivity activity = (CallActivity)requireActivity();
                    if (activity != null) {
                        if ("00:00".equals(timerView.getText().toString())) {
                            activity.callBackMsg("通话时长", true, "00:01");
                        } else {
                            activity.callBackMsg("通话时长", true, timerView.getText().toString());
                        }
                    }
                    PhoneService.getInstance().endPhone();
                }
            });
        }

        TextView textView1 = (TextView)this.requireActivity().findViewById(R.id.tvGuaduanYuyinWait);
        if (null != textView1) {
            tvGuaduanYuyinWait = textView1;
            tvGuaduanYuyinWait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This control works from the waiting layout before connection, so it reports
                    // connected false with "00:00", matching CallFragment's hang-up.
                    requireActivity().finish();

                    //发送消息
                    CallActivity activity = (CallActivity)requireActivity();
                    if (activity != null) {
                        activity.callBackMsg("已取消", false, "00:00");
                    }

                    PhoneService.getInstance().endPhone();
                }
            });
        }

        TextView textView2 = (TextView)this.requireActivity().findViewById(R.id.tvQiehuan);
        if (null != textView2) {
            tvQiehuan = textView2;
            tvQiehuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //切换摄像头
                    PhoneService.getInstance().changeVideoCapturer();
                }
            });
        }

        //语音
        rlYuyin = (RelativeLayout) this.requireActivity().findViewById(R.id.rlYuyin);

        //静音
        ImageView ivMute = (ImageView) this.requireActivity().findViewById(R.id.ivJingYin);
        if (null != ivMute) {
            ivJingYin = ivMute;

            // Starts with phone_audio_jingyin, the image shown while voice is true.
            ivJingYin.setImageResource(R.mipmap.phone_audio_jingyin);

            ivJingYin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setVoice gets the state from before the flip, then the icon follows the new
                    // state: the first tap passes true, sets voice to false and shows
                    // phone_audio_jingyin_yes.
                    PhoneService.getInstance().setVoice(voice);
                    voice = !voice;
                    if (voice) {
                        ivJingYin.setImageResource(R.mipmap.phone_audio_jingyin);
                    } else {
                        ivJingYin.setImageResource(R.mipmap.phone_audio_jingyin_yes);
                    }
                }
            });
        }

        //扬声器
        ImageView ivSpeak = (ImageView) this.requireActivity().findViewById(R.id.ivSpeaker);
        if (null != ivSpeak) {
            ivSpeaker = ivSpeak;
            ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker);

            ivSpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike mute, the flag flips first and setSpeaker receives the new value: the
                    // first tap sends false and shows phone_audio_speaker.
                    speacker = !speacker;
                    PhoneService.getInstance().setSpeaker(speacker);
                    if (speacker) {
                        ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker_yes);
                    } else {
                        ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker);
                    }
                }
            });
        }

        TextView textView3 = (TextView)this.requireActivity().findViewById(R.id.tvYuyin);
        if (null != textView3) {
            tvYuyin = textView3;
            tvYuyin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Makes the same UI change as convertVoice, then posts
                    // PhoneService.changeVoice to a new one-off HandlerThread so the switch runs
                    // off the main thread.
                    rlYuyin.setVisibility(View.VISIBLE);
                    //视频窗口隐藏
                    local_video_view.setVisibility(View.GONE);
                    remote_video_view.setVisibility(View.GONE);
                    //扬声器
                    ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker_yes);
                    //切换成语音
                    HandlerThread threads = new HandlerThread("call thread");
                    threads.start();
                    Handler handlers = new Handler(threads.getLooper());
                    handlers.post(new Runnable() {
                        @Override
                        public void run() {
                            PhoneService.getInstance().changeVoice();
                        }
                    });
                    // quitSafely right after posting still lets the already-queued changeVoice run
                    // before the looper exits.
                    threads.quitSafely();
                }
            });
        }

        tvName = (TextView) this.requireActivity().findViewById(R.id.tvName);
        if (null != tvName) {
            tvName.setText(callName);
        }

        TextView tvWait = (TextView)this.requireActivity().findViewById(R.id.tvNameWait);
        if (null != tvWait) {
            tvWait.setText(callName);
        }

        TextView tv = (TextView)this.requireActivity().findViewById(R.id.timerView);
        if (null != tv) {
            // timerView and timerViews stay null if their views are missing; getTime, the hang-up
            // control and showTime's task all read them.
            timerView = tv;
        }
        TextView tv1 = (TextView)this.requireActivity().findViewById(R.id.timerViews);
        if (null != tv1) {
            timerViews = tv1;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops all ticks scheduled by showTime, so none fires after the
        // fragment is destroyed.
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
        baseTimer = 0;
    }

    /**
     * Reuses one Timer and restarts the count from now. Each call schedules one more task on that
     * Timer, which fires at once and then every 1000 ms.
     */
    public void showTime() {
        if (showTimer == null) {
            showTimer = new Timer();
        }
        //重置
        baseTimer = SystemClock.elapsedRealtime();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Whole seconds since baseTimer are split into hours, minutes and seconds, each
                // padded to two digits. Hours are dropped when zero. Example: 3725 s gives 01, 02
                // and 05, shown as 01:02:05; 65 s shows as 01:05.
                int usedTime = (int)((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                DecimalFormat df = new DecimalFormat("00");
                String hh = df.format(usedTime / 3600);
                String mm = df.format(usedTime % 3600 / 60);
                String ss = df.format(usedTime % 60);
                String showTime = new String();
                if (hh.equals("00")) {
                    showTime = mm + ":" + ss;
                } else {
                    showTime = hh + ":" + mm + ":" + ss;
                }

                final String timeFormat = showTime;//要改变的字符串
                // The Timer runs on its own thread, so the text update is posted to the UI thread.
                // The isAdded check stops requireActivity from throwing once the fragment is
                // detached.
                if(isAdded()){
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timerView.setText(timeFormat);
                            timerViews.setText(timeFormat);
                        }
                    });
                }
            }
        };
        showTimer.schedule(timerTask, 0, 1000);
    }

    public void setActivity() {
        // Called by CallActivity after a successful callPhone. ll4 and rlwaiting are found in
        // onViewCreated, so this must run after it.
        ll4.setVisibility(View.VISIBLE);
        rlwaiting.setVisibility(View.GONE);
        showTime();
    }

    public void convertVoice() {
        // Changes only the UI; the tvYuyin control also tells PhoneService to switch to voice.
        rlYuyin.setVisibility(View.VISIBLE);
        //视频窗口隐藏
        local_video_view.setVisibility(View.GONE);
        remote_video_view.setVisibility(View.GONE);
        //扬声器
        ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker_yes);
    }
}
