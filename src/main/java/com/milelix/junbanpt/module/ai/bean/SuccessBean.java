package com.milelix.junbanpt.module.ai.bean;

/**
 * Plain reply of a write: the code, its message and whether it took effect.
 */
public class SuccessBean {
    private int code;
    private String msg;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getData() {
        return data;
    }
}
