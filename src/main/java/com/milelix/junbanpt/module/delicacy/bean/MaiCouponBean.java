/*
 * Parsed reply for one page of coupons on offer: code, then data.records, one Records per coupon
 * carrying its own shop details. The fields have no setters (status excepted), so their names must
 * match the reply's keys for them to be filled.
 */
package com.milelix.junbanpt.module.delicacy.bean;

import java.util.List;

/**
 * One page of the coupons on offer (food/shop/getDiscountList), each with its shop. status:
 * "1" can be claimed, "2" claimed, "3" sold out, "4"/"5" not yet open (robTime), "6" not started.
 */
public class MaiCouponBean {
    /**
     * Result code of the whole reply; data or its records may be absent, so read them only after
     * checking for null.
     */
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * May be null or empty when the page has no coupons; both mean nothing to list.
         */
        private List<Records> records;

        public List<Records> getRecords() {
            return records;
        }

        public static class Records {
            private String id;
            private String shopId;
            private String shopName;
            private String shopLogoSourceUrl;
            private String address;
            private String category;
            private String phone;
            private String junbanNum;
            private String label;
            /**
             * Latitude and longitude arrive as strings and must be parsed before any distance or
             * map use.
             */
            private String latitude;
            private String longitude;
            private String content;
            /**
             * discountType and status are string codes, so compare them with equals, not ==.
             */
            private String discountType;
            private String discountDetails;
            private String instructions;
            private String robTime;
            /**
             * Drives what a coupon row offers; see the class comment for the meaning of each
             * value.
             */
            private String status;

            public String getId() {
                return id;
            }

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopLogoSourceUrl() {
                return shopLogoSourceUrl;
            }

            public String getAddress() {
                return address;
            }

            public String getCategory() {
                return category;
            }

            public String getPhone() {
                return phone;
            }

            public String getJunbanNum() {
                return junbanNum;
            }

            public String getLabel() {
                return label;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getContent() {
                return content;
            }

            public String getDiscountType() {
                return discountType;
            }

            public String getDiscountDetails() {
                return discountDetails;
            }

            public String getInstructions() {
                return instructions;
            }

            public String getRobTime() {
                return robTime;
            }

            public String getStatus() {
                return status;
            }

            /**
             * The only setter in this bean. It lets a screen change one record's status in place
             * after parsing, so a row can be redrawn without fetching the page again.
             */
            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
