package com.milelix.junbanpt.module.ai.bean;

/**
 * Reply of removing collected translations: only the result code is read.
 */
public class CancleBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }
}
