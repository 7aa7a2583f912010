package com.milelix.junbanpt.module.business.bean;

/**
 * A row of a dish's detail (nutrition, spec...): its name and value.
 */
public class FoodDetailInfoBean {

    private String name;
    private String value;

    public FoodDetailInfoBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
