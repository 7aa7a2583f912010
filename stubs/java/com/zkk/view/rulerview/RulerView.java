// Stand-in for RulerView (com.zkk.view.rulerview.RulerView): a horizontal ruler scrolled under a
// centre mark. It scrolls and flings, snaps to the step, and reports the value under the mark.
package com.zkk.view.rulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RulerView extends View {
    /** Every this many steps a long tick with its value. */
    private static final int LONG_TICK_EVERY = 10;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int minFling;
    private final float spacing;
    private VelocityTracker velocityTracker;
    private OnValueChangeListener onValueChangeListener;

    private float minValue = 0;
    private float maxValue = 100;
    private float perValue = 1;
    private int steps = 100;
    /** Scroll offset in pixels: step i sits under the mark at i * spacing. */
    private float offset;
    private int reportedStep = -1;
    private float lastX;
    private final Runnable animation = this::step;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's custom XML attributes in attrs are not read here, so the colours, tick
        // sizes and spacing are always the fixed values set below, where the library takes them
        // from the layout.
        scroller = new OverScroller(context);
        minFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        spacing = dp(8);
        tickPaint.setColor(0xFFBDBDBD);
        tickPaint.setStrokeWidth(dp(1));
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(0xFF50B586);
        markPaint.setStrokeWidth(dp(3));
        markPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Puts the mark on selectorValue of a ruler from minValue to maxValue in steps of perValue. */
    public void setValue(float selectorValue, float minValue, float maxValue, float perValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.perValue = perValue > 0 ? perValue : 1;
        steps = Math.max(0, Math.round((maxValue - minValue) / this.perValue));
        scroller.forceFinished(true);
        removeCallbacks(animation);
        int step = Math.max(0, Math.min(steps, Math.round((selectorValue - minValue) / this.perValue)));
        offset = step * spacing;
        reportedStep = -1;
        report();
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int currentStep() {
        return Math.max(0, Math.min(steps, Math.round(offset / spacing)));
    }

    /** The value of a step, rounded to the decimals of the step size (0.1 gives 56.3, not 56.300003). */
    private float valueOf(int step) {
        BigDecimal per = new BigDecimal(Float.toString(perValue));
        return new BigDecimal(Float.toString(minValue)).add(per.multiply(BigDecimal.valueOf(step)))
                .setScale(Math.max(0, per.stripTrailingZeros().scale()), RoundingMode.HALF_UP).floatValue();
    }

    private void report() {
        int step = currentStep();
        if (step != reportedStep) {
            reportedStep = step;
            if (onValueChangeListener != null) {
                onValueChangeListener.onValueChange(valueOf(step));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) dp(70), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float longTick = getHeight() * 0.45f;
        float shortTick = getHeight() * 0.25f;
        int first = Math.max(0, (int) Math.floor((offset - centerX) / spacing));
        int last = Math.min(steps, (int) Math.ceil((offset + centerX) / spacing));
        for (int i = first; i <= last; i++) {
            float x = centerX + i * spacing - offset;
            boolean isLong = i % LONG_TICK_EVERY == 0;
            canvas.drawLine(x, 0, x, isLong ? longTick : shortTick, tickPaint);
            if (isLong) {
                float value = valueOf(i);
                String text = value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
                canvas.drawText(text, x, longTick + textPaint.getTextSize() * 1.4f, textPaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, getHeight() * 0.55f, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(animation);
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, Math.min(steps * spacing, offset - (event.getX() - lastX)));
                lastX = event.getX();
                report();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFling) {
                    scroller.fling((int) offset, 0, (int) -velocity, 0, 0, (int) (steps * spacing), 0, 0);
                } else {
                    snap();
                }
                removeCallbacks(animation);
                postOnAnimation(animation);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void snap() {
        int target = (int) (currentStep() * spacing);
        scroller.startScroll((int) offset, 0, target - (int) offset, 0, 200);
    }

    /** One animation frame: follows the scroller and snaps to the step when a fling ends between. */
    private void step() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrX();
            report();
            if (scroller.isFinished() && Math.abs(offset - currentStep() * spacing) > 0.5f) {
                snap();
            }
            invalidate();
            postOnAnimation(animation);
        }
    }
}
