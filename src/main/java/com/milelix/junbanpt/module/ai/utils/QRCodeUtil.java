/*
 * Renders text as a QR-code Bitmap with ZXing and can colour the dark modules from a background
 * image and draw a logo in the centre. createQRCodeBitmap encodes the content into a BitMatrix of
 * the requested size and fills an ARGB pixel array one row at a time. It then builds the bitmap
 * from that array and passes it to addLogo when a logo is given. addLogo draws the code at full
 * size and then draws the logo scaled about the centre.
 */
package com.milelix.junbanpt.module.ai.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {

    /**
     * Returns null for empty content, a width or height of zero or less, or a ZXing encoding failure. An
     * empty characterSet, errorCorrectionLevel or margin leaves that hint unset, so ZXing uses its
     * own default.
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height,
                                            String characterSet, String errorCorrectionLevel,
                                            String margin, int colorBlack, int colorWhite,
                                            Bitmap logoBitmap, float logoPercent, Bitmap bg) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // 宽和高>0
        if (width <= 0 || height <= 0) {
            return null;
        }

        try {
            /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();

            // 字符转码格式设置
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }

            // 容错率设置
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }

            // 空白边距设置
            if(!TextUtils.isEmpty(margin)){
                hints.put(EncodeHintType.MARGIN, margin);
            }

            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode
                    (content, BarcodeFormat.QR_CODE, width, height, hints);

            //判断是否有背景，有则将背景生成大小为二维码的位图，方便取点作为二维码上点的颜色
            if (bg != null) {
                // bg is scaled to exactly width by height so that getPixel(x, y) stays in bounds
                // for every coordinate in the loop below. The filter flag false scales by nearest
                // neighbour.
                bg = Bitmap.createScaledBitmap(bg, width, height, false);
            }

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];
            // Pixels are stored row by row at y * width + x. For example, with a width of 200, the
            // pixel at (3, 2) goes to index 403.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    //bitMatrix.get(x,y)方法返回true的时候,是黑色色块,反之,则为白色色块
                    if (bitMatrix.get(x, y)) {
                        // Dark modules copy the background pixel at the same position, while light
                        // modules always take colorWhite.
                        if(bg != null){
                            //显示图片
                            pixels[y * width + x] = bg.getPixel(x,y);
                        }else{
                            //默认是黑色色块
                            pixels[y * width + x] = colorBlack;
                        }
                    } else {
                        //默认是白色色块
                        pixels[y * width + x] = colorWhite;
                    }
                }
            }

            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width, which matches the row-major indexing used to fill the
            // array.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            //判断是否有logo文件
            if (logoBitmap != null) {
                // addLogo returns a new bitmap, and that new bitmap replaces the plain code.
                bitmap = addLogo(bitmap, logoBitmap, logoPercent);
            }

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Reached only when encoding threw WriterException.
        return null;
    }

    /**
     * 在二维码中间添加Logo
     * 注:logoPercent内部做了范围判断,不在0~1之间时取0.2
     *
     * @param src         原生的二维码
     * @param logo        logo 图片
     * @param logoPercent logoPercent logo 在原生的二维码所占的比例
     * @return 添加logo后的二维码
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo, float logoPercent) {
        if (src == null) {
            return null;
        }

        if (logo == null) {
            return src;
        }

        //logo 所占比例超出范围时取0.2
        if (logoPercent < 0 || logoPercent > 1) {
            // A logoPercent of exactly 0 passes this check and gives a scale of 0, so no logo
            // shows.
            logoPercent = 0.2f;
        }

        //获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // The scale factors map the logo onto logoPercent of the code size. For example, a 400 px
        // code, 0.2 and a 100 px logo give 0.8, so the logo is drawn 80 px wide.
        float scaleWidth = srcWidth * logoPercent / logoWidth;
        float scaleHeight = srcHeight * logoPercent / logoHeight;

        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The code is drawn before the canvas is scaled, so only the logo is affected by the
        // scaling.
        canvas.drawBitmap(src, 0f, 0f, null);
        int centerX = srcWidth / 2;
        int centerY = srcHeight / 2;
        // The scale pivots on the centre, so the logo placed at its unscaled centred position
        // stays centred. For example, with centerX 200 and a 100 px logo, the left edge is at 150,
        // and after a 0.8 scale it moves to 160, covering 160 to 240.
        canvas.scale(scaleWidth, scaleHeight, centerX, centerY);
        canvas.drawBitmap(logo, centerX - logoWidth / 2, centerY - logoHeight / 2, null);

        return bitmap;
    }
}
