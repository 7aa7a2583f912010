/*
 * Wraps the rider-position reply: code, and data with one latitude and longitude pair.
 */
package com.milelix.junbanpt.module.runerrands.bean;

/**
 * Reply of delivery-rider-order-setting/getRiderPosition: the rider's last position.
 */
public class RiderLocation {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both coordinates are text, so parse them to double before any map use; data itself is
         * null when its key is missing.
         */
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
