package com.milelix.junbanpt.module.arround.dao;

/**
 * Offline cache of a home screen's banner or grid: how many images were saved under key
 */
public class HomeBannerCacheBean {

    private Long _id;
    // e.g. LifeBanner, LifeGrid
    private String key;
    // number of cached images, as text
    private String imageSize;

    public HomeBannerCacheBean(Long _id, String key, String imageSize) {
        this._id = _id;
        this.key = key;
        this.imageSize = imageSize;
    }

    public HomeBannerCacheBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getImageSize() {
        return this.imageSize;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

}
