package com.milelix.junbanpt.module.business.bean;

/**
 * A tab or tag of a strip (order states, evaluation filters): its text, the id it stands for
 * and whether it is the checked one.
 */
public class TitileBean {

    public String id;
    public String name;
    public boolean isCheck;

    public TitileBean() {
    }

    public TitileBean(String name, boolean isCheck) {
        this.name = name;
        this.isCheck = isCheck;
    }

    public String getId() {
        return id;
    }
}
