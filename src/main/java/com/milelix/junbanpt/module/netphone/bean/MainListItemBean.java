package com.milelix.junbanpt.module.netphone.bean;

import java.util.List;

/**
 * One titled section of a home grid and its tiles.
 */
public class MainListItemBean {

    private String title;
    private List<MainListClickBean> labels;

    public MainListItemBean(String title, List<MainListClickBean> labels) {
        this.title = title;
        this.labels = labels;
    }

    public String getTitle() {
        return title;
    }

    public List<MainListClickBean> getLabels() {
        return labels;
    }
}
