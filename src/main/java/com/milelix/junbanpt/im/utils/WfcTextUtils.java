package com.milelix.junbanpt.im.utils;

import android.text.Html;
import android.text.TextUtils;

/**
 * Text helpers for message digests.
 */
public class WfcTextUtils {

    /**
     * The plain text of an HTML digest ("" for null).
     */
    public static String htmlToText(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }
}
