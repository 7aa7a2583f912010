/*
 * Holds one saved map place as the row type that LocationBeanDao writes to and reads from the
 * LOCATION_BEAN table: a name, an address split into province, city, city code and district, and a
 * latitude/longitude pair. The class has no logic of its own, and every field is read and written
 * through a plain getter and setter.
 */
package com.milelix.junbanpt.module.arround.dao;

/**
 * A place picked on the map (address history)
 */
public class LocationBean {

    /**
     * Stays null until the row is inserted. The DAO then writes the new row id back here, and a
     * non-null value makes later saves update that row instead of inserting a new one.
     */
    private Long _id;
    private String name;
    private String address;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    // latitude
    private double latLng;
    // longitude
    private double lontLng;

    /**
     * Arguments follow the table's column order, which is the order LocationBeanDao.readEntity
     * passes them in.
     */
    public LocationBean(Long _id, String name, String address, String province, String city, String cityCode, String district, double latLng, double lontLng) {
        this._id = _id;
        this.name = name;
        this.address = address;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.latLng = latLng;
        this.lontLng = lontLng;
    }

    /**
     * Leaves the strings null and both coordinates at 0.0, so a bean saved without set coordinates
     * stores 0.0, not NULL.
     */
    public LocationBean() {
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

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setDistrict(String district) {
        this.district = district;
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
