package com.milelix.junbanpt.utils;

import android.util.Log;

/**
 * android.util.Log behind one switch; a null message is logged as "null".
 */
public class LogUtils {

    public static boolean isDebug = true;

    /**
     * Longest piece logInfo writes in one line (logcat cuts lines near 4 KB).
     */
    private static final int MAX_LEN = 3000;

    public static void v(String tag, String msg) {
        if (isDebug) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs a long text (e.g. a JSON dump) in pieces so none is cut off.
     */
    public static void logInfo(String tag, String msg) {
        if (!isDebug) return;
        String text = String.valueOf(msg);
        for (int start = 0; start < text.length() || start == 0; start += MAX_LEN) {
            Log.i(tag, text.substring(start, Math.min(text.length(), start + MAX_LEN)));
            if (text.length() == 0) break;
        }
    }
}
