package com.milelix.junbanpt.module.business.bean;

/**
 * A table type of a store (getTableTypeList), bookable when whetherAppointment is "1".
 */
public class TableTypeListBean {

    private String id;
    private String name;
    private String whetherAppointment;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWhetherAppointment() {
        return whetherAppointment;
    }
}
