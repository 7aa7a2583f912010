// Stand-in for the Wildfire IM client (cn.wildfirechat): the size an image bubble gets for a picture of a given
// size, in the manner of common chat apps: the long side is limited, the short side keeps the aspect ratio within
// bounds, and very long or very wide pictures are cut to a fixed ratio.
package cn.wildfirechat;

import android.content.res.Resources;

public class WeChatImageUtils {
    private static final float MAX_DP = 140f;
    private static final float MIN_DP = 60f;
    /** beyond this aspect ratio a picture is shown cropped */
    private static final float MAX_RATIO = 2.5f;

    /**
     * @return {width, height} in pixels for a picture of orgWidth x orgHeight pixels
     */
    public static int[] getImageSizeByOrgSizeToWeChat(int orgWidth, int orgHeight) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int max = Math.round(MAX_DP * density);
        int min = Math.round(MIN_DP * density);
        if (orgWidth <= 0 || orgHeight <= 0) {
            return new int[]{min, min};
        }
        float ratio = (float) orgWidth / orgHeight;
        int width;
        int height;
        if (ratio >= 1) {
            width = max;
            height = Math.round(max / Math.min(ratio, MAX_RATIO));
        } else {
            height = max;
            width = Math.round(max * Math.max(ratio, 1 / MAX_RATIO));
        }
        return new int[]{Math.max(width, min), Math.max(height, min)};
    }
}
