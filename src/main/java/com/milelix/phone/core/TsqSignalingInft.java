/*
 * Static JNI bindings to a native signalling library, covering login, call start and end,
 * transport connect, produce, reconsume, ICE restart and room RTP queries. Most return an int
 * status, and several take a model object as their last argument. startService and StopService
 * bracket the native session.
 */
package com.milelix.phone.core;

import com.milelix.phone.core.model.ChangeVoiceModel;
import com.milelix.phone.core.model.ConWebrtcTransModel;
import com.milelix.phone.core.model.JoinRoomModel;
import com.milelix.phone.core.model.LoginRoomModel;
import com.milelix.phone.core.model.ProduceModel;
import com.milelix.phone.core.model.ReConsumerModel;
import com.milelix.phone.core.model.RoomRtpModel;

public class TsqSignalingInft {
    static {
        System.loadLibrary("tsqsignaling");
    }

    public static native void SetRoomId(String roomId);

    public static native int startService(String logName,String mediaName);

    public static native int LoginRoom(String connectIp, String userId, String password,String usbOfMac,LoginRoomModel loginRoomModel);

    public static native int inCall(String id, String members, JoinRoomModel joinRoomModel);

    public static native int stopCall(String id, String memberLeave);

    public static native int endCall(String roomId, String leaveUserList);

    public static native int ConWebrtcTrans(String roomId, String transId,String ack,ConWebrtcTransModel conWebrtcTransModel);

    public static native int Produce(String transId, String rtpParameters,String ack,ProduceModel produceModel);

    public static native int ReConsumer(String roomId,String consumerId,ReConsumerModel reConsumerModel);

    /**
     * Takes only a transport id; RoomClient.ReStartIce is the call that applies new ICE parameters
     * to a transport.
     */
    public static native int ReStartIce(String transId);

    public static native int changeVoice(String roomId,ChangeVoiceModel changeVoiceModel);

    public static native int getRoomRtp(RoomRtpModel roomRtpModel);

    public static native int getRoomRtpByRoomId(String roomId,RoomRtpModel roomRtpModel);

    public static native void StopService();
}
