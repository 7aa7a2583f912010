// Stand-in for the Wildfire IM client (cn.wildfirechat): marks a MessageContent class with its wire type and persist flag.
package cn.wildfirechat.message.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentTag {
    /** one of the {@link ContentType} constants */
    int type();

    PersistFlag flag() default PersistFlag.Persist_And_Count;
}
