// Stand-in for LQREmojiLibrary (com.lqr.emoji.LQREmotionKit): the kit's application context, taken
// from the first EmotionLayout made, and the folder its sticker images are kept in.
package com.lqr.emoji;

import android.content.Context;

import java.io.File;

public class LQREmotionKit {
    private static Context context;

    static void setContext(Context appContext) {
        if (context == null) {
            context = appContext;
        }
    }

    public static Context getContext() {
        return context;
    }

    /** The folder of the sticker images, one folder a category, in the app's files. */
    public static String getStickerPath() {
        return new File(context.getFilesDir(), "sticker").getPath();
    }
}
