// Stand-in for the Wildfire IM client (cn.wildfirechat): base of the grey notice lines of a chat (group changes,
// recalls, tips). fromSelf is set by ChatManager when the current user caused the notice.
package cn.wildfirechat.message.notification;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.remote.ChatManager;

public abstract class NotificationMessageContent extends MessageContent {
    public boolean fromSelf;

    /** the notice as a sentence */
    public abstract String formatNotification(Message message);

    @Override
    public String digest(Message message) {
        return formatNotification(message);
    }

    /** "你" for the current user, else the user's display name */
    protected static String nameOf(String userId) {
        ChatManager chatManager = ChatManager.Instance();
        if (userId != null && userId.equals(chatManager.getUserId())) {
            return "你";
        }
        return chatManager.getUserDisplayName(userId);
    }

    protected static String namesOf(java.util.List<String> userIds) {
        StringBuilder builder = new StringBuilder();
        if (userIds != null) {
            for (String userId : userIds) {
                if (builder.length() > 0) {
                    builder.append('、');
                }
                builder.append(nameOf(userId));
            }
        }
        return builder.toString();
    }
}
