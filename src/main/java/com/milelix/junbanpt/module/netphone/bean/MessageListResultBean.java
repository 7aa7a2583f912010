/*
 * Wraps one message page in the common code and msg status. getData returns the MessageListBean
 * page, or null when the reply has no data, and getMsg never returns null.
 */
package com.milelix.junbanpt.module.netphone.bean;

/**
 * Reply of Constant.QUERYMESSAGELISTBYTYPE.
 */
public class MessageListResultBean {

    private int code;
    private String msg;
    private MessageListBean data;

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

    public MessageListBean getData() {
        return data;
    }

    public void setData(MessageListBean data) {
        this.data = data;
    }
}
