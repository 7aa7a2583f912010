// Stand-in for Android-PickerView's wheel (com.contrarywind.view.WheelView): a vertical wheel of
// items that scrolls and flings, settles on the item under the centre lines and reports it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    /**
     * The wheel is fixed at seven rows, drawn flat with fading and shrinking text. The library
     * lets the count be set with setItemsVisibleCount and draws the items on a curved drum.
     */
    private static final int VISIBLE_ITEMS = 7;
    private static final float LINE_SPACING = 2.0f;

    public enum DividerType {
        FILL, WRAP
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFling;
    private VelocityTracker velocityTracker;

    /**
     * This takes the concrete ArrayWheelAdapter, whereas the library's setAdapter accepts any
     * WheelAdapter.
     */
    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private DividerType dividerType = DividerType.FILL;
    private String label;
    private boolean centerLabel = true;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private float textSize;
    private float itemHeight;
    /** Scroll position in pixels: item i is centred at i * itemHeight. */
    private float scrollPosition;
    private int selectedItem;
    private float lastY;
    private boolean dragging;
    /** The scroller is flinging (then snaps) or settling on an item (then reports it). */
    private boolean flinging;
    private boolean settling;
    private final Runnable animation = this::step;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        int count = getItemsCount();
        setCurrentItem(count == 0 ? 0 : Math.min(selectedItem, count - 1));
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float sp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        itemHeight = textSize * LINE_SPACING;
        scrollPosition = selectedItem * itemHeight;
        requestLayout();
        invalidate();
    }

    /** Text shown after the items (after the centre item only when isCenterLabel(true)). */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        animate(false);
        flinging = false;
        settling = false;
        selectedItem = index;
        scrollPosition = index * itemHeight;
        invalidate();
    }

    /** Index of the item under the centre lines. */
    public int getCurrentItem() {
        // Returns the stored index as it is, so an out-of-range value given to setCurrentItem
        // comes back unchanged. The library clamps the returned index to the item range.
        return selectedItem;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        return cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
    }

    /** The item under the centre lines right now, also while scrolling. */
    private int centerIndex() {
        return normalize(Math.round(scrollPosition / itemHeight));
    }

    private float maxPosition() {
        return Math.max(0, getItemsCount() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            widest = Math.max(widest, textPaint.measureText(itemText(i)));
        }
        int width = (int) (widest + textSize * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private String itemText(int index) {
        String text = String.valueOf(adapter.getItem(index));
        return label != null && !centerLabel ? text + label : text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float half = itemHeight / 2f;
        float dividerLeft = 0;
        float dividerRight = getWidth();
        if (dividerType == DividerType.WRAP && count > 0) {
            float w = textPaint.measureText(itemText(centerIndex())) / 2f + textSize;
            dividerLeft = centerX - w;
            dividerRight = centerX + w;
        }
        canvas.drawLine(dividerLeft, centerY - half, dividerRight, centerY - half, dividerPaint);
        canvas.drawLine(dividerLeft, centerY + half, dividerRight, centerY + half, dividerPaint);
        if (count == 0) {
            return;
        }
        int first = (int) Math.floor(scrollPosition / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        int last = first + VISIBLE_ITEMS + 2;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = first; i <= last; i++) {
            if (!cyclic && (i < 0 || i >= count)) {
                continue;
            }
            float y = centerY + i * itemHeight - scrollPosition;
            float distance = Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f));
            if (distance > 1f) {
                continue;
            }
            boolean center = Math.abs(y - centerY) < half;
            textPaint.setColor(center ? textColorCenter : textColorOut);
            textPaint.setAlpha((int) (255 * (1f - 0.6f * distance)));
            textPaint.setTextSize(textSize * (1f - 0.2f * distance));
            canvas.drawText(itemText(normalize(i)), centerX, y + baselineShift, textPaint);
        }
        textPaint.setTextSize(textSize);
        textPaint.setAlpha(255);
        if (label != null && centerLabel) {
            textPaint.setColor(textColorCenter);
            float textWidth = textPaint.measureText(String.valueOf(adapter.getItem(centerIndex())));
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, centerX + textWidth / 2f + textSize * 0.2f, centerY + baselineShift, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                animate(false);
                flinging = false;
                settling = false;
                dragging = false;
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollPosition -= dy;
                    if (!cyclic) {
                        scrollPosition = Math.max(0, Math.min(maxPosition(), scrollPosition));
                    }
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging && Math.abs(velocity) > minFling) {
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : (int) maxPosition();
                    scroller.fling(0, (int) scrollPosition, 0, (int) -velocity, 0, 0, min, max);
                    flinging = true;
                    settling = false;
                    animate(true);
                } else if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap above or below the centre line moves that item to the centre.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    smoothScrollTo(Math.round(scrollPosition / itemHeight) + steps);
                    performClick();
                } else {
                    smoothScrollTo(Math.round(scrollPosition / itemHeight));
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void smoothScrollTo(int index) {
        if (!cyclic) {
            index = normalize(index);
        }
        int target = (int) (index * itemHeight);
        scroller.startScroll(0, (int) scrollPosition, 0, target - (int) scrollPosition, 250);
        flinging = false;
        settling = true;
        animate(true);
    }

    private void animate(boolean start) {
        removeCallbacks(animation);
        if (start) {
            postOnAnimation(animation);
        }
    }

    /** One animation frame: follows the scroller, then snaps (after a fling) or reports (after settling). */
    private void step() {
        if (scroller.computeScrollOffset()) {
            scrollPosition = scroller.getCurrY();
            invalidate();
            postOnAnimation(animation);
            return;
        }
        if (flinging) {
            smoothScrollTo(Math.round(scrollPosition / itemHeight));
        } else if (settling) {
            settling = false;
            selectedItem = centerIndex();
            scrollPosition = selectedItem * itemHeight;
            invalidate();
            if (onItemSelectedListener != null) {
                // The listener is called at once when the wheel settles. The library posts this
                // call after a short delay and passes getCurrentItem().
                onItemSelectedListener.onItemSelected(selectedItem);
            }
        }
    }
}
