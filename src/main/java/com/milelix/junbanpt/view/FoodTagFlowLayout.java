/*
 * Wraps child tag views into rows. setAdapter creates and binds every item up front. onMeasure
 * measures the children, then calls arrange to size the view and count what fits. onLayout repeats
 * the same line-break rule to place children and gives zero bounds to those past maxLines. arrange
 * and onLayout must keep an identical wrapping rule, or the measured height and the placed tags
 * will disagree.
 */
package com.milelix.junbanpt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays tags out left to right, wrapping into new lines, with the rows coming from an Adapter.
 * setMaxLines limits how many lines show; tags past the last line are hidden, and
 * getVisibleItemCount tells how many fit.
 */
public class FoodTagFlowLayout extends ViewGroup {

    /**
     * Supplies the tags: one holder per item, bound in order.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    /**
     * A tag view and the position it was bound to.
     */
    public static class ViewHolder {
        public final View itemView;
        public int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * The adapter is held as a raw type, which is why setAdapter suppresses the unchecked warnings
     * on its calls.
     */
    private Adapter adapter;
    private int maxLines = Integer.MAX_VALUE;
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * This is the count from the last arrange call during measure. setAdapter sets it to every
     * child until a measure refines it.
     */
    private int visibleItemCount;

    public FoodTagFlowLayout(Context context) {
        this(context, null);
    }

    public FoodTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = LoadingDialog.dp(context, 6);
        verticalSpacing = LoadingDialog.dp(context, 6);
    }

    /**
     * Builds one view per item at once; null clears the layout.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ViewHolder holder = adapter.onCreateViewHolder(this);
                // The position is stored before binding so onBindViewHolder can also read it from
                // the holder.
                holder.position = i;
                adapter.onBindViewHolder(holder, i);
                addView(holder.itemView);
            }
        }
        // Until the first measure, every child is counted as visible.
        visibleItemCount = getChildCount();
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setMaxLines(int maxLines) {
        // Zero or a negative value removes the limit.
        this.maxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        requestLayout();
    }

    /**
     * How many tags fit in the allowed lines. Before the first layout the width of the parent
     * (or of the screen) is used to work it out.
     */
    public int getVisibleItemCount() {
        int width = getWidth();
        if (width <= 0) {
            View parent = getParent() instanceof View ? (View) getParent() : null;
            width = parent != null && parent.getWidth() > 0 ? parent.getWidth()
                    : getResources().getDisplayMetrics().widthPixels;
            // The children are measured unconstrained so arrange can work from their natural
            // sizes. The result is returned without updating visibleItemCount.
            int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(spec, spec);
            }
            return arrange(width - getPaddingLeft() - getPaddingRight(), null);
        }
        return visibleItemCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every tag stays on one line.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Under a real width, AT_MOST caps each child at the inner width, so a tag can be no
            // wider than one row. getChildMeasureSpec still honours lp.width.
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(0, available), widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST), 0, lp.width);
            int childHeightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
        }
        int[] size = new int[2];
        visibleItemCount = arrange(available, size);
        // An exact width keeps the parent's size. Otherwise the widest row plus padding is used,
        // capped at widthSize under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize, size[0] + getPaddingLeft() + getPaddingRight());
        int height = size[1] + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * Places the measured children line by line within width; returns how many fit in maxLines.
     * With size given, fills in the used width and height.
     */
    private int arrange(int width, int[] size) {
        int lines = 0;
        int x = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A line starts at the first visible item, or when the next item would overflow a
            // non-empty row. With width 100, spacing 6 and tags of 40, the first tag goes at x=0
            // and the second at x=46 (46+40=86 fits). The third would need 92+40=132, so it wraps.
            // The x>0 test lets a tag wider than the row sit alone on its own line.
            if (lines == 0 || (x > 0 && x + w > width)) {
                // Stops before opening line maxLines+1, so the tags after that point are not
                // counted.
                if (lines == maxLines) break;
                if (lines > 0) height += lineHeight + verticalSpacing;
                lines++;
                x = 0;
                lineHeight = 0;
            }
            x += w + horizontalSpacing;
            // x already includes the spacing after the last tag, so that spacing is taken off the
            // row width.
            usedWidth = Math.max(usedWidth, x - horizontalSpacing);
            lineHeight = Math.max(lineHeight, h);
            count++;
        }
        // Each line's height is only added when the next line opens, so the last line's height is
        // added here.
        if (lines > 0) height += lineHeight;
        if (size != null) {
            size[0] = usedWidth;
            size[1] = height;
        }
        return count;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lines == 0 || (x > 0 && x + w > width)) {
                // This reaches the same cut-off as arrange. The tags from here on get no position
                // in the loop, and hideFrom collapses them instead.
                if (lines == maxLines) {
                    hideFrom(i);
                    return;
                }
                if (lines > 0) y += lineHeight + verticalSpacing;
                lines++;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Every child from index onward, including GONE ones, gets zero-size bounds at the origin.
     * They stay attached but take no visible area.
     */
    private void hideFrom(int index) {
        List<View> hidden = new ArrayList<>();
        for (int i = index; i < getChildCount(); i++) {
            hidden.add(getChildAt(i));
        }
        for (View view : hidden) {
            view.layout(0, 0, 0, 0);
        }
    }
}
