package com.milelix.junbanpt.module.business.bean;

import android.view.View;

/**
 * An entry of the business home's middle menu: drawable resource, title, description and what a
 * tap does.
 */
public class BusiHomeMiddleMenuBean {

    private int pic;
    private String title;
    private String desc;
    private View.OnClickListener clickListener;

    public BusiHomeMiddleMenuBean(int pic, String title, String desc, View.OnClickListener clickListener) {
        this.pic = pic;
        this.title = title;
        this.desc = desc;
        this.clickListener = clickListener;
    }

    public int getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
