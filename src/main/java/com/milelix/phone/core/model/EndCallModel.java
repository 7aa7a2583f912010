package com.milelix.phone.core.model;

/**
 * The "end_call" and "disrupt_end" messages: the room whose call ended. Only a message for the
 * current room is acted on.
 */
public class EndCallModel {

    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
