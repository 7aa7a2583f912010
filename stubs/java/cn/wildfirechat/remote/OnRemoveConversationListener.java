// Stand-in for the Wildfire IM client (cn.wildfirechat): a conversation removed from the list.
package cn.wildfirechat.remote;

import cn.wildfirechat.model.Conversation;

public interface OnRemoveConversationListener {
    void onConversationRemove(Conversation conversation);
}
