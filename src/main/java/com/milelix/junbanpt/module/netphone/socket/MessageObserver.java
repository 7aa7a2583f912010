package com.milelix.junbanpt.module.netphone.socket;

/**
 * Who listens to the call server: screens register an Observer with EchoSocket and get every
 * notification the server pushes (e.g. "newconsumer", "joinRoom", "end_call") with its data.
 */
public class MessageObserver {

    public interface Observer {
        void on(String event, org.json.JSONObject obj);
    }
}
