package com.milelix.junbanpt.utils.permissions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import com.milelix.junbanpt.utils.permissions.utils.Miui;

/**
 * The phone settings the call feature depends on: which maker's system this is, battery
 * optimisation, the vendors' lock-screen / floating-window / background-start / auto-start
 * switches, and the call service that keeps the app reachable.
 * On a system that lacks a vendor switch, its check answers true (nothing to turn on).
 */
public class OpenPermissions {

    private static final String TAG = "OpenPermissions";
    /**
     * The call-signalling service (module.netphone.socket.HeartService), started by name.
     */
    private static final String CS_SERVICE = "com.milelix.junbanpt.module.netphone.socket.HeartService";

    /**
     * The maker as the app's checks name it: "isHuawei", "isXiaomi", "isOppo", "isVivo", "isMeizu",
     * "isSamsung", "isLetv", "isSmartisan", "honor", "TDTech", "lenovo", "sony", "lg", "htc", or ""
     * for any other.
     */
    public static String checkPhoneFirm() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        switch (brand) {
            case "huawei":
                return "isHuawei";
            case "honor":
                return "honor";
            case "xiaomi":
            case "redmi":
                return "isXiaomi";
            case "oppo":
            case "realme":
            case "oneplus":
                return "isOppo";
            case "vivo":
            case "iqoo":
                return "isVivo";
            case "meizu":
                return "isMeizu";
            case "samsung":
                return "isSamsung";
            case "letv":
                return "isLetv";
            case "smartisan":
                return "isSmartisan";
            case "lenovo":
            case "sony":
            case "lg":
            case "htc":
                return brand;
            default:
                if (manufacturer.contains("tdtech")) {
                    return "TDTech";
                }
                return "";
        }
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Asks the user to exempt the app from battery optimisation.
     */
    public static void requestIgnoreBatteryOptimizations(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "requestIgnoreBatteryOptimizations", e);
        }
    }

    /**
     * Starts the call service (协同电话服务) so incoming calls reach the app.
     */
    public static void setCsService(Context context) {
        try {
            context.startService(new Intent().setComponent(new ComponentName(context, CS_SERVICE)));
        } catch (Exception e) {
            Log.e(TAG, "setCsService", e);
        }
    }

    public static void stopCsService(Context context) {
        try {
            context.stopService(new Intent().setComponent(new ComponentName(context, CS_SERVICE)));
        } catch (Exception e) {
            Log.e(TAG, "stopCsService", e);
        }
    }

    /**
     * vivo: whether the app may show on the lock screen (vivo's permission manager; 0 = allowed).
     */
    public static boolean vivoLockStatus(Context context) {
        if (!"isVivo".equals(checkPhoneFirm())) {
            return true;
        }
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/control_locked_screen_action");
        try (Cursor cursor = context.getContentResolver().query(uri, null, "pkgname = ?",
                new String[]{context.getPackageName()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow("currentstate")) == 0;
            }
        } catch (Exception e) {
            Log.e(TAG, "vivoLockStatus", e);
        }
        return true;
    }

    /**
     * Xiaomi: whether the app may start activities from the background.
     */
    public static boolean xiaomiBackgroundStart(Context context) {
        return !Miui.isMIUI() || Miui.checkOp(context, Miui.OP_BACKGROUND_START_ACTIVITY);
    }

    /**
     * Xiaomi: whether the app may show on the lock screen.
     */
    public static boolean xiaomiSuoping(Context context) {
        return !Miui.isMIUI() || Miui.checkOp(context, Miui.OP_SHOW_WHEN_LOCKED);
    }

    /**
     * Whether the app may draw floating windows (also used for vivo and others).
     */
    public static boolean xiaomiXuanfu(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Xiaomi: whether the app may start by itself.
     */
    public static boolean xiaomiZiQiDong(Context context) {
        return !Miui.isMIUI() || Miui.checkOp(context, Miui.OP_AUTO_START);
    }
}
