/*
 * Pairs a room ID with a roomRtp string; both are stored and returned unchanged, with no parsing
 * or validation.
 */
package com.milelix.phone.core.model;

public class RoomRtpModel {

    private String roomId;

    private String roomRtp;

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
