package com.milelix.junbanpt.module.ai.bean;

/**
 * A place of an assistant answer: name, category, distance, and position as text.
 */
public class SearchPoiBean {
    private String name;
    private String category;
    private String distance;
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getDistance() {
        return distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
