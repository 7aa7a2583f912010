// Stand-in for mediasoup-client-android 3.0 (org.mediasoup.droid.Transport). No media server is
// connected: a transport keeps its id, and each attempt to send or receive media reports the
// connection state "disconnected" to its listener and fails with MediasoupException.
package org.mediasoup.droid;

public abstract class Transport {
    static final String NO_MEDIA_SERVER = "no media server connected";

    private final Listener listener;
    private final String id;
    private boolean closed;

    Transport(Listener listener, String id) {
        this.listener = listener;
        this.id = id;
    }

    public interface Listener {
        void onConnect(Transport transport, String dtlsParameters);

        void onConnectionStateChange(Transport transport, String connectionState);
    }

    public String getId() {
        return id;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    public void restartIce(String iceParameters) throws MediasoupException {
        throw noMediaServer();
    }

    /** Tells the listener the transport is not connected and returns the exception to throw. */
    MediasoupException noMediaServer() {
        Logger.log(Logger.LogLevel.LOG_WARN, "Transport", id + ": " + NO_MEDIA_SERVER);
        if (listener != null && !closed) {
            listener.onConnectionStateChange(this, "disconnected");
        }
        return new MediasoupException(closed ? "transport closed" : NO_MEDIA_SERVER);
    }
}
