package com.milelix.junbanpt.module.runerrands.bean;

/**
 * One chip of the dispatcher-fee (加价) choices: id is the amount sent, name the label shown.
 */
public class PriceBean {
    private String id;
    private String name;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
