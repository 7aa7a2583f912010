/*
 * A service that shows one tap-to-return overlay when it is started or bound and removes it when
 * destroyed. onBind and onStartCommand both call showWindow, which adds the view at most once, and
 * onDestroy calls hideWindow. A bound client gets the service instance itself through MyBinder.
 */
package com.milelix.junbanpt.module.netphone.socket;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.milelix.junbanpt.module.netphone.activity.NetPhone1Activity;

/**
 * Small floating "通话中" window shown over other apps while a video call runs in the background
 * (needs the overlay permission; without it nothing is shown). Tapping it brings the call screen
 * back. The call screen binds to it; the window goes when the service does.
 */
public class FloatWindowService extends Service {

    private final MyBinder binder = new MyBinder();
    private WindowManager windowManager;
    private View floatView;

    public class MyBinder extends Binder {
        public FloatWindowService getService() {
            return FloatWindowService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        showWindow();
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showWindow();
        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        hideWindow();
        super.onDestroy();
    }

    private void showWindow() {
        // Stops a second view from being added when the service is both bound and started, or
        // started again.
        if (floatView != null) {
            return;
        }
        // From Android 6 on, drawing over other apps needs the user's grant. Without it no view is
        // added and floatView stays null, so a later call checks again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            return;
        }
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        TextView view = new TextView(this);
        // Converts 12 dp to pixels; at density 2.0 this gives 24 px of padding on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText("通话中");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#CC333333"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FloatWindowService.this, NetPhone1Activity.class);
                // NEW_TASK is needed to start an activity from a service context. REORDER_TO_FRONT
                // brings an existing call screen forward instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        // Android 8 and later accept only TYPE_APPLICATION_OVERLAY for such windows.
        // FLAG_NOT_FOCUSABLE leaves key input to the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager.addView(view, params);
        floatView = view;
    }

    private void hideWindow() {
        // windowManager is set only once a view was added. floatView is cleared afterwards so that
        // a later start can show the window again.
        if (floatView != null && windowManager != null) {
            windowManager.removeView(floatView);
        }
        floatView = null;
    }
}
