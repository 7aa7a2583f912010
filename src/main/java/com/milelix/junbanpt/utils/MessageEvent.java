package com.milelix.junbanpt.utils;

/**
 * EventBus event: a type string the subscribers switch on, and a text payload.
 */
public class MessageEvent {
    private String type;
    private String contect;

    public MessageEvent(String type, String contect) {
        this.type = type;
        this.contect = contect;
    }

    public String getType() {
        return type;
    }

    public String getContect() {
        return contect;
    }
}
