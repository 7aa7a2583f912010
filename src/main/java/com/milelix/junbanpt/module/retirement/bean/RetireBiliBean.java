package com.milelix.junbanpt.module.retirement.bean;

/**
 * Reply of the pension settings: getProportion is the share (in percent) of an order's service
 * fee that is paid out as pension coins.
 */
public class RetireBiliBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String getProportion;

        public String getGetProportion() {
            return getProportion;
        }
    }
}
