/*
 * Logs the connection type each time a connectivity-change broadcast arrives, and works out that
 * type on demand for other callers through the static getNetworkConnectionType. The static method
 * reads the active network from the system ConnectivityManager and returns the disconnected text
 * first when there is none. Otherwise it maps the network's transport type, and for mobile data
 * its radio subtype, to a label. The receiver keeps no state between broadcasts.
 */
package com.milelix.junbanpt.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Connectivity broadcasts, and the connection type as the text the app records: "WIFI", "2G",
 * "3G", "4G", "5G", "以太网", "移动网络", or "网络已断开" when there is no connection.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public static final String DISCONNECTED = "网络已断开";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so nothing is logged for it.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            LogUtils.i("NetBroadcastReceiver", getNetworkConnectionType(context));
        }
    }

    @SuppressWarnings("deprecation")
    public static String getNetworkConnectionType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like having no active network, so both end in the
        // disconnected text below instead of a null dereference.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected, for example one still connecting, also gives
        // DISCONNECTED.
        if (info == null || !info.isConnected()) {
            return DISCONNECTED;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_ETHERNET:
                return "以太网";
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile data is labelled by radio subtype: for example LTE returns "4G" and HSPAP
                // returns "3G". Any subtype not listed, such as an unknown one, falls to the
                // generic mobile label.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return "5G";
                    default:
                        return "移动网络";
                }
            // Any other transport type, for example Bluetooth or VPN, is also reported with the
            // generic mobile label rather than a label of its own.
            default:
                return "移动网络";
        }
    }
}
