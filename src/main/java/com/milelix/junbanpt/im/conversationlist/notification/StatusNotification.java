package com.milelix.junbanpt.im.conversationlist.notification;

/**
 * A notice shown at the top of the conversation list (e.g. the connection state).
 */
public abstract class StatusNotification {
}
