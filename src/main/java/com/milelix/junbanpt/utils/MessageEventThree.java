package com.milelix.junbanpt.utils;

/**
 * EventBus event with a type, a text payload and a second value (a list position or an id).
 */
public class MessageEventThree {
    private String type;
    private String contect;
    private String contectPostion;

    public MessageEventThree(String type, String contect, String contectPostion) {
        this.type = type;
        this.contect = contect;
        this.contectPostion = contectPostion;
    }

    public String getType() {
        return type;
    }

    public String getContect() {
        return contect;
    }

    public String getContectPostion() {
        return contectPostion;
    }
}
