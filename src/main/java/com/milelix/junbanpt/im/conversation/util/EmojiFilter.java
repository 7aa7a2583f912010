/*
 * Holds two static checks on text. containsEmoji counts chars inside a fixed set of ranges and
 * reports whether any fall outside them. filterEmoji uses a regex over three code-point ranges to
 * tell whether a string is made up of those characters and nothing else.
 */
package com.milelix.junbanpt.im.conversation.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiFilter {


    /**
     * Empty input returns false. Otherwise this returns true when some char of source falls outside
     * isEmojiCharacter's ranges, which hold the chars of ordinary text.
     */
    public static boolean containsEmoji(String source) {
        if (("").equals(source)) {
            return false;
        }
        // A null source passes the empty check and throws at source.length().
        int len = source.length();
        int count = 0;
        for (int i = 0; i < len; i++) {
            // Works per UTF-16 char, so a character beyond U+FFFF arrives as two surrogate chars
            // in 0xD800–0xDFFF, both outside the ranges. For example, "a" plus one such character
            // gives len 3 and count 1, so the result is true.
            char codePoint = source.charAt(i);
            Log.e("cout===", "codePoint==============" + codePoint);
            if (isEmojiCharacter(codePoint)) {
                count = count + 1;
                Log.e("cout===", "cout==============" + count);
            }
        }
        if (count < len) {

            return true;
        } else {

            return false;
        }

    }

    private static boolean isEmojiCharacter(char codePoint) {
        // Besides the spans, only 0x0, tab, newline and carriage return pass. Other control chars
        // such as 0x1, and the values 0xFFFE and 0xFFFF, count as outside.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * 判断内容是否只由emoji字符组成
     *
     * @param source 文本内容
     * @return 含有emoji且去掉emoji后为空时返回true
     */
    public static boolean filterEmoji(String source) {
        // In a Java regex class, a surrogate pair forms a single code point, so the classes cover
        // U+1F000–U+1F3FF, U+1F400–U+1F7FF and U+2600–U+27FF.
        String pattern = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";

        Pattern r = Pattern.compile(pattern, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = r.matcher(source);
        if (m.find()) {
            // Example: two U+2600 symbols are found, and replaceAll leaves "", so the result is
            // true. "x" plus one symbol leaves "x", so the result is false. Empty or symbol-free
            // text fails find and returns false. A null source throws inside matcher.
            if (TextUtils.isEmpty(m.replaceAll(""))) {
                return true;
            }
            return false;
        }
        return false;
    }
}
