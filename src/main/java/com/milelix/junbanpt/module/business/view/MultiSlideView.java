/*
 * Draws a two-thumb range slider and reports where each thumb sits as a fraction of the track. The
 * first draw places the thumbs at the track ends and puts a touch listener on the root view. That
 * listener hit-tests each press against both thumbs, moves the grabbed thumb by the finger's
 * horizontal travel, redraws, and sends fractions to the OnSlideChangeListener. The thumb edge
 * fields are shared by onDraw, the listener and both hit tests. Detaching removes the listener,
 * and the next draw installs a new one.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.utils.LogUtils;

public class MultiSlideView extends View {
    private Context context;
    private Paint bgLinePaint, fgLinePaint;
    private Paint leftRectPaint, rightRectPaint;
    /**
     * Points at this view so the anonymous touch listener, where this means the listener, can read
     * its location and invalidate it.
     */
    private MultiSlideView doubleSeekBar;
    /**
     * Reused for every touch event; getLocationInWindow refills it with this view's x and y, which
     * the hit tests add to the thumb edges.
     */
    private int[] parentLocation = new int[2];
    private String TAG = "DoubleSeekBar";

    /**
     * True while no root listener is installed; onDraw installs one and clears it, and
     * onDetachedFromWindow removes it and sets it back. isPlaced stays true after the first
     * placement, so a reattach keeps dragged positions.
     */
    private boolean isFirst = true;
    private boolean isPlaced = false;

    /**
     * Raw screen position of the press; during a drag downX moves to the finger each time a step
     * is applied.
     */
    private float downX = 0, downY = 0;
    /**
     * Horizontal thumb edges in view pixels. Each Top and Bottom pair changes together, and
     * drawing and hit tests read the Top values.
     */
    private float leftRectLeftTopX, leftRectLeftBottomX, leftRectRightTopX, leftRectRightBottomX;
    private float rightRectLeftTopX, rightRectLeftBottomX, rightRectRightTopX, rightRectRightBottomX;
    private float dis;
    private boolean isLeftRectTouch = false, isRightRectTouch = false;
    private OnSlideChangeListener onSlideChangeListener;

    public void setOnSlideChangeListener(OnSlideChangeListener onSlideChangeListener) {
        this.onSlideChangeListener = onSlideChangeListener;
    }


    public MultiSlideView(Context context) {
        this(context, null);
        this.context = context;
        doubleSeekBar = this;
    }

    public MultiSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        doubleSeekBar = this;
        bgLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgLinePaint.setColor(ContextCompat.getColor(context, R.color.gray_activity));
        bgLinePaint.setStrokeWidth(DensityUtil.dp2px(3));
        fgLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fgLinePaint.setColor(Color.parseColor("#F86031"));
        fgLinePaint.setStrokeWidth(DensityUtil.dp2px(3));
        leftRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightRectPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        rightRectPaint.setStrokeWidth(DensityUtil.dp2px(1));

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only acts when a listener was installed: clearing it stops the detached view reacting to
        // touches on the root, and resetting isFirst makes the next draw install it again.
        if (!isFirst) {
            getRootView().setOnTouchListener(null);
            isFirst = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The measured width is only known once drawing starts. So the thumbs are placed flush
        // with the edges, 18dp wide, on the first draw, and the touch listener is installed on the
        // first draw after each attach.
        if (isFirst) {
            if (!isPlaced) {
                leftRectRightTopX = DensityUtil.dp2px(18);
                leftRectRightBottomX = DensityUtil.dp2px(18);
                rightRectLeftTopX = getMeasuredWidth() - DensityUtil.dp2px(18);
                rightRectLeftBottomX = getMeasuredWidth() - DensityUtil.dp2px(18);
                rightRectRightTopX = getMeasuredWidth();
                rightRectRightBottomX = getMeasuredWidth();
                isPlaced = true;
            }
            // Touches are tracked on the root view so dragging continues outside this view's bounds
            getRootView().setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Refreshed on every event so the hit tests use the view's current place even
                    // if it moved since the last touch.
                    doubleSeekBar.getLocationInWindow(parentLocation);

                    int vW = getMeasuredWidth();
                    int vH = getMeasuredHeight();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getRawX();
                            downY = event.getRawY();
                            // Both flags are set once per press; later moves drag only the thumb
                            // chosen here, and a press that hits neither thumb moves nothing.
                            isLeftRectTouch = isLeftRectTouch(downX, downY, parentLocation[0], parentLocation[1]);
                            isRightRectTouch = isRightRectTouch(downX, downY, parentLocation[0], parentLocation[1]);
                            LogUtils.i(TAG, "down=x=" + downX + ",y=" + downY);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float moveX = event.getRawX();
                            float moveY = event.getRawY();
                            if (isLeftRectTouch && !isRightRectTouch) {
                                // dis is the finger's travel since the last applied step. The step
                                // applies only if the left thumb's right edge stays between 18dp
                                // and width − 18dp and strictly left of the right thumb's left
                                // edge; otherwise it is dropped whole, not clamped.
                                dis = moveX - downX;
                                if (leftRectRightTopX + dis >= DensityUtil.dp2px(18) && leftRectRightTopX + dis <= getMeasuredWidth() - DensityUtil.dp2px(18)) {
                                    if (leftRectRightTopX + dis < rightRectLeftTopX) {
                                        leftRectLeftTopX = leftRectLeftTopX + dis;
                                        leftRectLeftBottomX = leftRectLeftBottomX + dis;
                                        leftRectRightTopX = leftRectRightTopX + dis;
                                        leftRectRightBottomX = leftRectRightBottomX + dis;
                                        doubleSeekBar.invalidate();
                                        // The anchor moves only after an applied step, so a
                                        // rejected move adds to the next dis instead of being
                                        // lost.
                                        downX = moveX;
                                        LogUtils.i(TAG, "invalidateLeft=dis=" + dis + ",leftRectLeftTopX=" + leftRectLeftTopX + ",leftRectLeftBottomX=" + leftRectLeftBottomX + ",leftRectRightTopX=" + leftRectRightTopX + ",leftRectRightBottomX=" + leftRectRightBottomX + ",cx==" + DensityUtil.dp2px(36) + ",gmw=" + getMeasuredWidth());
                                        if(onSlideChangeListener != null) {
                                            // Fractions are measured along the track between the
                                            // two 18dp margins. At width 1080 and density 3,
                                            // slideLength is 972. A left edge at 297 gives
                                            // leftPercent 243 / 972 = 0.25, and a right edge at
                                            // 783 gives rightPercent 0.75. centerPercent is their
                                            // difference, 0.5. A left drag reports the middle
                                            // fraction, then the left one.
                                            float slideLength = getMeasuredWidth() - DensityUtil.dp2px(36);
                                            float centerLength = (rightRectLeftTopX - DensityUtil.dp2px(18)) - ( (leftRectRightTopX - DensityUtil.dp2px(18)));
                                            float centerPercent = centerLength/slideLength;
                                            float leftPercent = (leftRectRightTopX - DensityUtil.dp2px(18))/slideLength;
                                            float rightPercent = (rightRectLeftTopX - DensityUtil.dp2px(18))/slideLength;
                                            onSlideChangeListener.onMiddleSectionChange(centerPercent);
                                            onSlideChangeListener.onLeftSlideChange(leftPercent);
                                            LogUtils.i(TAG,"slideLength=" +slideLength +",centerLength="+centerLength+",centerPercent="+centerPercent
                                            +",leftPercent="+leftPercent+",rightPercent="+rightPercent);
                                        }
                                    }
                                }
                            }
                            if (isRightRectTouch && !isLeftRectTouch) {
                                dis = moveX - downX;
                                // Mirror of the left check: the right thumb's left edge must stay
                                // on the track and strictly right of the left thumb's right edge,
                                // so the thumbs never cross or meet. A right drag reports the
                                // middle fraction, then the right one.
                                if (rightRectLeftTopX + dis >= DensityUtil.dp2px(18) && rightRectLeftTopX + dis <= getMeasuredWidth() - DensityUtil.dp2px(18)) {
                                    if (rightRectLeftTopX + dis > leftRectRightTopX) {
                                        rightRectLeftTopX = rightRectLeftTopX + dis;
                                        rightRectLeftBottomX = rightRectLeftBottomX + dis;
                                        rightRectRightTopX = rightRectRightTopX + dis;
                                        rightRectRightBottomX = rightRectRightBottomX + dis;
                                        doubleSeekBar.invalidate();
                                        downX = moveX;
                                        LogUtils.i(TAG, "invalidateLeft=dis=" + dis + ",rightRectLeftTopX=" + rightRectLeftTopX + ",rightRectLeftBottomX=" + rightRectLeftBottomX + ",rightRectRightTopX=" + rightRectRightTopX + ",rightRectRightBottomX=" + rightRectRightBottomX + ",cx==" + DensityUtil.dp2px(36) + ",gmw=" + getMeasuredWidth());
                                        if(onSlideChangeListener != null) {
                                            float slideLength = getMeasuredWidth() - DensityUtil.dp2px(36);
                                            float centerLength = (rightRectLeftTopX - DensityUtil.dp2px(18)) - ( (leftRectRightTopX - DensityUtil.dp2px(18)));
                                            float centerPercent = centerLength/slideLength;
                                            float leftPercent = (leftRectRightTopX - DensityUtil.dp2px(18))/slideLength;
                                            float rightPercent = (rightRectLeftTopX - DensityUtil.dp2px(18))/slideLength;
                                            onSlideChangeListener.onMiddleSectionChange(centerPercent);
                                            onSlideChangeListener.onRightSlideChange(rightPercent);
                                            LogUtils.i(TAG,"slideLength=" +slideLength +",centerLength="+centerLength+",centerPercent="+centerPercent
                                                    +",leftPercent="+leftPercent+",rightPercent="+rightPercent);
                                        }
                                    }
                                }
                            }
                            LogUtils.i(TAG, "move=x=" + moveX + ",y=" + moveY + ",down=---x=" + downX + ",y----=" + downY);
                            break;
                        case MotionEvent.ACTION_UP:
                            isLeftRectTouch = false;
                            isRightRectTouch = false;
                            float upX = event.getRawX();
                            float upY = event.getRawY();
                            LogUtils.i(TAG, "up=x=" + upX + ",y=" + upY);
                            break;
                    }
                    LogUtils.i(TAG, "getRootView=,ll=w=" + parentLocation[0] + ",ll=h=" + parentLocation[1] + ",vW=" + vW + ",vH=" + vH + ",dp2px=" + DensityUtil.dp2px(50));

                    // Returning false leaves the event unconsumed, so the root's own onTouchEvent
                    // still runs.
                    return false;
                }
            });
            isFirst = false;
        }

        // Order matters. The whole track is drawn in the foreground paint first. Then the stretch
        // from each margin to the nearer thumb is painted over in the background paint, so only
        // the section between the thumbs keeps the foreground color.
        canvas.drawLine(DensityUtil.dp2px(18), 0, getMeasuredWidth() - DensityUtil.dp2px(18), 0, fgLinePaint);
        canvas.drawLine(DensityUtil.dp2px(18), 0, leftRectRightTopX, 0, bgLinePaint);
        canvas.drawLine(getMeasuredWidth() - DensityUtil.dp2px(18), 0, rightRectLeftTopX, 0, bgLinePaint);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rect_slidebar);
        canvas.drawBitmap(bitmap, leftRectLeftTopX, 0, leftRectPaint);
        canvas.drawBitmap(bitmap, rightRectLeftTopX, 0, rightRectPaint);

    }


    private boolean isLeftRectTouch(float downX, float downY, int parentLocationX, int parentLocationY) {
        // In x the box runs from 100px left of the thumb's left edge to its right edge, offset by
        // the view's window x, which gives extra reach on the outer side.
        float leftX = leftRectLeftTopX + parentLocationX - 100;
        float rightX = leftRectRightTopX + parentLocationX;
        // In y the box starts 3dp below the view's top, exclusive, and ends 35dp plus 100px below
        // it, inclusive.
        float topY = parentLocationY + DensityUtil.dp2px(3);
        float bottomY = parentLocationY + DensityUtil.dp2px(3) + DensityUtil.dp2px(32) + 100;
        LogUtils.i(TAG, "leftX=" + leftX + ",rightX=" + rightX + ",topY=" + topY + ",bottomY=" + bottomY);
        if (downX >= leftX && downX <= rightX) {
            if (downY > topY && downY <= bottomY) {
                LogUtils.i(TAG, "点击left");
                return true;
            }
        }
        return false;
    }

    private boolean isRightRectTouch(float downX, float downY, int parentLocationX, int parentLocationY) {
        // Mirror of the left test, with the 100px extension past the right edge instead. Because
        // the thumbs never meet, the two boxes never share an x, so one press cannot select both.
        float leftX = rightRectLeftTopX + parentLocationX;
        float rightX = rightRectRightTopX + parentLocationX + 100;
        float topY = parentLocationY + DensityUtil.dp2px(3);
        float bottomY = parentLocationY + DensityUtil.dp2px(3) + DensityUtil.dp2px(32) + 100;
        LogUtils.i(TAG, "leftX=" + leftX + ",rightX=" + rightX + ",topY=" + topY + ",bottomY=" + bottomY);
        if (downX >= leftX && downX <= rightX) {
            if (downY > topY && downY <= bottomY) {
                LogUtils.i(TAG, "点击right");
                return true;
            }
        }
        return false;
    }

    /**
     * Fractions run from 0 to 1 of the track: the left thumb's right edge, the right thumb's left
     * edge, and the gap between them. The middle callback fires on every accepted step, whichever
     * thumb moved.
     */
    public interface OnSlideChangeListener {
        void onLeftSlideChange(float percent);

        void onRightSlideChange(float percent);

        void onMiddleSectionChange(float percent);
    }
}
