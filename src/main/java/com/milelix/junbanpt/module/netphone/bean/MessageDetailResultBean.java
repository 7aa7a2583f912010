/*
 * Wraps one message's detail in the same code, msg and data shape as the other replies. data
 * reuses MessageListBean.Records, so a detail has the same fields as a list row, and data is null
 * when absent.
 */
package com.milelix.junbanpt.module.netphone.bean;

/**
 * Reply of a single message's detail (Constant.QUERYMESSAGEDETAIL, QUERYMESSAGEJUMPDETAIL).
 */
public class MessageDetailResultBean {

    private int code;
    private String msg;
    private MessageListBean.Records data;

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

    public MessageListBean.Records getData() {
        return data;
    }

    public void setData(MessageListBean.Records data) {
        this.data = data;
    }
}
