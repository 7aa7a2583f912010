package com.milelix.junbanpt.module.login.bean;

/**
 * Plain result of a write request: code 1 is success, msg is the server's message, data is
 * whatever the endpoint sends back (often empty).
 */
public class ExampleResult {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
