package com.milelix.junbanpt.module.runerrands.bean;

/**
 * Reply of delivery-order/deliveryCreate: data is the id of the new order.
 */
public class SucessBean {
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
