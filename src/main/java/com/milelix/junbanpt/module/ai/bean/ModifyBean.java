/*
 * Pairs a type string and an extra string with a commute-list entry. The type getter returns ""
 * for null, while the entry getter can return null.
 */
package com.milelix.junbanpt.module.ai.bean;

public class ModifyBean {
    private String type;
    private String other;
    private CommuteListBean.DataBean bean;

    public String getType() {
        if (type == null) {
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CommuteListBean.DataBean getBean() {
        return bean;
    }

    public void setBean(CommuteListBean.DataBean bean) {
        this.bean = bean;
    }

    public ModifyBean(String type, String other, CommuteListBean.DataBean bean) {
        this.type = type;
        this.other = other;
        this.bean = bean;
    }
}
