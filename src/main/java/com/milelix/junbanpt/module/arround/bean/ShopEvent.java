package com.milelix.junbanpt.module.arround.bean;

/**
 * Sticky EventBus event that hands one nearby place to the screen opened next: "shop" for a detail
 * page, "image" for the photo viewer.
 */
public class ShopEvent {
    private String type;
    private String content;
    private ArroundPlaceBean.DataBean photosBeans;

    public ShopEvent(String type, String content, ArroundPlaceBean.DataBean photosBeans) {
        this.type = type;
        this.content = content;
        this.photosBeans = photosBeans;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    /**
     * The place itself, with its photos.
     */
    public ArroundPlaceBean.DataBean getPhotosBeans() {
        return photosBeans;
    }
}
