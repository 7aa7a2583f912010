/*
 * Keeps a 3x3 grid of flags that mirrors the cells of the pattern last given to setIndicator, and
 * draws from those flags. Each call replaces the dots lit before it. onMeasure keeps the view
 * square, and onDraw splits that square into three cells each way, with a dot at the centre of
 * each cell.
 */
package com.milelix.junbanpt.module.mine.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A small 3x3 preview above the gesture pad that lights the dots of the pattern drawn first, while
 * a new gesture is being set.
 */
public class LockPatternIndicator extends View {

    private static final int SIZE = 3;
    private static final int COLOR_NORMAL = Color.parseColor("#A5A5A5");
    private static final int COLOR_SELECTED = Color.parseColor("#387AF5");

    /**
     * Indexed [row][column], which relies on a Cell's row and column staying in 0 to 2.
     */
    private final boolean[][] selected = new boolean[SIZE][SIZE];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lights the dots of the pattern.
     */
    public void setIndicator(List<LockPatternView.Cell> pattern) {
        // Clearing first stops dots of an earlier pattern from staying lit. A cell that repeats is
        // simply set true again.
        clear();
        if (pattern != null) {
            for (LockPatternView.Cell cell : pattern) {
                selected[cell.getRow()][cell.getColumn()] = true;
            }
        }
        invalidate();
    }

    /**
     * Every dot unlit.
     */
    public void setDefaultIndicator() {
        clear();
        invalidate();
    }

    private void clear() {
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                selected[i][j] = false;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48dp square unless the layout fixes the size.
        int preferred = (int) (48 * getResources().getDisplayMetrics().density);
        // resolveSize takes the layout's size when it is exact, the smaller of 48dp and the limit
        // under AT_MOST, and 48dp when the size is open. For example, at density 2 this is 96 px.
        int width = resolveSize(preferred, widthMeasureSpec);
        int height = resolveSize(preferred, heightMeasureSpec);
        // Taking the smaller side keeps the view square, so all three rows and columns of circles
        // fit.
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 96 px side gives cells of 32, a radius of 8 and an outline stroke of 2.
        // The stroke never goes below 1 px on tiny views.
        float cell = Math.min(getWidth(), getHeight()) / (float) SIZE;
        float radius = cell / 4f;
        paint.setStrokeWidth(Math.max(1f, radius / 4f));
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                float cx = column * cell + cell / 2f;
                float cy = row * cell + cell / 2f;
                // A lit dot is a filled blue circle, and an unlit one is a grey outline.
                if (selected[row][column]) {
                    paint.setColor(COLOR_SELECTED);
                    paint.setStyle(Paint.Style.FILL);
                } else {
                    paint.setColor(COLOR_NORMAL);
                    paint.setStyle(Paint.Style.STROKE);
                }
                canvas.drawCircle(cx, cy, radius, paint);
            }
        }
    }
}
