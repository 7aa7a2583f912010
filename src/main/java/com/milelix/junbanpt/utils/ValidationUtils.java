package com.milelix.junbanpt.utils;

import android.text.TextUtils;

/**
 * Input checks for phone numbers and passwords, and the masked form the screens show a number in.
 */
public class ValidationUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && s.trim().length() > 0;
    }

    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit 3-9, also as the screens
     * show a stored one, its digits 4 to 7 masked (138****5678): MyAddressAddActivity checks the
     * masked number it prefills.
     */
    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d(\\d{4}|\\*{4})\\d{4}$");
    }

    /**
     * A phone number inside chat text: a mobile number, or a fixed line such as 0571-88886666.
     */
    public static boolean isIMPhone(String phone) {
        return !TextUtils.isEmpty(phone)
                && (isPhone(phone) || phone.matches("^0\\d{2,3}-?\\d{7,8}$"));
    }

    /**
     * Password of 8 to 16 characters holding both letters and digits.
     */
    public static boolean isPwdRight(String pwd) {
        return !TextUtils.isEmpty(pwd) && pwd.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z!@#$%^&*._\\-]{8,16}$");
    }

    /**
     * A stored phone number as the screens show it: its first 3 characters, "****", then everything
     * from index 7 on ("13812345678" -> "138****5678"); a shorter value keeps up to its first 3.
     */
    public static String maskPhone(String phone) {
        return phone.substring(0, Math.min(3, phone.length())) + "****" + phone.substring(Math.min(7, phone.length()));
    }
}
