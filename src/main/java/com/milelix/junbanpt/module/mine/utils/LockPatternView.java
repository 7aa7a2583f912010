package com.milelix.junbanpt.module.mine.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 3x3 gesture pad. The user draws a pattern by dragging across the dots; each dot touched
 * joins the pattern once, and a dot passed over between two joined dots (e.g. the middle one of a
 * row) joins as well. onPatternStart is reported when the first dot is hit, onPatternComplete with
 * the cells in drawing order when the finger lifts. The drawn pattern stays on screen in the
 * current DisplayMode until it is cleared (clearPattern, postClearPatternRunnable or a new touch).
 * In stealth mode the dots and lines of the pattern are not shown, except in ERROR mode.
 */
public class LockPatternView extends View {

    private static final int SIZE = 3;
    private static final int COLOR_NORMAL = Color.parseColor("#A5A5A5");
    private static final int COLOR_SELECTED = Color.parseColor("#387AF5");
    private static final int COLOR_ERROR = Color.parseColor("#F4333C");

    /**
     * One dot of the pad, by row and column (0 to 2). Cells are shared instances, so they can be
     * compared with ==.
     */
    public static final class Cell {
        private static final Cell[][] CELLS = new Cell[SIZE][SIZE];

        static {
            for (int i = 0; i < SIZE; i++) {
                for (int j = 0; j < SIZE; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /**
         * 0 to 8, row by row.
         */
        public int getIndex() {
            return row * SIZE + column;
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    /**
     * How the drawn pattern is shown: DEFAULT in the normal colour, ERROR in red.
     */
    public enum DisplayMode {
        DEFAULT, ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> pattern);
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[SIZE][SIZE];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private OnPatternListener onPatternListener;
    private boolean inStealthMode;
    private boolean inProgress;
    private float touchX = -1;
    private float touchY = -1;
    private float cellWidth;
    private float cellHeight;

    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    /**
     * Shows the pattern drawn so far in the given mode.
     */
    public void setPattern(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /**
     * Removes the pattern from the pad.
     */
    public void clearPattern() {
        removePostClearPatternRunnable();
        pattern.clear();
        for (boolean[] row : selected) {
            Arrays.fill(row, false);
        }
        displayMode = DisplayMode.DEFAULT;
        inProgress = false;
        invalidate();
    }

    /**
     * Clears the pattern after delay ms, unless removePostClearPatternRunnable comes first.
     */
    public void postClearPatternRunnable(long delay) {
        removePostClearPatternRunnable();
        postDelayed(clearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the smaller of the offered sides, or the width when the height is open.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int side;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = width;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = height;
        } else {
            side = Math.min(width, height);
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cellWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth + cellWidth / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight + cellHeight / 2f;
    }

    private float dotRadius() {
        return Math.min(cellWidth, cellHeight) * 0.3f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                touchX = event.getX();
                touchY = event.getY();
                Cell first = detectAndAddHit(touchX, touchY);
                if (first != null) {
                    startPattern();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    moveTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                moveTo(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!pattern.isEmpty()) {
                    inProgress = false;
                    invalidate();
                    if (onPatternListener != null) {
                        onPatternListener.onPatternComplete(new ArrayList<>(pattern));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    clearPattern();
                }
                return true;
            default:
                return false;
        }
    }

    private void moveTo(float x, float y) {
        touchX = x;
        touchY = y;
        boolean wasEmpty = pattern.isEmpty();
        Cell hit = detectAndAddHit(x, y);
        if (hit != null && wasEmpty) {
            startPattern();
        }
    }

    private void startPattern() {
        inProgress = true;
        displayMode = DisplayMode.DEFAULT;
        if (onPatternListener != null) {
            onPatternListener.onPatternStart();
        }
    }

    /**
     * Adds the dot under (x, y) if it is not in the pattern yet, after the dot that lies exactly
     * between it and the last one, if that one is not in the pattern either.
     */
    private Cell detectAndAddHit(float x, float y) {
        Cell cell = hitCell(x, y);
        if (cell == null || selected[cell.getRow()][cell.getColumn()]) {
            return null;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.getRow() - last.getRow();
            int dColumn = cell.getColumn() - last.getColumn();
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                int middleRow = last.getRow() + dRow / 2;
                int middleColumn = last.getColumn() + dColumn / 2;
                if (!selected[middleRow][middleColumn]) {
                    addCell(Cell.of(middleRow, middleColumn));
                }
            }
        }
        addCell(cell);
        return cell;
    }

    private void addCell(Cell cell) {
        selected[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
    }

    private Cell hitCell(float x, float y) {
        if (cellWidth <= 0 || cellHeight <= 0) {
            return null;
        }
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / cellHeight);
        if (x < getPaddingLeft() || y < getPaddingTop() || row < 0 || row >= SIZE || column < 0 || column >= SIZE) {
            return null;
        }
        // Only the inner part of a cell counts, so a line can pass between dots.
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        float hitRadius = Math.min(cellWidth, cellHeight) * 0.35f;
        if (dx * dx + dy * dy > hitRadius * hitRadius) {
            return null;
        }
        return Cell.of(row, column);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean showPattern = !inStealthMode || displayMode == DisplayMode.ERROR;
        int patternColor = displayMode == DisplayMode.ERROR ? COLOR_ERROR : COLOR_SELECTED;
        float radius = dotRadius();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2f, radius / 12f));
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                boolean on = showPattern && selected[row][column];
                paint.setColor(on ? patternColor : COLOR_NORMAL);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(centerX(column), centerY(row), radius, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(column), centerY(row), on ? radius / 3f : radius / 6f, paint);
            }
        }

        if (!showPattern || pattern.isEmpty()) {
            return;
        }
        path.reset();
        for (int i = 0; i < pattern.size(); i++) {
            Cell cell = pattern.get(i);
            if (i == 0) {
                path.moveTo(centerX(cell.getColumn()), centerY(cell.getRow()));
            } else {
                path.lineTo(centerX(cell.getColumn()), centerY(cell.getRow()));
            }
        }
        if (inProgress && touchX >= 0) {
            path.lineTo(touchX, touchY);
        }
        paint.setColor(patternColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 5f);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(path, paint);
    }
}
