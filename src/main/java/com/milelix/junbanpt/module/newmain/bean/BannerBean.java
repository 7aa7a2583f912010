package com.milelix.junbanpt.module.newmain.bean;

import com.milelix.junbanpt.module.ai.bean.AdMainBean;

import java.util.List;

/**
 * Banner images of a page: url is the picture, urlLink where a tap on it goes (the banner entry
 * of the home advertisements, AdMainBean.DataBean).
 */
public class BannerBean {

    private int code;
    private String msg;
    private List<AdMainBean.DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<AdMainBean.DataBean> getData() {
        return data;
    }
}
