package com.milelix.junbanpt.module.newmain.bean;

/**
 * Answer to counting one view of a live broadcast.
 */
public class LiveOnClickBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
