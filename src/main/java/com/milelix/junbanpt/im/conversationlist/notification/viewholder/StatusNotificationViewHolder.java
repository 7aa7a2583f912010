package com.milelix.junbanpt.im.conversationlist.notification.viewholder;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.milelix.junbanpt.im.conversationlist.notification.StatusNotification;

/**
 * Shows one kind of StatusNotification in the view inflated from the layout its class names with LayoutRes.
 */
public abstract class StatusNotificationViewHolder {
    protected final Fragment fragment;

    public StatusNotificationViewHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract void onBind(View view, StatusNotification notification);
}
