/*
 * Draws a circular progress ring as a custom Android view: a full ring in one color, then the
 * current progress from the top, clockwise, either as an arc on the ring or as a filled pie slice.
 * Colors, sizes, style, text visibility and starting progress come from XML attributes read once
 * in the constructor. onDraw derives all geometry from the view width on each draw. setProgress
 * stores a new value and requests a redraw, optionally with a centered percentage label.
 */
package com.milelix.junbanpt.module.aliplayer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.milelix.junbanpt.R;

public class AVCircleProgressView extends View {

    /**
     * 圆环颜色
     */
    protected int mAnnulusColor;
    /**
     * 圆环的宽度
     */
    protected int mAnnulusWidth;
    /**
     * 进度的颜色
     */
    private int mLoadColor;
    /**
     * 文字颜色
     */
    private int mTextColor;

    /**
     * 字体大小
     */
    private int mTextSize;
    /**
     * 圆形进度条的样式
     */
    private int mProgressType;

    /**
     * 是否显示百分比
     */
    private int mIsShowText;
    /**
     * 当前进度
     */
    private int mProgress = 0;
    /**
     * 最大进度
     */
    private int maxProgress = 100;
    /**
     * 画笔
     */
    protected Paint mPaint;
    /**
     * 百分号的文字边界
     */
    private Rect rect;
    /**
     * 以实心圆的方式显示进度
     */
    public static final int FILL = 0;
    /**
     * 以空心圆的方式显示进度
     */
    public static final int STROKE = 1;

    public AVCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVCircleProgressView(Context context) {
        this(context, null);
    }

    public AVCircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 1.获取属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.AVCircleProgressView, defStyle, 0);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            // 下标为 R.styleable.AVCircleProgressView 中属性的位置
            if (attr == 7) {
                // 圆环宽度
                mAnnulusWidth = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            } else if (attr == 5) {
                // 圆环颜色
                mAnnulusColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == 6) {
                // 进度颜色
                mLoadColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == 0) {
                // 文字颜色
                mTextColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == 1) {
                // 字体大小
                mTextSize = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()));
            } else if (attr == 4) {
                // 进度条样式
                mProgressType = typedArray.getInt(attr, STROKE);
            } else if (attr == 2) {
                // 是否显示百分比
                mIsShowText = typedArray.getInt(attr, 1);
            } else if (attr == 3) {
                // 初始进度
                mProgress = typedArray.getInt(attr, 10);

            }
        }
        typedArray.recycle();
        mPaint = new Paint();
        rect = new Rect();
        mPaint.setTextSize(mTextSize);
        // The bounds of "%" are measured once, at the constructor's text size, and later used only
        // for vertical centering of the label.
        mPaint.getTextBounds("%", 0, 1, rect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used, so the drawing assumes a square view; a taller view leaves space
        // below, a shorter one clips.
        int center = getWidth() / 2;
        // Pulling the radius in by half the stroke keeps the ring inside the view: width 200 and
        // stroke 20 give center 100, radius 90, and a stroke spanning 80 to 100 from the center.
        int radius = center - mAnnulusWidth / 2;

        // 1.画圆环
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mAnnulusWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mAnnulusColor);
        canvas.drawCircle(center, center, radius, mPaint);

        // 2.根据进度画圆弧,或以实心圆的方法显示
        mPaint.setColor(mLoadColor);
        mPaint.setStrokeWidth(mAnnulusWidth);
        switch (mProgressType) {
            case FILL:
                mPaint.setStyle(Paint.Style.FILL);
                // The oval reaches radius plus half the stroke, so the pie covers the ring's outer
                // edge. The sweep uses integer math: progress 25 of 100 gives 25*360/100 = 90
                // degrees, starting at -90 (the top).
                canvas.drawArc(new RectF(center - radius - mAnnulusWidth / 2, center
                                - radius - mAnnulusWidth / 2, center + radius + mAnnulusWidth / 2,
                        center + radius + mAnnulusWidth / 2), -90, mProgress * 360
                        / maxProgress, true, mPaint);
                break;

            case STROKE:
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(new RectF(center - radius, center - radius, center + radius, center + radius), -90, mProgress * 360
                        / maxProgress, false, mPaint);
                break;
        }

        // 3.文字
        if (mIsShowText==0) {
            // Float division keeps fractions before truncation: 33 of 100 gives 33.
            int percent = (int) (((float) mProgress / maxProgress) * 100);
            mPaint.setColor(mTextColor);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(3f);
            float textWidth = mPaint.measureText(percent + "%");
            // Subtracting half the measured width centers the label horizontally; adding half the
            // "%" height puts the baseline below the center, roughly centering it vertically.
            canvas.drawText(percent + "%", center - textWidth / 2, center
                    + rect.height() / 2, mPaint);
        }


    }

    /**
     * The value is stored as given, without clamping to 0..maxProgress; invalidate schedules
     * onDraw to repaint with it.
     */
    public synchronized void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public synchronized int getmProgress() {
        return mProgress;
    }
}
