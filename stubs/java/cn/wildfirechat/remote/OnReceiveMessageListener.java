// Stand-in for the Wildfire IM client (cn.wildfirechat): messages that arrived (inserted as received, or notifications of group changes).
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.message.Message;

public interface OnReceiveMessageListener {
    void onReceiveMessage(List<Message> messages, boolean hasMore);
}
