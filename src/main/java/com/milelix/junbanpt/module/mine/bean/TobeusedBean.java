/*
 * Only the innermost RecordsBean has fields, filled by the screens. couponCode has only a setter,
 * and the other three have only getters.
 */
package com.milelix.junbanpt.module.mine.bean;

/**
 * Rows of the voucher, coupon and other prototype lists; the screens fill them locally.
 */
public class TobeusedBean {

    public static class DataBean {

        public static class RecordsBean {
            /**
             * Set through setCouponCode; no getter reads it back in this class.
             */
            private String couponCode;
            private String shopName;
            private String useTime;
            private String description;

            public void setCouponCode(String couponCode) {
                this.couponCode = couponCode;
            }

            public String getShopName() {
                return shopName;
            }

            public String getUseTime() {
                return useTime;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
