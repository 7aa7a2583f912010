/*
 * Shows a ConnectionStatusNotification's text in the status TextView of the connection-status
 * layout named by its LayoutRes annotation. StatusNotificationManager maps that notification class
 * to this holder.
 */
package com.milelix.junbanpt.im.conversationlist.notification.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.LayoutRes;
import com.milelix.junbanpt.im.conversationlist.notification.ConnectionStatusNotification;
import com.milelix.junbanpt.im.conversationlist.notification.StatusNotification;

/**
 * The connection state line.
 */
@LayoutRes(resId = R.layout.conversationlist_item_notification_connection_status)
public class ConnectionNotificationViewHolder extends StatusNotificationViewHolder {

    public ConnectionNotificationViewHolder(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void onBind(View view, StatusNotification notification) {
        TextView statusTextView = view.findViewById(R.id.statusTextView);
        // The cast relies on the manager's mapping sending only ConnectionStatusNotification here;
        // any other type would throw ClassCastException.
        statusTextView.setText(((ConnectionStatusNotification) notification).getValue());
    }
}
