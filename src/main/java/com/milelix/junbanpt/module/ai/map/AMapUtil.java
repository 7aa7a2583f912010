package com.milelix.junbanpt.module.ai.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Small helpers for AMap routes: point conversion and the texts shown for times, lengths and bus
 * line names.
 */
public class AMapUtil {

    /**
     * True for null, blank or the text "null".
     */
    public static boolean IsEmptyOrNullString(String s) {
        return s == null || s.trim().length() == 0 || s.trim().equalsIgnoreCase("null");
    }

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        if (latLonPoint == null) {
            return null;
        }
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Seconds as "1小时20分钟", "20分钟" (at least 1 minute is shown).
     */
    public static String getFriendlyTime(int second) {
        int minutes = second / 60;
        if (second % 60 > 0 || minutes == 0) {
            minutes++;
        }
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours > 0) {
            return rest > 0 ? hours + "小时" + rest + "分钟" : hours + "小时";
        }
        return minutes + "分钟";
    }

    /**
     * Metres as "850米" or, from 1 km on, "1.2公里".
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 1000) {
            int tenths = Math.round(lenMeter / 100f);
            return tenths % 10 == 0 ? (tenths / 10) + "公里" : (tenths / 10) + "." + (tenths % 10) + "公里";
        }
        return lenMeter + "米";
    }

    /**
     * The line's name without the direction AMap appends in parentheses: "10路(A--B)" gives "10路".
     */
    public static String getSimpleBusLineName(String busLineName) {
        if (busLineName == null) {
            return "";
        }
        int bracket = busLineName.indexOf('(');
        if (bracket < 0) {
            bracket = busLineName.indexOf('（');
        }
        return bracket > 0 ? busLineName.substring(0, bracket) : busLineName;
    }
}
