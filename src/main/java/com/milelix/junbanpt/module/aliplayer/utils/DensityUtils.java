package com.milelix.junbanpt.module.aliplayer.utils;

import android.content.Context;

/**
 * Unit conversion for the player screens.
 */
public class DensityUtils {

    /**
     * dp to whole pixels at the context's display density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
