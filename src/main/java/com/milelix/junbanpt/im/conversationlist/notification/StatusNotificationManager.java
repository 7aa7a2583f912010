/*
 * A lazily created singleton that maps each StatusNotification subclass to the view holder class
 * that shows it. It reads the layout resource from that holder's LayoutRes annotation. Callers
 * pass a notification instance, and the lookup uses its exact runtime class.
 */
package com.milelix.junbanpt.im.conversationlist.notification;

import com.milelix.junbanpt.im.annotation.LayoutRes;
import com.milelix.junbanpt.im.conversationlist.notification.viewholder.ConnectionNotificationViewHolder;
import com.milelix.junbanpt.im.conversationlist.notification.viewholder.StatusNotificationViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Which view holder shows which kind of StatusNotification, and in which layout (its LayoutRes).
 */
public class StatusNotificationManager {
    private static StatusNotificationManager instance;
    /**
     * Keyed by exact class, so a subclass of a registered notification type finds no entry and
     * gets null.
     */
    private final Map<Class<? extends StatusNotification>, Class<? extends StatusNotificationViewHolder>> holders = new HashMap<>();

    private StatusNotificationManager() {
        holders.put(ConnectionStatusNotification.class, ConnectionNotificationViewHolder.class);
    }

    public static synchronized StatusNotificationManager getInstance() {
        if (instance == null) {
            instance = new StatusNotificationManager();
        }
        return instance;
    }

    public Class<? extends StatusNotificationViewHolder> getNotificationViewHolder(StatusNotification notification) {
        return holders.get(notification.getClass());
    }

    public int getNotificationViewHolderLayoutResId(StatusNotification notification) {
        // The notification's class must be registered, and its holder must carry LayoutRes;
        // otherwise a null here makes this call throw NullPointerException.
        LayoutRes layoutRes = getNotificationViewHolder(notification).getAnnotation(LayoutRes.class);
        return layoutRes.resId();
    }
}
