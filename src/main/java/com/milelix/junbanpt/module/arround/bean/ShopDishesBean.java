/*
 * Holds a decoded menu reply: a status code, a message and a data object with one page of dish
 * records plus paging counters. Unlike the record list, data itself has no default, so it is null
 * until set and callers should check it before reaching for getRecords. Each record is a flat set
 * of dish fields; prices stay text and the badge flag stays an int, with nothing here converting
 * or checking them.
 */
package com.milelix.junbanpt.module.arround.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of a shop's menu: one page of dishes.
 */
public class ShopDishesBean {
    // 1 means success
    private int code;
    private String msg;
    /**
     * No initialiser, so an instance built without a data value returns null here.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Starts empty so a page with no dishes can be iterated without a null check, as long as
         * setRecords is not given null.
         */
        private List<RecordsBean> records = new ArrayList<>();
        /**
         * The four counters are stored exactly as received; nothing here derives one from another
         * or checks them against records.size().
         */
        private int total;
        private int size;
        private int current;
        private int pages;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public static class RecordsBean {
            private String id;
            private String name;
            private String introduce;
            private String logoThumbnailUrl;
            /**
             * Price, discount and discountPrice are strings, so they must be parsed before any
             * comparison or sum; string order puts "10" before "9".
             */
            private String price;
            private String discount;
            private String discountPrice;
            // 1 shows the recommend badge
            private int recommendFlag;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getLogoThumbnailUrl() {
                return logoThumbnailUrl;
            }

            public void setLogoThumbnailUrl(String logoThumbnailUrl) {
                this.logoThumbnailUrl = logoThumbnailUrl;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            /**
             * A primitive int, so a record whose flag was never set returns 0 and counts as not
             * recommended.
             */
            public int getRecommendFlag() {
                return recommendFlag;
            }

            public void setRecommendFlag(int recommendFlag) {
                this.recommendFlag = recommendFlag;
            }
        }
    }
}
