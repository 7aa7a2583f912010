package com.milelix.junbanpt.module.arround.util;

/**
 * Text for route lengths and durations as shown under a planned route.
 */
public class MapUtil {

    /**
     * Metres as "850米" below one kilometre, else kilometres with one decimal, e.g. "12.3公里".
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 1000) {
            int dis = lenMeter / 100;
            return (dis / 10) + "." + (dis % 10) + "公里";
        }
        return lenMeter + "米";
    }

    /**
     * Seconds as "1小时5分钟" from an hour on, else "25分钟"; less than a minute counts as one.
     */
    public static String getFriendlyTime(int second) {
        int minute = (second + 59) / 60;
        if (minute >= 60) {
            return (minute / 60) + "小时" + (minute % 60) + "分钟";
        }
        return Math.max(minute, 1) + "分钟";
    }
}
