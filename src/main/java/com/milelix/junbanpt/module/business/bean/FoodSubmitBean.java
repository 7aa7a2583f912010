package com.milelix.junbanpt.module.business.bean;

/**
 * One dish of an order being created or edited, as the create/edit requests send it: the dish's
 * version and id, the chosen specs (the JSON of the spec list, as the cart keeps it) and the
 * number ordered.
 */
public class FoodSubmitBean {

    private int skuVersion;
    private String skuId;
    private String skuSpec;
    private int skuCount;

    public FoodSubmitBean(int skuVersion, String skuId, String skuSpec, int skuCount) {
        this.skuVersion = skuVersion;
        this.skuId = skuId;
        this.skuSpec = skuSpec;
        this.skuCount = skuCount;
    }
}
