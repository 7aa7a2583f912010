/*
 * Runs the receiver's side of an incoming call. In portrait it reads the caller and room details
 * from the intent, shows RecvFragment with them and arms a 60-second Timer; if nobody answers, the
 * timer ends the call in PhoneService and finishes the activity. answerPhone stores the answered
 * call's details, stops that timer and requests microphone, camera and audio-settings permissions
 * under code 1000. If CallActivity.granted accepts the answer, a new "answer thread" swaps in
 * ShowFragment or ShowVideoFragment and then calls PhoneService.answerPhone, toasting any error. A
 * refusal finishes the activity and calls stopPhone.
 */
package com.milelix.phone.core.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.milelix.phone.core.ErrorCode;
import com.milelix.phone.core.PhoneService;
import com.milelix.phone.core.R;
import com.milelix.phone.core.utils.PhoneContextUtils;

import java.util.Timer;
import java.util.TimerTask;

public class RecvActivity extends AppCompatActivity {
    private Handler handler;
    private HandlerThread handlerThread;

    private String type;
    private String userId;
    private String roomId;
    private String roomRtp;
    private String userName;
    private String avatarPath;
    private String showUserName;

    private Timer timer = new Timer();
    /**
     * True only between arming in onCreate and either stopTimer or the timeout firing, so
     * stopTimer cancels the timer only while it is still pending.
     */
    public boolean timerRun = false;

    /**
     * Holds this activity for the timeout task, which casts it back to RecvActivity.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                //保持屏幕长亮
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_recv);
        context = this;

        //判断当前设备是竖屏还是横屏
        Configuration cf = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = cf.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_PORTRAIT) { //竖屏的配置
            PhoneContextUtils.setRecvContext(this);
            Intent intent = getIntent();

            type = intent.getStringExtra("type");
            userId = intent.getStringExtra("userId");
            roomId = intent.getStringExtra("roomId");
            roomRtp = intent.getStringExtra("roomRtp");
            userName = intent.getStringExtra("userName");
            showUserName = intent.getStringExtra("showUserName");
            avatarPath = intent.getStringExtra("avatarPath");
            // showUserName goes to the fragments for display; userName is what answerPhone later
            // passes to PhoneService.
            getSupportFragmentManager().beginTransaction().replace(R.id.framgment_container_recv, RecvFragment.newInstance(type, userId, roomId, roomRtp, userName, showUserName, avatarPath)).addToBackStack(null).commit();

            // 60 秒无人接听则挂断
            timerRun = true;
            // The task runs on the Timer's own thread: it clears timerRun, ends the call and then
            // finishes the activity.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (context != null) {
                        RecvActivity recvActivity = (RecvActivity) context;
                        recvActivity.timerRun = false;
                        PhoneService.getInstance().endPhone();
                        recvActivity.finish();
                    }
                }
            }, 60000);
        }

        //设置为竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void stopTimer() {
        // A cancelled Timer cannot take new tasks, so once stopped, the timeout is gone for this
        // activity instance.
        if (timerRun) {
            timer.cancel();
            timerRun = false;
        }
    }

    /**
     * Overwrites the intent values with the ones passed in. It stops the no-answer timeout before
     * the permission dialog so the call is not hung up while the user answers the dialog, and
     * always returns 0.
     */
    public int answerPhone(String type, String userId, String roomId, String roomRtp, String userName) {
        this.type = type;
        this.userId = userId;
        this.roomId = roomId;
        this.roomRtp = roomRtp;
        this.userName = userName;
        stopTimer();

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS}, 1000);

        return 0;
    }

    public void convertVoice() {
        // Mirrors CallActivity.convertVoice for the receiver: the fragment in
        // framgment_container_recv is cast to ShowVideoFragment, and the change runs on the main
        // thread.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.framgment_container_recv);
        if (null != fragment) {
            final ShowVideoFragment showVideoFragment = (ShowVideoFragment)fragment;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // UI操作放在这里
                    if (showVideoFragment != null) {
                        showVideoFragment.convertVoice();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // A second cancel has no effect, so this is harmless after stopTimer or after the timeout
        // has already fired.
        timer.cancel();
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1000) {
            // Uses the same rule as the caller: the microphone is always required, and the camera
            // for video. A refusal closes the screen and calls stopPhone instead of endPhone.
            if (!CallActivity.granted(type, permissions, grantResults)) {
                finish();
                PhoneService.getInstance().stopPhone();
                return;
            }
            // Each granted result quits any earlier thread and starts a new one, so every answer
            // task runs on a new looper.
            if (handlerThread != null) {
                handlerThread.quitSafely();
            }
            handlerThread = new HandlerThread("answer thread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The display fragment goes in before answerPhone runs, so it is already
                    // showing while the answer is placed. An error only shows a short toast; the
                    // activity stays open.
                    if ("audio".equals(type)) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.framgment_container_recv, ShowFragment.newInstance(type, userId, showUserName)).addToBackStack(null).commit();
                    } else if ("video".equals(type)) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.framgment_container_recv, ShowVideoFragment.newInstance(type, userId, showUserName)).addToBackStack(null).commit();
                    }
                    ErrorCode errorCode = PhoneService.getInstance().answerPhone(type, userId, roomId, roomRtp, userName);
                    if (errorCode != ErrorCode.ERROR_CODE_SUCCESS) {
                        Toast toast = Toast.makeText(RecvActivity.this, errorCode.getMsg(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0); //中间显示
                        toast.show();
                    }
                }
            });
        }
    }
}
