/*
 * Build constants. ENVIROMENT is resolved from IS_DEVELOP, which is false, so it equals RELEASE,
 * 0.
 */
package com.milelix.junbanpt.base;

public class PublishConstant {

    public static final boolean IS_DEVELOP = false;

    public static final String VERSIONCODE1 = "V3.1.4";

    public static final String TYPE = "2";

    public static final int RELEASE = 0;

    public static final int DEVELOP = 2;

    public static final int PRE_RELEASE = 3;
    /**
     * Mutable static flag, false until some code sets it.
     */
    public static boolean typeC;
    public static final int ENVIROMENT = IS_DEVELOP ? DEVELOP : RELEASE;
}
