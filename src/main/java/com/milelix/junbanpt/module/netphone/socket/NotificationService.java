/*
 * Each start command builds the ongoing notification and puts the service in the foreground under
 * one fixed id. Repeated starts therefore replace the same notification instead of adding more.
 * onDestroy drops the foreground state together with the notification, and the service cannot be
 * bound.
 */
package com.milelix.junbanpt.module.netphone.socket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.NetPhoneActivity;

/**
 * Foreground service of a running multi-party call: keeps the process (camera, microphone) alive
 * while the call screen is in the background, with an ongoing "通话中" notification that leads
 * back to it. Stopping the service removes the notification.
 */
public class NotificationService extends Service {

    private static final String CHANNEL_ID = "netphone_call";
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android 8 on. Creating a channel with an id that already exists
        // only updates its name, so this may run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通话",
                    NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent(this, NetPhoneActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Android 12 and later require a mutability flag. FLAG_UPDATE_CURRENT reuses the single
        // PendingIntent kept for request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("通话中")
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }
}
