/*
 * Compares a timestamp with the current time to answer questions such as whether two hours or
 * seven days have passed. Each method accepts seconds or milliseconds: input with as many digits
 * as System.currentTimeMillis is taken as milliseconds, and anything else is multiplied by 1000.
 * The difference is then split into whole days, leftover hours, leftover minutes and seconds by
 * division and remainder against nd (one day) and nh (one hour) in milliseconds. getStringToDate
 * goes the other way, parsing date-time text into epoch milliseconds.
 */
package com.milelix.junbanpt.im.conversationlist;

import android.util.Log;

import com.milelix.junbanpt.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeDiffity {
    /**
     * @param times 秒级或毫秒级时间戳
     * @return 时间差不足两小时返回false，否则true
     */
    public static boolean getTime(long times) {
        long nd = 1000 * 24 * 60 * 60;//24小时
        long nh = 1000 * 60 * 60;//1小时
        long now = System.currentTimeMillis();   // 当前时间
        String len = String.valueOf(now).length() + "";
        String le = String.valueOf(times).length() + "";
        // E.g. now = 1700000000000 (13 digits) and times = 1699990000 (10 digits). The lengths
        // differ, so time = 1699990000000 and diff = 10000000 ms, which is 0 days and 2 hours, so
        // the result is true.
        long time = (len.equals(le) ? times : times * 1000);
        long diff = now - time;// 获得两个时间的毫秒时间差异，秒级时间戳先转为毫秒
        long day = diff / nd; // 计算差多少天
        long hour = diff % nd / nh;// 计算差多少小时
        long min = diff % nd % nh / 1000 / 60;

        Log.e("minutes", "minutes=========" + min + "====" + hour + "======" + day);
        // Any whole day counts as two hours passed, whatever the hour remainder is.
        if (day > 0) {
            return true;
        } else {
            if (hour >= 2) {
                return true;
            } else {
                return false;
            }


        }
    }

    /**
     * 时间差中不足一小时部分的秒数（不计天和小时）
     *
     * @param data 秒级或毫秒级时间戳
     * @return 秒数
     */
    public static int getReadTime(long data) {
        long now = System.currentTimeMillis();   // 当前时间
        long nd = 1000 * 24 * 60 * 60;//24小时
        long nh = 1000 * 60 * 60;//1小时
        // 获得两个时间的毫秒时间差异
        long diff = 0;
        String len = String.valueOf(now).length() + "";
        String le = String.valueOf(data).length() + "";
        diff = ((len.equals(le)) ? now - data : now - data * 1000);// 获得两个时间的毫秒时间差异，秒级时间戳先转为毫秒
        LogUtils.e("minutes1", "minutes=============" + diff + "======" + now + "=====" + data);
        // Days and whole hours are dropped: a diff of 1 h 3 min 20 s gives min 3 and 20 leftover
        // seconds, so the result is 200.
        long min = diff % nd % nh / 1000 / 60;// 计算差多少分钟
        long millisecond = diff % nd % nh % (1000 * 60) / 1000;
        int totalSec = (int) (min * 60 + millisecond);
        return totalSec;

    }

    /**
     * 当前时间和传进来的时间是否相差七天及以上
     *
     * @param data 秒级或毫秒级时间戳
     * @return boolean
     */

    public static boolean getDay(long data) {
        long now = System.currentTimeMillis();   // 当前时间
        long nd = 1000 * 24 * 60 * 60;//24小时
        long nh = 1000 * 60 * 60;//1小时
        // 获得两个时间的毫秒时间差异
        long diff = 0;
        String len = String.valueOf(now).length() + "";
        String le = String.valueOf(data).length() + "";
        diff = ((len.equals(le)) ? now - data : now - data * 1000);// 获得两个时间的毫秒时间差异，秒级时间戳先转为毫秒
        long day = diff / nd; // 计算差多少天
        long hour = diff % nd / nh;// 计算差多少小时
        long min = diff % nd % nh / 1000 / 60;// 计算差多少分钟
        LogUtils.e("minutes2", "minutes=========" + data + "====" + now + "======" + diff);
        // Only full days count: 6 days 23 hours gives day 6 and returns false.
        if (day >= 7) {//七天
            return true;
        } else {
            return false;
        }

    }

    /**
     * 时间差中的分钟部分（不计天和小时）是否不少于minute
     *
     * @param minute 分钟数
     * @param data   秒级或毫秒级时间戳
     * @return boolean
     */

    public static boolean getFiveMin(int minute, long data) {
        long now = System.currentTimeMillis();   // 当前时间
        long nd = 1000 * 24 * 60 * 60;//24小时
        long nh = 1000 * 60 * 60;//1小时
        // 获得两个时间的毫秒时间差异
        long diff = 0;
        String len = String.valueOf(now).length() + "";
        String le = String.valueOf(data).length() + "";
        diff = ((len.equals(le)) ? now - data : now - data * 1000);// 获得两个时间的毫秒时间差异，秒级时间戳先转为毫秒
        // Compares only the minutes within the current hour. A diff of 1 h 2 min gives min 2, so
        // with minute 5 the result is false.
        long min = diff % nd % nh / 1000 / 60;// 计算差多少分钟
        LogUtils.e("minutes3", "minutes=========" + minute + "=minute===" + data + "======" + now);
        if (min >= minute) {
            return true;
        } else {
            return false;
        }

    }


    public static long getStringToDate(String time) {
        // The text is read in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If parsing fails, the exception is printed and this default stands. The method then
        // returns the time of the call rather than throwing.
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ts = date.getTime();
        return ts;
    }


}
