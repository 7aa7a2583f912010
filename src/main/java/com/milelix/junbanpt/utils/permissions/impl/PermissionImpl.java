/*
 * Decides whether to show a permission prompt through a ShowSource, based on the device
 * manufacturer, the Android version and optional manufacturer names passed in. With no source
 * supplied, it falls back to MiuiSource on MIUI or FloatSource elsewhere.
 */
package com.milelix.junbanpt.utils.permissions.impl;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.milelix.junbanpt.utils.permissions.api.PermissionLisenter;
import com.milelix.junbanpt.utils.permissions.api.PermissionServer;
import com.milelix.junbanpt.utils.permissions.api.ShowSource;
import com.milelix.junbanpt.utils.permissions.utils.Miui;
import com.milelix.junbanpt.utils.permissions.widgets.MiuiSource;

public class PermissionImpl implements PermissionServer {
    private ShowSource mSource;
    private final static String MARK = Build.MANUFACTURER.toLowerCase();

    public PermissionImpl(ShowSource source) {
        this.mSource = source;
    }


    @Override
    public void checkPermisstion(FragmentActivity context, PermissionLisenter permissionListener, String... mark) {
        // The fallback is chosen on the first call and kept for later calls.
        if (mSource == null) {
            if (Miui.isMIUI()) {
                mSource = new MiuiSource();
            } else {
                mSource = new FloatSource();
            }
        }
        boolean isFloatSource = "oppo".equals(MARK);
        if (mark == null || isFloatSource) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isFloatSource) {
                mSource.show(context, permissionListener);
            }
        } else {
            // For example, mark {"vivo"} on a device whose manufacturer lower-cases to "vivo" sets
            // the flag, so the prompt shows even below Android Q.
            for (String var : mark) {
                if (MARK.equals(var)) {
                    isFloatSource = true;
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isFloatSource) {
                mSource.show(context, permissionListener);
            }
        }
    }
}
