/*
 * Base for notification-style rows: it adds no views of its own and answers the context-menu hooks
 * with fixed values, filtering every tag and giving no confirmation prompt or title.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;

public abstract class NotificationMessageContentViewHolder extends MessageContentViewHolder {

    public NotificationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);

    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        // Same answer for every message and tag.
        return true;
    }

    @Override
    public String contextConfirmPrompt(Context context, String tag) {
        return null;
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        return null;
    }
}
