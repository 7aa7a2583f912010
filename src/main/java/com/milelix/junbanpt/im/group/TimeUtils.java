package com.milelix.junbanpt.im.group;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of group QR codes (valid for 7 days from when they are made) and week day names.
 */
public class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final int QR_VALID_DAYS = 7;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] WEEK_NEW = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowDate() {
        return format(new Date());
    }

    /**
     * Seven days from now: until when a group QR code made now is valid.
     */
    public static String getDateAdd() {
        return getDateAdd(getNowDate());
    }

    /**
     * Seven days after time ("yyyy-MM-dd HH:mm:ss"); time itself when it cannot be read.
     */
    public static String getDateAdd(String time) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, QR_VALID_DAYS);
        return format(calendar.getTime());
    }

    /**
     * True while now is before time ("yyyy-MM-dd HH:mm:ss"), i.e. a code valid until time still is.
     */
    public static boolean compareDate(String time) {
        Date date = parse(time);
        return date != null && new Date().before(date);
    }

    /**
     * "MM-dd" of a "yyyy-MM-dd HH:mm:ss" time; the text itself when it cannot be read.
     */
    public static String getMouthTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
    }

    /**
     * "周一" … for a Calendar.DAY_OF_WEEK value (1 = Sunday).
     */
    public static String getWeekString(int dayOfWeek) {
        return WEEK[(dayOfWeek - 1 + 7) % 7];
    }

    /**
     * "星期一" … for a Calendar.DAY_OF_WEEK value (1 = Sunday).
     */
    public static String getWeekStringNew(int dayOfWeek) {
        return WEEK_NEW[(dayOfWeek - 1 + 7) % 7];
    }

    private static String format(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
