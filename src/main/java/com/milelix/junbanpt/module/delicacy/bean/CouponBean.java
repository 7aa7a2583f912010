package com.milelix.junbanpt.module.delicacy.bean;

/**
 * Reply of food/shop/receiveDis (claim a coupon): with code 1, data is a result code,
 * "0" claimed, "1"-"6" the reasons it was not.
 */
public class CouponBean {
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
