// Stand-in for the Wildfire IM client (cn.wildfirechat): a message that was deleted.
package cn.wildfirechat.remote;

import cn.wildfirechat.message.Message;

public interface OnDeleteMessageListener {
    void onDeleteMessage(Message message);
}
