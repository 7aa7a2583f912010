package com.milelix.junbanpt.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Money formatting, click throttling and a mobile number check.
 */
public class Utils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * Two decimals, half up: 17.5 gives "17.50", 4.005 gives "4.01".
     */
    public static String formate(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * True when at least a second has passed since the last accepted click, i.e. the click may
     * act; a quicker repeat gives false.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit 3-9.
     */
    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }
}
