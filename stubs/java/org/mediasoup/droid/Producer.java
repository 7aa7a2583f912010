// Stand-in for mediasoup-client-android 3.0 (org.mediasoup.droid.Producer): a local track sent over
// a SendTransport. The stand-in transports make none (no media server).
package org.mediasoup.droid;

public class Producer {
    private final String id;
    private boolean closed;

    Producer(String id) {
        this.id = id;
    }

    public interface Listener {
        void onTransportClose(Producer producer);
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
}
