/*
 * Callback contract for media transport events: new consumers, producer id lookup, transport
 * connection and state, and closing the send or receive transport for a user.
 */
package com.milelix.phone.core;

public interface NotifyMessage {
    void notifyConSumer(String consumerId,String producerId,String kind,String rtpParameters);
    String getProducerId(String userId,String webRtcTransportId,String kind,String rtpParameters);
    void conWebrtcTrans(String userId,String roomId,String accessToken);
    void notifyTransportState(String iceState,String dtlsState,String connectionState);
    void notifyCloseSendTransport(String userId);
    void notifyCloseRecvTransport(String userId);
}
