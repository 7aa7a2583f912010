/*
 * Pairs a numeric code and a message with a list of address records, each holding a consignee's
 * name and phone, the province, city and district with their codes, a street address, a house
 * number, coordinates and a default flag. Each String getter on the nested record returns an empty
 * string in place of null, so callers can show or compare fields without null checks. The outer
 * getters and the int getters return the stored values unchanged.
 */
package com.milelix.junbanpt.module.Property.bean;

import java.util.List;

public class MyAddressBean {

    /**
     * Status value carried with the list; it reads 0 until set, and nothing in this class gives
     * meaning to particular values.
     */
    private int code;
    private String msg;
    /**
     * Unlike the nested string getters, getData applies no fallback, so it returns null until
     * setData is called, or after null is passed in.
     */
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One address entry; its fields are plain mutable values with no validation, so every setter
     * accepts any string, including an empty one or null.
     */
    public static class Data {

        private String address;
        private String addressName;
        private String city;
        private String cityCode;
        private String consigneeName;
        private String consigneePhone;
        /**
         * Kept as an int rather than a boolean; this class does not decide which values mark the
         * default entry, and it reads 0 if never set.
         */
        private int defaultAddress;
        private String district;
        private String districtCode;
        private String houseNo;
        private String id;
        private String latitude;
        /**
         * Latitude and longitude are stored as text and not parsed here, so a malformed number
         * passes through to callers unchanged.
         */
        private String longitude;
        private String province;

        public String getDistrictCode() {
            // Null becomes an empty string, so a record with no district code yields "" rather
            // than null; the same pattern repeats in every String getter below.
            return districtCode == null ? "" : districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getHouseNo() {
            return houseNo == null ? "" : houseNo;
        }

        public void setHouseNo(String houseNo) {
            this.houseNo = houseNo;
        }

        public String getAddressName() {
            return addressName == null ? "" : addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public String getCityCode() {
            return cityCode == null ? "" : cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getLongitude() {
            return longitude == null ? "" : longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude == null ? "" : latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getAddress() {
            return address == null ? "" : address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city == null ? "" : city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getConsigneeName() {
            return consigneeName == null ? "" : consigneeName;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone == null ? "" : consigneePhone;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public int getDefaultAddress() {
            return defaultAddress;
        }

        public void setDefaultAddress(int defaultAddress) {
            this.defaultAddress = defaultAddress;
        }

        public String getDistrict() {
            return district == null ? "" : district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProvince() {
            return province == null ? "" : province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
