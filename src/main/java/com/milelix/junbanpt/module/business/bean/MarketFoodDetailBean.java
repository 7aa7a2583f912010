/*
 * Holds the detail record of one sku as about thirty independent fields plus a nested list of
 * SkuSpecListDTO entries, with no logic linking the fields to each other. Every String getter
 * turns a stored null into "", so text can be shown or joined without null checks. The Integer
 * getters, getSkuMainImage and getSkuSpecList return the stored value unchanged, so they may
 * return null. Setters store whatever they are given and check nothing, and the nested
 * SkuSpecListDTO follows the same null-to-"" rule for its own String fields.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

public class MarketFoodDetailBean {

    private String skuName;
    private String skuTaste;
    /**
     * Declared as Object rather than String, so its getter neither converts nor defaults it,
     * unlike skuImage, which reads as "" when null.
     */
    private Object skuMainImage;
    private String skuImage;
    private String skuWeight;
    private String skuWeightUnit;
    private String packingMethod;
    private String skuUnit;
    private String skuCateId;
    /**
     * The numeric fields are Integer rather than int, so an unset value stays null, and a caller
     * that unboxes one into an int gets a NullPointerException.
     */
    private Integer status;
    private Integer skuSort;
    private Integer businessSign;
    private String skuDetail;
    private String brand;
    private Integer sugar;
    private Integer version;
    private Integer importFlag;
    private Integer willChoose;
    /**
     * The category fields come as id and name pairs for three levels, plus a single goodCateId and
     * a text goodCateLevel, and each getter reads "" when unset.
     */
    private String goodCateId;
    private String goodCateIdOne;
    private String goodCateNameOne;
    private String goodCateIdTwo;
    private String goodCateNameTwo;
    private String goodCateIdThree;
    private String goodCateNameThree;
    private String goodCateLevel;
    private String id;
    private String storageCondition;
    private Integer singleDelivery;
    private String skuCateName;
    /**
     * limitQuantity reads null when unset, not 0, so a caller comparing it with a count must
     * handle null first.
     */
    private Integer limitQuantity;
    /**
     * May be null, because nothing here creates an empty list.
     */
    private List<SkuSpecListDTO> skuSpecList;

    /**
     * The getter returns "" for both a null brand and an empty brand, so callers cannot tell the
     * two apart.
     */
    public String getBrand() {
        return brand == null ? "" : brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public Integer getBusinessSign() {
        return businessSign;
    }

    public void setBusinessSign(Integer businessSign) {
        this.businessSign = businessSign;
    }

    public String getGoodCateId() {
        return goodCateId == null ? "" : goodCateId;
    }

    public void setGoodCateId(String goodCateId) {
        this.goodCateId = goodCateId;
    }

    public String getGoodCateIdOne() {
        return goodCateIdOne == null ? "" : goodCateIdOne;
    }

    public void setGoodCateIdOne(String goodCateIdOne) {
        this.goodCateIdOne = goodCateIdOne;
    }

    public String getGoodCateIdThree() {
        return goodCateIdThree == null ? "" : goodCateIdThree;
    }

    public void setGoodCateIdThree(String goodCateIdThree) {
        this.goodCateIdThree = goodCateIdThree;
    }

    public String getGoodCateIdTwo() {
        return goodCateIdTwo == null ? "" : goodCateIdTwo;
    }

    public void setGoodCateIdTwo(String goodCateIdTwo) {
        this.goodCateIdTwo = goodCateIdTwo;
    }

    public String getGoodCateLevel() {
        return goodCateLevel == null ? "" : goodCateLevel;
    }

    public void setGoodCateLevel(String goodCateLevel) {
        this.goodCateLevel = goodCateLevel;
    }

    public String getGoodCateNameOne() {
        return goodCateNameOne == null ? "" : goodCateNameOne;
    }

    public void setGoodCateNameOne(String goodCateNameOne) {
        this.goodCateNameOne = goodCateNameOne;
    }

    public String getGoodCateNameThree() {
        return goodCateNameThree == null ? "" : goodCateNameThree;
    }

    public void setGoodCateNameThree(String goodCateNameThree) {
        this.goodCateNameThree = goodCateNameThree;
    }

    public String getGoodCateNameTwo() {
        return goodCateNameTwo == null ? "" : goodCateNameTwo;
    }

    public void setGoodCateNameTwo(String goodCateNameTwo) {
        this.goodCateNameTwo = goodCateNameTwo;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the boxed value as stored, which is null when it was never set.
     */
    public Integer getImportFlag() {
        return importFlag;
    }

    public void setImportFlag(Integer importFlag) {
        this.importFlag = importFlag;
    }

    public Integer getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(Integer limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public String getPackingMethod() {
        return packingMethod == null ? "" : packingMethod;
    }

    public void setPackingMethod(String packingMethod) {
        this.packingMethod = packingMethod;
    }

    public Integer getSingleDelivery() {
        return singleDelivery;
    }

    public void setSingleDelivery(Integer singleDelivery) {
        this.singleDelivery = singleDelivery;
    }

    public String getSkuCateId() {
        return skuCateId == null ? "" : skuCateId;
    }

    public void setSkuCateId(String skuCateId) {
        this.skuCateId = skuCateId;
    }

    public String getSkuCateName() {
        return skuCateName == null ? "" : skuCateName;
    }

    public void setSkuCateName(String skuCateName) {
        this.skuCateName = skuCateName;
    }

    public String getSkuDetail() {
        return skuDetail == null ? "" : skuDetail;
    }

    public void setSkuDetail(String skuDetail) {
        this.skuDetail = skuDetail;
    }

    public String getSkuImage() {
        return skuImage == null ? "" : skuImage;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }

    /**
     * Hands back whatever object was stored, so the caller must check its runtime type before
     * using it as text.
     */
    public Object getSkuMainImage() {
        return skuMainImage;
    }

    public void setSkuMainImage(Object skuMainImage) {
        this.skuMainImage = skuMainImage;
    }

    public String getSkuName() {
        return skuName == null ? "" : skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public Integer getSkuSort() {
        return skuSort;
    }

    public void setSkuSort(Integer skuSort) {
        this.skuSort = skuSort;
    }

    public String getSkuTaste() {
        return skuTaste == null ? "" : skuTaste;
    }

    public void setSkuTaste(String skuTaste) {
        this.skuTaste = skuTaste;
    }

    public String getSkuUnit() {
        return skuUnit == null ? "" : skuUnit;
    }

    public void setSkuUnit(String skuUnit) {
        this.skuUnit = skuUnit;
    }

    public String getSkuWeight() {
        return skuWeight == null ? "" : skuWeight;
    }

    public void setSkuWeight(String skuWeight) {
        this.skuWeight = skuWeight;
    }

    public String getSkuWeightUnit() {
        return skuWeightUnit == null ? "" : skuWeightUnit;
    }

    public void setSkuWeightUnit(String skuWeightUnit) {
        this.skuWeightUnit = skuWeightUnit;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStorageCondition() {
        return storageCondition == null ? "" : storageCondition;
    }

    public void setStorageCondition(String storageCondition) {
        this.storageCondition = storageCondition;
    }

    public Integer getSugar() {
        return sugar;
    }

    public void setSugar(Integer sugar) {
        this.sugar = sugar;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getWillChoose() {
        return willChoose;
    }

    public void setWillChoose(Integer willChoose) {
        this.willChoose = willChoose;
    }

    /**
     * Returns the same list reference the bean holds, so changes made through it change this bean,
     * and a null list reaches the caller as null.
     */
    public List<SkuSpecListDTO> getSkuSpecList() {
        return skuSpecList;
    }

    public void setSkuSpecList(List<SkuSpecListDTO> skuSpecList) {
        this.skuSpecList = skuSpecList;
    }

    /**
     * One spec row of the sku: a String id, skuId, name and price, and Integer no and stock, which
     * read null when unset.
     */
    public static class SkuSpecListDTO {

        private String id;
        private String skuId;
        private String name;
        /**
         * The price is kept as text, and the getter gives "" when it is null, so a caller parsing
         * it, for example with Double.parseDouble, gets a NumberFormatException on "".
         */
        private String price;
        private Integer no;
        private Integer stock;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getNo() {
            return no;
        }

        public void setNo(Integer no) {
            this.no = no;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSkuId() {
            return skuId == null ? "" : skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        /**
         * Like no, stock is returned boxed and may be null.
         */
        public Integer getStock() {
            return stock;
        }

        public void setStock(Integer stock) {
            this.stock = stock;
        }
    }
}
