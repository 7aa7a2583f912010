package com.milelix.junbanpt.im.base;

import cn.wildfirechat.remote.ChatManager;

/**
 * The app's IM client.
 */
public class ChatManagerHolder {
    public static ChatManager gChatManager = ChatManager.Instance();
}
