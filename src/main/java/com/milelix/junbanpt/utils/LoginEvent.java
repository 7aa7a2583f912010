package com.milelix.junbanpt.utils;

/**
 * Sticky EventBus event posted when a login finishes.
 */
public class LoginEvent {
    private String type;
    private String contect;

    public LoginEvent(String type, String contect) {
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
