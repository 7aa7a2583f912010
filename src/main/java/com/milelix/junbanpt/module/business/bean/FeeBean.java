package com.milelix.junbanpt.module.business.bean;

/**
 * The pension coins an order is expected to earn (getrReturnAge): data is the number.
 */
public class FeeBean {

    private Integer code;
    private String msg;
    private String data;

    public String getData() {
        return data;
    }
}
