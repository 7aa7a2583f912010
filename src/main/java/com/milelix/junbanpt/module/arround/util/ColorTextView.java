package com.milelix.junbanpt.module.arround.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text badge of a subway or bus line: the text sits on a rounded background of the line's colour.
 */
public class ColorTextView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public ColorTextView(Context context) {
        this(context, null);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Fills the rounded background with the given colour (an ARGB value, not a resource id).
     */
    public void setBackgroungColor(int color) {
        background.setColor(color);
        setBackground(background);
    }
}
