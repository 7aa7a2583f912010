// Stand-in for mediasoup-client-android 3.0 (org.mediasoup.droid.SendTransport): produce() fails,
// as no media server is connected (see Transport).
package org.mediasoup.droid;

import org.webrtc.MediaStreamTrack;
import org.webrtc.RtpParameters;

import java.util.List;

public class SendTransport extends Transport {

    SendTransport(Listener listener, String id) {
        super(listener, id);
    }

    public interface Listener extends Transport.Listener {
        /** Asks the app to signal the new producer; returns the producer id from the server. */
        String onProduce(Transport transport, String kind, String rtpParameters, String appData);
    }

    public Producer produce(Producer.Listener listener, MediaStreamTrack track,
                            List<RtpParameters.Encoding> encodings, String codecOptions) throws MediasoupException {
        throw noMediaServer();
    }
}
