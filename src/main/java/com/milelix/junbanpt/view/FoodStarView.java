/*
 * Draws five star outlines in a row and paints the score's share of each star in a second colour.
 * setScore clamps and stores the value, then requests a redraw. onDraw reuses one Path: for each
 * star, buildStar refills it, the star is drawn grey, and then it is drawn again in the fill
 * colour, clipped to the filled fraction.
 */
package com.milelix.junbanpt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five-star rating, filled in proportion to a score from 0 to 5 (a score of 3.5 fills three and
 * a half stars).
 */
public class FoodStarView extends View {

    private static final int STARS = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float score;

    public FoodStarView(Context context) {
        this(context, null);
    }

    public FoodStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#E5E5E5"));
        fullPaint.setColor(Color.parseColor("#FFB400"));
    }

    public void setScore(float score) {
        // Clamps the score to 0..5, so 7 becomes 5 and -1 becomes 0.
        this.score = Math.max(0, Math.min(STARS, score));
        invalidate();
    }

    public void setScore(double score) {
        setScore((float) score);
    }

    public void setScore(String score) {
        // Text that cannot be parsed, including null, counts as a score of 0.
        try {
            setScore(Float.parseFloat(score));
        } catch (Exception e) {
            setScore(0f);
        }
    }

    public float getScore() {
        return score;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = LoadingDialog.dp(getContext(), 12);
        int gap = LoadingDialog.dp(getContext(), 2);
        setMeasuredDimension(resolveSize(size * STARS + gap * (STARS - 1), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star's edge is the smaller of the view height and a fifth of the width, so all five
        // stars fit.
        float size = Math.min(getHeight(), getWidth() / (float) STARS);
        if (size <= 0) return;
        // The leftover width is shared evenly between the stars. For example, width 100 and height
        // 12 give size 12 and gap (100-60)/4 = 10.
        float gap = STARS > 1 ? (getWidth() - size * STARS) / (STARS - 1) : 0;
        for (int i = 0; i < STARS; i++) {
            float left = i * (size + gap);
            buildStar(left, size);
            canvas.drawPath(star, emptyPaint);
            // This is the filled fraction of star i. For a score of 3.5, star 3 gets 0.5 and star
            // 4 gets 0, because the negative value is clamped.
            float fill = Math.max(0, Math.min(1, score - i));
            if (fill > 0) {
                // The clip keeps only the left part of the star's box. save/restore removes it
                // again so the next star is not clipped.
                canvas.save();
                canvas.clipRect(left, 0, left + size * fill, size);
                canvas.drawPath(star, fullPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float size) {
        star.reset();
        float cx = left + size / 2f;
        float cy = size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        // Ten points alternate between the outer and inner radius every 36 degrees. They start at
        // -90 degrees, which is the top because screen y grows downward.
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }
}
