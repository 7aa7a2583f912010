// Stand-in for the Wildfire IM client (cn.wildfirechat): a stored message whose content or status changed.
package cn.wildfirechat.remote;

import cn.wildfirechat.message.Message;

public interface OnMessageUpdateListener {
    void onMessageUpdate(Message message);
}
