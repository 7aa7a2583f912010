/*
 * A TextView whose look follows its selected state: after each draw it sets selected text to size
 * 20, bold, in the default typeface, and unselected text to size 17, normal, in sans-serif.
 * Calling setSelected on it is therefore enough to switch between the two looks, with no styling
 * needed from the caller.
 */
package com.milelix.junbanpt.module.login.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class SizeTextView extends TextView {

    public SizeTextView(Context context) {
        super(context);
    }

    public SizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setTextSize(float) takes scaled-pixel units. Because this runs after super.onDraw has
     * painted the current frame, a changed size or typeface shows up on the next layout and draw
     * pass.
     */
    private void initSize(){
        if (isSelected()){
            setTextSize(20f);
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }else {
            setTextSize(17f);
            setTypeface(Typeface.SANS_SERIF,Typeface.NORMAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
