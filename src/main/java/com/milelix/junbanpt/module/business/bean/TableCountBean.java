package com.milelix.junbanpt.module.business.bean;

/**
 * The largest number of guests a store's tables seat (getTableMaxNum).
 */
public class TableCountBean {

    private int num;

    public int getNum() {
        return num;
    }
}
