package com.milelix.junbanpt.module.login.bean;

/**
 * Result of a login request: on code 1, data is the access token stored as "access_token".
 */
public class LoginBean {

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
