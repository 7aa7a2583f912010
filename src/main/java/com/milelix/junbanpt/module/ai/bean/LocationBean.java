package com.milelix.junbanpt.module.ai.bean;

/**
 * A place found by a POI or input-tip search: its position, name (title), address (content) and
 * area code; check marks the row the user picked.
 */
public class LocationBean {
    private double lon;
    private double lat;
    private String title;
    private String content;
    private String adcode;
    private boolean check;

    public LocationBean(double lon, double lat, String title, String content, String adcode) {
        this.lon = lon;
        this.lat = lat;
        this.title = title;
        this.content = content;
        this.adcode = adcode;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAdcode() {
        return adcode;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
