// Stand-in for mediasoup-client-android 3.0 (org.mediasoup.droid.RecvTransport): consume() fails,
// as no media server is connected (see Transport).
package org.mediasoup.droid;

public class RecvTransport extends Transport {

    RecvTransport(Listener listener, String id) {
        super(listener, id);
    }

    public interface Listener extends Transport.Listener {
    }

    public Consumer consume(Consumer.Listener listener, String id, String producerId, String kind,
                            String rtpParameters) throws MediasoupException {
        throw noMediaServer();
    }
}
