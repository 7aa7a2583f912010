/*
 * Carries a store's details between Android components: location codes, contact data, opening
 * times, prices, settings, image references, categories, a coupon list and a sku list. It does
 * this by writing and reading the fields to and from a Parcel. writeToParcel, the Parcel
 * constructor and readFromParcel all walk one fixed field sequence, and that sequence must stay
 * identical in all three whenever a field is added, removed or reordered. storeCompanyExtraJson
 * holds a second instance of the same class, so one bean can carry another nested inside its
 * parcel. No String getter anywhere here returns null: each one falls back to "". The list getters
 * and getStoreCompanyExtraJson pass null straight through.
 */
package com.milelix.junbanpt.module.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Parcelable so a whole store record, including its nested coupons, can go into an
 * Intent or Bundle. Only the fields named in writeToParcel survive a parcel round trip. Every
 * other field comes back at its Java default.
 */
public class MarketStoreDetailBean implements Parcelable {
    private int autoSettingStatus;
    private String cityCode;
    private String companyId;
    private String companyParentId;
    private String consumeStandard;
    private String contactName;
    private String contactPhone;
    /**
     * Money amounts here and in startingPrice are doubles and are parcelled with writeDouble,
     * while deposit is an int and score is a float. Each write call must use the same primitive
     * width as its matching read, or every later field shifts.
     */
    private double deliveryPrice;
    private int deposit;
    private String detailAddress;
    private String districtCode;
    private String endTime;
    private int endTimeType;
    private String idBackImage;
    private String idFrontImage;
    private String idNumber;
    private String instoreImage;
    private String instoreVideo;
    /**
     * Latitude and longitude are kept as text, not numbers. Their getters return "" when unset, so
     * any code that parses them as coordinates has to cope with an empty string.
     */
    private String latitude;
    private String logoImage;
    private String longitude;
    private String mainImage;
    private int orderMode;
    private String predeterminedMode;
    private String provinceCode;
    private int range;
    private int reserveSetting;
    /**
     * A float, so it is written with writeFloat and read with readFloat. Switching this to a
     * double would also mean changing both parcel paths together.
     */
    private float score;
    private String serviceSetting;
    private String startTime;
    private double startingPrice;
    private int status;
    private String storeLeader;
    private String storeName;
    private int takeOutSetting;//是否开启外卖配送
    private int type;
    private String weeks;
    /**
     * Holds another MarketStoreDetailBean rather than a separate extra type. When parcelled, it is
     * written recursively with writeParcelable, so its own fields and any bean nested inside it
     * travel too.
     */
    private MarketStoreDetailBean storeCompanyExtraJson;
    private String distance;
    private String id;
    private String mainCode;//主营类目code
    private String mainCodeName;//主营类目名称
    private String sidelineCodeOne;//支营类目code
    private String sidelineCodeTwo;//支营类目code
    /**
     * The one boolean in the parcel sequence, sent as a single byte. The similar isCheck flag
     * below is kept apart and is not parcelled.
     */
    private boolean selected;
    /**
     * This field and the ones declared after it, except the two lists, are not in the
     * writeToParcel sequence. These are salesQuantity, scale, foodBusinessLicenseImage,
     * licenseImgUrl, seatSetting, roundingMethod, distributionScope and isCheck. A bean rebuilt
     * from a parcel holds null, 0 or false for them.
     */
    private String salesQuantity;//销售量
    private int scale;
    /**
     * Stays null on a bean made with the no-arg constructor until a setter fills it. A bean
     * rebuilt from a parcel always gets a new ArrayList here, which may be empty.
     */
    private List<MarketCouponOutputDTOList> marketCouponOutputDTOList;
    private List<SkuInfosOutputDTOList> skuInfosOutputDTOList;
    private String foodBusinessLicenseImage;
    private String licenseImgUrl;
    private int seatSetting;
    private String roundingMethod;
    private String distributionScope;
    /**
     * Selection flag independent of selected. Setting one does not change the other, and only
     * selected crosses a parcel.
     */
    private boolean isCheck;//是否选中

    /**
     * Every String getter in this class follows this pattern: it maps a stored null to "" and
     * returns any other value unchanged. The setter stores null as given. For example, after
     * setSalesQuantity(null) the field is null but getSalesQuantity() returns "", so callers
     * cannot tell unset from empty.
     */
    public String getSalesQuantity() {
        return salesQuantity == null ? "" : salesQuantity;
    }

    public void setSalesQuantity(String salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /**
     * Returns the stored list object itself with no null fallback. Callers may get null on a
     * freshly constructed bean, and changes they make to a returned list change this bean's list.
     */
    public List<MarketCouponOutputDTOList> getMarketCouponOutputDTOList() {
        return marketCouponOutputDTOList;
    }

    public void setMarketCouponOutputDTOList(List<MarketCouponOutputDTOList> marketCouponOutputDTOList) {
        this.marketCouponOutputDTOList = marketCouponOutputDTOList;
    }

    public List<SkuInfosOutputDTOList> getSkuInfosOutputDTOList() {
        return skuInfosOutputDTOList;
    }

    public void setSkuInfosOutputDTOList(List<SkuInfosOutputDTOList> skuInfosOutputDTOList) {
        this.skuInfosOutputDTOList = skuInfosOutputDTOList;
    }

    public String getFoodBusinessLicenseImage() {
        return foodBusinessLicenseImage == null ? "" : foodBusinessLicenseImage;
    }

    public void setFoodBusinessLicenseImage(String foodBusinessLicenseImage) {
        this.foodBusinessLicenseImage = foodBusinessLicenseImage;
    }

    public String getLicenseImgUrl() {
        return licenseImgUrl == null ? "" : licenseImgUrl;
    }

    public void setLicenseImgUrl(String licenseImgUrl) {
        this.licenseImgUrl = licenseImgUrl;
    }

    public int getSeatSetting() {
        return seatSetting;
    }

    public void setSeatSetting(int seatSetting) {
        this.seatSetting = seatSetting;
    }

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
     * The getter is named isCheck and the setter setCheck, after the field isCheck. Renaming any
     * of them changes the property name that reflection-based tools would derive from the accessor
     * pair.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getAutoSettingStatus() {
        return autoSettingStatus;
    }

    public void setAutoSettingStatus(int autoSettingStatus) {
        this.autoSettingStatus = autoSettingStatus;
    }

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

    /**
     * Primitive fields need no fallback: an unset price reads as 0.0, which is indistinguishable
     * here from a real zero price.
     */
    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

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

    public String getEndTime() {
        return endTime == null ? "" : endTime;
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
     * Returns "" rather than null when no latitude was set, so a parse step such as
     * Double.parseDouble would throw NumberFormatException on an unset bean.
     */
    public String getLatitude() {
        return latitude == null ? "" : latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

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

    public int getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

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

    public double getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(double startingPrice) {
        this.startingPrice = startingPrice;
    }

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

    public String getStoreName() {
        return storeName == null ? "" : storeName;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWeeks() {
        return weeks == null ? "" : weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    /**
     * Unlike the String getters, this has no fallback. It returns null when no nested bean was
     * set, and also when a null was written to and read back from a parcel.
     */
    public MarketStoreDetailBean getStoreCompanyExtraJson() {
        return storeCompanyExtraJson;
    }

    public void setStoreCompanyExtraJson(MarketStoreDetailBean storeCompanyExtraJson) {
        this.storeCompanyExtraJson = storeCompanyExtraJson;
    }

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainCode() {
        return mainCode == null ? "" : mainCode;
    }

    public void setMainCode(String mainCode) {
        this.mainCode = mainCode;
    }

    public String getMainCodeName() {
        return mainCodeName == null ? "" : mainCodeName;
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
     * Backed by the selected field, which is parcelled as one byte, so its value survives being
     * passed between components.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Coupon record nested in the store. All 17 fields are parcelled in declaration order, and the
     * only constructor declared takes a Parcel, so instances come from CREATOR or from code able
     * to reach that protected constructor.
     */
    public static class MarketCouponOutputDTOList implements Parcelable {
        private String companyId;
        private String couponReturnPrice;
        private String createDate;
        private String discountPrice;
        private String id;
        private String issueEndDate;
        private String issueStartDate;
        private String issueType;
        private String receiveFlag;
        private String remark;
        private String requirePrice;
        /**
         * The numeric fields (type, useScope, usedTogether, userType) are ints, while the
         * price-like fields are Strings. The parcel code must use readInt/writeInt at exactly
         * these positions in the sequence.
         */
        private int type;
        private String useEndDate;
        private int useScope;
        private String useStartDate;
        private int usedTogether;
        private int userType;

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

        public String getRequirePrice() {
            return requirePrice == null ? "" : requirePrice;
        }

        public void setRequirePrice(String requirePrice) {
            this.requirePrice = requirePrice;
        }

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
         * Android finds a Parcelable's factory through a public static field named CREATOR.
         * createFromParcel hands the Parcel to the protected constructor, and newArray builds
         * typed arrays for array unparcelling.
         */
        public static final Creator<MarketCouponOutputDTOList> CREATOR = new Creator<MarketCouponOutputDTOList>() {
            @Override
            public MarketCouponOutputDTOList createFromParcel(Parcel in) {
                return new MarketCouponOutputDTOList(in);
            }

            @Override
            public MarketCouponOutputDTOList[] newArray(int size) {
                return new MarketCouponOutputDTOList[size];
            }
        };

        /**
         * Reads the fields in exactly the order writeToParcel writes them: eleven Strings, then
         * the int type, then alternating String and int values. A mismatch in one position would
         * misread every field after it.
         */
        protected MarketCouponOutputDTOList(Parcel in) {
            companyId = in.readString();
            couponReturnPrice = in.readString();
            createDate = in.readString();
            discountPrice = in.readString();
            id = in.readString();
            issueEndDate = in.readString();
            issueStartDate = in.readString();
            issueType = in.readString();
            receiveFlag = in.readString();
            remark = in.readString();
            requirePrice = in.readString();
            type = in.readInt();
            useEndDate = in.readString();
            useScope = in.readInt();
            useStartDate = in.readString();
            usedTogether = in.readInt();
            userType = in.readInt();
        }

        /**
         * Returns 0 because no field holds a file descriptor, so no special content flags apply.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every coupon field. readFromParcel and the Parcel constructor must mirror this
         * sequence one call for one call.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(companyId);
            dest.writeString(couponReturnPrice);
            dest.writeString(createDate);
            dest.writeString(discountPrice);
            dest.writeString(id);
            dest.writeString(issueEndDate);
            dest.writeString(issueStartDate);
            dest.writeString(issueType);
            dest.writeString(receiveFlag);
            dest.writeString(remark);
            dest.writeString(requirePrice);
            dest.writeInt(type);
            dest.writeString(useEndDate);
            dest.writeInt(useScope);
            dest.writeString(useStartDate);
            dest.writeInt(usedTogether);
            dest.writeInt(userType);
        }

        /**
         * Fills an existing coupon from a Parcel, replacing every field. It uses the same sequence
         * as the constructor, so both must change together when the field list changes.
         */
        public void readFromParcel(Parcel source) {
            companyId = source.readString();
            couponReturnPrice = source.readString();
            createDate = source.readString();
            discountPrice = source.readString();
            id = source.readString();
            issueEndDate = source.readString();
            issueStartDate = source.readString();
            issueType = source.readString();
            receiveFlag = source.readString();
            remark = source.readString();
            requirePrice = source.readString();
            type = source.readInt();
            useEndDate = source.readString();
            useScope = source.readInt();
            useStartDate = source.readString();
            usedTogether = source.readInt();
            userType = source.readInt();
        }
    }

    /**
     * Group-buy meal record. Of its 23 fields, only six cross a parcel: discountPrice, id,
     * mealName, mealNo, price and salesVolume. The rest come back as null or 0 after unparcelling.
     */
    public static class CommerceGroupBuyListOutputDTOBean implements Parcelable {

        private String activityEndTime;
        private String activityStartTime;
        private String auditReason;
        private String canNotUseDate;
        private String canUseDate;
        private String createTime;
        private String discount;
        private String discountPrice;
        private String id;
        private String lifespan;
        private String limitNum;
        private String mealName;
        private String mealNo;
        private String picture;
        private String price;
        private String remark;
        private String salesVolume;
        private String skuJson;
        private String sort;
        private int state;
        private int stock;
        private int stockNum;
        private int suspendFlag;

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
         * Factory Android uses to rebuild group-buy records. It delegates to the protected Parcel
         * constructor.
         */
        public static final Creator<CommerceGroupBuyListOutputDTOBean> CREATOR = new Creator<CommerceGroupBuyListOutputDTOBean>() {
            @Override
            public CommerceGroupBuyListOutputDTOBean createFromParcel(Parcel in) {
                return new CommerceGroupBuyListOutputDTOBean(in);
            }

            @Override
            public CommerceGroupBuyListOutputDTOBean[] newArray(int size) {
                return new CommerceGroupBuyListOutputDTOBean[size];
            }
        };

        /**
         * Reads only the six parcelled Strings, in the order writeToParcel wrote them. Every other
         * field keeps its default, so its getter returns "" or 0.
         */
        protected CommerceGroupBuyListOutputDTOBean(Parcel in){
            discountPrice = in.readString();
            id = in.readString();
            mealName = in.readString();
            mealNo = in.readString();
            price = in.readString();
            salesVolume = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six carried fields. Adding a field to the parcel means appending it here and
         * at the same position in both readers.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(discountPrice);
            dest.writeString(id);
            dest.writeString(mealName);
            dest.writeString(mealNo);
            dest.writeString(price);
            dest.writeString(salesVolume);
        }

        /**
         * Overwrites the six carried fields of an existing record from a Parcel, in the same order
         * as the constructor. Fields outside the six keep whatever values they already held.
         */
        public void readFromParcel(Parcel source) {
            discountPrice = source.readString();
            id = source.readString();
            mealName = source.readString();
            mealNo = source.readString();
            price = source.readString();
            salesVolume = source.readString();
        }
    }

    /**
     * Declared as a non-static inner class, so every instance is bound to an enclosing
     * MarketStoreDetailBean and must be created through one, for example outer.new
     * SkuInfosOutputDTOList(). All ten fields are Strings, and their getters fall back to "".
     */
    public class SkuInfosOutputDTOList {
        private String commodityId;
        private String companyId;
        private String id;
        private String skuCateId;
        private String skuCateName;
        private String skuImage;
        private String skuName;
        private String skuPrice;
        private String skuSort;
        private String status;

        public String getCommodityId() {
            return commodityId == null ? "" : commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCompanyId() {
            return companyId == null ? "" : companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSkuCateId() {
            return skuCateId == null ? "" : skuCateId;
        }

        public void setSkuCateId(String skuCateId) {
            this.skuCateId = skuCateId;
        }

        public String getSkuCateName() {
            return skuCateName == null ? "" : skuCateName;
        }

        public void setSkuCateName(String skuCateName) {
            this.skuCateName = skuCateName;
        }

        public String getSkuImage() {
            return skuImage == null ? "" : skuImage;
        }

        public void setSkuImage(String skuImage) {
            this.skuImage = skuImage;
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

        public String getSkuSort() {
            return skuSort == null ? "" : skuSort;
        }

        public void setSkuSort(String skuSort) {
            this.skuSort = skuSort;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Entry point Android uses to rebuild a store bean from a Parcel. It calls the protected
     * constructor, which reads fields in the writeToParcel order.
     */
    public static final Creator<MarketStoreDetailBean> CREATOR = new Creator<MarketStoreDetailBean>() {
        @Override
        public MarketStoreDetailBean createFromParcel(Parcel in) {
            return new MarketStoreDetailBean(in);
        }

        @Override
        public MarketStoreDetailBean[] newArray(int size) {
            return new MarketStoreDetailBean[size];
        }
    };

    /**
     * Returns 0: no field is a file descriptor, so the parcel has no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the one field order shared by all the parcel code. Primitive writes here must match
     * the reader exactly. For example, contactPhone is written as a String and then deliveryPrice
     * as a double, so reading them in the other order would treat string bytes as a double and
     * shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(autoSettingStatus);
        dest.writeString(cityCode);
        dest.writeString(companyId);
        dest.writeString(companyParentId);
        dest.writeString(consumeStandard);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeDouble(deliveryPrice);
        dest.writeInt(deposit);
        dest.writeString(detailAddress);
        dest.writeString(districtCode);
        dest.writeString(endTime);
        dest.writeInt(endTimeType);
        dest.writeString(idBackImage);
        dest.writeString(idFrontImage);
        dest.writeString(idNumber);
        dest.writeString(instoreImage);
        dest.writeString(instoreVideo);
        dest.writeString(latitude);
        dest.writeString(logoImage);
        dest.writeString(longitude);
        dest.writeString(mainImage);
        dest.writeInt(orderMode);
        dest.writeString(predeterminedMode);
        dest.writeString(provinceCode);
        dest.writeInt(range);
        dest.writeInt(reserveSetting);
        dest.writeFloat(score);
        dest.writeString(serviceSetting);
        dest.writeString(startTime);
        dest.writeDouble(startingPrice);
        dest.writeInt(status);
        dest.writeString(storeLeader);
        dest.writeString(storeName);
        dest.writeInt(takeOutSetting);
        dest.writeInt(type);
        dest.writeString(weeks);
        // Writes the nested bean, including its class name so readParcelable can find its CREATOR.
        // A null value is written as a null marker and read back as null.
        dest.writeParcelable((Parcelable)storeCompanyExtraJson,flags);
        dest.writeString(distance);
        dest.writeString(id);
        dest.writeString(mainCode);
        dest.writeString(mainCodeName);
        dest.writeString(sidelineCodeOne);
        dest.writeString(sidelineCodeTwo);
        // Encodes the boolean as 1 or 0. The reader treats any non-zero byte as true, so true
        // writes 1 and reads back as true.
        dest.writeByte(selected ? (byte)1 : (byte)0);
        // Sku list first, then coupon list. Both readers take them in that order, so swapping
        // these two lines alone would fill each list with the other's elements.
        dest.writeList(skuInfosOutputDTOList);
        dest.writeList(marketCouponOutputDTOList);
    }

    /**
     * Refills an already constructed bean from a Parcel, using the same sequence as the Parcel
     * constructor. The two method bodies must be kept identical in order and read types.
     */
    public void readFromParcel(Parcel source) {
        autoSettingStatus = source.readInt();
        cityCode = source.readString();
        companyId = source.readString();
        companyParentId = source.readString();
        consumeStandard = source.readString();
        contactName = source.readString();
        contactPhone = source.readString();
        deliveryPrice = source.readDouble();
        deposit = source.readInt();
        detailAddress = source.readString();
        districtCode = source.readString();
        endTime = source.readString();
        endTimeType = source.readInt();
        idBackImage = source.readString();
        idFrontImage = source.readString();
        idNumber = source.readString();
        instoreImage = source.readString();
        instoreVideo = source.readString();
        latitude = source.readString();
        logoImage = source.readString();
        longitude = source.readString();
        mainImage = source.readString();
        orderMode = source.readInt();
        predeterminedMode = source.readString();
        provinceCode = source.readString();
        range = source.readInt();
        reserveSetting = source.readInt();
        score = source.readFloat();
        serviceSetting = source.readString();
        startTime = source.readString();
        startingPrice = source.readDouble();
        status = source.readInt();
        storeLeader = source.readString();
        storeName = source.readString();
        takeOutSetting = source.readInt();
        type = source.readInt();
        weeks = source.readString();
        // The nested bean's class loader is passed so the Parcel can resolve the class name
        // written by writeParcelable to this app's class.
        storeCompanyExtraJson = source.readParcelable(MarketStoreDetailBean.class.getClassLoader());
        distance = source.readString();
        id = source.readString();
        mainCode = source.readString();
        mainCodeName = source.readString();
        sidelineCodeOne = source.readString();
        sidelineCodeTwo = source.readString();
        selected = source.readByte() != 0;

        // A new list is made first because readList appends into the list it is given rather than
        // returning one. Any list the bean held before is replaced.
        skuInfosOutputDTOList = new ArrayList<>();
        source.readList(skuInfosOutputDTOList,SkuInfosOutputDTOList.class.getClassLoader());

        marketCouponOutputDTOList = new ArrayList<>();
        source.readList(marketCouponOutputDTOList,MarketCouponOutputDTOList.class.getClassLoader());
    }

    /**
     * Leaves every field at its default: String getters give "", numbers 0, booleans false, and
     * the two lists and storeCompanyExtraJson stay null until set.
     */
    public MarketStoreDetailBean() {
    }

    /**
     * Used by CREATOR to build a new bean from a Parcel. Each read must match the type and
     * position of the corresponding write in writeToParcel.
     */
    protected MarketStoreDetailBean(Parcel in) {
        autoSettingStatus = in.readInt();
        cityCode = in.readString();
        companyId = in.readString();
        companyParentId = in.readString();
        consumeStandard = in.readString();
        contactName = in.readString();
        contactPhone = in.readString();
        deliveryPrice = in.readDouble();
        deposit = in.readInt();
        detailAddress = in.readString();
        districtCode = in.readString();
        endTime = in.readString();
        endTimeType = in.readInt();
        idBackImage = in.readString();
        idFrontImage = in.readString();
        idNumber = in.readString();
        instoreImage = in.readString();
        instoreVideo = in.readString();
        latitude = in.readString();
        logoImage = in.readString();
        longitude = in.readString();
        mainImage = in.readString();
        orderMode = in.readInt();
        predeterminedMode = in.readString();
        provinceCode = in.readString();
        range = in.readInt();
        reserveSetting = in.readInt();
        score = in.readFloat();
        serviceSetting = in.readString();
        startTime = in.readString();
        startingPrice = in.readDouble();
        status = in.readInt();
        storeLeader = in.readString();
        storeName = in.readString();
        takeOutSetting = in.readInt();
        type = in.readInt();
        weeks = in.readString();
        // Recursion point: reading the nested bean runs this same constructor on the inner data
        // before the outer bean's remaining fields are read.
        storeCompanyExtraJson = in.readParcelable(MarketStoreDetailBean.class.getClassLoader());
        distance = in.readString();
        id = in.readString();
        mainCode = in.readString();
        mainCodeName = in.readString();
        sidelineCodeOne = in.readString();
        sidelineCodeTwo = in.readString();
        // Reads the single byte written for selected. Non-zero means true.
        selected = in.readByte() != 0;
        // Same order as writeToParcel: sku list first, then coupons
        skuInfosOutputDTOList = new ArrayList<>();
        // readList appends the unparcelled elements into the list passed in. The class loader
        // argument is used to resolve the classes of those elements.
        in.readList(skuInfosOutputDTOList,SkuInfosOutputDTOList.class.getClassLoader());
        marketCouponOutputDTOList = new ArrayList<>();
        in.readList(marketCouponOutputDTOList,MarketCouponOutputDTOList.class.getClassLoader());
    }
}
