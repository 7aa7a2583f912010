package com.milelix.junbanpt.module.news.bean;

import java.util.List;

/**
 * Reply of the hot news searches.
 */
public class NewsSearchBean {
    private int code;
    private String msg;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One hot search: the news title, its id and how often it was read.
     */
    public static class Data {
        private String id;
        private String title;
        private int views;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getViews() {
            return views;
        }
    }
}
