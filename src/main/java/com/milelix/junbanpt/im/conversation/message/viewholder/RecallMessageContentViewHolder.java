/*
 * Draws the line that replaces a recalled message, with the notice text built from the content
 * itself. When the current user recalled a text message, a re-edit link puts the old text back
 * into the fragment's input box. The row offers no long-press actions.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.notification.RecallMessageContent;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;

/**
 * "xx撤回了一条消息"; the one who recalled a text may put it back into the input to edit it.
 */
@MessageContentType(RecallMessageContent.class)
public class RecallMessageContentViewHolder extends MessageContentViewHolder {
    @BindView(R.id.notificationTextView)
    TextView notificationTextView;
    @BindView(R.id.reeditTextView)
    TextView reeditTextView;

    public RecallMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        super.onBind(message, position);
        this.message = message;
        this.position = position;
        RecallMessageContent content = (RecallMessageContent) message.message.content;
        notificationTextView.setText(content.formatNotification(message.message));
        // Null-safe: a recall with no operator id never counts as the user's own.
        boolean mine = content.getOperatorId() != null && content.getOperatorId().equals(ChatManager.Instance().getUserId());
        // Re-edit shows only for the user's own recall of a text message, since only text can go
        // back into the input.
        reeditTextView.setVisibility(mine && content.originalContentType == ContentType.ContentType_Text ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.reeditTextView)
    public void onClick(View view) {
        RecallMessageContent content = (RecallMessageContent) message.message.content;
        // Reads the content again from the stored message, which is the one last bound.
        fragment.setInputText(content.originalSearchableContent);
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        // True hides every item, so the row has no long-press menu; the two methods below
        // therefore have nothing to return.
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
