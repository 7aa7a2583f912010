package com.milelix.junbanpt.module.netphone.socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The requests the call screens send to the call server outside a room.
 */
public class Request {

    /**
     * Asks the server to send again whatever call is waiting for this user (an incoming call comes
     * back as an "in_call" notification).
     */
    public static void sendCheckPhone(EchoSocket socket) throws JSONException {
        socket.sendNotification("checkPhone", new JSONObject());
    }

    /**
     * Opens a room for a call: userId is the caller, type "boda" (outgoing). The answer holds
     * "roomId" and the room's "roomRtpCapabilities"; null when the server did not answer.
     */
    public static JSONObject sendGetRoomRtpCapabilitiesRequest(EchoSocket socket, String userId, String type)
            throws JSONException {
        JSONObject data = new JSONObject();
        data.put("userId", userId);
        data.put("type", type);
        return socket.request("getRoomRtpCapabilities", data);
    }
}
