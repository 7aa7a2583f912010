package com.milelix.junbanpt.im.bean;

/**
 * Reply whose data is whether the request succeeded.
 */
public class ReportSucessBean {

    private int code;
    private String msg;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public boolean isData() {
        return data;
    }
}
