package com.milelix.junbanpt.module.arround.dao;

/**
 * Offline cache of one home grid entry: its label, saved under key
 */
public class HomeGridCacheBean {

    private Long _id;
    // e.g. Life0 .. Life9
    private String key;
    // the entry's label; its icon file is named after it
    private String imageName;

    public HomeGridCacheBean(Long _id, String key, String imageName) {
        this._id = _id;
        this.key = key;
        this.imageName = imageName;
    }

    public HomeGridCacheBean() {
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

    public String getImageName() {
        return this.imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

}
