// Stand-in for mediasoup-client-android 3.0 (org.mediasoup.droid.MediasoupClient). The native
// client and the call signalling server are not rebuilt here, so nothing is loaded; the transports
// report that no media server is connected.
package org.mediasoup.droid;

import android.content.Context;

public class MediasoupClient {

    public static void initialize(Context context) {
        Logger.log(Logger.LogLevel.LOG_DEBUG, "MediasoupClient", "initialize: stand-in without native client");
    }
}
