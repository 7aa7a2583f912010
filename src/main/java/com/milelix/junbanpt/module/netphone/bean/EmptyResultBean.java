package com.milelix.junbanpt.module.netphone.bean;

/**
 * Reply that carries only a status: code 1 is success, msg the server's text.
 */
public class EmptyResultBean {

    private int code;
    private String msg;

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
}
