package com.milelix.junbanpt.utils;

import org.json.JSONObject;

/**
 * EventBus event from the call/push channel: an action name (e.g. "loginRoom", "您已在其他设备登录",
 * "登录过期") and the JSON payload that came with it, which may be null.
 */
public class PhoneMessageEvent {
    private String action;
    private JSONObject jsonObject;

    public PhoneMessageEvent(String action, JSONObject jsonObject) {
        this.action = action;
        this.jsonObject = jsonObject;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
