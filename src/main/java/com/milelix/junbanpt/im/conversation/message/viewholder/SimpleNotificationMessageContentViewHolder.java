/*
 * Draws any notice content as one line of text built by the content's own formatNotification.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.notification.NotificationMessageContent;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;

/**
 * A notice line in the middle of the chat (group changes, tips, call notes) for notices that have no row of
 * their own.
 */
@MessageContentType(NotificationMessageContent.class)
public class SimpleNotificationMessageContentViewHolder extends NotificationMessageContentViewHolder {
    private final TextView notificationTextView;

    public SimpleNotificationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        // Looked up directly instead of through BindView.
        notificationTextView = itemView.findViewById(R.id.notificationTextView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        super.onBind(message, position);
        // The cast holds because the manager picks this holder only for notice contents, either
        // through its registration or as the fallback for them.
        notificationTextView.setText(((NotificationMessageContent) message.message.content).formatNotification(message.message));
    }
}
