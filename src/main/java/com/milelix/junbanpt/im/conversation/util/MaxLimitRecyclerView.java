/*
 * A RecyclerView that can cap its own measured height and width at sizes read from layout
 * attributes. All constructors funnel into inti, which reads the caps once. onMeasure then lets
 * RecyclerView measure normally and shrinks the result to any cap that is set, leaving the size
 * unchanged when neither cap is set.
 */
package com.milelix.junbanpt.im.conversation.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;

public class MaxLimitRecyclerView extends RecyclerView {
    // -1 means no limit
    private int mMaxHeight = -1;
    private int mMaxWidth = -1;

    public MaxLimitRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxLimitRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxLimitRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inti(attrs);
    }

    private void inti(@Nullable AttributeSet attrs) {
        // Views created in code pass null attrs, so both caps stay at -1.
        if (getContext() == null || attrs == null)
            return;
        TypedArray typedArray = null;
        try {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MaxLimitRecyclerView);
            // Index 0 of the styleable array supplies the height cap and index 1 the width cap; an
            // absent attribute keeps the -1 default.
            if (typedArray.hasValue(0)) {
                mMaxHeight = typedArray.getDimensionPixelOffset(0, -1);
            }
            if (typedArray.hasValue(1)) {
                mMaxWidth = typedArray.getDimensionPixelOffset(1, -1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null)
                typedArray.recycle();
        }

    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        boolean changed = false;
        int measuredHeight = this.getMeasuredHeight();
        int measuredWidth = this.getMeasuredWidth();
        // Only the recorded size is overridden, and only down to a cap: a max height of 300 with a
        // measured 500 by 800 result records 500 by 300.
        if (mMaxHeight >= 0 || mMaxWidth >= 0) {
            changed = true;
        }
        if (changed) {
            if (mMaxHeight >= 0 && getMeasuredHeight() > mMaxHeight)
                measuredHeight = mMaxHeight;

            if (mMaxWidth >= 0 && getMeasuredWidth() > mMaxWidth)
                measuredWidth = mMaxWidth;
            setMeasuredDimension(measuredWidth, measuredHeight);
        }

    }
}
