// Stand-in for mediasoup-client-android 3.0 (org.mediasoup.droid.MediasoupException).
package org.mediasoup.droid;

public class MediasoupException extends Exception {
    public MediasoupException(String message) {
        super(message);
    }
}
