package com.milelix.junbanpt.module.business.bean;

/**
 * A tab of the business home's store list: its id and the label that decides the list type.
 */
public class BusiHomeTabbarBean {

    private String id;
    private String label;

    public BusiHomeTabbarBean(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
