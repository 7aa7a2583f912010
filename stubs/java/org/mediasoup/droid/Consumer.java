// Stand-in for mediasoup-client-android 3.0 (org.mediasoup.droid.Consumer): a remote track received
// over a RecvTransport. The stand-in transports make none (no media server).
package org.mediasoup.droid;

import org.webrtc.MediaStreamTrack;

public class Consumer {
    private final String id;
    private final String kind;
    private final MediaStreamTrack track;
    private boolean closed;
    private boolean paused;

    Consumer(String id, String kind, MediaStreamTrack track) {
        this.id = id;
        this.kind = kind;
        this.track = track;
    }

    public interface Listener {
        void onTransportClose(Consumer consumer);
    }

    public String getId() {
        return id;
    }

    /** "audio" or "video". */
    public String getKind() {
        return kind;
    }

    public MediaStreamTrack getTrack() {
        return track;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
        if (track != null) {
            track.setEnabled(false);
        }
    }

    public void resume() {
        paused = false;
        if (track != null) {
            track.setEnabled(true);
        }
    }
}
