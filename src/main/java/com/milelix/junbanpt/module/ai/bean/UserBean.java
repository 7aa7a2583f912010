package com.milelix.junbanpt.module.ai.bean;

/**
 * A plain text message of the assistant chat: what the user said, or the assistant's spoken
 * reply.
 */
public class UserBean {
    private String content;

    public UserBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
