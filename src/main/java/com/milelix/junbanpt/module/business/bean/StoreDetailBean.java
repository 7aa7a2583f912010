/*
 * Holds one merchant's detail record, with its coupon, set-meal and SKU lists, and carries it
 * between Android components through a Parcel. Setters store values as given, while the String
 * getters turn a null field into an empty string (getPackagePrice gives "0.0" instead), so display
 * code can skip null checks. writeToParcel, readFromParcel and the Parcel constructor walk one
 * fixed sequence of fields, and the three nested Parcelable classes follow the same pattern for
 * their own fields. Each Parcelable class exposes a CREATOR that the platform uses to rebuild
 * instances. The extra-info field is itself a StoreDetailBean, so one record can travel inside
 * another.
 */
package com.milelix.junbanpt.module.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable holder with no validation: every field starts at its Java default (0, 0.0, false or
 * null) and changes only through setters or a parcel read. The parcel layout is a plain sequence
 * with no field tags, so writeToParcel, readFromParcel and the Parcel constructor must list the
 * same fields in the same order and with the same types.
 */
public class StoreDetailBean implements Parcelable {//商家详情

    /**
     * Sits first in the parcel stream, so it must stay the first value written and the first value
     * read.
     */
    private int autoSettingStatus;//是否自动设置商家营业状态  0 否  1 是
    /**
     * As a primitive it defaults to 0, so a bean that was never filled in reads the same as the 0
     * code in the list above.
     */
    private int status;//状态 -2：审核不通过，-1：过期，0：未申请，1：待审核，2：已入驻未开通，3：已审核 4 试营业，5：冻结
    /**
     * Kept as text; an unset value comes back from the getter as "", which numeric parsing cannot
     * handle without a check.
     */
    private String consumeStandard;//实际人均消费
    private String distributionScope;//配送范围
    private String storeLeader;//店长
    private String brandCharacteristics;//品牌特色
    /**
     * Separate from salesQuantity below; each has its own getter and setter.
     */
    private String salesVolume;//销量

    private String cityCode;
    private String companyId;
    private String companyParentId;
    private String contactName;
    private String contactPhone;
    /**
     * Primitive double, so an absent price and a price of zero both read as 0.0; it is written
     * with writeDouble and read with readDouble.
     */
    private double deliveryPrice;
    /**
     * Whole-number amount; it travels through the parcel as an int.
     */
    private int deposit;
    private String detailAddress;
    private String districtCode;
    private String endTime;
    /**
     * Int companion to the endTime string; the two are written as separate values, string first,
     * then the int.
     */
    private int endTimeType;
    private String idBackImage;
    private String idFrontImage;
    private String idNumber;
    private String instoreImage;
    private String instoreVideo;
    /**
     * Coordinates are held as text; see getLatitude for the empty-string case when they are turned
     * into numbers.
     */
    private String latitude;
    private String logoImage;
    private String longitude;
    private String mainImage;
    private int orderMode;
    private String predeterminedMode;
    private String provinceCode;
    /**
     * Primitive int; reads as 0 when absent from the source data.
     */
    private int range;
    private int reserveSetting;
    /**
     * Float rating written with writeFloat; the readers must use readFloat at the same spot or
     * every later field shifts.
     */
    private float score;
    private String serviceSetting;
    private String startTime;
    private double startingPrice;
    private String storeName;
    private int takeOutSetting;
    /**
     * The default of 0 matches none of the three listed codes.
     */
    private int type;// 1 正式商家 ，2试营业， 3 待审核
    private String weeks;
    /**
     * Same type as the enclosing class, so the extra object can hold every field of a merchant
     * record, including an extra object of its own. It goes into the parcel as a nested Parcelable
     * and may be null.
     */
    private StoreDetailBean storeCompanyExtraJson;
    private String distance;
    private String id;//商家ID
    private String mainCode;
    private String mainCodeName;//主营类型名
    private String sidelineCodeOneName;
    private String sidelineCodeTwoName;
    private String sidelineCodeOne;
    private String sidelineCodeTwo;
    /**
     * Its getter is the one String getter whose null fallback is "0.0" rather than "".
     */
    private String packagePrice;//打包费 预定模式使用
    private String bizType;//商家类型  预定模式使用
    private int seatSetting;//座位设置 1有 0 无
    private String roundingMethod;//取整规则
    /**
     * Primitive int read together with roundingMethod; it is 0 when the source data leaves it out.
     */
    private int scale;//比例
    private String foodBusinessLicenseImage;//食品经营许可证
    private String salesQuantity;//月销量

    /**
     * Selection flag kept on the model; it goes into the parcel as one byte, 1 for true and 0 for
     * false.
     */
    private boolean selected;
    /**
     * May be null until set; the getter returns this same list object, so edits through it change
     * this bean.
     */
    private List<CommerceCouponOutputDTOListBean> commerceCouponOutputDTOList;//优惠券(商家赠送)
    /**
     * Holds CouponOutputDTOListBean items; null until set, or empty after a parcel read of a null
     * list.
     */
    private List<CouponOutputDTOListBean> couponOutputDTOList;//用户领取的优惠券
    /**
     * Its accessors are named without the trailing S: getCommerceGroupBuyListOutputDTO and
     * setCommerceGroupBuyListOutputDTO.
     */
    private List<CommerceGroupBuyListOutputDTOBean> commerceGroupBuyListOutputDTOS;
    /**
     * Element type is the non-static inner class declared further down, which has no parcel
     * support of its own.
     */
    private List<CommerceSkuInfosOutputDTOList> commerceSkuInfosOutputDTOList;
    private String licenseImgUrl;//营业执照
    /**
     * Independent of selected; the boolean naming gives it the accessors isCheck() and setCheck().
     */
    private boolean isCheck;

    /**
     * Returns "" rather than null, so callers can call String methods on the result straight away.
     */
    public String getSalesVolume() {
        return salesVolume == null ? "" : salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    /**
     * Same null-to-empty rule as the other String getters; the stored field itself stays null.
     */
    public String getBrandCharacteristics() {
        return brandCharacteristics == null ? "" : brandCharacteristics;
    }

    public void setBrandCharacteristics(String brandCharacteristics) {
        this.brandCharacteristics = brandCharacteristics;
    }

    public String getBizType() {
        return bizType == null ? "" : bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    /**
     * Worked case: with packagePrice unset this returns "0.0", so
     * Double.parseDouble(getPackagePrice()) gives 0.0, whereas parsing "" would throw
     * NumberFormatException.
     */
    public String getPackagePrice() {
        return packagePrice == null ? "0.0" : packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    /**
     * Returns "" for an unset monthly sales count, so a numeric conversion needs an empty check
     * first.
     */
    public String getSalesQuantity() {
        return salesQuantity == null ? "" : salesQuantity;
    }

    public void setSalesQuantity(String salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    /**
     * Primitive getter with no fallback; an unset scale reads as 0, so a caller that divides by it
     * needs to check for zero.
     */
    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /**
     * Image reference as text; an unset image gives "" rather than null.
     */
    public String getFoodBusinessLicenseImage() {
        return foodBusinessLicenseImage == null ? "" : foodBusinessLicenseImage;
    }

    public void setFoodBusinessLicenseImage(String foodBusinessLicenseImage) {
        this.foodBusinessLicenseImage = foodBusinessLicenseImage;
    }

    /**
     * Returns "" when no licence image was supplied.
     */
    public String getLicenseImgUrl() {
        return licenseImgUrl == null ? "" : licenseImgUrl;
    }

    public void setLicenseImgUrl(String licenseImgUrl) {
        this.licenseImgUrl = licenseImgUrl;
    }

    /**
     * Returns the raw int; 0 both when the source says "no seats" and when the value was never
     * set.
     */
    public int getSeatSetting() {
        return seatSetting;
    }

    public void setSeatSetting(int seatSetting) {
        this.seatSetting = seatSetting;
    }

    /**
     * Returns "" when no rounding rule was set, so a caller choosing a rounding branch needs a
     * case for the empty string.
     */
    public String getRoundingMethod() {
        return roundingMethod == null ? "" : roundingMethod;
    }

    public void setRoundingMethod(String roundingMethod) {
        this.roundingMethod = roundingMethod;
    }

    public String getDistributionScope() {
        return distributionScope == null ? "" : distributionScope;
    }

    public void setDistributionScope(String distributionScope) {
        this.distributionScope = distributionScope;
    }

    /**
     * Boolean getter for the isCheck field; false by default.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Raw int flag with no fallback.
     */
    public int getAutoSettingStatus() {
        return autoSettingStatus;
    }

    public void setAutoSettingStatus(int autoSettingStatus) {
        this.autoSettingStatus = autoSettingStatus;
    }

    /**
     * Region codes come back as "" when absent, so string equality checks against a real code fail
     * rather than throwing.
     */
    public String getCityCode() {
        return cityCode == null ? "" : cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCompanyId() {
        return companyId == null ? "" : companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyParentId() {
        return companyParentId == null ? "" : companyParentId;
    }

    public void setCompanyParentId(String companyParentId) {
        this.companyParentId = companyParentId;
    }

    /**
     * Returns the average-spend text, or "" if none.
     */
    public String getConsumeStandard() {
        return consumeStandard == null ? "" : consumeStandard;
    }

    public void setConsumeStandard(String consumeStandard) {
        this.consumeStandard = consumeStandard;
    }

    public String getContactName() {
        return contactName == null ? "" : contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone == null ? "" : contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    /**
     * Primitive int getter; 0 when unset.
     */
    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    /**
     * Returns "" when no address was supplied.
     */
    public String getDetailAddress() {
        return detailAddress == null ? "" : detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getDistrictCode() {
        return districtCode == null ? "" : districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    /**
     * Times are plain strings with no parsing here; an unset time comes back as "".
     */
    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Raw int, 0 when unset.
     */
    public int getEndTimeType() {
        return endTimeType;
    }

    public void setEndTimeType(int endTimeType) {
        this.endTimeType = endTimeType;
    }

    public String getIdBackImage() {
        return idBackImage == null ? "" : idBackImage;
    }

    public void setIdBackImage(String idBackImage) {
        this.idBackImage = idBackImage;
    }

    public String getIdFrontImage() {
        return idFrontImage == null ? "" : idFrontImage;
    }

    public void setIdFrontImage(String idFrontImage) {
        this.idFrontImage = idFrontImage;
    }

    public String getIdNumber() {
        return idNumber == null ? "" : idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getInstoreImage() {
        return instoreImage == null ? "" : instoreImage;
    }

    public void setInstoreImage(String instoreImage) {
        this.instoreImage = instoreImage;
    }

    public String getInstoreVideo() {
        return instoreVideo == null ? "" : instoreVideo;
    }

    public void setInstoreVideo(String instoreVideo) {
        this.instoreVideo = instoreVideo;
    }

    /**
     * Worked case: with latitude unset this returns "", and Double.parseDouble("") throws
     * NumberFormatException, so coordinate math must check for emptiness first.
     */
    public String getLatitude() {
        return latitude == null ? "" : latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Same empty-string fallback as getLatitude.
     */
    public String getLongitude() {
        return longitude == null ? "" : longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLogoImage() {
        return logoImage == null ? "" : logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getMainImage() {
        return mainImage == null ? "" : mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    /**
     * Raw int mode code; 0 when unset.
     */
    public int getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

    /**
     * Returns the booking-mode text, or "" when absent.
     */
    public String getPredeterminedMode() {
        return predeterminedMode == null ? "" : predeterminedMode;
    }

    public void setPredeterminedMode(String predeterminedMode) {
        this.predeterminedMode = predeterminedMode;
    }

    public String getProvinceCode() {
        return provinceCode == null ? "" : provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    /**
     * Primitive int with no fallback.
     */
    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    /**
     * Raw int setting; 0 when unset.
     */
    public int getReserveSetting() {
        return reserveSetting;
    }

    public void setReserveSetting(int reserveSetting) {
        this.reserveSetting = reserveSetting;
    }

    /**
     * Returns the float rating; 0.0f when unset.
     */
    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getServiceSetting() {
        return serviceSetting == null ? "" : serviceSetting;
    }

    public void setServiceSetting(String serviceSetting) {
        this.serviceSetting = serviceSetting;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Primitive double, so an unset starting price reads as 0.0.
     */
    public double getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(double startingPrice) {
        this.startingPrice = startingPrice;
    }

    /**
     * Returns the raw status code, including the negative values listed at the field.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStoreLeader() {
        return storeLeader == null ? "" : storeLeader;
    }

    public void setStoreLeader(String storeLeader) {
        this.storeLeader = storeLeader;
    }

    /**
     * Returns "" for a missing name, which shows as blank text.
     */
    public String getStoreName() {
        return storeName == null ? "" : storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Raw int setting, 0 when unset.
     */
    public int getTakeOutSetting() {
        return takeOutSetting;
    }

    public void setTakeOutSetting(int takeOutSetting) {
        this.takeOutSetting = takeOutSetting;
    }

    /**
     * Raw int; the default 0 is outside the codes listed at the field.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the weekday text as stored, or "".
     */
    public String getWeeks() {
        return weeks == null ? "" : weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    /**
     * Unlike the String getters this has no fallback: it returns null when no extra object was set
     * or parceled, so callers must check before reading from it.
     */
    public StoreDetailBean getStoreCompanyExtraJson() {
        return storeCompanyExtraJson;
    }

    public void setStoreCompanyExtraJson(StoreDetailBean storeCompanyExtraJson) {
        this.storeCompanyExtraJson = storeCompanyExtraJson;
    }

    /**
     * Distance is kept as text and returned as given, or "".
     */
    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Returns "" for an unset ID, so comparing two unset beans by ID finds them equal.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns "" when the category code is absent.
     */
    public String getMainCode() {
        return mainCode == null ? "" : mainCode;
    }

    public void setMainCode(String mainCode) {
        this.mainCode = mainCode;
    }

    public String getSidelineCodeOneName() {
        return sidelineCodeOneName == null ? "" : sidelineCodeOneName;
    }

    public void setSidelineCodeOneName(String sidelineCodeOneName) {
        this.sidelineCodeOneName = sidelineCodeOneName;
    }

    public String getSidelineCodeTwoName() {
        return sidelineCodeTwoName == null ? "" : sidelineCodeTwoName;
    }

    public void setSidelineCodeTwoName(String sidelineCodeTwoName) {
        this.sidelineCodeTwoName = sidelineCodeTwoName;
    }

    /**
     * Display name for the main category, "" when absent.
     */
    public String getMainCodeName() {
        return mainCodeName == null ? "" : mainCodeName;
    }

    /**
     * Returns the stored list or null; no empty list is put in its place.
     */
    public List<CommerceSkuInfosOutputDTOList> getCommerceSkuInfosOutputDTOList() {
        return commerceSkuInfosOutputDTOList;
    }

    public void setCommerceSkuInfosOutputDTOList(List<CommerceSkuInfosOutputDTOList> commerceSkuInfosOutputDTOList) {
        this.commerceSkuInfosOutputDTOList = commerceSkuInfosOutputDTOList;
    }

    public void setMainCodeName(String mainCodeName) {
        this.mainCodeName = mainCodeName;
    }

    public String getSidelineCodeOne() {
        return sidelineCodeOne == null ? "" : sidelineCodeOne;
    }

    public void setSidelineCodeOne(String sidelineCodeOne) {
        this.sidelineCodeOne = sidelineCodeOne;
    }

    public String getSidelineCodeTwo() {
        return sidelineCodeTwo == null ? "" : sidelineCodeTwo;
    }

    public void setSidelineCodeTwo(String sidelineCodeTwo) {
        this.sidelineCodeTwo = sidelineCodeTwo;
    }

    /**
     * Returns the field itself, which may be null.
     */
    public List<CommerceCouponOutputDTOListBean> getCommerceCouponOutputDTOList() {
        return commerceCouponOutputDTOList;
    }

    public void setCommerceCouponOutputDTOList(List<CommerceCouponOutputDTOListBean> commerceCouponOutputDTOList) {
        this.commerceCouponOutputDTOList = commerceCouponOutputDTOList;
    }

    /**
     * Accessor pair for commerceGroupBuyListOutputDTOS; it returns the same list object or null.
     */
    public List<CommerceGroupBuyListOutputDTOBean> getCommerceGroupBuyListOutputDTO() {
        return commerceGroupBuyListOutputDTOS;
    }

    public void setCommerceGroupBuyListOutputDTO(List<CommerceGroupBuyListOutputDTOBean> commerceGroupBuyListOutputDTOS) {
        this.commerceGroupBuyListOutputDTOS = commerceGroupBuyListOutputDTOS;
    }

    /**
     * Returns the stored list or null; after a parcel read it is a list that may be empty.
     */
    public List<CouponOutputDTOListBean> getCouponOutputDTOList() {
        return couponOutputDTOList;
    }

    public void setCouponOutputDTOList(List<CouponOutputDTOListBean> couponOutputDTOList) {
        this.couponOutputDTOList = couponOutputDTOList;
    }

    /**
     * Plain boolean getter; false until set.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    //***********************************.点餐优惠券*************************************

    public static class CommerceCouponOutputDTOListBean implements Parcelable {
        /**
         * companyId
         * couponReturnPrice
         * createDate
         * discountPrice
         * id
         * issueEndDate
         * issueStartDate
         * issueType
         * receiveFlag
         * remark
         * requirePrice
         * type
         * useEndDate
         * useScope
         * useStartDate
         * usedTogether
         * userType
         */

        private String companyId;//券商家id
        /**
         * Amount kept as text, like every price field in this class.
         */
        private String couponReturnPrice;//赠送的优惠券
        private String createDate;//创建时间
        private String discountPrice;//优惠后金额
        private String id;//优惠券ID
        private String issueEndDate;//发放结束时间
        private String issueStartDate;//发放开始时间
        private String issueType;//领取类型
        private String receiveFlag;//是否可以领取
        private String remark;//备注
        private String requirePrice;//消费金额（使用条件）
        private String useEndDate;//使用结束时间
        private String useStartDate;//使用开始时间
        /**
         * The four int fields below default to 0 when the source leaves them out.
         */
        private int type;//优惠券类型
        private int useScope;//使用范围
        private int usedTogether;//是否共享
        private int userType;//用户类型

        /**
         * Each String getter in this class gives "" for null and keeps the stored field unchanged.
         */
        public String getCompanyId() {
            return companyId == null ? "" : companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCouponReturnPrice() {
            return couponReturnPrice == null ? "" : couponReturnPrice;
        }

        public void setCouponReturnPrice(String couponReturnPrice) {
            this.couponReturnPrice = couponReturnPrice;
        }

        public String getCreateDate() {
            return createDate == null ? "" : createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDiscountPrice() {
            return discountPrice == null ? "" : discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIssueEndDate() {
            return issueEndDate == null ? "" : issueEndDate;
        }

        public void setIssueEndDate(String issueEndDate) {
            this.issueEndDate = issueEndDate;
        }

        public String getIssueStartDate() {
            return issueStartDate == null ? "" : issueStartDate;
        }

        public void setIssueStartDate(String issueStartDate) {
            this.issueStartDate = issueStartDate;
        }

        public String getIssueType() {
            return issueType == null ? "" : issueType;
        }

        public void setIssueType(String issueType) {
            this.issueType = issueType;
        }

        public String getReceiveFlag() {
            return receiveFlag == null ? "" : receiveFlag;
        }

        public void setReceiveFlag(String receiveFlag) {
            this.receiveFlag = receiveFlag;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Threshold amount as text; "" when unset.
         */
        public String getRequirePrice() {
            return requirePrice == null ? "" : requirePrice;
        }

        public void setRequirePrice(String requirePrice) {
            this.requirePrice = requirePrice;
        }

        /**
         * Raw int coupon type; 0 when unset.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUseEndDate() {
            return useEndDate == null ? "" : useEndDate;
        }

        public void setUseEndDate(String useEndDate) {
            this.useEndDate = useEndDate;
        }

        public int getUseScope() {
            return useScope;
        }

        public void setUseScope(int useScope) {
            this.useScope = useScope;
        }

        public String getUseStartDate() {
            return useStartDate == null ? "" : useStartDate;
        }

        public void setUseStartDate(String useStartDate) {
            this.useStartDate = useStartDate;
        }

        public int getUsedTogether() {
            return usedTogether;
        }

        public void setUsedTogether(int usedTogether) {
            this.usedTogether = usedTogether;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes eleven strings, then type, then useEndDate, useScope, useStartDate, usedTogether
         * and userType. This mixed order, not the order of the declarations, is what both readers
         * follow.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.companyId);
            dest.writeString(this.couponReturnPrice);
            dest.writeString(this.createDate);
            dest.writeString(this.discountPrice);
            dest.writeString(this.id);
            dest.writeString(this.issueEndDate);
            dest.writeString(this.issueStartDate);
            dest.writeString(this.issueType);
            dest.writeString(this.receiveFlag);
            dest.writeString(this.remark);
            dest.writeString(this.requirePrice);
            // type goes between requirePrice and useEndDate even though it is declared after
            // useStartDate; moving it here means moving it in both readers too.
            dest.writeInt(this.type);
            dest.writeString(this.useEndDate);
            dest.writeInt(this.useScope);
            dest.writeString(this.useStartDate);
            dest.writeInt(this.usedTogether);
            dest.writeInt(this.userType);
        }

        /**
         * Refills an existing instance from a parcel positioned at the start of this object's
         * data; it makes the same reads as the protected constructor and must change whenever
         * writeToParcel does.
         */
        public void readFromParcel(Parcel source) {
            this.companyId = source.readString();
            this.couponReturnPrice = source.readString();
            this.createDate = source.readString();
            this.discountPrice = source.readString();
            this.id = source.readString();
            this.issueEndDate = source.readString();
            this.issueStartDate = source.readString();
            this.issueType = source.readString();
            this.receiveFlag = source.readString();
            this.remark = source.readString();
            this.requirePrice = source.readString();
            this.type = source.readInt();
            this.useEndDate = source.readString();
            this.useScope = source.readInt();
            this.useStartDate = source.readString();
            this.usedTogether = source.readInt();
            this.userType = source.readInt();
        }

        /**
         * Used by CREATOR. Reading in a different order would not fail at once; it would put
         * values into the wrong fields.
         */
        protected CommerceCouponOutputDTOListBean(Parcel in) {
            this.companyId = in.readString();
            this.couponReturnPrice = in.readString();
            this.createDate = in.readString();
            this.discountPrice = in.readString();
            this.id = in.readString();
            this.issueEndDate = in.readString();
            this.issueStartDate = in.readString();
            this.issueType = in.readString();
            this.receiveFlag = in.readString();
            this.remark = in.readString();
            this.requirePrice = in.readString();
            this.type = in.readInt();
            this.useEndDate = in.readString();
            this.useScope = in.readInt();
            this.useStartDate = in.readString();
            this.usedTogether = in.readInt();
            this.userType = in.readInt();
        }

        /**
         * The platform finds this static field by its name CREATOR to rebuild instances;
         * createFromParcel hands off to the protected constructor and newArray makes typed arrays.
         */
        public static final Creator<CommerceCouponOutputDTOListBean> CREATOR = new Creator<CommerceCouponOutputDTOListBean>() {
            @Override
            public CommerceCouponOutputDTOListBean createFromParcel(Parcel source) {
                return new CommerceCouponOutputDTOListBean(source);
            }

            @Override
            public CommerceCouponOutputDTOListBean[] newArray(int size) {
                return new CommerceCouponOutputDTOListBean[size];
            }
        };
    }

    //***********************************.用户领取的优惠券*************************************

    public static class CouponOutputDTOListBean implements Parcelable {
        /**
         * companyId
         * couponReturnPrice
         * createDate
         * discountPrice
         * id
         * issueEndDate
         * issueStartDate
         * issueType
         * receiveFlag
         * remark
         * requirePrice
         * type
         * useEndDate
         * useScope
         * useStartDate
         * usedTogether
         * userType
         */

        private String companyId;//优惠券所属商家的ID
        /**
         * Amount held as text, so arithmetic on it needs parsing and a check for "".
         */
        private String couponReturnPrice;//需要反还的优惠券面额
        private String createDate;//创建时间
        private String discountPrice;//优惠券面额
        private String id;//id
        private String issueEndDate;//领取结束时间
        private String issueStartDate;//领取开始时间
        private String issueType;//领取方式
        /**
         * Flag held as a String, so code checking for the listed values compares against "0" or
         * "1", not ints.
         */
        private String receiveFlag;//领取标识（0：否，1：是）
        private String remark;//备注
        private String requirePrice;//使用条件
        private String useEndDate;//优惠券使用结束日期
        private String useStartDate;//优惠券使用开始日期
        /**
         * The default 0 matches none of the four codes listed.
         */
        private int type;//优惠券类型（1：现金券，2：折扣券，3：返还券，4：赠品券）
        /**
         * The default 0 matches none of the four scopes listed.
         */
        private int useScope;//使用范围（1：全商家使用，2：指定商品，3：自定义金额，4：指定菜品）
        private int usedTogether;//能否共享
        /**
         * Raw int; 0 when the source data omits it.
         */
        private int userType;//使用用户身份（5：普通用户）

        /**
         * Returns "" for null, so an unset merchant ID compares equal to other unset IDs.
         */
        public String getCompanyId() {
            return companyId == null ? "" : companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCouponReturnPrice() {
            return couponReturnPrice == null ? "" : couponReturnPrice;
        }

        public void setCouponReturnPrice(String couponReturnPrice) {
            this.couponReturnPrice = couponReturnPrice;
        }

        public String getCreateDate() {
            return createDate == null ? "" : createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * Face value as text; "" when unset.
         */
        public String getDiscountPrice() {
            return discountPrice == null ? "" : discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIssueEndDate() {
            return issueEndDate == null ? "" : issueEndDate;
        }

        public void setIssueEndDate(String issueEndDate) {
            this.issueEndDate = issueEndDate;
        }

        public String getIssueStartDate() {
            return issueStartDate == null ? "" : issueStartDate;
        }

        public void setIssueStartDate(String issueStartDate) {
            this.issueStartDate = issueStartDate;
        }

        public String getIssueType() {
            return issueType == null ? "" : issueType;
        }

        public void setIssueType(String issueType) {
            this.issueType = issueType;
        }

        /**
         * Returns "" when unset, which equals neither "0" nor "1".
         */
        public String getReceiveFlag() {
            return receiveFlag == null ? "" : receiveFlag;
        }

        public void setReceiveFlag(String receiveFlag) {
            this.receiveFlag = receiveFlag;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRequirePrice() {
            return requirePrice == null ? "" : requirePrice;
        }

        public void setRequirePrice(String requirePrice) {
            this.requirePrice = requirePrice;
        }

        /**
         * Raw int coupon type, 0 when unset.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUseEndDate() {
            return useEndDate == null ? "" : useEndDate;
        }

        public void setUseEndDate(String useEndDate) {
            this.useEndDate = useEndDate;
        }

        public int getUseScope() {
            return useScope;
        }

        public void setUseScope(int useScope) {
            this.useScope = useScope;
        }

        public String getUseStartDate() {
            return useStartDate == null ? "" : useStartDate;
        }

        public void setUseStartDate(String useStartDate) {
            this.useStartDate = useStartDate;
        }

        public int getUsedTogether() {
            return usedTogether;
        }

        public void setUsedTogether(int usedTogether) {
            this.usedTogether = usedTogether;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        /**
         * Returns 0: no file descriptors among the fields.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same field sequence and types as CommerceCouponOutputDTOListBean.writeToParcel, so the
         * two coupon classes have the same parcel layout.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.companyId);
            dest.writeString(this.couponReturnPrice);
            dest.writeString(this.createDate);
            dest.writeString(this.discountPrice);
            dest.writeString(this.id);
            dest.writeString(this.issueEndDate);
            dest.writeString(this.issueStartDate);
            dest.writeString(this.issueType);
            dest.writeString(this.receiveFlag);
            dest.writeString(this.remark);
            dest.writeString(this.requirePrice);
            dest.writeInt(this.type);
            dest.writeString(this.useEndDate);
            dest.writeInt(this.useScope);
            dest.writeString(this.useStartDate);
            dest.writeInt(this.usedTogether);
            dest.writeInt(this.userType);
        }

        /**
         * Repeats the constructor's reads so an existing object can be refilled; keep both in step
         * with writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            this.companyId = source.readString();
            this.couponReturnPrice = source.readString();
            this.createDate = source.readString();
            this.discountPrice = source.readString();
            this.id = source.readString();
            this.issueEndDate = source.readString();
            this.issueStartDate = source.readString();
            this.issueType = source.readString();
            this.receiveFlag = source.readString();
            this.remark = source.readString();
            this.requirePrice = source.readString();
            this.type = source.readInt();
            this.useEndDate = source.readString();
            this.useScope = source.readInt();
            this.useStartDate = source.readString();
            this.usedTogether = source.readInt();
            this.userType = source.readInt();
        }

        /**
         * Read by CREATOR; the reads mirror the write order, with type read right after
         * requirePrice.
         */
        protected CouponOutputDTOListBean(Parcel in) {
            this.companyId = in.readString();
            this.couponReturnPrice = in.readString();
            this.createDate = in.readString();
            this.discountPrice = in.readString();
            this.id = in.readString();
            this.issueEndDate = in.readString();
            this.issueStartDate = in.readString();
            this.issueType = in.readString();
            this.receiveFlag = in.readString();
            this.remark = in.readString();
            this.requirePrice = in.readString();
            this.type = in.readInt();
            this.useEndDate = in.readString();
            this.useScope = in.readInt();
            this.useStartDate = in.readString();
            this.usedTogether = in.readInt();
            this.userType = in.readInt();
        }

        /**
         * Required static factory; newArray returns an array of nulls of the given size.
         */
        public static final Creator<CouponOutputDTOListBean> CREATOR = new Creator<CouponOutputDTOListBean>() {
            @Override
            public CouponOutputDTOListBean createFromParcel(Parcel source) {
                return new CouponOutputDTOListBean(source);
            }

            @Override
            public CouponOutputDTOListBean[] newArray(int size) {
                return new CouponOutputDTOListBean[size];
            }
        };
    }

    //***********************************.预定 套餐*************************************

    public static class CommerceGroupBuyListOutputDTOBean implements Parcelable {

        /**
         * activityEndTime
         * activityStartTime
         * auditReason
         * canNotUseDate
         * canUseDate
         * createTime
         * discount : string
         * discountPrice : 0
         * id : string
         * lifespan :
         * limitNum : 0
         * mealName : string
         * mealNo : string
         * picture : string
         * price : 0
         * remark : string
         * salesVolume : 0
         * skuJson : string
         * sort : 0
         * state : 0
         * stock : 0
         * stockNum : 0
         * suspendFlag : 0
         */

        private String activityEndTime;  //活动结束时间
        private String activityStartTime;  //活动开始时间
        private String auditReason;  //审核不过通过原因
        /**
         * Worked case: the getter returns "" when unset, and "".split(",") gives an array with one
         * empty element, not an empty array, so a weekday loop sees one blank entry.
         */
        private String canNotUseDate;  //不可使用时间 周几,逗号隔开
        private String canUseDate;  //可使用时间
        private String createTime;  //添加时间
        private String discount;  //折扣
        /**
         * Price kept as text; it is one of the fields the parcel methods write.
         */
        private String discountPrice;  //折扣价
        private String mealNo;  //编号
        /**
         * Held as a String despite its numeric name, so the getter returns "" when absent.
         */
        private String limitNum;  //限购编号
        private String id;  //id
        private String lifespan;  //截止时间 距离活动结束时间xx天
        private String mealName;  //名称
        private String picture;  //图片路径
        private String price;  //原价
        private String remark;  //备注
        private String salesVolume;  //销量
        private String skuJson;  //套餐树json
        /**
         * Sort key stored as text, so it compares as text: "10" sorts before "9".
         */
        private String sort;  //排序
        /**
         * Primitive int, so an unset state reads as 0, the same as the pending-review code.
         */
        private int state;  //-1:过期,0:待审核,1:审核通过
        /**
         * 0 when absent, which matches the "no" value listed.
         */
        private int stock;  //是否有不限量 0：无    1：有
        private int stockNum;  //库存
        /**
         * 0 when absent, which reads as "not suspended".
         */
        private int suspendFlag;  //0：未暂停   1：暂停

        /**
         * The String getters here follow the same rule: "" for null, field left unchanged.
         */
        public String getActivityEndTime() {
            return activityEndTime == null ? "" : activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public String getActivityStartTime() {
            return activityStartTime == null ? "" : activityStartTime;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public String getAuditReason() {
            return auditReason == null ? "" : auditReason;
        }

        public void setAuditReason(String auditReason) {
            this.auditReason = auditReason;
        }

        public String getCanNotUseDate() {
            return canNotUseDate == null ? "" : canNotUseDate;
        }

        public void setCanNotUseDate(String canNotUseDate) {
            this.canNotUseDate = canNotUseDate;
        }

        public String getCanUseDate() {
            return canUseDate == null ? "" : canUseDate;
        }

        public void setCanUseDate(String canUseDate) {
            this.canUseDate = canUseDate;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDiscount() {
            return discount == null ? "" : discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscountPrice() {
            return discountPrice == null ? "" : discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLifespan() {
            return lifespan == null ? "" : lifespan;
        }

        public void setLifespan(String lifespan) {
            this.lifespan = lifespan;
        }

        /**
         * Returns the limit as text, or "" when unset.
         */
        public String getLimitNum() {
            return limitNum == null ? "" : limitNum;
        }

        public void setLimitNum(String limitNum) {
            this.limitNum = limitNum;
        }

        public String getMealName() {
            return mealName == null ? "" : mealName;
        }

        public void setMealName(String mealName) {
            this.mealName = mealName;
        }

        public String getMealNo() {
            return mealNo == null ? "" : mealNo;
        }

        public void setMealNo(String mealNo) {
            this.mealNo = mealNo;
        }

        public String getPicture() {
            return picture == null ? "" : picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSalesVolume() {
            return salesVolume == null ? "" : salesVolume;
        }

        public void setSalesVolume(String salesVolume) {
            this.salesVolume = salesVolume;
        }

        /**
         * Returns the raw JSON text with no parsing; "" when absent.
         */
        public String getSkuJson() {
            return skuJson == null ? "" : skuJson;
        }

        public void setSkuJson(String skuJson) {
            this.skuJson = skuJson;
        }

        public String getSort() {
            return sort == null ? "" : sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        /**
         * Raw int state, including -1 for the expired code.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        /**
         * Raw stock count; 0 when unset.
         */
        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        public int getSuspendFlag() {
            return suspendFlag;
        }

        public void setSuspendFlag(int suspendFlag) {
            this.suspendFlag = suspendFlag;
        }

        /**
         * Returns 0 because no file descriptor is parceled.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes six strings in this order: discountPrice, id, mealName, mealNo, price,
         * salesVolume. Both readers take them back in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.discountPrice);
            dest.writeString(this.id);
            dest.writeString(this.mealName);
            dest.writeString(this.mealNo);
            dest.writeString(this.price);
            dest.writeString(this.salesVolume);
        }

        /**
         * Refills an existing instance with the same six reads as the protected constructor.
         */
        public void readFromParcel(Parcel source) {
            this.discountPrice = source.readString();
            this.id = source.readString();
            this.mealName = source.readString();
            this.mealNo = source.readString();
            this.price = source.readString();
            this.salesVolume = source.readString();
        }

        /**
         * Reads the six strings in write order.
         */
        protected CommerceGroupBuyListOutputDTOBean(Parcel in) {
            this.discountPrice = in.readString();
            this.id = in.readString();
            this.mealName = in.readString();
            this.mealNo = in.readString();
            this.price = in.readString();
            this.salesVolume = in.readString();
        }

        /**
         * Static factory the platform looks up by name; it hands off to the protected constructor.
         */
        public static final Creator<CommerceGroupBuyListOutputDTOBean> CREATOR = new Creator<CommerceGroupBuyListOutputDTOBean>() {
            @Override
            public CommerceGroupBuyListOutputDTOBean createFromParcel(Parcel source) {
                return new CommerceGroupBuyListOutputDTOBean(source);
            }

            @Override
            public CommerceGroupBuyListOutputDTOBean[] newArray(int size) {
                return new CommerceGroupBuyListOutputDTOBean[size];
            }
        };
    }


    /**
     * Declared without static, so each instance belongs to an enclosing StoreDetailBean and Java
     * code outside cannot create one without an outer instance. It has accessors only and does not
     * implement Parcelable.
     */
    public class CommerceSkuInfosOutputDTOList {
        /**
         * commodityId
         * id
         * ingredient
         * mainIngredient
         * nutriElement
         * skuCateId
         * skuImage
         * skuMainImage
         * skuName
         * skuPrice
         * skuScope
         * skuSort
         * skuWeight
         * status
         * willChoose
         */

        private String commodityId;//商品id
        private String id;//skuId
        private String ingredient;//配菜
        private String mainIngredient;//主料
        private String nutriElement;//营养元素
        private String skuCateId;//sku分类
        private String skuImage;//sku图片
        private String skuMainImage;//sku的括号图片
        private String skuName;//sku名称
        /**
         * Price held as text, so totals need parsing and a check for "".
         */
        private String skuPrice;//sku价格
        private String skuScope;//sku范围
        /**
         * As a String it sorts as text, so "10" comes before "9".
         */
        private String skuSort;//sku排序，升序
        private String skuWeight;//sku重量
        /**
         * Held as text, so checks against the listed codes compare strings such as "1".
         */
        private String status;//状态(1:正常，2：已下架，3：已删除)
        /**
         * String flag; compare with "1" or "0", since the getter returns "" when unset.
         */
        private String willChoose;//1:选中，0:未选中

        /**
         * Every getter in this class gives "" for null and leaves the field unchanged.
         */
        public String getCommodityId() {
            return commodityId == null ? "" : commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIngredient() {
            return ingredient == null ? "" : ingredient;
        }

        public void setIngredient(String ingredient) {
            this.ingredient = ingredient;
        }

        public String getMainIngredient() {
            return mainIngredient == null ? "" : mainIngredient;
        }

        public void setMainIngredient(String mainIngredient) {
            this.mainIngredient = mainIngredient;
        }

        public String getNutriElement() {
            return nutriElement == null ? "" : nutriElement;
        }

        public void setNutriElement(String nutriElement) {
            this.nutriElement = nutriElement;
        }

        public String getSkuCateId() {
            return skuCateId == null ? "" : skuCateId;
        }

        public void setSkuCateId(String skuCateId) {
            this.skuCateId = skuCateId;
        }

        public String getSkuImage() {
            return skuImage == null ? "" : skuImage;
        }

        public void setSkuImage(String skuImage) {
            this.skuImage = skuImage;
        }

        public String getSkuMainImage() {
            return skuMainImage == null ? "" : skuMainImage;
        }

        public void setSkuMainImage(String skuMainImage) {
            this.skuMainImage = skuMainImage;
        }

        public String getSkuName() {
            return skuName == null ? "" : skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getSkuPrice() {
            return skuPrice == null ? "" : skuPrice;
        }

        public void setSkuPrice(String skuPrice) {
            this.skuPrice = skuPrice;
        }

        public String getSkuScope() {
            return skuScope == null ? "" : skuScope;
        }

        public void setSkuScope(String skuScope) {
            this.skuScope = skuScope;
        }

        public String getSkuSort() {
            return skuSort == null ? "" : skuSort;
        }

        public void setSkuSort(String skuSort) {
            this.skuSort = skuSort;
        }

        public String getSkuWeight() {
            return skuWeight == null ? "" : skuWeight;
        }

        public void setSkuWeight(String skuWeight) {
            this.skuWeight = skuWeight;
        }

        /**
         * Returns the status text, or "", which matches none of the listed codes.
         */
        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns "" when unset, which is neither "1" nor "0".
         */
        public String getWillChoose() {
            return willChoose == null ? "" : willChoose;
        }

        public void setWillChoose(String willChoose) {
            this.willChoose = willChoose;
        }
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed sequence that does not follow declaration order, ending with
     * the selected byte and three lists. Each write here has a read at the same position in
     * readFromParcel and in the protected constructor; adding, removing or retyping one without
     * the others shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.autoSettingStatus);
        dest.writeString(this.cityCode);
        dest.writeString(this.companyId);
        dest.writeString(this.companyParentId);
        dest.writeString(this.consumeStandard);
        dest.writeString(this.contactName);
        dest.writeString(this.contactPhone);
        dest.writeDouble(this.deliveryPrice);
        dest.writeInt(this.deposit);
        dest.writeString(this.detailAddress);
        dest.writeString(this.districtCode);
        dest.writeString(this.endTime);
        dest.writeInt(this.endTimeType);
        dest.writeString(this.idBackImage);
        dest.writeString(this.idFrontImage);
        dest.writeString(this.idNumber);
        dest.writeString(this.instoreImage);
        dest.writeString(this.instoreVideo);
        dest.writeString(this.latitude);
        dest.writeString(this.logoImage);
        dest.writeString(this.longitude);
        dest.writeString(this.mainImage);
        dest.writeInt(this.orderMode);
        dest.writeString(this.predeterminedMode);
        dest.writeString(this.provinceCode);
        dest.writeInt(this.range);
        dest.writeInt(this.reserveSetting);
        // score is the one float in the sequence.
        dest.writeFloat(this.score);
        dest.writeString(this.serviceSetting);
        dest.writeString(this.startTime);
        dest.writeDouble(this.startingPrice);
        dest.writeInt(this.status);
        dest.writeString(this.storeLeader);
        dest.writeString(this.storeName);
        dest.writeInt(this.takeOutSetting);
        dest.writeInt(this.type);
        dest.writeString(this.weeks);
        // The nested bean writes its own full sequence, including its own extra object, so a chain
        // of extra objects is written depth-first. A null field is written as a null marker, which
        // readParcelable turns back into null.
        dest.writeParcelable(this.storeCompanyExtraJson, flags);
        dest.writeString(this.distance);
        dest.writeString(this.id);
        dest.writeString(this.mainCode);
        dest.writeString(this.mainCodeName);
        dest.writeString(this.sidelineCodeOneName);
        dest.writeString(this.sidelineCodeTwoName);
        dest.writeString(this.sidelineCodeOne);
        dest.writeString(this.sidelineCodeTwo);
        // Booleans go in as one byte: true becomes 1, false becomes 0.
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
        // writeList records the element count, or -1 for a null list, then each element as a
        // tagged value; Parcelable elements carry their class name so the reader can find their
        // CREATOR.
        dest.writeList(this.commerceCouponOutputDTOList);
        dest.writeList(this.couponOutputDTOList);
        dest.writeList(this.commerceGroupBuyListOutputDTOS);
    }

    /**
     * Refills this instance in writeToParcel's order; it makes the same reads as the protected
     * constructor and replaces the three lists with new ones.
     */
    public void readFromParcel(Parcel source) {
        this.autoSettingStatus = source.readInt();
        this.cityCode = source.readString();
        this.companyId = source.readString();
        this.companyParentId = source.readString();
        this.consumeStandard = source.readString();
        this.contactName = source.readString();
        this.contactPhone = source.readString();
        this.deliveryPrice = source.readDouble();
        this.deposit = source.readInt();
        this.detailAddress = source.readString();
        this.districtCode = source.readString();
        this.endTime = source.readString();
        this.endTimeType = source.readInt();
        this.idBackImage = source.readString();
        this.idFrontImage = source.readString();
        this.idNumber = source.readString();
        this.instoreImage = source.readString();
        this.instoreVideo = source.readString();
        this.latitude = source.readString();
        this.logoImage = source.readString();
        this.longitude = source.readString();
        this.mainImage = source.readString();
        this.orderMode = source.readInt();
        this.predeterminedMode = source.readString();
        this.provinceCode = source.readString();
        this.range = source.readInt();
        this.reserveSetting = source.readInt();
        this.score = source.readFloat();
        this.serviceSetting = source.readString();
        this.startTime = source.readString();
        this.startingPrice = source.readDouble();
        this.status = source.readInt();
        this.storeLeader = source.readString();
        this.storeName = source.readString();
        this.takeOutSetting = source.readInt();
        this.type = source.readInt();
        this.weeks = source.readString();
        // The class loader passed here is the one used to look up the nested bean's CREATOR.
        this.storeCompanyExtraJson = source.readParcelable(StoreDetailBean.class.getClassLoader());
        this.distance = source.readString();
        this.id = source.readString();
        this.mainCode = source.readString();
        this.mainCodeName = source.readString();
        this.sidelineCodeOneName = source.readString();
        this.sidelineCodeTwoName = source.readString();
        this.sidelineCodeOne = source.readString();
        this.sidelineCodeTwo = source.readString();
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.selected = source.readByte() != 0;
        // A new ArrayList is made before readList. Worked case: if the written list was null,
        // readList reads the count -1 and adds nothing, so the field ends up as an empty list
        // rather than null.
        this.commerceCouponOutputDTOList = new ArrayList<CommerceCouponOutputDTOListBean>();
        // The element class loader is needed to find CommerceCouponOutputDTOListBean.CREATOR for
        // each element.
        source.readList(this.commerceCouponOutputDTOList, CommerceCouponOutputDTOListBean.class.getClassLoader());
        this.couponOutputDTOList = new ArrayList<CouponOutputDTOListBean>();
        source.readList(this.couponOutputDTOList, CouponOutputDTOListBean.class.getClassLoader());
        this.commerceGroupBuyListOutputDTOS = new ArrayList<CommerceGroupBuyListOutputDTOBean>();
        source.readList(this.commerceGroupBuyListOutputDTOS, CommerceGroupBuyListOutputDTOBean.class.getClassLoader());
    }

    /**
     * Used when a bean is built field by field; all fields start at Java defaults.
     */
    public StoreDetailBean() {
    }

    /**
     * Called by CREATOR. It makes the same reads as readFromParcel, in writeToParcel's order, so
     * the three must change together.
     */
    protected StoreDetailBean(Parcel source) {


        this.autoSettingStatus = source.readInt();
        this.cityCode = source.readString();
        this.companyId = source.readString();
        this.companyParentId = source.readString();
        this.consumeStandard = source.readString();
        this.contactName = source.readString();
        this.contactPhone = source.readString();
        this.deliveryPrice = source.readDouble();
        this.deposit = source.readInt();
        this.detailAddress = source.readString();
        this.districtCode = source.readString();
        this.endTime = source.readString();
        this.endTimeType = source.readInt();
        this.idBackImage = source.readString();
        this.idFrontImage = source.readString();
        this.idNumber = source.readString();
        this.instoreImage = source.readString();
        this.instoreVideo = source.readString();
        this.latitude = source.readString();
        this.logoImage = source.readString();
        this.longitude = source.readString();
        this.mainImage = source.readString();
        this.orderMode = source.readInt();
        this.predeterminedMode = source.readString();
        this.provinceCode = source.readString();
        this.range = source.readInt();
        this.reserveSetting = source.readInt();
        this.score = source.readFloat();
        this.serviceSetting = source.readString();
        this.startTime = source.readString();
        this.startingPrice = source.readDouble();
        this.status = source.readInt();
        this.storeLeader = source.readString();
        this.storeName = source.readString();
        this.takeOutSetting = source.readInt();
        this.type = source.readInt();
        this.weeks = source.readString();
        // Recurses through CREATOR when the nested value is present, and sets null when the null
        // marker was written.
        this.storeCompanyExtraJson = source.readParcelable(StoreDetailBean.class.getClassLoader());
        this.distance = source.readString();
        this.id = source.readString();
        this.mainCode = source.readString();
        this.mainCodeName = source.readString();
        this.sidelineCodeOneName = source.readString();
        this.sidelineCodeTwoName = source.readString();
        this.sidelineCodeOne = source.readString();
        this.sidelineCodeTwo = source.readString();
        // The byte written for selected turns back into a boolean: 0 gives false, anything else
        // true.
        this.selected = source.readByte() != 0;
        // Same null-to-empty case as in readFromParcel: a null list written with writeList comes
        // back as an empty ArrayList.
        this.commerceCouponOutputDTOList = new ArrayList<CommerceCouponOutputDTOListBean>();
        source.readList(this.commerceCouponOutputDTOList, CommerceCouponOutputDTOListBean.class.getClassLoader());
        this.couponOutputDTOList = new ArrayList<CouponOutputDTOListBean>();
        source.readList(this.couponOutputDTOList, CouponOutputDTOListBean.class.getClassLoader());
        this.commerceGroupBuyListOutputDTOS = new ArrayList<CommerceGroupBuyListOutputDTOBean>();
        source.readList(this.commerceGroupBuyListOutputDTOS, CommerceGroupBuyListOutputDTOBean.class.getClassLoader());

    }

    /**
     * Public static field that the platform looks up by the name CREATOR to rebuild
     * StoreDetailBean objects from a parcel.
     */
    public static final Parcelable.Creator<StoreDetailBean> CREATOR = new Parcelable.Creator<StoreDetailBean>() {
        @Override
        public StoreDetailBean createFromParcel(Parcel source) {
            // Hands off to the protected constructor, which reads the whole field sequence.
            return new StoreDetailBean(source);
        }

        @Override
        public StoreDetailBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when a typed array of beans is
            // read from a parcel.
            return new StoreDetailBean[size];
        }
    };
}
