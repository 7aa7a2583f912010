package com.milelix.junbanpt.module.business.bean;

/**
 * A table of a store (getTableList): its name and seats; offered for booking while whetherUse is
 * "0", state "1" and status "0".
 */
public class TableListBean {

    private String id;
    private String name;
    private int peopleNumber;
    private String whetherUse;
    private String state;
    private String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public String getWhetherUse() {
        return whetherUse;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }
}
