/*
 * Draws the upload state over the picture. With shadow on, the part below the sent share is
 * shaded; with progress visible, the percentage is printed in the centre. Each setter stores its
 * value and calls invalidate so that onDraw repaints with it.
 */
package com.milelix.junbanpt.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of an image or video message: while it uploads it is shaded and shows the percentage sent.
 */
public class BubbleImageView extends AppCompatImageView {
    private int percent;
    private boolean progressVisible;
    private boolean shadow;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowPaint.setColor(Color.parseColor("#70000000"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is 14sp turned into pixels with scaledDensity, so it follows the user's
        // font scale.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The share of the upload done, 0..100.
     */
    public void setPercent(int percent) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    public void setProgressVisible(boolean visible) {
        progressVisible = visible;
        invalidate();
    }

    public void showShadow(boolean show) {
        shadow = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shadow) {
            // the part not yet sent stays shaded
            float top = getHeight() * percent / 100f;
            // With height 200 and percent 30, the shade covers y 60 to 200. At 100 percent nothing
            // is shaded.
            canvas.drawRect(0, top, getWidth(), getHeight(), shadowPaint);
        }
        if (progressVisible) {
            // ascent is negative, so subtracting half of descent plus ascent puts the text's
            // vertical middle at the view's centre.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(percent + "%", getWidth() / 2f, y, textPaint);
        }
    }
}
