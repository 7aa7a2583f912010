// Stand-in for uCrop's com.yalantis.ucrop.util.ScreenUtils (the pictureselector AAR bundles the rest
// of uCrop but not this class): screen size helpers the app calls.
package com.yalantis.ucrop.util;

import android.content.Context;

public class ScreenUtils {

    /** Width of the display in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
