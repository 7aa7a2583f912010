/*
 * Parsed reply listing one restaurant's dishes: code and a flat list of DataBean, with no paging
 * wrapper.
 */
package com.milelix.junbanpt.module.delicacy.bean;

import java.util.List;

/**
 * The dishes of a restaurant's menu (food/shop/getMenuByShopId).
 */
public class MainMenuBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * The price is text as sent and is not parsed into a number here.
         */
        private String price;
        /**
         * Holds what the reply sends for the dish picture.
         */
        private String photo;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
