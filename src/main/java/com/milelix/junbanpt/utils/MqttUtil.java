package com.milelix.junbanpt.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Order-change notices for an open order screen. The screen registers an MQTTDATA callback, which
 * is called on the main thread for every message delivered; requestDestroy stops delivery.
 * No MQTT broker is configured for this build (its address and client library are not part of
 * the sources), so no connection is made and messages arrive only through deliver().
 */
public class MqttUtil {

    public abstract static class MQTTDATA {
        public abstract void getData(String data);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private MQTTDATA mqttdata;

    public MqttUtil(Context context) {
        this.context = context;
    }

    public void setMqttdata(MQTTDATA mqttdata) {
        this.mqttdata = mqttdata;
    }

    /**
     * Hands one message to the registered callback on the main thread.
     */
    public void deliver(String data) {
        MAIN.post(() -> {
            MQTTDATA callback = mqttdata;
            if (callback != null) {
                callback.getData(data);
            }
        });
    }

    public void requestDestroy() {
        mqttdata = null;
    }
}
