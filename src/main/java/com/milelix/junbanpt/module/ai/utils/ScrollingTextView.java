/*
 * A TextView that always reports itself as focused and ignores focus-loss callbacks, so that
 * marquee scrolling, which TextView runs only while focused, keeps going without real focus.
 */
package com.milelix.junbanpt.module.ai.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 强制获取焦点
 */
public class ScrollingTextView extends TextView {

    public ScrollingTextView (Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingTextView(Context context) {
        super(context);
    }


    @Override
    protected void onFocusChanged (boolean focused, int direction,
                                   Rect previouslyFocusedRect) {
        // Focus loss is never passed to TextView, so nothing there stops the scrolling.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged (boolean focused) {
        if (focused) {
            super.onWindowFocusChanged (focused);
        }
    }

    @Override
    public boolean isFocused() {
        // Always true, so TextView treats the view as focused whether or not it holds focus.
        return true;
    }
}
