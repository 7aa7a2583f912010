package com.milelix.junbanpt.module.netphone.bean;

/**
 * One row of the developer account lists (LoginActivity, CallPhoneActivity): its text (an account
 * name) and whether the row is selected.
 */
public class Model {

    private String text;
    private boolean selected;

    public Model(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
