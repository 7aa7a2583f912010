/*
 * A sku as text fields plus an int discountFlag and a spec list. The String getters read "" when
 * unset. specList is returned as stored, so it may be null, and discountFlag is 0 until it is set.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

public class PayBackSkuBean {
    private String id;
    private String skuMainImage;
    /**
     * The element type is StoreFoodListBean.SkuSpecList, the same type
     * ShopCarContentBean.getSkuSpecString(List) takes, so a non-null list can be passed there to
     * build comma-joined spec text.
     */
    private List<StoreFoodListBean.SkuSpecList> specList;
    /**
     * Price, sort and amount are Strings, so arithmetic needs parsing by the caller, and an unset
     * value arrives as "", not null.
     */
    private String skuPrice;
    private String skuSort;
    private String amount;
    private int discountFlag;
    private String skuName;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkuMainImage() {
        return skuMainImage == null ? "" : skuMainImage;
    }

    public void setSkuMainImage(String skuMainImage) {
        this.skuMainImage = skuMainImage;
    }

    public List<StoreFoodListBean.SkuSpecList> getSpecList() {
        return specList;
    }

    public void setSpecList(List<StoreFoodListBean.SkuSpecList> specList) {
        this.specList = specList;
    }

    public String getSkuPrice() {
        return skuPrice == null ? "" : skuPrice;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public String getSkuSort() {
        return skuSort == null ? "" : skuSort;
    }

    public void setSkuSort(String skuSort) {
        this.skuSort = skuSort;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
    }

    public String getSkuName() {
        return skuName == null ? "" : skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}
