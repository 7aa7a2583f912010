package com.milelix.junbanpt.module.netphone.bean;

/**
 * Reply of Constant.APPPAY: data is what the pay SDK takes, the Alipay order string or the WeChat
 * pay request, kept as it came.
 */
public class PayBean {

    private int code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
