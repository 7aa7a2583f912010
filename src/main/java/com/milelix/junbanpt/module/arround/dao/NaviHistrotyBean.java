/*
 * Holds one navigation destination, a name, an address and a latitude/longitude pair, as the row
 * type NaviHistrotyBeanDao stores in NAVI_HISTROTY_BEAN. It has only accessors.
 */
package com.milelix.junbanpt.module.arround.dao;

/**
 * A navigation destination (navigation history)
 */
public class NaviHistrotyBean {

    /**
     * Null until inserted; the DAO then sets it to the new row id, and later saves update that
     * row.
     */
    private Long _id;
    private String name;
    private String address;
    // latitude
    private double latLng;
    // longitude
    private double lontLng;

    /**
     * Argument order is the table's column order, as used by NaviHistrotyBeanDao.readEntity.
     */
    public NaviHistrotyBean(Long _id, String name, String address, double latLng, double lontLng) {
        this._id = _id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.lontLng = lontLng;
    }

    public NaviHistrotyBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatLng() {
        return this.latLng;
    }

    public void setLatLng(double latLng) {
        this.latLng = latLng;
    }

    public double getLontLng() {
        return this.lontLng;
    }

    public void setLontLng(double lontLng) {
        this.lontLng = lontLng;
    }

}
