/*
 * Plain holder for one row of the route choice list, read field by field by NaviAdapter; nothing
 * here checks the values.
 */
package com.milelix.junbanpt.module.arround.navi.bean;

/**
 * One calculated route offered for navigation.
 */
public class NaviItemBean {
    /**
     * Identifies the calculated route this row stands for.
     */
    private int routeId;
    // the route's strategy label
    private String name;
    // metres
    private int distance;
    // minutes
    private int minute;
    /**
     * True for the route the user picked; NaviAdapter then draws its name and time in blue.
     */
    private boolean check;

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
