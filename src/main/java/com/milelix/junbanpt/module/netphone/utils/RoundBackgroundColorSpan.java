/*
 * Draws a run of text inside a rounded outline, with the outline in bgColor and the text in
 * textColor. getSize reserves the text width plus mRadius on each side and five extra pixels, and
 * stores the padded width in mSize. draw reads mSize to size the outline, so it relies on getSize
 * having run for the same text first.
 */
package com.milelix.junbanpt.module.netphone.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;
    private int mRadius;
    private int mSize;


    public RoundBackgroundColorSpan(int bgColor, int textColor, int radius) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.mRadius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: text 40 px wide with radius 6 gives mSize 52 and reports 57, leaving a 5 px gap
        // after the outline.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
        return mSize + 5;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint's colour and stroke width are saved so they can be restored for the spans that
        // follow.
        int color = paint.getColor();
        float strokeWidth = paint.getStrokeWidth();

        paint.setColor(bgColor);
        // STROKE style draws only the rounded border in bgColor; the inside is not filled.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        // The outline runs from x + 2.5 to x + mSize, and vertically from just under the ascent to
        // the descent around baseline y.
        RectF rect = new RectF(x + 2.5f, y + 2.5f + paint.ascent(), x + mSize, y + paint.descent());
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        // The text starts at x + mRadius, matching the left padding added in getSize.
        canvas.drawText(text, start, end, x + mRadius, y, paint);
        paint.setColor(color);
    }
}
