package com.milelix.junbanpt.module.Property.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.core.content.ContextCompat;

/**
 * Text led by a small picture, e.g. the "default" mark in front of an address.
 */
public class TextAndPictureUtil {

    /**
     * The picture resId (scaled to the text height of 14sp), a space, then text; the picture is
     * centred on the line by VerticalImageSpan.
     */
    public static CharSequence getText(Context context, String text, int resId) {
        SpannableString spannable = new SpannableString("  " + text);
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return text;
        }
        int height = (int) (14 * context.getResources().getDisplayMetrics().scaledDensity);
        int width = drawable.getIntrinsicHeight() > 0
                ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
        drawable.setBounds(0, 0, width, height);
        spannable.setSpan(new VerticalImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
