package com.milelix.junbanpt.module.business.bean;

import android.view.View;

/**
 * An entry of the business home's top menu: drawable resource, label and what a tap does.
 */
public class BusiHomeTopMenuBean {

    private int pic;
    private String label;
    private View.OnClickListener clickListener;

    public BusiHomeTopMenuBean(int pic, String label, View.OnClickListener clickListener) {
        this.pic = pic;
        this.label = label;
        this.clickListener = clickListener;
    }

    public int getPic() {
        return pic;
    }

    public String getLabel() {
        return label;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
