/*
 * Implements the InputView contract for a panel that takes the keyboard's place. show resizes the
 * frame to the given height and makes it visible, hide takes it out of layout, and isShowing
 * reports whether it is visible. Only show changes the size, so a hidden panel keeps its last
 * height.
 */
package com.milelix.junbanpt.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A panel shown in place of the soft keyboard (emoji, extensions), as tall as the keyboard was.
 */
public class KeyboardHeightFrameLayout extends FrameLayout implements InputAwareLayout.InputView {

    public KeyboardHeightFrameLayout(Context context) {
        super(context);
    }

    public KeyboardHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // With no layout params yet (the view has no parent), the height is skipped but the view
        // is still made visible. Params are reset only when the height differs, which avoids a
        // needless relayout.
        if (params != null && params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // GONE rather than INVISIBLE, so the panel gives up its space to the views around it.
        setVisibility(View.GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
}
