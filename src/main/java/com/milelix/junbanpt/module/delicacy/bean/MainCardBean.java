/*
 * Parsed reply for one page of the user's own coupons: code, then data.records, one RecordsBean
 * per coupon. With no setters, every value is exactly what the reply held, and the field names
 * must match its keys.
 */
package com.milelix.junbanpt.module.delicacy.bean;

import java.util.List;

/**
 * One page of the user's own coupons (food/shop/getMeDiscountList; disType 1 unused, 3 expired).
 */
public class MainCardBean {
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
         * Null or empty when the user has no coupons of the requested kind.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            private String shopId;
            private String shopName;
            private String content;
            /**
             * Kept as a string code, like the other beans' type and status fields.
             */
            private String discountType;
            private String instructions;
            /**
             * releaseTime, validityTime and useTime stay plain strings as the server sends them;
             * nothing here parses or compares them as times.
             */
            private String releaseTime;
            private String validityTime;
            private String useTime;

            public String getId() {
                return id;
            }

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getContent() {
                return content;
            }

            public String getDiscountType() {
                return discountType;
            }

            public String getInstructions() {
                return instructions;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getValidityTime() {
                return validityTime;
            }

            public String getUseTime() {
                return useTime;
            }
        }
    }
}
