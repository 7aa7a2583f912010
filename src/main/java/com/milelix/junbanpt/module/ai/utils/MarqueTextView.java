/*
 * A TextView that reports itself as focused at all times, so a marquee set on it keeps scrolling
 * even when the view does not actually hold input focus.
 */
package com.milelix.junbanpt.module.ai.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueTextView extends TextView {

    public MarqueTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextView(Context context) {
        super(context);
    }


    /**
     * 因為父类 focused 变为false 会停止marque 走马灯跑马
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
