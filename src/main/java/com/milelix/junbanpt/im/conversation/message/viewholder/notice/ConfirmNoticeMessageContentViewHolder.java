/*
 * Shows the notice that a group's join-confirmation setting changed, built synchronously from the
 * message with no network call. The actor is "你" when the message came from the current user.
 * Otherwise it is the display name that the chat SDK returns for the content's user id.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder.notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.wildfirechat.message.notification.ConfirmNoticeMessageContent;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.conversation.message.viewholder.NotificationMessageContentViewHolder;

@MessageContentType(ConfirmNoticeMessageContent.class)
public class ConfirmNoticeMessageContentViewHolder extends NotificationMessageContentViewHolder {
    @BindView(R.id.notificationTextView)
    TextView notificationTextView;
    public String type = "";
    public String userId = "";
    public boolean fromSelf;

    public ConfirmNoticeMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        super.onBind(message, position);
        onBind(message);
    }

    protected void onBind(UiMessage message) {
        ConfirmNoticeMessageContent content = (ConfirmNoticeMessageContent) message.message.content;
        type = content.type;
        userId = content.userId;
        fromSelf = content.fromSelf;
        StringBuilder builder = new StringBuilder();
        if (fromSelf) {
            builder.append("你");
        } else {
            builder.append(ChatManager.Instance().getUserDisplayName(userId));
        }
        // Type "1" means confirmation was turned on; every other value, including an empty string,
        // is shown as a return to the default way of joining.
        if (type.equals("1")) {
            builder.append("已启用“群聊邀请确认”，新成员入群需群主或群管理员确认才能进群。");
        } else {
            builder.append("已恢复默认进群方式");
        }
        notificationTextView.setText(builder.toString());
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        return true;
    }
}
