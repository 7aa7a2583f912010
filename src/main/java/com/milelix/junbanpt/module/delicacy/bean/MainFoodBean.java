/*
 * Parsed reply for one page of partner restaurants. SearchDelicacyFragment copies data.records
 * into its list only when code is 1 and data and records are both non-null. Each RecordsBean is
 * also the object that ShopDetailActivity gets through a FoodEvent and that
 * DragonCardShopActivity.openShop is given. Unlike the other reply beans, every record field has a
 * setter, so a record can also be built or changed by hand.
 */
package com.milelix.junbanpt.module.delicacy.bean;

import java.util.List;

/**
 * One page of partner restaurants (food/shop/getShopList). category "1" means the shop has
 * an in-store menu; label holds its tags separated by "、".
 */
public class MainFoodBean {
    /**
     * 1 marks a usable page; any other value is treated as no results by SearchDelicacyFragment.
     */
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
         * May be null; readers check it together with data before copying.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            private String name;
            private String logoSourceUrl;
            private String address;
            /**
             * Shown as text and dialed with "tel:" prepended on ShopDetailActivity, which skips
             * the dial when it is null or empty.
             */
            private String phone;
            private String junbanNum;
            private String category;
            /**
             * One string for all tags. A null label has to be checked before splitting it on "、".
             */
            private String label;
            private String discountDetails;
            /**
             * Coordinates stay strings here and are not checked or parsed.
             */
            private String latitude;
            private String longitude;

            public String getId() {
                return id;
            }

            /**
             * The setters are plain assignments with no checks.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogoSourceUrl() {
                return logoSourceUrl;
            }

            public void setLogoSourceUrl(String logoSourceUrl) {
                this.logoSourceUrl = logoSourceUrl;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getJunbanNum() {
                return junbanNum;
            }

            public void setJunbanNum(String junbanNum) {
                this.junbanNum = junbanNum;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getDiscountDetails() {
                return discountDetails;
            }

            public void setDiscountDetails(String discountDetails) {
                this.discountDetails = discountDetails;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
