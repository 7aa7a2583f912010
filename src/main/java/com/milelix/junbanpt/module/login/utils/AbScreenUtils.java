package com.milelix.junbanpt.module.login.utils;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class AbScreenUtils {

    /**
     * dp to pixels on this device, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
