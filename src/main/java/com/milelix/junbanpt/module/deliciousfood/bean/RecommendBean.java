/*
 * Plain holder with a getter and setter per field and no logic; every value is display text set by
 * whoever builds the list.
 */
package com.milelix.junbanpt.module.deliciousfood.bean;

/**
 * A recommended store shown after a payment: name, address text and its discount.
 */
public class RecommendBean {
    private String storeName;
    private String address;
    /**
     * The discount is free text, not a number or a code.
     */
    private String discount;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
