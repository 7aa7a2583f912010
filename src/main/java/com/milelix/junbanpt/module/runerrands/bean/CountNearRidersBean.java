package com.milelix.junbanpt.module.runerrands.bean;

/**
 * 附近骑手数量: reply of delivery-rider/countNearRiders, data is the number of riders.
 */
public class CountNearRidersBean {
    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
