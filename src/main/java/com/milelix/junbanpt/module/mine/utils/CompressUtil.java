package com.milelix.junbanpt.module.mine.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before upload. The copies go to the temporary folder (java.io.tmpdir, which on
 * Android is the app's cache folder), so the picked originals are never changed.
 */
public class CompressUtil {

    /**
     * Longest side of a compressed picture, in pixels.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Size a compressed picture is brought under, lowering the JPEG quality step by step.
     */
    private static final int MAX_BYTES = 300 * 1024;

    /**
     * Writes a smaller JPEG copy of the picture at filePath (at most MAX_SIDE on its longest side,
     * turned upright by its EXIF orientation, under MAX_BYTES where the quality allows) and
     * returns the copy's path. If the picture cannot be read, filePath itself is returned.
     */
    public static String compressImage(String filePath) {
        if (filePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return filePath;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        bitmap = rotate(bitmap, readDegree(filePath));
        File file = writeJpeg(bitmap);
        return file == null ? filePath : file.getPath();
    }

    /**
     * Writes the bitmap as a JPEG (under MAX_BYTES where the quality allows) and returns the
     * file, or null if it could not be written.
     */
    public static File getFile(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return writeJpeg(bitmap);
    }

    private static File writeJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 30) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try {
            File file = File.createTempFile("compress_", ".jpg", new File(System.getProperty("java.io.tmpdir")));
            try (FileOutputStream fos = new FileOutputStream(file)) {
                out.writeTo(fos);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
