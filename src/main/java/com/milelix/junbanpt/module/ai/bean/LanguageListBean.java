package com.milelix.junbanpt.module.ai.bean;

import java.util.List;

/**
 * Reply of the translation language list: each language's code and name.
 */
public class LanguageListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One language: code is sent to the translation calls, lan is shown; sortLetters is the index
     * letter the language picker sorts and groups by.
     */
    public static class DataBean {
        private String code;
        private String lan;
        private String sortLetters;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLan() {
            return lan;
        }

        public void setLan(String lan) {
            this.lan = lan;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
