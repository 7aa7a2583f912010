package com.milelix.junbanpt.im.bean;

/**
 * Plain reply with a result code and a message.
 */
public class TemporaryBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }
}
