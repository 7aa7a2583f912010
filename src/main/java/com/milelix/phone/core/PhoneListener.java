/*
 * Callbacks from the phone core to the app, covering status codes, network state and debug text,
 * incoming-call data, call-ending events, timeouts and voice-change commands.
 */
package com.milelix.phone.core;

import android.content.Context;

public interface PhoneListener {
    //状态
    //初始化完成，登陆房间完成，开启视屏完成，消费者创建完毕，
    void state(Context context, int errcode,String userId);
    void netWorkState(Context context, String state,String userId);
    void debug(Context context,String dbgLog);
    //入呼叫
    int inCall(String channel,String userId,String areaCode,String phone,String offerSdp);

    //取消呼叫
    void endCall();

    //断线结束
    int disruptEnd();

    //对方呼叫超时
    void recvNewConsumerTimeOut();

    //呼叫未建立挂断
    int stopCall();

    //建立呼未接入取消
    int missCall();

    void changeVoiceCmd(Context context,String userId,String cmd);
}
