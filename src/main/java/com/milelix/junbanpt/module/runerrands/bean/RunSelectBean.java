package com.milelix.junbanpt.module.runerrands.bean;

/**
 * Reply of intelligence/addressResolution: the parts recognised in a pasted address text or
 * picture (place name to search, contact name, phone and the house number part).
 */
public class RunSelectBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String poi;
        private String name;
        private String phoneNum;
        private String UA;

        public String getPoi() {
            return poi;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getUA() {
            return UA;
        }
    }
}
