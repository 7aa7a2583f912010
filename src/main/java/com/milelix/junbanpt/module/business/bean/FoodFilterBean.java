package com.milelix.junbanpt.module.business.bean;

/**
 * One choice of the filter windows: its text, the category code it stands for (if any) and
 * whether it is selected.
 */
public class FoodFilterBean {

    private String content;
    private String code;
    private boolean selected;

    public FoodFilterBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
