/*
 * Wraps the message centre's summary in the common code and msg status. getData returns the
 * MessageTypeListBean, or null when absent, and getMsg maps a missing text to "".
 */
package com.milelix.junbanpt.module.netphone.bean;

/**
 * Reply of Constant.QUERYMESSAGETYPELIST.
 */
public class MessageTypeListResultBean {

    private int code;
    private String msg;
    private MessageTypeListBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public MessageTypeListBean getData() {
        return data;
    }

    public void setData(MessageTypeListBean data) {
        this.data = data;
    }
}
