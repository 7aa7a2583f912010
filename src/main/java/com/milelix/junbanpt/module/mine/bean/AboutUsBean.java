package com.milelix.junbanpt.module.mine.bean;

import java.util.List;

/**
 * Titles of one type (listTitleByTypeCode): each entry is a page with a title and the url it
 * opens.
 */
public class AboutUsBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
