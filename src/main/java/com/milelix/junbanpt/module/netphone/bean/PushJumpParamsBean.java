package com.milelix.junbanpt.module.netphone.bean;

/**
 * One name/value pair of a message's params JSON; PushJumpUtil puts them into the query of
 * the page it opens.
 */
public class PushJumpParamsBean {

    private String name;
    private String val;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val == null ? "" : val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
