/*
 * Holds a reply's code, message and nested data; getMsg() and getNoticeAlias() turn a missing
 * value into an empty string, while getData() returns null when no data was set.
 */
package com.milelix.junbanpt.module.netphone.bean;

/**
 * Reply of the push configuration (Constant.GETCLIENTCONFIGINFO): the alias this user's device is
 * registered under for notifications.
 */
public class aliBean {

    private int code;
    private String msg;
    private Data data;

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

    /**
     * May be null, so check it before reading the alias.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String noticeAlias;

        public String getNoticeAlias() {
            return noticeAlias == null ? "" : noticeAlias;
        }

        public void setNoticeAlias(String noticeAlias) {
            this.noticeAlias = noticeAlias;
        }
    }
}
