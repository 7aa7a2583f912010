/*
 * Each draw dims four bands around the box from getBox, draws eight corner bars and a scan line,
 * then schedules a redraw of the box area 30 ms later while visible. QRCodeView reads getBox and
 * the decode-area flag to crop preview frames.
 */
package com.milelix.junbanpt.utils.sacn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The scan frame over the camera preview: a square with corner marks and a moving scan line,
 * centred a little above the middle, with the area around it dimmed.
 */
public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private int lineColor = Color.parseColor("#FF543B");
    private boolean onlyDecodeScanBoxArea;
    private boolean hidden;
    private float lineOffset;

    public ScanBoxView(Context context) {
        super(context);
    }

    /**
     * Whether only the part of the picture inside the frame is decoded.
     */
    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    public boolean isOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        invalidate();
    }

    /**
     * colorRes: a color resource, e.g. R.color.color_FF543B.
     */
    public void setScanLineColorRes(int colorRes) {
        try {
            lineColor = ContextCompat.getColor(getContext(), colorRes);
        } catch (Exception e) {
            // If the value is not a colour resource, it is used directly as a colour value.
            lineColor = colorRes;
        }
        invalidate();
    }

    /**
     * The frame in this view's coordinates.
     */
    public Rect getBox() {
        // Example: a 1080x1920 view gives size 702 and left 189. Top is (1920-702)/2 - 1920/12 =
        // 609 - 160 = 449, clamped at 0. The same Rect object is reused and returned on every
        // call.
        int size = (int) (Math.min(getWidth(), getHeight()) * 0.65f);
        int left = (getWidth() - size) / 2;
        int top = Math.max(0, (getHeight() - size) / 2 - getHeight() / 12);
        box.set(left, top, left + size, top + size);
        return box;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While hidden, no redraw is scheduled, so the scan line stops; setHidden(false)
        // invalidates to start it again.
        if (hidden || getWidth() == 0) {
            return;
        }
        Rect r = getBox();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#66000000"));
        canvas.drawRect(0, 0, getWidth(), r.top, paint);
        canvas.drawRect(0, r.top, r.left, r.bottom, paint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, paint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), paint);
        paint.setColor(lineColor);
        // Corner bars are a tenth of the box long and at least 4 px thick, one horizontal and one
        // vertical at each corner.
        int len = r.width() / 10;
        int w = Math.max(4, r.width() / 80);
        canvas.drawRect(r.left, r.top, r.left + len, r.top + w, paint);
        canvas.drawRect(r.left, r.top, r.left + w, r.top + len, paint);
        canvas.drawRect(r.right - len, r.top, r.right, r.top + w, paint);
        canvas.drawRect(r.right - w, r.top, r.right, r.top + len, paint);
        canvas.drawRect(r.left, r.bottom - w, r.left + len, r.bottom, paint);
        canvas.drawRect(r.left, r.bottom - len, r.left + w, r.bottom, paint);
        canvas.drawRect(r.right - len, r.bottom - w, r.right, r.bottom, paint);
        canvas.drawRect(r.right - w, r.bottom - len, r.right, r.bottom, paint);
        float y = r.top + lineOffset;
        canvas.drawRect(r.left + w, y, r.right - w, y + w, paint);
        // The line moves a sixtieth of the box height per draw and wraps to the top, crossing the
        // box in 60 draws, roughly 1.8 s at 30 ms each.
        lineOffset = (lineOffset + r.height() / 60f) % r.height();
        postInvalidateDelayed(30, r.left, r.top, r.right, r.bottom);
    }
}
