// Stand-in for mediasoup-client-android 3.0 (org.mediasoup.droid.Logger): the stand-in's own log
// lines, filtered by level and written to the Android log once setDefaultHandler is called.
package org.mediasoup.droid;

import android.util.Log;

public class Logger {
    private static LogLevel level = LogLevel.LOG_NONE;
    private static boolean toAndroidLog;

    public enum LogLevel {
        LOG_NONE, LOG_ERROR, LOG_WARN, LOG_DEBUG, LOG_TRACE
    }

    public static void setLogLevel(LogLevel logLevel) {
        level = logLevel;
    }

    public static void setDefaultHandler() {
        toAndroidLog = true;
    }

    static void log(LogLevel logLevel, String tag, String message) {
        if (!toAndroidLog || logLevel == LogLevel.LOG_NONE || logLevel.ordinal() > level.ordinal()) {
            return;
        }
        if (logLevel == LogLevel.LOG_ERROR) {
            Log.e(tag, message);
        } else if (logLevel == LogLevel.LOG_WARN) {
            Log.w(tag, message);
        } else {
            Log.d(tag, message);
        }
    }
}
