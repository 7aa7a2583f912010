package com.milelix.junbanpt.im.conversationlist.notification;

/**
 * The IM connection state, as text ("正在连接..." ...).
 */
public class ConnectionStatusNotification extends StatusNotification {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
