/*
 * Carries one store record as a flat set of fields. These cover company links, contact details,
 * region codes and coordinates, identity and media references, opening times, category codes,
 * setting flags, status and score. Every field has a plain getter and setter with no checks or
 * conversions. String getters therefore return null when unset, and numeric ones return 0.
 */
package com.milelix.junbanpt.module.business.bean;

public class BusiHomeListBean {

    /**
     * This flag, reserveSetting and takeOutSetting are raw ints with no checking. An unset value
     * reads as 0.
     */
    private int autoSettingStatus;
    /**
     * Region is given as three string codes, province, city and district, each stored exactly as
     * assigned.
     */
    private String cityCode;
    private String companyId;
    private String companyParentId;
    private String consumeStandard;
    private String contactName;
    private String contactPhone;
    private String detailAddress;
    /**
     * Distance is held as a String here, unlike the numeric coordinates, so numeric use needs
     * parsing first.
     */
    private String distance;
    private String districtCode;
    /**
     * startTime and endTime are plain strings, never parsed or validated in this class.
     * endTimeType is a separate int stored beside them.
     */
    private String endTime;
    private int endTimeType;
    private String id;
    /**
     * Image, video and identity fields hold strings exactly as assigned. Nothing here loads,
     * checks or alters them.
     */
    private String idBackImage;
    private String idFrontImage;
    private String idNumber;
    private String instoreImage;
    private String instoreVideo;
    /**
     * Coordinates are doubles that default to 0.0. An unset position therefore reads as latitude
     * 0, longitude 0 rather than as missing.
     */
    private double latitude;
    private String logoImage;
    private double longitude;
    /**
     * mainCode comes with a display name in mainCodeName, while the two sideline codes have no
     * matching name fields.
     */
    private String mainCode;
    private String mainCodeName;
    private String mainImage;
    private String provinceCode;
    /**
     * An int with default 0 and no bounds check on assignment.
     */
    private int range;
    private int reserveSetting;
    /**
     * A double with no range check, so any value assigned is kept.
     */
    private double score;
    private String sidelineCodeOne;
    private String sidelineCodeTwo;
    private String startTime;
    /**
     * An int defaulting to 0. Its meaning is not defined in this class.
     */
    private int status;
    private String storeLeader;
    private String storeName;
    private int takeOutSetting;
    /**
     * Held as one string. No splitting into days happens here.
     */
    private String weeks;


    /**
     * Each accessor below only reads or writes its own field. None copies, trims or substitutes a
     * default.
     */
    public int getAutoSettingStatus() {
        return autoSettingStatus;
    }

    public void setAutoSettingStatus(int autoSettingStatus) {
        this.autoSettingStatus = autoSettingStatus;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyParentId() {
        return companyParentId;
    }

    public void setCompanyParentId(String companyParentId) {
        this.companyParentId = companyParentId;
    }

    public String getConsumeStandard() {
        return consumeStandard;
    }

    public void setConsumeStandard(String consumeStandard) {
        this.consumeStandard = consumeStandard;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getEndTimeType() {
        return endTimeType;
    }

    public void setEndTimeType(int endTimeType) {
        this.endTimeType = endTimeType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdBackImage() {
        return idBackImage;
    }

    public void setIdBackImage(String idBackImage) {
        this.idBackImage = idBackImage;
    }

    public String getIdFrontImage() {
        return idFrontImage;
    }

    public void setIdFrontImage(String idFrontImage) {
        this.idFrontImage = idFrontImage;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getInstoreImage() {
        return instoreImage;
    }

    public void setInstoreImage(String instoreImage) {
        this.instoreImage = instoreImage;
    }

    public String getInstoreVideo() {
        return instoreVideo;
    }

    public void setInstoreVideo(String instoreVideo) {
        this.instoreVideo = instoreVideo;
    }

    /**
     * Returns 0.0 if never set, the same as a real position on the equator.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getMainCode() {
        return mainCode;
    }

    public void setMainCode(String mainCode) {
        this.mainCode = mainCode;
    }

    public String getMainCodeName() {
        return mainCodeName;
    }

    public void setMainCodeName(String mainCodeName) {
        this.mainCodeName = mainCodeName;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getReserveSetting() {
        return reserveSetting;
    }

    public void setReserveSetting(int reserveSetting) {
        this.reserveSetting = reserveSetting;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getSidelineCodeOne() {
        return sidelineCodeOne;
    }

    public void setSidelineCodeOne(String sidelineCodeOne) {
        this.sidelineCodeOne = sidelineCodeOne;
    }

    public String getSidelineCodeTwo() {
        return sidelineCodeTwo;
    }

    public void setSidelineCodeTwo(String sidelineCodeTwo) {
        this.sidelineCodeTwo = sidelineCodeTwo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns 0 both when status was never set and when it was set to 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStoreLeader() {
        return storeLeader;
    }

    public void setStoreLeader(String storeLeader) {
        this.storeLeader = storeLeader;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getTakeOutSetting() {
        return takeOutSetting;
    }

    public void setTakeOutSetting(int takeOutSetting) {
        this.takeOutSetting = takeOutSetting;
    }

    /**
     * Returns the raw string, or null if never set.
     */
    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

}
