/*
 * Custom View that keeps two progress values in percent and maps them to x positions on a padded
 * track for drawing. It also maps a touch's x back to percent for dragging. A touch down picks a
 * thumb, a move drags it, and up or cancel releases it. Every change goes through changed(), which
 * redraws the bar and converts percent into 0 to MAX_VALUE for the listener. The setters and
 * moveTo all clamp, so 0 ≤ progressLow ≤ progressHigh ≤ 100 always holds.
 */
package com.milelix.junbanpt.module.business.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider with two thumbs choosing a range (the price range of the food filter). The thumbs'
 * progress is in percent of the track (0 to 100); the listener gets the range as values from 0
 * to {@link #MAX_VALUE}, whenever a thumb moves, by touch or by setProgressLow/High.
 */
public class SeekRangeBar extends View {

    /** The value at the right end of the track. */
    public static final float MAX_VALUE = 200f;

    private static final int TRACK_COLOR = 0xFFE5E5E5;
    private static final int RANGE_COLOR = 0xFFFF5000;
    private static final int THUMB_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * The bar starts spanning the whole track, so an untouched bar stands for 0 to 200.
     */
    private float progressLow = 0;
    private float progressHigh = 100;
    /** The thumb being dragged: -1 none, 0 low, 1 high. */
    private int dragging = -1;
    /**
     * This may stay null. changed() then only redraws.
     */
    private OnSeekBarChangeListener listener;

    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekRangeBar bar, float low, float high);
    }

    public SeekRangeBar(Context context) {
        this(context, null);
    }

    public SeekRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Clamped against the current high value, so the order of calls matters. With high at 30,
     * setProgressLow(50) stores 30, so set the high value first when moving the range upward.
     */
    public void setProgressLow(int progress) {
        progressLow = Math.max(0, Math.min(progress, progressHigh));
        changed();
    }

    public void setProgressHigh(int progress) {
        progressHigh = Math.min(100, Math.max(progress, progressLow));
        changed();
    }

    /**
     * Example: low 25 and high 60 report 25*200/100 = 50 and 60*200/100 = 120.
     */
    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progressLow * MAX_VALUE / 100, progressHigh * MAX_VALUE / 100);
        }
    }

    /**
     * 10dp. The track is inset by this radius at each end, so a thumb at 0 or 100 is drawn fully
     * inside the view.
     */
    private float thumbRadius() {
        return 10 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackWidth() {
        // Floored at 1px, so the touch mapping never divides by zero or a negative width when the
        // view is narrower than the padding plus two thumbs.
        return Math.max(1, getWidth() - getPaddingRight() - thumbRadius() - trackLeft());
    }

    private float xOf(float progress) {
        // Example: density 2, no padding and width 420 give trackLeft 20 and trackWidth 420-20-20
        // = 380. Progress 50 then sits at x = 20+190 = 210.
        return trackLeft() + trackWidth() * progress / 100;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height wraps the thumb diameter plus 16dp and the vertical padding. The width is
        // whatever the parent offers.
        int height = (int) (thumbRadius() * 2 + 16 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float low = xOf(progressLow);
        float high = xOf(progressHigh);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3 * density);
        // The grey track is drawn first, then the orange range over it, then the thumbs, so the
        // thumbs cover the line ends.
        paint.setColor(TRACK_COLOR);
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, paint);
        paint.setColor(RANGE_COLOR);
        canvas.drawLine(low, cy, high, cy, paint);
        for (float x : new float[]{low, high}) {
            // FILL is set again on each pass because the previous thumb's ring left the paint in
            // STROKE with a 1dp width.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(THUMB_COLOR);
            canvas.drawCircle(x, cy, thumbRadius(), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(RANGE_COLOR);
            canvas.drawCircle(x, cy, thumbRadius(), paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch x becomes percent, clamped, so a drag past either end pins the thumb at 0 or
        // 100.
        float progress = Math.max(0, Math.min(100, (event.getX() - trackLeft()) * 100 / trackWidth()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb follows the finger; on a tie the one on the free side
                float toLow = Math.abs(progress - progressLow);
                float toHigh = Math.abs(progress - progressHigh);
                // Tie example: both thumbs at 100 and a touch at 100 pick the low thumb, since the
                // high thumb cannot move further right. Both thumbs at 0 and a touch at 0 pick the
                // high thumb, which can still move right.
                dragging = toLow < toHigh || (toLow == toHigh && (progress < progressLow || progressLow == 100)) ? 0 : 1;
                // Keeps a scrolling parent from taking over the gesture while a thumb is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(progress);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves only after a DOWN has picked a thumb. Once released, dragging is -1 and
                // moves are ignored.
                if (dragging >= 0) {
                    moveTo(progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                // Lets the parent intercept touches again once the finger lifts or the gesture is
                // cancelled.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                // Other actions fall back to View's own handling.
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float progress) {
        if (dragging == 0) {
            // Each thumb stops at the other, so the thumbs can meet but never cross.
            progressLow = Math.min(progress, progressHigh);
        } else {
            progressHigh = Math.max(progress, progressLow);
        }
        changed();
    }
}
