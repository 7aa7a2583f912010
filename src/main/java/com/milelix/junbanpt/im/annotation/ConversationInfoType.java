package com.milelix.junbanpt.im.annotation;

import cn.wildfirechat.model.Conversation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 会话信息类型注解
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ConversationInfoType {
    /**
     * 会话类型
     */
    Conversation.ConversationType type();

    /**
     * line
     */
    int line();
}
