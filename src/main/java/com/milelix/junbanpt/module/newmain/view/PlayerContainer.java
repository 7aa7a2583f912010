/*
 * Sizes the layout from the offered width and a width-to-height ratio once both ratios are
 * non-zero, and forces the first child to exactly that size. If either ratio is zero it measures
 * like a plain FrameLayout. The setters return the container, so both ratios can be chained before
 * layout.
 */
package com.milelix.junbanpt.module.newmain.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PlayerContainer extends FrameLayout {
    private float widthRatio;//宽度比
    private float heightRatio;//高度比

    public PlayerContainer(Context context) {
        super(context);
    }

    public PlayerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写 onMeasure 方法，按宽高比设置宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthRatio != 0 && heightRatio != 0) {
            //获取宽度
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            //根据设置的宽度比和高度比计算出高度
            int height = (int) (width * this.heightRatio / this.widthRatio);
            setMeasuredDimension(width, height);
            //按计算出的宽高精确测量第一个子View
            if(getChildCount()>0) {
                // Only the first child is measured in this branch; children after it are not
                // measured here.
                int childWidthSize = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                int childHeightSize = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                getChildAt(0).measure(childWidthSize, childHeightSize);
            }
        } else {
            //直接调用父类的方法
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public PlayerContainer setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        return this;
    }

    public PlayerContainer setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
        return this;
    }
}
