package com.milelix.junbanpt.module.news.bean;

import java.util.List;

/**
 * Reply of the news classifications.
 */
public class QueryNewsTypeListBean {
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
     * One news classification: its code (sent with the news queries) and name; choose marks the
     * selected tab.
     */
    public static class Data {
        private String classificationCode;
        private String classificationName;
        private boolean choose;

        public String getClassificationCode() {
            return classificationCode;
        }

        public String getClassificationName() {
            return classificationName;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
