package com.milelix.junbanpt.module.news.bean;


/**
 * Reply of a notice's page.
 */
public class NewsWebBean {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * detail is the notice's page content (HTML).
     */
    public static class Data {
        private String detail;

        public String getDetail() {
            return detail;
        }
    }
}
