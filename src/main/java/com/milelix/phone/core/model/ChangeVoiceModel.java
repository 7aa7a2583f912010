package com.milelix.phone.core.model;

/**
 * The "cam_off" message: the user in the room who switched the call from video to voice. Also
 * passed to the native changeVoice request as its result holder.
 */
public class ChangeVoiceModel {

    private String roomId;
    private String userId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
