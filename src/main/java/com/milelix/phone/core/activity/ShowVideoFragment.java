/*
 * Runs the in-call screen of a video call. onViewCreated finds the two WebRTC renderers in this
 * fragment's own layout and gives them to PhoneService.initVideo. It then wires the hang-up, mute,
 * speaker, switch-to-voice and camera-switch controls, which live in the host activity's layout,
 * and starts the duration clock. showTime's Timer thread writes the same text to timerView and
 * timerViews on the UI thread until onDestroy cancels it. The voice tap and convertVoice both hide
 * the video renderers and show rlYuyin; only the tap also calls PhoneService.changeVoice, on a
 * worker thread.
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

import com.milelix.phone.core.PhoneService;
import com.milelix.phone.core.R;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.webrtc.SurfaceViewRenderer;

public class ShowVideoFragment extends Fragment {

    /**
     * Found in this fragment's own view and handed to PhoneService in onViewCreated.
     */
    private SurfaceViewRenderer local_video_view;
    private SurfaceViewRenderer remote_video_view;

    /**
     * Found in the activity layout without a null check; the voice tap and convertVoice use
     * rlYuyin directly.
     */
    private RelativeLayout rlYuyin;
    private LinearLayout ll4;

    private TextView tvName;
    private TextView timerView;
    private TextView timerViews;

    private ImageView ivJingYin;
    private ImageView ivSpeaker;
    private TextView tvDisConnect;
    private TextView tvYuyin;

    private TextView tvQiehuan;

    private static final String ARG_TYPE = "type";
    private static final String ARG_USERID = "userId";
    private static final String ARG_SHOWUSERNAME = "showUserName";

    private String type;
    private String userId;
    private String showUserName;

    /**
     * speacker is flipped before it is passed to PhoneService, so it holds the current state;
     * voice is passed first and flipped afterwards.
     */
    private boolean speacker = true;
    private boolean voice = true;

    private long baseTimer = 0;
    private Timer showTimer = null;

    public ShowVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type   类型
     * @param userId 用户id
     * @return A new instance of ShowVideoFragment
     */
    public static ShowVideoFragment newInstance(String type, String userId, String showUserName) {
        // Stores the three values in the arguments Bundle so they survive when the framework
        // re-creates the fragment.
        ShowVideoFragment fragment = new ShowVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString(ARG_USERID, userId);
        args.putString(ARG_SHOWUSERNAME, showUserName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type, userId and showUserName stay null, and tvName is given null.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
            userId = getArguments().getString(ARG_USERID);
            showUserName = getArguments().getString(ARG_SHOWUSERNAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_show_video, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the clock's Timer thread and clears the start time, so a later showTime builds a
        // new Timer.
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
        baseTimer = 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both renderers must come from this fragment's view, and initVideo runs before any
        // control is wired.
        local_video_view = requireView().findViewById(R.id.local_video_view);
        remote_video_view = requireView().findViewById(R.id.remote_video_view);
        PhoneService.getInstance().initVideo(requireActivity(), local_video_view, remote_video_view);

        rlYuyin = requireActivity().findViewById(R.id.rlYuyin);

        ll4 = requireActivity().findViewById(R.id.ll4);

        TextView disConnectView = requireActivity().findViewById(R.id.tvGuaduan);
        if (disConnectView != null) {
            tvDisConnect = disConnectView;
            tvDisConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the activity and ends the call without reporting a duration.
                    requireActivity().finish();
                    PhoneService.getInstance().endPhone();
                }
            });
        }

        ImageView jingYinView = requireActivity().findViewById(R.id.ivJingYin);
        if (jingYinView != null) {
            ivJingYin = jingYinView;
            ivJingYin.setImageResource(R.mipmap.phone_audio_jingyin);
            ivJingYin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Voice is passed before the flip: the first tap passes true and shows
                    // jingyin_yes.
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

        ImageView speakerView = requireActivity().findViewById(R.id.ivSpeaker);
        if (speakerView != null) {
            ivSpeaker = speakerView;
            ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker);
            ivSpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flip comes first. The first tap passes false and keeps the plain icon;
                    // the second passes true and shows speaker_yes.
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

        TextView yuyinView = requireActivity().findViewById(R.id.tvYuyin);
        if (yuyinView != null) {
            tvYuyin = yuyinView;
            tvYuyin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view changes run on the UI thread. changeVoice then runs on a new
                    // HandlerThread, so the click handler does not block while the call changes.
                    rlYuyin.setVisibility(View.VISIBLE);
                    local_video_view.setVisibility(View.GONE);
                    remote_video_view.setVisibility(View.GONE);
                    ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker);

                    final HandlerThread workerThread = new HandlerThread("call thread");
                    workerThread.start();
                    Handler handler = new Handler(workerThread.getLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            PhoneService.getInstance().changeVoice();
                            // The thread quits after its single task, so each tap creates and ends
                            // its own thread.
                            workerThread.quit();
                        }
                    });
                }
            });
        }

        TextView qiehuanView = requireActivity().findViewById(R.id.tvQiehuan);
        if (qiehuanView != null) {
            tvQiehuan = qiehuanView;
            tvQiehuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks PhoneService to switch the camera used for capture.
                    PhoneService.getInstance().changeVideoCapturer();
                }
            });
        }

        TextView nameView = requireActivity().findViewById(R.id.tvName);
        if (nameView != null) {
            tvName = nameView;
            tvName.setText(showUserName);
        }
        TextView timerTextView = requireActivity().findViewById(R.id.timerView);
        if (timerTextView != null) {
            timerView = timerTextView;
        }
        TextView timersTextView = requireActivity().findViewById(R.id.timerViews);
        if (timersTextView != null) {
            timerViews = timersTextView;
        }
        // Started after both timer views have been looked up, because the first tick fires at
        // once.
        showTime();
    }

    public void showTime() {
        // Same clock as the audio screen: the Timer is reused, baseTimer is reset, and the task
        // repeats every 1000 ms starting right away.
        if (showTimer == null) {
            showTimer = new Timer();
        }
        baseTimer = SystemClock.elapsedRealtime();
        showTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                String showtime;
                //1、为了方便观察：把毫秒转换为秒，除以1000(下面的算法 以秒为单位进行表示)
                int time = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                //2、把秒转换为小时，除以3600
                String hh = new DecimalFormat("00").format(time / 3600);
                //3、把秒转换为分钟：除以3600以后剩下的秒数再除以60
                String mm = new DecimalFormat("00").format(time % 3600 / 60);
                //4、不足一分钟的秒数
                String ss = new DecimalFormat("00").format(time % 60);

                // Example: 59 s shows "00:59", and 3600 s shows "01:00:00".
                if (hh.equals("00")) {
                    showtime = new String(mm + ":" + ss);
                } else {
                    showtime = new String(hh + ":" + mm + ":" + ss);
                }

                // Checking isAdded keeps requireActivity from throwing after the fragment has left
                // its activity.
                if (isAdded()) {
                    String finalShowtime = showtime;
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both views get the same text, so both must have been found in
                            // onViewCreated.
                            timerView.setText(finalShowtime);
                            timerViews.setText(finalShowtime);
                        }
                    });
                }

            }
        }, 0, 1000);
    }

    /**
     * Makes the same visibility switch as the voice tap, but shows speaker_yes and calls neither
     * PhoneService nor changes speacker. It uses fields set in onViewCreated, so it must run after
     * that.
     */
    public void convertVoice() {
        rlYuyin.setVisibility(View.VISIBLE);
        local_video_view.setVisibility(View.GONE);
        remote_video_view.setVisibility(View.GONE);
        ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker_yes);
    }

}
