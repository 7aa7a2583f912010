/*
 * Limits how many digits may follow the decimal point in a text field, with the count set through
 * the constructor. Deletions pass unchanged, and input into an empty field is truncated after the
 * allowed places. Input after an existing point is refused when the fraction is full, or cut to
 * the places that remain.
 */
package com.milelix.junbanpt.module.retirement.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class PointLengthFilter implements InputFilter {
    //保留几位小数，通过构造方法设置
    private int KEEP_SEVERAL_DECIMAL_PLACES ;

    /**
     * @param keepSeveralDecimalPlaces 保留位数
     */
    public PointLengthFilter(int keepSeveralDecimalPlaces) {
        this.KEEP_SEVERAL_DECIMAL_PLACES = keepSeveralDecimalPlaces;
    }
    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        if("".equals(charSequence.toString())){
            return null;}
        String dValue = dest.toString();
        if(TextUtils.isEmpty(dValue)){
            if(charSequence.toString().contains(".")){
                int index = charSequence.toString().indexOf(".");
                // With 2 places, pasting "3.14159" into an empty field gives index 1 and end 7 >
                // 4, so it keeps "3.14".
                if (end > index + KEEP_SEVERAL_DECIMAL_PLACES + 1) {
                    charSequence = charSequence.subSequence(start, index+KEEP_SEVERAL_DECIMAL_PLACES+1);
                }
            }
            return charSequence;
        }
        String[] splitArray = dValue.split("\\.");
        if(splitArray!=null && splitArray.length>1 && dend>dValue.indexOf(".")){
            String dotValue = splitArray[1];
            // With 2 places, a field of "3.12" gives diff 1, so new digits after the point are
            // refused; "3.1" gives diff 0 and passes on.
            int diff = (dotValue.length() + 1) - KEEP_SEVERAL_DECIMAL_PLACES;
            if (diff > 0) {
                return "";
            }
        }
        // Multi-character input after the point of a field is cut to the remaining places. With
        // 2 places, "3.1" plus "59" gives newLength 1, so it keeps "5".
        if(end >= KEEP_SEVERAL_DECIMAL_PLACES && dValue.contains(".") && splitArray!=null
                && dstart > dValue.indexOf(".")){
            // A field ending in a point, such as "3.", splits into one element; with 2 places,
            // typing "456" after it keeps "45".
            if(splitArray.length == 1){
                charSequence = charSequence.subSequence(start, KEEP_SEVERAL_DECIMAL_PLACES);
            }else {
                int newLength = KEEP_SEVERAL_DECIMAL_PLACES - splitArray[1].length();
                if(newLength > 0) {
                    charSequence =charSequence.subSequence(start, newLength);
                }else {
                    charSequence = "";
                }
            }
        }
        return charSequence;
    }
}
