package com.milelix.junbanpt.module.netphone.socket;

import android.content.Context;

import com.milelix.phone.core.media.MediaCapturer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.mediasoup.droid.Consumer;
import org.mediasoup.droid.Device;
import org.mediasoup.droid.MediasoupException;
import org.mediasoup.droid.Producer;
import org.mediasoup.droid.RecvTransport;
import org.mediasoup.droid.SendTransport;
import org.mediasoup.droid.Transport;
import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.RtpParameters;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

/**
 * One call room over the call server's WebSocket (EchoSocket) with a loaded mediasoup Device: it
 * joins or answers the call, builds the send and receive transports from the server's join reply
 * ({"id","iceParameters","iceCandidates","dtlsParameters"}), produces the microphone and camera
 * (through phone.core's MediaCapturer) and consumes what the other side sends, handing each new
 * track to the RoomListener (the call screen); the capturer starts with the first track it makes.
 * closeMediaCapturer() tears it all down.
 */
public class RoomClient {

    private final EchoSocket socket;
    private final Device device;
    private final String roomId;
    private final RoomListener listener;
    private final MediaCapturer mediaCapturer = new MediaCapturer();

    private SendTransport sendTransport;
    private RecvTransport recvTransport;
    private Producer audioProducer;
    private Producer videoProducer;
    private AudioTrack audioTrack;
    private VideoTrack videoTrack;
    private Consumer audioConsumer;
    private Consumer videoConsumer;
    /**
     * Last connection state a transport reported ("new" until one does).
     */
    private volatile String state = "new";

    public RoomClient(EchoSocket socket, Device device, String roomId, RoomListener listener) {
        this.socket = socket;
        this.device = device;
        this.roomId = roomId;
        this.listener = listener;
    }

    /**
     * An outgoing call: opens a room for mineId on the call server, loads the room's capabilities
     * into a new Device and calls calleeId into the room. Throws when the server gave no room.
     */
    public static RoomClient call(EchoSocket socket, String mineId, String calleeId, String type, String userName,
                                  RoomListener listener) throws JSONException, MediasoupException {
        JSONObject room = Request.sendGetRoomRtpCapabilitiesRequest(socket, mineId, "boda");
        if (room == null) {
            throw new JSONException("no room from server");
        }
        Device device = new Device();
        device.load(room.getJSONObject("roomRtpCapabilities").toString());
        RoomClient client = new RoomClient(socket, device, room.getString("roomId"), listener);
        client.join(calleeId, type, userName);
        return client;
    }

    /**
     * Calls userId into this room; type is "video" or "audio", userName my name shown to the other
     * side. The server answers with a "joinRoom" notification carrying the transports.
     */
    public void join(String userId, String type, String userName) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("roomId", roomId);
        data.put("userId", userId);
        data.put("type", type);
        data.put("userName", userName);
        socket.request("join", data);
    }

    /**
     * Answers the incoming call of roomId; the server answers with "joinRoom" as for join.
     */
    public void sendInCallRequest(String roomId, String roomRtpCapabilities) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("roomId", roomId);
        data.put("rtpCapabilities", roomRtpCapabilities);
        socket.request("in_call", data);
    }

    public void createSendTransport(JSONObject info) throws MediasoupException, JSONException {
        sendTransport = device.createSendTransport(new SendTransport.Listener() {
            @Override
            public String onProduce(Transport transport, String kind, String rtpParameters, String appData) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("roomId", roomId);
                    data.put("transportId", transport.getId());
                    data.put("kind", kind);
                    data.put("rtpParameters", new JSONObject(rtpParameters));
                    JSONObject answer = socket.request("produce", data);
                    return answer == null ? "" : answer.optString("id");
                } catch (JSONException e) {
                    EchoSocket.FileLog("produce " + e);
                    return "";
                }
            }

            @Override
            public void onConnect(Transport transport, String dtlsParameters) {
                connectTransport(transport, dtlsParameters);
            }

            @Override
            public void onConnectionStateChange(Transport transport, String connectionState) {
                state = connectionState;
            }
        }, info.getString("id"), info.getJSONObject("iceParameters").toString(),
                info.getJSONArray("iceCandidates").toString(), info.getJSONObject("dtlsParameters").toString());
    }

    public void createRecvTransport(JSONObject info) throws MediasoupException, JSONException {
        recvTransport = device.createRecvTransport(new RecvTransport.Listener() {
            @Override
            public void onConnect(Transport transport, String dtlsParameters) {
                connectTransport(transport, dtlsParameters);
            }

            @Override
            public void onConnectionStateChange(Transport transport, String connectionState) {
                state = connectionState;
            }
        }, info.getString("id"), info.getJSONObject("iceParameters").toString(),
                info.getJSONArray("iceCandidates").toString(), info.getJSONObject("dtlsParameters").toString(), null);
    }

    private void connectTransport(Transport transport, String dtlsParameters) {
        try {
            JSONObject data = new JSONObject();
            data.put("roomId", roomId);
            data.put("transportId", transport.getId());
            data.put("dtlsParameters", new JSONObject(dtlsParameters));
            socket.request("connectWebRtcTransport", data);
        } catch (JSONException e) {
            EchoSocket.FileLog("connectWebRtcTransport " + e);
        }
    }

    public void produceAudio() throws MediasoupException {
        if (sendTransport == null || audioProducer != null) {
            return;
        }
        audioTrack = mediaCapturer.createAudioTrack();
        audioProducer = sendTransport.produce(new Producer.Listener() {
            @Override
            public void onTransportClose(Producer producer) {
                audioProducer = null;
            }
        }, audioTrack, null, "{\"opusStereo\":true,\"opusDtx\":true}");
    }

    /**
     * Starts the camera into view and sends it (once per call); returns the local camera track.
     */
    public VideoTrack produceVideo(Context context, SurfaceViewRenderer view, EglBase.Context eglContext)
            throws MediasoupException {
        videoTrack = mediaCapturer.createVideoTrack(context, view, eglContext);
        if (sendTransport != null && videoProducer == null && videoTrack != null) {
            List<RtpParameters.Encoding> encodings = new ArrayList<>();
            videoProducer = sendTransport.produce(new Producer.Listener() {
                @Override
                public void onTransportClose(Producer producer) {
                    videoProducer = null;
                }
            }, videoTrack, encodings, "{\"videoGoogleStartBitrate\":1000}");
        }
        return videoTrack;
    }

    /**
     * Consumes a "newconsumer" notification's consumerData ({"id","producerId","kind",
     * "rtpParameters","producerUserId"}) and hands the consumer to the call screen.
     */
    public void consumeTrack(JSONObject consumerData) throws MediasoupException, JSONException {
        if (recvTransport == null) {
            return;
        }
        String kind = consumerData.getString("kind");
        Consumer consumer = recvTransport.consume(new Consumer.Listener() {
            @Override
            public void onTransportClose(Consumer consumer) {
            }
        }, consumerData.getString("id"), consumerData.getString("producerId"), kind,
                consumerData.getJSONObject("rtpParameters").toString());
        if ("video".equals(kind)) {
            videoConsumer = consumer;
        } else {
            audioConsumer = consumer;
        }
        listener.onNewConsumer(consumer, consumerData.optString("producerUserId"));
    }

    public void resumeRemoteAudio() throws JSONException {
        resumeConsumer(audioConsumer);
    }

    public void resumeRemoteVideo() throws JSONException {
        resumeConsumer(videoConsumer);
    }

    private void resumeConsumer(Consumer consumer) throws JSONException {
        if (consumer == null) {
            return;
        }
        JSONObject data = new JSONObject();
        data.put("roomId", roomId);
        data.put("consumerId", consumer.getId());
        socket.request("resumeConsumer", data);
        if (consumer.isPaused()) {
            consumer.resume();
        }
    }

    public String getState() {
        return state;
    }

    /**
     * Hangs up: tells the server this user leaves the room.
     */
    public void sendEndCall() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("roomId", roomId);
        socket.request("end_call", data);
    }

    /**
     * Tells the other side this call went from video to voice ("cam_off").
     */
    public void sendVideoChangeRequest() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("roomId", roomId);
        socket.request("cam_off", data);
    }

    /**
     * voice true: stop sending video (voice call); false: send the camera again.
     */
    public void setVideoOrVoice(boolean voice) {
        mediaCapturer.setVideoOrVoice(voice);
    }

    /**
     * mute true silences my microphone in the call, false lets it through again.
     */
    public void setVoice(boolean mute) {
        if (audioTrack != null) {
            audioTrack.setEnabled(!mute);
        }
    }

    public void changeVideoCapturer(SurfaceViewRenderer localView, SurfaceViewRenderer remoteView, boolean cameraInLocalView) {
        mediaCapturer.changeVideoCapturer(localView, remoteView, cameraInLocalView);
    }

    /**
     * Ends the media of the call: consumers, producers and transports are closed, the camera and
     * microphone released and the device disposed.
     */
    public void closeMediaCapturer() {
        if (audioConsumer != null && !audioConsumer.isClosed()) {
            audioConsumer.close();
        }
        if (videoConsumer != null && !videoConsumer.isClosed()) {
            videoConsumer.close();
        }
        if (audioProducer != null && !audioProducer.isClosed()) {
            audioProducer.close();
        }
        if (videoProducer != null && !videoProducer.isClosed()) {
            videoProducer.close();
        }
        if (sendTransport != null && !sendTransport.isClosed()) {
            sendTransport.close();
        }
        if (recvTransport != null && !recvTransport.isClosed()) {
            recvTransport.close();
        }
        audioConsumer = null;
        videoConsumer = null;
        audioProducer = null;
        videoProducer = null;
        sendTransport = null;
        recvTransport = null;
        mediaCapturer.deInit();
        device.dispose();
        state = "closed";
    }
}
