package com.milelix.junbanpt.im.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 消息上下文菜单注解
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageContextMenuItem {
    /**
     * 是否弹出确认菜单标识
     */
    boolean confirm() default false;

    /**
     * 优先级
     */
    int priority() default 0;

    /**
     * tag
     */
    String tag();
}
