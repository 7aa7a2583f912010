/*
 * Breaks a string into strLength-sized pieces joined by "\r\n"; it returns a string that fits
 * unchanged and returns "" when strLength is zero or negative.
 */
package com.milelix.junbanpt.module.arround.util;

public class TextLengthUtils {

    public static String splitString(String str, int strLength) {
        String str_out = "";
        if (strLength > 0) {
            if (str.length() <= strLength) {
                return str;
            }
            int len = str.length();
            // Ceiling division: a length-10 string with strLength 4 gives num 3, producing
            // "abcd\r\nefgh\r\nij", with the last piece taking the remainder.
            int num = (len + strLength - 1) / strLength;
            for (int i = 0; i < num; ++i) {
                if (i == (num - 1)) {
                    str_out += str.substring(i * strLength);
                } else {
                    int start = i * strLength;
                    int end = start + strLength;
                    //超过一行截取字符串，再加换行符
                    str_out = str_out + str.substring(start, end) + "\r\n";
                }
            }
        }
        return str_out;
    }

}
