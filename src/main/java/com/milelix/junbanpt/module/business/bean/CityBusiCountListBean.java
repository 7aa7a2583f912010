package com.milelix.junbanpt.module.business.bean;

/**
 * An area of the city with the number of stores in it (getBusiAreaAndCount), or one of the
 * distance choices of the nearby window, which carry count -1 and the distance in metres as code.
 */
public class CityBusiCountListBean {

    private int count;
    private String name;
    private String nameCode;

    public CityBusiCountListBean(int count, String name, String nameCode) {
        this.count = count;
        this.name = name;
        this.nameCode = nameCode;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getNameCode() {
        return nameCode;
    }
}
