package com.milelix.junbanpt.im.third.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.utils.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Image helpers: loading into views with Glide, QR codes, chat thumbnails and the app's picture JSON.
 */
public class ImageUtils {
    /**
     * Longest side of a chat image thumbnail, in pixels.
     */
    private static final int THUMB_SIZE = 200;

    /**
     * The options most list pictures load with: default placeholder and error picture.
     */
    public static RequestOptions getDefaultGlidOption() {
        return new RequestOptions()
                .placeholder(R.mipmap.img_error)
                .error(R.mipmap.img_error);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(getDefaultGlidOption()).into(imageView);
    }

    /**
     * Loads the picture cut to a circle (avatars).
     */
    public static void loadImageRound(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CircleCrop()).placeholder(R.mipmap.avatar_def).error(R.mipmap.avatar_def))
                .into(imageView);
    }

    /**
     * Loads the picture cropped to the view with rounded corners.
     */
    public static void loadRectImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(getDefaultGlidOption().transform(new CenterCrop(), new RoundedCorners(8)))
                .into(imageView);
    }

    /**
     * The first picture of the JSON list the backend stores pictures as (an empty one when there is none).
     */
    public static FilePicBean getImageByJson(String json) {
        List<FilePicBean> list = TextUtils.isEmpty(json) ? null : FilePicBean.parseJson(json);
        if (list == null || list.isEmpty()) {
            return new FilePicBean();
        }
        return list.get(0);
    }

    /**
     * A black-on-white QR code of content, width x height pixels; null when it cannot be encoded.
     */
    public static Bitmap createQRCode(String content, int width, int height, Context context) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes a small JPEG of the picture at path into the app's cache (the thumbnail an image message carries)
     * and returns it; null when the picture cannot be read.
     */
    public static File genThumbImgFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, longest / THUMB_SIZE);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        File dir = new File(MyApplication.getContext().getCacheDir(), "thumb");
        dir.mkdirs();
        File file = new File(dir, "thumb_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
