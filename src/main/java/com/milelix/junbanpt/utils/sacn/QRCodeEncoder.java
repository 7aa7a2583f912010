package com.milelix.junbanpt.utils.sacn;

import android.graphics.Bitmap;

/**
 * The app's QR code drawing, done by the BGA QR code encoder (on zxing).
 */
public class QRCodeEncoder {

    /**
     * A size x size black-on-white QR code of content, or null if it cannot be encoded.
     */
    public static Bitmap syncEncodeQRCode(String content, int size) {
        return cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(content, size);
    }
}
