package com.milelix.junbanpt.module.mine.bean;

/**
 * One row of the AI settings list: a name and whether it is the one in use.
 */
public class AISetBean {

    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }
}
