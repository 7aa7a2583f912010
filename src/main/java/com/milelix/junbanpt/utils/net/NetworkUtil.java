/*
 * Answers connectivity from the active network that ConnectivityManager reports. isNetDisconnected
 * is the negation, so a null context or a missing service counts as disconnected.
 */
package com.milelix.junbanpt.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection.
 */
public class NetworkUtil {

    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return info != null && info.isConnected();
    }

    public static boolean isNetDisconnected(Context context) {
        return !isNetworkConnected(context);
    }
}
