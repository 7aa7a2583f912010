package com.milelix.junbanpt.im.conversation.message.model;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TranslateContent;

/**
 * A message as the chat list shows it: the IM message plus what only the screen knows about it.
 */
public class UiMessage {
    public Message message;
    /**
     * Upload progress of an outgoing media message, 0..100.
     */
    public int progress;
    /**
     * The user asked for a translation, which translateContent holds.
     */
    public boolean isTranslate;
    public TranslateContent translateContent;
    /**
     * Checked while the chat is in multi-select mode.
     */
    public boolean isChecked;
    /**
     * Briefly marked after the chat jumped to this message.
     */
    public boolean isFocus;

    public UiMessage(Message message) {
        this.message = message;
    }
}
