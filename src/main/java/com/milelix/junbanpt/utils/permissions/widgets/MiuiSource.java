/*
 * Registers a broadcast receiver on the application context for the two result actions, then
 * starts BridgeActivity. The first result broadcast unregisters the receiver and becomes one
 * onGranted or onDenied call.
 */
package com.milelix.junbanpt.utils.permissions.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import com.milelix.junbanpt.utils.permissions.BridgeActivity;
import com.milelix.junbanpt.utils.permissions.api.PermissionLisenter;
import com.milelix.junbanpt.utils.permissions.api.ShowSource;

/**
 * On MIUI the floating-window permission is asked through BridgeActivity, which opens the
 * settings page and broadcasts "allowed_permisstion" or "fail_permisstion" when the user comes
 * back; that answer goes to the listener.
 */
public class MiuiSource implements ShowSource {

    @Override
    public void show(FragmentActivity context, PermissionLisenter permissionListener) {
        Context app = context.getApplicationContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Unregistering first means the receiver acts on one broadcast only, even if both
                // actions are later sent.
                app.unregisterReceiver(this);
                if (permissionListener == null) {
                    return;
                }
                if ("allowed_permisstion".equals(intent.getAction())) {
                    permissionListener.onGranted();
                } else {
                    permissionListener.onDenied();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("allowed_permisstion");
        filter.addAction("fail_permisstion");
        // From API 33 a receiver must state whether it is exported; not exported keeps broadcasts
        // from other apps out.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
        // The receiver is registered before the activity starts, so a result cannot arrive before
        // someone is listening.
        context.startActivity(new Intent(context, BridgeActivity.class));
    }
}
