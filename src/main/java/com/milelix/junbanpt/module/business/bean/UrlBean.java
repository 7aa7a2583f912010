package com.milelix.junbanpt.module.business.bean;

/**
 * An entry of an evaluation's pictureUrl, read back from the JSON array that the publish screens
 * send: the uploaded ImageBean entries ("video" entries show their preimage).
 */
public class UrlBean extends ImageBean {

    public String getUrl() {
        return url;
    }

    public String getPreimage() {
        return preimage;
    }

    public String getType() {
        return type;
    }
}
