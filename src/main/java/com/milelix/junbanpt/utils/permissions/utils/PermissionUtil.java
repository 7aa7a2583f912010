package com.milelix.junbanpt.utils.permissions.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

/**
 * The floating-window (draw over other apps) permission.
 */
public class PermissionUtil {

    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Read again when the settings page returns.
     */
    public static boolean hasPermissionOnActivityResult(Activity activity) {
        return Settings.canDrawOverlays(activity);
    }
}
