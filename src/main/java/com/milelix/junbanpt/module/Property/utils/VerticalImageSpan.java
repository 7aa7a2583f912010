/*
 * Draws an inline image in text so that its centre lines up with the middle of the font's
 * ascent-to-descent box around the baseline.
 */
package com.milelix.junbanpt.module.Property.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {
    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    public VerticalImageSpan(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        // Example: baseline y=100, ascent -30 and descent 10 give a midpoint of 90, so a drawable
        // 40 high gets transY 70 and spans 70 to 110.
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // centre the drawable on the text line
        int transY = (y + fm.descent + y + fm.ascent) / 2 -
                drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
