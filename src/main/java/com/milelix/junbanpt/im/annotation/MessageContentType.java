package com.milelix.junbanpt.im.annotation;

import cn.wildfirechat.message.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The message contents a view holder shows; the chat adapter picks the holder of a message by its content's
 * class.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageContentType {
    Class<? extends MessageContent>[] value();
}
