// Stand-in for mediasoup-client-android 3.0 (org.mediasoup.droid.Device): takes the router's RTP
// capabilities and makes transports. Without a native client or media server the transports it
// makes cannot carry media (see Transport).
package org.mediasoup.droid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Device {
    private JSONObject routerRtpCapabilities;
    private boolean disposed;

    public void load(String routerRtpCapabilities) throws MediasoupException {
        if (routerRtpCapabilities == null) {
            throw new MediasoupException("missing routerRtpCapabilities");
        }
        try {
            this.routerRtpCapabilities = new JSONObject(routerRtpCapabilities);
        } catch (JSONException e) {
            throw new MediasoupException("invalid routerRtpCapabilities: " + e.getMessage());
        }
    }

    /** Whether the router has a codec of this kind ("audio" or "video"). */
    public boolean canProduce(String kind) throws MediasoupException {
        checkLoaded();
        // This looks only at the router's codec list, where the library intersects it with the
        // device's own codecs; a kind other than audio or video gives false here, while the
        // library throws.
        JSONArray codecs = routerRtpCapabilities.optJSONArray("codecs");
        if (codecs != null) {
            for (int i = 0; i < codecs.length(); i++) {
                JSONObject codec = codecs.optJSONObject(i);
                if (codec != null && kind.equals(codec.optString("kind"))) {
                    return true;
                }
            }
        }
        return false;
    }

    public SendTransport createSendTransport(SendTransport.Listener listener, String id, String iceParameters,
                                             String iceCandidates, String dtlsParameters) throws MediasoupException {
        checkLoaded();
        return new SendTransport(listener, id);
    }

    public RecvTransport createRecvTransport(RecvTransport.Listener listener, String id, String iceParameters,
                                             String iceCandidates, String dtlsParameters,
                                             String sctpParameters) throws MediasoupException {
        checkLoaded();
        return new RecvTransport(listener, id);
    }

    public void dispose() {
        disposed = true;
        routerRtpCapabilities = null;
    }

    private void checkLoaded() throws MediasoupException {
        if (disposed || routerRtpCapabilities == null) {
            throw new MediasoupException("device not loaded");
        }
    }
}
