/*
 * Runs the in-call screen of an audio call: a duration clock plus hang-up, mute and speaker
 * controls, all found in the host activity's layout. onViewCreated wires the controls and then
 * calls showTime. showTime's Timer thread measures time from baseTimer and posts each formatted
 * value to timerView on the UI thread, and onDestroy cancels that Timer. Hanging up reports the
 * shown duration to CallActivity, with "00:00" raised to "00:01"; getTime applies the same rule
 * for other callers.
 */
package com.milelix.phone.core.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.milelix.phone.core.PhoneService;
import com.milelix.phone.core.R;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class ShowFragment extends Fragment {

    private static final String ARG_TYPE = "type";
    private static final String ARG_CALLID = "callId";
    private static final String ARG_CALLNAME = "callName";
    private String type;
    private String callId;
    private String callName;

    private TextView tvDisConnect;
    private TextView tvName;
    private TextView timerView;

    private ImageView ivJingYin;
    private ImageView ivSpeaker;

    /**
     * SystemClock.elapsedRealtime at the moment the clock starts; reset to 0 in onDestroy.
     */
    private long baseTimer = 0;
    private Timer showTimer = null;

    /**
     * Each flag holds the value passed to PhoneService on the next tap, and is flipped after that
     * call.
     */
    private boolean speacker = true;
    private boolean voice = true;

    public ShowFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type     类型
     * @param callId   呼叫Id
     * @param callName 名字
     * @return A new instance of ShowFragment
     */
    public static ShowFragment newInstance(String type, String callId, String callName) {
        ShowFragment fragment = new ShowFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString(ARG_CALLID, callId);
        args.putString(ARG_CALLNAME, callName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
            callId = getArguments().getString(ARG_CALLID);
            callName = getArguments().getString(ARG_CALLNAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_show, container, false);
        return view;
    }

    /**
     * Reads the text shown on screen, so timerView must have been found in onViewCreated. Example:
     * "00:00" returns "00:01", while "01:05" is returned unchanged.
     */
    public String getTime() {
        if ("00:00".equals(timerView.getText().toString())) {
            return "00:01";
        }
        return timerView.getText().toString();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView disConnectView = requireActivity().findViewById(R.id.tvGuaduanYuyin);
        if (disConnectView != null) {
            tvDisConnect = disConnectView;
            tvDisConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity finishes first; CallActivity then gets the duration, and
                    // endPhone runs last.
                    requireActivity().finish();
                    if(requireActivity() instanceof CallActivity) {
                        CallActivity callActivity=(CallActivity) requireActivity();
                        if(callActivity!=null) {
                            // A call shorter than one second is reported as "00:01", matching
                            // getTime.
                            if ("00:00".equals(timerView.getText().toString())) {
                                callActivity.callBackMsg("通话时长", true, "00:01");
                            } else {
                                callActivity.callBackMsg("通话时长", true, timerView.getText().toString());
                            }
                        }
                    }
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
                    // Voice is passed before it is flipped: the first tap passes true, voice
                    // becomes false, and the icon switches to the _yes variant.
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
                    // The first tap passes true and shows speaker_yes, and the flag then becomes
                    // false, so the next tap passes false and restores the plain icon.
                    PhoneService.getInstance().setSpeaker(speacker);
                    if (speacker) {
                        ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker_yes);
                    } else {
                        ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker);
                    }
                    speacker = !speacker;
                }
            });
        }
        TextView nameView = requireActivity().findViewById(R.id.tvName);
        if (nameView != null) {
            tvName = nameView;
            tvName.setText(callName);
        }
        TextView timerTextView = requireActivity().findViewById(R.id.timerView);
        if (timerTextView != null) {
            timerView = timerTextView;
        }
        // Started only after timerView has been assigned, because the first tick fires right away.
        showTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread so it does not go on posting to a dead screen.
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
        baseTimer = 0;
    }


    public void showTime() {
        // The Timer is reused if one exists; each call resets baseTimer and schedules one more
        // repeating task on it.
        if (showTimer == null) {
            showTimer = new Timer();
        }
        // elapsedRealtime keeps counting and does not change when the wall clock is set.
        baseTimer = SystemClock.elapsedRealtime();
        // Delay 0 and period 1000 ms, so the first tick shows 00:00 and the text then updates
        // about once a second.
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

                // The hours part is dropped while it is zero. For example, 65 s gives "01:05" and
                // 3725 s gives hh 01, mm 02, ss 05, that is "01:02:05".
                if (hh.equals("00")) {
                    showtime = new String(mm + ":" + ss);
                } else {
                    showtime = new String(hh + ":" + mm + ":" + ss);
                }
                // Checking isAdded keeps requireActivity from throwing once the fragment has left
                // its activity.
                if (isAdded()) {
                    String finalShowtime = showtime;
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timerView.setText(finalShowtime);
                        }
                    });
                }
            }
        }, 0, 1000);
    }
}
