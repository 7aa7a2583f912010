// Stand-in for the iFlytek MSC speech SDK's debug logger (com.iflytek.cloud.msc.util.log.DebugLog):
// writes to the Android log.
package com.iflytek.cloud.msc.util.log;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "MscSpeechLog";

    public static void LogD(String message) {
        Log.d(TAG, message);
    }
}
