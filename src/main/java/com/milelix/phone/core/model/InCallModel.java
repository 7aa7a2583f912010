package com.milelix.phone.core.model;

/**
 * The "in_call" message: an incoming call. type is "audio" or "video", userId and userName the
 * caller, roomId the room to join and roomRtp the room's RTP capabilities for the answer.
 */
public class InCallModel {

    private String type;
    private String userId;
    private String userName;
    private String roomId;
    private String roomRtp;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomRtp() {
        return roomRtp;
    }

    public void setRoomRtp(String roomRtp) {
        this.roomRtp = roomRtp;
    }
}
