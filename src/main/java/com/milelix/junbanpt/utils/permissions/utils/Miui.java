package com.milelix.junbanpt.utils.permissions.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * MIUI detection and its extra app-op switches (floating window, lock-screen display, background
 * start, auto start), which stock Android lacks.
 */
public class Miui {

    /**
     * MIUI app ops: show on lock screen, start activities in background, auto start.
     */
    public static final int OP_SHOW_WHEN_LOCKED = 10020;
    public static final int OP_BACKGROUND_START_ACTIVITY = 10021;
    public static final int OP_AUTO_START = 10008;
    /**
     * AppOpsManager.OP_SYSTEM_ALERT_WINDOW.
     */
    public static final int OP_SYSTEM_ALERT_WINDOW = 24;

    public static boolean isMIUI() {
        String name = systemProperty("ro.miui.ui.version.name");
        return (name != null && !name.isEmpty()) || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Whether MIUI lets the app draw over other apps.
     */
    public static boolean isAllowed(Context context) {
        return checkOp(context, OP_SYSTEM_ALERT_WINDOW);
    }

    /**
     * Whether the app op is allowed for this app; true where the op cannot be read.
     */
    public static boolean checkOp(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) {
            return true;
        }
        try {
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object result = method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            return result instanceof Integer && (Integer) result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }

    private static String systemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            return (String) clazz.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
