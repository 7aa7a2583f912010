package com.milelix.junbanpt.im.bean;

/**
 * Reply of the setting that says after how many minutes read "burn after reading" messages are deleted.
 */
public class ImMinuteBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int imAutoDeleteMinutes;

        public int getImAutoDeleteMinutes() {
            return imAutoDeleteMinutes;
        }
    }
}
