package com.milelix.junbanpt.im.bean;

/**
 * Reply of the user status query: whether the user may chat and until when they are silenced.
 */
public class UserBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int imState;
        private String imForbidSpeakDeadline;

        public int getImState() {
            return imState;
        }

        public String getImForbidSpeakDeadline() {
            return imForbidSpeakDeadline == null ? "" : imForbidSpeakDeadline;
        }
    }
}
