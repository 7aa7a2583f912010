package com.milelix.junbanpt.module.ai.bean;

/**
 * Reply of the IM token request: the token the IM client connects with.
 */
public class ImTokenBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
