/*
 * Two independent static Context slots, recv and call, each overwritten by its setter. Nothing
 * here clears them, and each getter returns null until its setter has run.
 */
package com.milelix.phone.core.utils;

import android.content.Context;

public class PhoneContextUtils {
    private static Context recvContext;
    private static Context callContext;

    public static Context getRecvContext() {
        return recvContext;
    }

    public static void setRecvContext(Context recvContext) {
        PhoneContextUtils.recvContext = recvContext;
    }

    public static Context getCallContext() {
        return callContext;
    }

    public static void setCallContext(Context callContext) {
        PhoneContextUtils.callContext = callContext;
    }
}
