// Stand-in for LQREmojiLibrary (com.lqr.emoji.LQREmotionKit): the kit's application context, taken
// from the first EmotionLayout made.
package com.lqr.emoji;

import android.content.Context;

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
}
