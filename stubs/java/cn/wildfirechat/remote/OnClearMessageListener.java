// Stand-in for the Wildfire IM client (cn.wildfirechat): a conversation whose messages were cleared.
package cn.wildfirechat.remote;

import cn.wildfirechat.model.Conversation;

public interface OnClearMessageListener {
    void onClearMessage(Conversation conversation);
}
