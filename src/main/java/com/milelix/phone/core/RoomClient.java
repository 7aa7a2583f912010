/*
 * Wraps a mediasoup Device to run one call: a single send transport and a single receive
 * transport, an audio and a video producer, and an audio and a video consumer, with a
 * MediaCapturer supplying the local tracks. The expected order is load (creates the device and
 * initialises the capturer), then the transport creation methods, then displayVideo before
 * ProduceVideo, and the produce and consume calls. Transport and producer listeners forward
 * connect, produce and state events, tagged with roomId, to the NotifyMessage callback. Consumer
 * stores the remote parameters when no receive transport exists yet, and
 * CreateRecvTransportOfDevice replays them through notifyConSumer. unLoad closes everything and
 * clears roomId.
 */
package com.milelix.phone.core;

import android.content.Context;

import com.milelix.phone.core.media.MediaCapturer;
import com.milelix.phone.core.model.TransData;

import java.util.ArrayList;
import java.util.List;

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

public class RoomClient {
    /**
     * Null until load; each load disposes the previous device and builds a new one, and unLoad
     * disposes it and sets it back to null.
     */
    private Device device = null;
    private SendTransport sendTransport = null;
    /**
     * Static, so every RoomClient instance shares this one receive transport, and unLoad on any
     * instance closes and clears it for all of them.
     */
    private static RecvTransport recvTransport;
    /**
     * Audio consumer; Consumer puts every kind other than "video" here, and setVoice pauses or
     * resumes it.
     */
    private Consumer consumer = null;
    private Producer producer = null;
    /**
     * Video consumer, created only for kind "video", which is why getRemoteVideoTrack can cast its
     * track to VideoTrack.
     */
    private Consumer consumerVideo = null;
    private Producer producerVideo = null;
    private MediaCapturer mediaCapturer = null;
    /**
     * Set by displayVideo and sent by ProduceVideo, so the camera track must exist before video is
     * produced.
     */
    private VideoTrack localTrack = null;
    private NotifyMessage notifyMessageInft;
    /**
     * Set, along with the four audio fields below, only when Consumer runs before the receive
     * transport exists; within this class only setNewConsumer clears it.
     */
    private boolean newConsumer = false;
    private String consumerId;
    private String producerId;
    private String consumerKind;
    private String consumerRtpParam;
    /**
     * Video counterpart of newConsumer; its four fields are also the stored parameters that
     * reConsumerVideo uses.
     */
    private boolean newConsumerVideo = false;
    private String consumerIdVideo;
    private String producerIdVideo;
    private String consumerKindVideo;
    private String consumerRtpParamVideo;
    /**
     * Passed into every transport callback; unLoad resets it to "".
     */
    private String roomId;

    public boolean isNewConsumerVideo() {
        return newConsumerVideo;
    }

    public void setNewConsumerVideo(boolean newConsumerVideo) {
        this.newConsumerVideo = newConsumerVideo;
    }

    public boolean isNewConsumer() {
        return newConsumer;
    }

    public void setNewConsumer(boolean newConsumer) {
        this.newConsumer = newConsumer;
    }

    /**
     * Gives "" instead of null when no audio consumer has been created or unLoad has cleared it.
     */
    public String getConsumerId() {
        if (consumer == null) return "";
        return consumer.getId();
    }

    public String getConsumerIdVideo() {
        if (consumerVideo == null) return "";
        return consumerVideo.getId();
    }

    public VideoTrack getRemoteVideoTrack() {
        if (consumerVideo == null) return null;
        return (VideoTrack) consumerVideo.getTrack();
    }

    public VideoTrack getLocalVideoTrack() {
        return localTrack;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    /**
     * Only constructs the capturer; its init call happens in load.
     */
    public RoomClient(NotifyMessage notifyMessageInft) {
        this.notifyMessageInft = notifyMessageInft;
        this.mediaCapturer = new MediaCapturer();
    }

    /**
     * If device.load throws, the new, unloaded device stays in place and the capturer is still
     * initialised, but ERROR_CODE_DEVICE_LOAD is returned.
     */
    public ErrorCode load(String routerRtpCapabilities) {
        ErrorCode result = ErrorCode.ERROR_CODE_SUCCESS;
        if (device != null) {
            device.dispose();
        }
        device = new Device();
        try {
            device.load(routerRtpCapabilities);
        } catch (MediasoupException e) {
            result = ErrorCode.ERROR_CODE_DEVICE_LOAD;
        }
        mediaCapturer.init();
        return result;
    }

    /**
     * Each object is closed only if it is not already closed, then nulled, so later calls take
     * their null paths; for example, Consumer then stores parameters instead of consuming. The
     * capturer is deinitialised but kept, so a later load can init it again.
     */
    public void unLoad() {
        if (sendTransport != null) {
            if (!sendTransport.isClosed()) {
                sendTransport.close();
            }
            sendTransport = null;
        }
        if (recvTransport != null) {
            if (!recvTransport.isClosed()) {
                recvTransport.close();
            }
            recvTransport = null;
        }
        if (consumer != null) {
            if (!consumer.isClosed()) {
                consumer.close();
            }
            consumer = null;
        }
        if (producer != null) {
            if (!producer.isClosed()) {
                producer.close();
            }
            producer = null;
        }
        if (consumerVideo != null) {
            if (!consumerVideo.isClosed()) {
                consumerVideo.close();
            }
            consumerVideo = null;
        }
        if (producerVideo != null) {
            if (!producerVideo.isClosed()) {
                producerVideo.close();
            }
            producerVideo = null;
        }
        if (device != null) {
            device.dispose();
            device = null;
        }
        if (mediaCapturer != null) {
            mediaCapturer.deInit();
        }
        roomId = "";
    }

    /**
     * kind must be "audio" or "video", and the device must be loaded and able to produce that
     * kind; any failed check, or an exception from canProduce, gives ERROR_CODE_DEVICE_TYPE. kind
     * is used only for these checks.
     */
    public ErrorCode CreateRecvTransportOfDevice(String kind, TransData transData) {
        ErrorCode result = ErrorCode.ERROR_CODE_SUCCESS;
        if (kind.equals("audio") || kind.equals("video")) {
        } else {
            return ErrorCode.ERROR_CODE_DEVICE_TYPE;
        }
        if (device == null) {
            return ErrorCode.ERROR_CODE_DEVICE_TYPE;
        }
        try {
            if (!device.canProduce(kind)) {
                return ErrorCode.ERROR_CODE_DEVICE_TYPE;
            }
        } catch (MediasoupException e) {
            return ErrorCode.ERROR_CODE_DEVICE_TYPE;
        }

        // onConnect forwards the DTLS parameters with roomId and the transport id; state changes
        // are reported tagged "recv".
        RecvTransport.Listener listenerR = new RecvTransport.Listener() {
            @Override
            public void onConnect(Transport transport, String dtlsParameters) {
                notifyMessageInft.conWebrtcTrans(roomId, transport.getId(), dtlsParameters);
            }

            @Override
            public void onConnectionStateChange(Transport transport, String connectionState) {
                notifyMessageInft.notifyTransportState("recv", transport.getId(), connectionState);
            }
        };


        try {
            recvTransport = this.device.createRecvTransport(listenerR, transData.getId(), transData.getIceParam(),
                    transData.getIceCandi(), transData.getDtlsParam(), null);
        } catch (MediasoupException e) {
            return ErrorCode.ERROR_CODE_RECVTRANS_CREATE;
        }
        // On either creation failure the method returns before the pending consumers are replayed.
        if (recvTransport == null) {
            return ErrorCode.ERROR_CODE_RECVTRANS_CREATE;
        }

        // Replay consumers that arrived before the receive transport existed
        if (isNewConsumer()) {
            // The flags are not cleared here, so a second successful call replays the same stored
            // parameters again.
            notifyMessageInft.notifyConSumer(consumerId, producerId, consumerKind, consumerRtpParam);
        }
        if (isNewConsumerVideo()) {
            notifyMessageInft.notifyConSumer(consumerIdVideo, producerIdVideo, consumerKindVideo, consumerRtpParamVideo);
        }
        return result;
    }

    /**
     * Performs the same kind and device checks as the receive path and gives the same error for
     * each.
     */
    public ErrorCode CreateSendTransportOfDevice(String kind, TransData transData) {
        ErrorCode result = ErrorCode.ERROR_CODE_SUCCESS;
        if (kind.equals("audio") || kind.equals("video")) {
        } else {
            return ErrorCode.ERROR_CODE_DEVICE_TYPE;
        }
        if (device == null) {
            return ErrorCode.ERROR_CODE_DEVICE_TYPE;
        }
        try {
            if (!device.canProduce(kind)) {
                return ErrorCode.ERROR_CODE_DEVICE_TYPE;
            }
        } catch (MediasoupException e) {
            return ErrorCode.ERROR_CODE_DEVICE_TYPE;
        }


        // onProduce must return the producer id synchronously; it comes from getProducerId using
        // roomId, the transport id, kind and the RTP parameters.
        SendTransport.Listener listener = new SendTransport.Listener() {
            @Override
            public String onProduce(Transport transport, String kind, String rtpParameters,
                                    String appData) {
                return notifyMessageInft.getProducerId(roomId, transport.getId(), kind, rtpParameters);
            }

            @Override
            public void onConnect(Transport transport, String dtlsParameters) {
                notifyMessageInft.conWebrtcTrans(roomId, transport.getId(), dtlsParameters);
            }

            @Override
            public void onConnectionStateChange(Transport transport, String connectionState) {
                notifyMessageInft.notifyTransportState("send", transport.getId(), connectionState);
            }
        };

        try {
            sendTransport = this.device.createSendTransport(listener, transData.getId(), transData.getIceParam(),
                    transData.getIceCandi(), transData.getDtlsParam());
        } catch (MediasoupException e) {
            return ErrorCode.ERROR_CODE_SENDTRANS_CREATE;
        }
        if (sendTransport == null) {
            return ErrorCode.ERROR_CODE_SENDTRANS_CREATE;
        }
        return result;
    }

    /**
     * Kind "video" fills consumerVideo and any other kind fills consumer. Example: a call with
     * kind "audio" before the receive transport exists sets newConsumer, stores the four values
     * and still returns ERROR_CODE_CONSUMER_FAILURE. A later CreateRecvTransportOfDevice then
     * passes those values to notifyConSumer.
     */
    public ErrorCode Consumer(String consumerId, String producerId, String kind, String rtpParameters) {
        ErrorCode result = ErrorCode.ERROR_CODE_SUCCESS;
        final Consumer.Listener listener = new Consumer.Listener() {
            @Override
            public void onTransportClose(Consumer consumer) {
                // Reports the consumer id when its transport closes; the null check keeps a null
                // argument from being dereferenced.
                if (consumer != null)
                    notifyMessageInft.notifyCloseRecvTransport(consumer.getId());
            }
        };
        if (recvTransport != null) {
            if ("video".equals(kind)) {
                try {
                    consumerVideo = recvTransport.consume(listener, consumerId, producerId, kind, rtpParameters);
                } catch (MediasoupException e) {
                    return ErrorCode.ERROR_CODE_CONSUMER_FAILURE;
                }
                if (consumerVideo == null) {
                    return ErrorCode.ERROR_CODE_CONSUMER_FAILURE;
                }
            } else {
                try {
                    consumer = recvTransport.consume(listener, consumerId, producerId, kind, rtpParameters);
                } catch (MediasoupException e) {
                    return ErrorCode.ERROR_CODE_CONSUMER_FAILURE;
                }
                if (consumer == null) {
                    return ErrorCode.ERROR_CODE_CONSUMER_FAILURE;
                }
            }
        } else {
            // No receive transport yet: keep the parameters so they can be replayed later
            if ("video".equals(kind)) {
                newConsumerVideo = true;
                this.consumerIdVideo = consumerId;
                this.producerIdVideo = producerId;
                this.consumerKindVideo = kind;
                this.consumerRtpParamVideo = rtpParameters;
            } else {
                newConsumer = true;
                this.consumerId = consumerId;
                this.producerId = producerId;
                this.consumerKind = kind;
                this.consumerRtpParam = rtpParameters;
            }
            // The failure code is returned even though the parameters were kept for replay.
            return ErrorCode.ERROR_CODE_CONSUMER_FAILURE;
        }
        return result;
    }

    /**
     * Needs the receive transport and all four stored video values, which only Consumer's
     * no-transport branch sets. It closes the current video consumer before consuming again with
     * the same ids.
     */
    public ErrorCode reConsumerVideo() {
        ErrorCode result = ErrorCode.ERROR_CODE_SUCCESS;
        final Consumer.Listener listener = new Consumer.Listener() {
            @Override
            public void onTransportClose(Consumer consumer) {
                if (consumer != null) notifyMessageInft.notifyCloseRecvTransport(consumer.getId());
            }
        };
        if (recvTransport != null && consumerIdVideo != null && producerIdVideo != null && consumerKindVideo != null && consumerRtpParamVideo != null) {
            try {
                if (consumerVideo != null && !consumerVideo.isClosed()) consumerVideo.close();
                consumerVideo = recvTransport.consume(listener, consumerIdVideo, producerIdVideo, consumerKindVideo, consumerRtpParamVideo);
            } catch (MediasoupException e) {
                return ErrorCode.ERROR_CODE_CONSUMER_FAILURE;
            }
            if (consumerVideo == null) {
                return ErrorCode.ERROR_CODE_CONSUMER_FAILURE;
            }
        } else {
            return ErrorCode.ERROR_CODE_CONSUMER_FAILURE;
        }
        return result;
    }

    /**
     * Consumes again with the audio values stored by Consumer's no-transport branch and replaces
     * the consumer reference directly, without closing the old consumer first.
     */
    public ErrorCode reConsumer() {
        ErrorCode result = ErrorCode.ERROR_CODE_SUCCESS;
        final Consumer.Listener listener = new Consumer.Listener() {
            @Override
            public void onTransportClose(Consumer consumer) {
                notifyMessageInft.notifyCloseRecvTransport(consumer.getId());
            }
        };
        if (recvTransport != null) {
            try {
                consumer = recvTransport.consume(listener, consumerId, producerId, consumerKind, consumerRtpParam);
            } catch (MediasoupException e) {
                return ErrorCode.ERROR_CODE_CONSUMER_FAILURE;
            }
            if (consumer == null) {
                return ErrorCode.ERROR_CODE_CONSUMER_FAILURE;
            }
        } else {
            return ErrorCode.ERROR_CODE_CONSUMER_FAILURE;
        }
        return result;
    }


    public void setVideoOrVoice(boolean ready) {
        if (mediaCapturer != null) {
            mediaCapturer.setVideoOrVoice(ready);
        }
    }

    /**
     * Needs an audio consumer to exist. Muting pauses remote audio playback; unmuting resumes it
     * only if it is paused.
     */
    public void setVoice(boolean mute) {
        if (mute) {
            consumer.pause();
        } else {
            if (consumer.isPaused()) {
                consumer.resume();
            }
        }
    }

    /**
     * If camera initialisation throws, localTrack keeps its previous value and nothing is
     * reported.
     */
    public void displayVideo(Context context, SurfaceViewRenderer localView, EglBase.Context eglContextBase) {
        try {
            mediaCapturer.initCamera(context);
        } catch (Exception e) {
            return;
        }
        localTrack = mediaCapturer.createVideoTrack(context, localView, eglContextBase);
    }

    /**
     * Sends localTrack with an empty encodings list and a start-bitrate codec option. With no send
     * transport it produces nothing and still returns success.
     */
    public ErrorCode ProduceVideo() {
        ErrorCode result = ErrorCode.ERROR_CODE_SUCCESS;
        Producer.Listener listener = new Producer.Listener() {
            @Override
            public void onTransportClose(Producer producer) {
                notifyMessageInft.notifyCloseSendTransport(producer.getId());
            }
        };
        List<RtpParameters.Encoding> encodings = new ArrayList<>();
        if (sendTransport != null) {
            try {
                producerVideo = sendTransport.produce(listener, localTrack, encodings, "{\"videoGoogleStartBitrate\":1000}");
            } catch (MediasoupException e) {
                return ErrorCode.ERROR_CODE_PRODUCER_FAILURE;
            }
            if (producerVideo == null) {
                return ErrorCode.ERROR_CODE_PRODUCER_FAILURE;
            }
        }
        return result;
    }

    public ErrorCode ProduceAudio() {
        ErrorCode result = ErrorCode.ERROR_CODE_SUCCESS;
        Producer.Listener listener = new Producer.Listener() {
            @Override
            public void onTransportClose(Producer producer) {
                notifyMessageInft.notifyCloseSendTransport(producer.getId());
            }
        };
        // The audio track is created before the transport check, so a missing track fails even
        // when there is no send transport.
        AudioTrack localAudioTrack = mediaCapturer.createAudioTrack();
        if (localAudioTrack == null) {
            return ErrorCode.ERROR_CODE_PRODUCER_FAILURE;
        }
        if (sendTransport != null) {
            try {
                // Passes null encodings and codec options that enable Opus stereo and DTX; with no
                // send transport the method returns success without producing.
                producer = sendTransport.produce(listener, localAudioTrack, null, "{\"opusStereo\":true,\"opusDtx\":true}");
            } catch (MediasoupException e) {
                return ErrorCode.ERROR_CODE_PRODUCER_FAILURE;
            }
            if (producer == null) {
                return ErrorCode.ERROR_CODE_PRODUCER_FAILURE;
            }
        }
        return result;
    }


    /**
     * The id is matched against both transports, and only the matching one restarts ICE. A null id
     * is ignored, and exceptions from restartIce are discarded.
     */
    public void ReStartIce(String id, String ice) {
        if (id == null) return;
        try {
            if (sendTransport != null && id.equals(sendTransport.getId())) {
                sendTransport.restartIce(ice);
            }
            if (recvTransport != null && id.equals(recvTransport.getId())) {
                recvTransport.restartIce(ice);
            }
        } catch (MediasoupException e) {
        }
    }


    public void changeVideoCapturer(SurfaceViewRenderer localView, SurfaceViewRenderer remoteView, boolean isFrontCamera) {
        if (mediaCapturer != null)
            mediaCapturer.changeVideoCapturer(localView, remoteView, isFrontCamera);
    }
}
