/*
 * Draws a rounded count badge sized to its own text. setDotNumber stores the count, switches
 * visibility and asks for a new measure and draw. onMeasure and onDraw both take the label from
 * text(), so the measured width matches what is drawn.
 */
package com.milelix.junbanpt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Red badge with a count, e.g. dishes of a category in the cart. Hidden at 0; above 99 it
 * shows "99+".
 */
public class DotNumView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;

    public DotNumView(Context context) {
        this(context, null);
    }

    public DotNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.parseColor("#FF5000"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(LoadingDialog.dp(context, 10));
        setVisibility(GONE);
    }

    public void setDotNumber(int number) {
        this.number = number;
        // Any count of zero or below hides the view, including negative counts.
        setVisibility(number > 0 ? VISIBLE : GONE);
        // A new layout pass is needed because the width depends on the label length, so "7" and
        // "99+" give different widths.
        requestLayout();
        invalidate();
    }

    private String text() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = LoadingDialog.dp(getContext(), 16);
        // The width is at least 16dp, and otherwise the text width plus 8dp. For example, at
        // density 1, "99+" measuring 18px gives 26px, which is wider than its 16px height, so the
        // badge becomes a pill.
        int width = Math.max(size, (int) textPaint.measureText(text()) + LoadingDialog.dp(getContext(), 8));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        // A radius of half the shorter side gives a circle when the view is square and fully
        // rounded ends when it is wider.
        float r = Math.min(h, w) / 2f;
        canvas.drawRoundRect(0, 0, w, h, r, r, circlePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // down until the glyphs sit centred around the vertical middle.
        canvas.drawText(text(), w / 2f, h / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
