package com.milelix.junbanpt.module.ai.bean;

/**
 * A suggestion row of the assistant: name, a short tip and the picture's resource id.
 */
public class RecommendBean {
    private String name;
    private String tip;
    private int img;

    public RecommendBean(String name, String tip, int img) {
        this.name = name;
        this.tip = tip;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getTip() {
        return tip;
    }

    public int getImg() {
        return img;
    }
}
