/*
 * Runs the caller's side of an outgoing audio or video call. In portrait it reads the call type,
 * id, name and avatar from the launching intent, shows a waiting fragment for that type and asks
 * for microphone, camera and audio-settings permissions. onRequestPermissionsResult checks the
 * answer with granted and then posts PhoneService.callPhone to a background HandlerThread. On
 * failure it toasts the error and finishes; on success it swaps in ShowFragment for audio, or for
 * video tells CallVideoFragment to show its connected layout. The task posted there reads the type
 * and callId fields, which onCreate and callPhone set first.
 */
package com.milelix.phone.core.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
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
import com.milelix.phone.core.service.PhoneClientService;
import com.milelix.phone.core.utils.PhoneContextUtils;

public class CallActivity extends AppCompatActivity {
    /**
     * Expected to be "audio" or "video"; any other value shows no fragment, and granted then
     * requires only the microphone.
     */
    private String type;
    private String callId;
    private String callName;
    private String avatarPath;
    /**
     * Created on the first granted permission result and reused for later ones; onDestroy quits
     * the thread and clears the reference.
     */
    private Handler handler;
    private HandlerThread handlerThread;

    private Fragment curFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window flags let the call screen show over the lock screen, turn the display on
        // and keep it on for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                //保持屏幕长亮
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_call);

        //判断当前设备是竖屏还是横屏
        Configuration cf = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = cf.orientation; //获取屏幕方向
        // The intent is read and the call started only in portrait; in any other orientation only
        // the portrait request at the end of this method runs.
        if (ori == Configuration.ORIENTATION_PORTRAIT) { //竖屏的配置
            PhoneContextUtils.setCallContext(this);
            Intent intent = getIntent();

            type = intent.getStringExtra("type");
            callId = intent.getStringExtra("callId");
            callName = intent.getStringExtra("callName");
            avatarPath = intent.getStringExtra("avatarPath");
            if ("audio".equals(type)) {
                // Audio gets CallFragment and video gets CallVideoFragment, both built from the
                // same four extras; later code casts whatever sits in framgment_container back to
                // CallVideoFragment.
                getSupportFragmentManager().beginTransaction().replace(R.id.framgment_container, CallFragment.newInstance(type, callId, callName, avatarPath)).addToBackStack(null).commit();
            } else if ("video".equals(type)) {
                getSupportFragmentManager().beginTransaction().replace(R.id.framgment_container, CallVideoFragment.newInstance(type, callId, callName, avatarPath)).addToBackStack(null).commit();
            }

            Log.d("phone", "callPhone");
            // This only asks for permissions; the call itself is placed in
            // onRequestPermissionsResult once the user answers.
            callPhone(type, callId);
        }
        //设置为竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        if (handlerThread != null) {
            // quitSafely lets a call task that is already queued finish before the looper stops.
            handlerThread.quitSafely();
            handlerThread = null;
        }
        super.onDestroy();
    }

    public Fragment getCurFragment() {
        // Returns the fragment that currently occupies framgment_container, or null if there is
        // none.
        return getSupportFragmentManager().findFragmentById(R.id.framgment_container);
    }

    public void callBackMsg(String msgInfo, boolean connected, String showTime) {
        // Forwards the end-of-call report to the PhoneClientService singleton: a cancelled call
        // sends connected false with "00:00", and a hang-up sends connected true with the elapsed
        // time.
        PhoneClientService.getInstance().callBackMsg(msgInfo, connected, showTime);
    }

    /**
     * Stores type and callId, then requests the three permissions under request code 1000. It
     * always returns 0, and the answer arrives later in onRequestPermissionsResult.
     */
    private int callPhone(String type, String callId) {
        this.type = type;
        this.callId = callId;

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS}, 1000);

        return 0;
    }

    public void convertVoice() {
        // Assumes a video call: the container's fragment is cast to CallVideoFragment, and the UI
        // change is posted to the main thread so callers on other threads can use this method.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.framgment_container);
        if (null != fragment) {
            final CallVideoFragment callVideoFragment = (CallVideoFragment)fragment;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // UI操作放在这里
                    if (callVideoFragment != null) {
                        callVideoFragment.convertVoice();
                    }
                }
            });
        }
    }

    /** Whether this answer grants the microphone and, for a video call, the camera. */
    static boolean granted(String type, String[] permissions, int[] grantResults) {
        // Starts true only when at least one result came back, so an empty result counts as a
        // denial; each entry for RECORD_AUDIO, or for CAMERA on video, must be granted. Example:
        // microphone granted and camera denied returns false for video but true for audio.
        boolean granted = grantResults.length > 0;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            boolean needed = Manifest.permission.RECORD_AUDIO.equals(permissions[i])
                    || ("video".equals(type) && Manifest.permission.CAMERA.equals(permissions[i]));
            if (needed && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code 1000 from callPhone is handled. A single "call thread" is
        // started once so that PhoneService.callPhone runs off the main thread.
        if (requestCode == 1000) {
            Log.d("phone", "onRequestPermissionsResult");
            // If the microphone, or the camera on a video call, is refused, the activity closes
            // before any thread starts or call is placed.
            if (!granted(type, permissions, grantResults)) {
                finish();
                return;
            }
            if (handlerThread == null) {
                handlerThread = new HandlerThread("call thread");
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d("phone", "callPhone111");
                    // Runs on the call thread, so a slow callPhone does not block the UI; type and
                    // callId are read from the fields when the task runs.
                    ErrorCode errorCode = PhoneService.getInstance().callPhone(type, callId);
                    if (errorCode != ErrorCode.ERROR_CODE_SUCCESS) {
                        // Any non-success code shows its message centred for a long duration and
                        // closes the activity.
                        Toast toast = Toast.makeText(CallActivity.this, errorCode.getMsg(), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0); //中间显示
                        toast.show();
                        finish();
                    } else {
                        // For audio, ShowFragment replaces the waiting CallFragment. For video,
                        // the fragment stays, and setActivity, posted to the main thread, switches
                        // it to the connected layout and starts its timer.
                        if ("audio".equals(type)) {
                            getSupportFragmentManager().beginTransaction().replace(R.id.framgment_container, ShowFragment.newInstance(type, callId, callName)).addToBackStack(null).commit();
                        } else if ("video".equals(type)) {
                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.framgment_container);
                            if (null != fragment) {
                                final CallVideoFragment callVideoFragment = (CallVideoFragment)fragment;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // UI操作放在这里
                                        if (callVideoFragment != null) {
                                            callVideoFragment.setActivity();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }
}
