// Stand-in for the Wildfire IM client (cn.wildfirechat): a message that was recalled (its content is now a RecallMessageContent).
package cn.wildfirechat.remote;

import cn.wildfirechat.message.Message;

public interface OnRecallMessageListener {
    void onRecallMessage(Message message);
}
