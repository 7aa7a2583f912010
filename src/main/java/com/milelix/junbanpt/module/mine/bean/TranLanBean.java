package com.milelix.junbanpt.module.mine.bean;

/**
 * Reply of the picture translation: data is the translated picture as Base64 text.
 */
public class TranLanBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
