/*
 * A preview frame's luminance plane, cropped to the given area when it fits, is wrapped as a zxing
 * binary bitmap and run through one MultiFormatReader. The reader's formats and hints are set once
 * in the constructor.
 */
package com.milelix.junbanpt.utils.sacn;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * QRCodeView that decodes QR codes and common bar codes with zxing.
 */
public class ZXingView extends QRCodeView {

    /**
     * One reader serves every decode; QRCodeView posts decodes to a single worker thread one frame
     * at a time, so calls do not overlap.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.DATA_MATRIX));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
    }

    @Override
    protected String decode(byte[] data, int width, int height, Rect area) {
        int left = 0, top = 0, w = width, h = height;
        if (area != null) {
            left = Math.max(0, area.left);
            top = Math.max(0, area.top);
            // The crop is clipped to the frame; if nothing is left, the whole frame is decoded
            // instead.
            w = Math.min(width - left, area.width());
            h = Math.min(height - top, area.height());
            if (w <= 0 || h <= 0) {
                left = 0;
                top = 0;
                w = width;
                h = height;
            }
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
            // decodeWithState reuses the hints set above; a frame with no code throws, which
            // becomes null.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result == null ? null : result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            // Reset after each attempt so no state carries over into the next frame.
            reader.reset();
        }
    }
}
