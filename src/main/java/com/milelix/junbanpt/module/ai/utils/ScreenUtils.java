/*
 * Reads the display width and height in pixels from the context's resource display metrics on each
 * call, keeping no state of its own.
 */
package com.milelix.junbanpt.module.ai.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size of the device's screen in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
