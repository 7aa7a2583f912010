/*
 * A text view that reapplies a bold, size-16 style each time it draws, choosing the typeface by
 * whether the view is selected. The style is set after the text is drawn, so a state change shows
 * on later draws.
 */
package com.milelix.junbanpt.module.deliciousfood.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomizeTextView extends AppCompatTextView {

    public CustomizeTextView(Context context) {
        super(context);
    }

    public CustomizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * 初始化大小
     */
    private void initSize() {
        // Both branches set size 16, which setTextSize(float) reads as sp. Only the face differs:
        // a selected view uses DEFAULT bold and an unselected one uses SANS_SERIF bold.
        if (isSelected()) {
            setTextSize(16);
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else {
            setTextSize(16);
            setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after super.onDraw, so the size and face set here are used by later draws, not the
        // current one.
        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
