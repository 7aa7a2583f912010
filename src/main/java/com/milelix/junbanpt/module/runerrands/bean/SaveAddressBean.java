package com.milelix.junbanpt.module.runerrands.bean;

/**
 * Reply of address/save and address/updateAddress: data is the id of the saved address.
 */
public class SaveAddressBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
