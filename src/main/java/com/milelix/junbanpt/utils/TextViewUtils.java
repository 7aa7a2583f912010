/*
 * Wraps the TextView's current text in a SpannableString, applies one span over the requested
 * range and sets the result back on the view. Both public methods share the range check in
 * spannable, so an invalid range leaves the view untouched.
 */
package com.milelix.junbanpt.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Restyles a range [start, end) of the text a TextView already shows.
 */
public class TextViewUtils {

    /**
     * Scales the characters in the range, e.g. 0.7f makes a leading "￥" smaller.
     */
    public static void customTextSize(TextView textView, float proportion, int start, int end) {
        SpannableString span = spannable(textView, start, end);
        if (span == null) return;
        span.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    public static void customTextColor(TextView textView, int color, int start, int end) {
        SpannableString span = spannable(textView, start, end);
        if (span == null) return;
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    private static SpannableString spannable(TextView textView, int start, int end) {
        CharSequence text = textView.getText();
        // Rejects an empty or inverted range and one that runs past the text. For example, with
        // text "￥9.90" (length 5), start 0 and end 6 gives null.
        if (text == null || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        return new SpannableString(text);
    }
}
