/*
 * Event object pairing a type string with one food record. getType turns a null type into an empty
 * string, so callers can compare it without a null check; the record is readable through the
 * getter or the public field.
 */
package com.milelix.junbanpt.module.delicacy.bean;

public class FoodEvent  {
    public MainFoodBean.DataBean.RecordsBean recordsBean;
    private String type;

    public FoodEvent(String type, MainFoodBean.DataBean.RecordsBean recordsBean) {
        this.type = type;
        this.recordsBean = recordsBean;
    }

    public String getType() {
        if (type == null) {
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MainFoodBean.DataBean.RecordsBean getRecordsBean() {
        return recordsBean;
    }

    public void setRecordsBean(MainFoodBean.DataBean.RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
    }
}
