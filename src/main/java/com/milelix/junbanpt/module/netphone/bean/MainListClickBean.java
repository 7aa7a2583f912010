package com.milelix.junbanpt.module.netphone.bean;

import android.view.View;

/**
 * One tile of a home grid: its icon, its label and what a tap does.
 */
public class MainListClickBean {

    private int icon;
    private String label;
    private View.OnClickListener onClickListener;

    public MainListClickBean(int icon, String label, View.OnClickListener onClickListener) {
        this.icon = icon;
        this.label = label;
        this.onClickListener = onClickListener;
    }

    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
