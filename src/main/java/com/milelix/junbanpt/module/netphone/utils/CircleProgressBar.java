/*
 * Draws a grey full ring with a blue arc over it, starting at the top, whose sweep is the progress
 * share of 360 degrees, and prints the number with a "%" in the centre. setProgress stores the
 * value and schedules a redraw. onDraw works out the square ring bounds again from the current
 * view size each time.
 */
package com.milelix.junbanpt.module.netphone.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress ring with the percentage in its middle, used by the address-book sync dialog.
 * setProgress takes 0..100 (values outside are clamped) and may be called from any thread.
 */
public class CircleProgressBar extends View {

    /**
     * Always kept in 0..100 by setProgress, and starts at 0, so the first draw shows an empty ring
     * and "0%".
     */
    private int progress = 0;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // onDraw insets the oval by half of this width, so the thick stroke stays inside the
        // view's bounds.
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.parseColor("#3399FF"));
    }

    public void setProgress(int progress) {
        // For example, 130 becomes 100 and -5 becomes 0; postInvalidate, unlike invalidate, may be
        // called off the UI thread.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // For example, a width of 200, a height of 100 and a stroke of 12 give a size of 100, a
        // left of 56 and a top of 6, so the oval spans 56..144 by 6..94 and stays centred.
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#3399FF"));
        // Starts at -90 (twelve o'clock) and runs clockwise, so progress 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        // ascent is negative, so subtracting half of descent+ascent moves the baseline down until
        // the text sits vertically centred.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
