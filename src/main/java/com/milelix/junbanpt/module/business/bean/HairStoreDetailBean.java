/*
 * Holds the details of one store as a plain data object and lets Android pass it between
 * components through a Parcel. String getters turn null into "", so screens can read values
 * without null checks. writeToParcel, the Parcel constructor that CREATOR calls, and
 * readFromParcel must handle the same fields in the same order and with the same Parcel types,
 * because a Parcel carries no field names. A store can hold a second store in
 * storeCompanyExtraJson, which is parceled recursively, plus a list of coupon entries (Parcelable)
 * and a list of group-buy entries (Serializable), both sent with writeList. Several fields
 * declared here are never written to the parcel, so a rebuilt copy holds their defaults.
 */
package com.milelix.junbanpt.module.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Numeric and boolean fields have no null form. A value that was never set reads as 0, 0.0 or
 * false, and callers cannot tell it apart from a real zero. String fields read back as "" through
 * their getters whether they are null or truly empty.
 */
public class HairStoreDetailBean implements Parcelable {

    //自定义字段
    private boolean isCheck;//选中
    /**
     * Parceled near the end of the layout, right after storeCompanyExtraJson. The isCheck flag
     * declared just above it is not in the parcel layout, so a copy made through CREATOR always
     * starts unchecked.
     */
    private String distance;

    /**
     * First value in the parcel layout. Changing its type or its position means changing
     * writeToParcel, readFromParcel and the Parcel constructor together; otherwise every later
     * value is read into the wrong field.
     */
    private int autoSettingStatus;
    private String cityCode;
    private String companyId;
    private String companyParentId;
    private String consumeStandard;
    private String contactName;
    private String contactPhone;

    /**
     * 配送费
     */
    private double deliveryPrice;

    /**
     * 预约金
     * 0:未设置预约金
     * 1：已设置预约金
     */
    private int deposit;
    /**
     * Address parts are kept as separate strings and parceled individually, in the order
     * detailAddress then districtCode. provinceCode and cityCode sit elsewhere in the sequence.
     */
    private String detailAddress;
    private String districtCode;
    private String endTime;

    /**
     * 结束时间类型(0-1)
     */
    private int endTimeType;
    /**
     * The identity-document image fields and idNumber are parceled as plain strings, in the order
     * idBackImage, idFrontImage, idNumber.
     */
    private String idBackImage;
    private String idFrontImage;
    private String idNumber;
    private String instoreImage;
    private String instoreVideo;
    /**
     * Coordinates are stored as text, not numbers. getLatitude and getLongitude return "" when
     * unset, so any caller that parses them has to handle an empty string.
     */
    private String latitude;
    private String logoImage;
    private String longitude;
    private String mainImage;

    /**
     * 手动接单
     */
    private int orderMode;

    /**
     * predeterminedMode is a String, while the neighbouring mode and setting fields are ints. It
     * is written with writeString, and the readers must read it with readString at that spot.
     */
    private String predeterminedMode;
    private String provinceCode;
    /**
     * 综合配送
     */
    private int range;
    /**
     * 商品预约
     */
    private int reserveSetting;
    /**
     * Parceled with writeFloat and read with readFloat. Changing the field to double would need
     * both calls changed, or the following bytes would be misread.
     */
    private float score;
    private String serviceSetting;
    private String startTime;
    /**
     * Parceled with writeDouble right after startTime. The other double, deliveryPrice, sits much
     * earlier in the layout.
     */
    private double startingPrice;
    private int status;
    private String storeLeader;
    private String storeName;

    /**
     * Parceled as an int immediately before type. type is declared far below but is written at
     * this point in the sequence.
     */
    private int takeOutSetting;


    /**
     * 例如：1、2、3、4、5，分别代表星期一、星期二、星期三、星期四、星期五、星期六、星期天
     */
    private String weeks;

    /**
     * A second HairStoreDetailBean nested inside this one. It goes through writeParcelable, so its
     * own writeToParcel runs and any further nesting is carried along. A null value travels as
     * null and comes back as null.
     */
    private HairStoreDetailBean storeCompanyExtraJson;


    /**
     * salesQuantity is declared below its accessors and is not part of the parcel layout. On a
     * copy built through CREATOR this getter returns "".
     */
    public String getSalesQuantity() {
        return salesQuantity == null ? "" : salesQuantity;
    }

    public void setSalesQuantity(String salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    /**
     * 销售数量
     */
    private String salesQuantity;

    /**
     * 规模
     */
    private int scale;

    /**
     * scale is not parceled, so a copy rebuilt from a parcel reads 0 here, whatever the source
     * object held.
     */
    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /**
     * 分页代金券list
     */
    private List<CommerceCouponOutputDTOList> commerceCouponOutputDTOList;
    
    /**
     * Returns the stored list itself. It is null on an instance made with the no-argument
     * constructor until a setter runs, and after unparceling it is a non-null ArrayList.
     */
    public List<CommerceCouponOutputDTOList> getCommerceCouponOutputDTOList() {
        return commerceCouponOutputDTOList;
    }

    public void setCommerceCouponOutputDTOList(List<CommerceCouponOutputDTOList> commerceCouponOutputDTOList) {
        this.commerceCouponOutputDTOList = commerceCouponOutputDTOList;
    }

    /**
     * 分页查询团购信息list
     */
    private List<GroupBuyListOutputDTOS> groupBuyListOutputDTOS;

    /**
     * Returns the stored list, which may be null before a setter runs. Its elements are
     * Serializable rather than Parcelable, so writeList sends each one through Java serialization.
     */
    public List<GroupBuyListOutputDTOS> getGroupBuyListOutputDTOS() {
        return groupBuyListOutputDTOS;
    }

    public void setGroupBuyListOutputDTOS(List<GroupBuyListOutputDTOS> groupBuyListOutputDTOS) {
        this.groupBuyListOutputDTOS = groupBuyListOutputDTOS;
    }

    /**
     * 二级分类名称
     */
    private String sidelineCodeOneName;

    /**
     * 三级分类名称
     */
    private String sidelineCodeTwoName;


    /**
     * The two category-name fields are outside the parcel layout, so after a round trip through
     * CREATOR both getters return "".
     */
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
     * 食品经营许可证
     */
    private String foodBusinessLicenseImage;

    /**
     * foodBusinessLicenseImage and licenseImgUrl are not parceled. A copy made from a parcel
     * returns "" for both.
     */
    public String getFoodBusinessLicenseImage() {
        return foodBusinessLicenseImage == null ? "" : foodBusinessLicenseImage;
    }

    public void setFoodBusinessLicenseImage(String foodBusinessLicenseImage) {
        this.foodBusinessLicenseImage = foodBusinessLicenseImage;
    }

    /**
     * 营业执照
     */
    private String licenseImgUrl;

    public String getLicenseImgUrl() {
        return licenseImgUrl == null ? "" : licenseImgUrl;
    }

    public void setLicenseImgUrl(String licenseImgUrl) {
        this.licenseImgUrl = licenseImgUrl;
    }

    /**
     * 餐位预定
     */
    private int seatSetting;

    /**
     * seatSetting is not parceled, so a rebuilt copy reads 0 here.
     */
    public int getSeatSetting() {
        return seatSetting;
    }

    public void setSeatSetting(int seatSetting) {
        this.seatSetting = seatSetting;
    }

    /**
     * 分销码取整方式(ceil:向上取整，floor:向下取整，round:四舍五入)
     */
    private String roundingMethod;

    /**
     * Returns the stored text as is, or "" for null. Nothing here checks it against the documented
     * options, so an unknown or empty value passes straight through to the caller.
     */
    public String getRoundingMethod() {
        return roundingMethod == null ? "" : roundingMethod;
    }

    public void setRoundingMethod(String roundingMethod) {
        this.roundingMethod = roundingMethod;
    }

    /**
     * 经营范围
     */
    private String distributionScope;

    /**
     * distributionScope is not part of the parcel layout. After unparceling this returns "".
     */
    public String getDistributionScope() {
        return distributionScope == null ? "" : distributionScope;
    }

    public void setDistributionScope(String distributionScope) {
        this.distributionScope = distributionScope;
    }


    /**
     * isCheck and selected are two separate flags. Only selected is written to the parcel, as a
     * single byte.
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

    /**
     * Returns "" for a null code. For example, a store whose cityCode was never set gives "", the
     * same as one set to an empty string.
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
     * Returns 0.0 when the fee was never set. A caller cannot tell that apart from a store that
     * really charges no delivery fee.
     */
    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    /**
     * Plain int with no range check. Any value stored through setDeposit is returned unchanged,
     * including ones outside the documented 0 and 1.
     */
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

    /**
     * The time is kept as text. This getter neither parses nor validates it and only maps null to
     * "".
     */
    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Parceled as an int directly after endTime, so the string and the int must stay in that order
     * in all three parcel methods.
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

    /**
     * Stored and parceled as a plain int. No range check is made here.
     */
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

    /**
     * Returns 0.0f for a store with no score set; the float comes back exactly as written through
     * writeFloat/readFloat.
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

    /**
     * type is declared further down, next to its value comment. In the parcel it is written right
     * after takeOutSetting and right before weeks.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored day list as unparsed text. Splitting it into day numbers is left to
     * callers, and "" means no days were set.
     */
    public String getWeeks() {
        return weeks == null ? "" : weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    /**
     * Returns the nested bean object itself, so changes made through it change the state this
     * object parcels.
     */
    public HairStoreDetailBean getStoreCompanyExtraJson() {
        return storeCompanyExtraJson;
    }

    public void setStoreCompanyExtraJson(HairStoreDetailBean storeCompanyExtraJson) {
        this.storeCompanyExtraJson = storeCompanyExtraJson;
    }

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * id is declared after its accessors. In the parcel it is written after distance and before
     * mainCode.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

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
     * selected is parceled as one byte: true becomes 1 and reads back as true because 1 != 0;
     * false becomes 0.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 1:直营 2:连锁 3:加盟
     */
    private int type;
    /**
     * These four code fields are parceled in declaration order (mainCode, mainCodeName,
     * sidelineCodeOne, sidelineCodeTwo), followed by selected.
     */
    private String mainCode;
    private String mainCodeName;
    private String sidelineCodeOne;
    private String sidelineCodeTwo;
    private boolean selected;

    /**
     * One coupon entry; the outer class keeps a List of these. Unlike the other group-buy bean in
     * this file, its parcel layout covers all 17 of its fields, so a copy rebuilt through CREATOR
     * matches the original field for field.
     */
    public static class CommerceCouponOutputDTOList implements Parcelable {
        /**
         * 企业id
         */
        private String companyId;
        /**
         * 代金券退回金
         */
        private String couponReturnPrice;
        /**
         * 代金券创建时间
         */
        private String createDate;
        /**
         * 代金券折扣价
         */
        private String discountPrice;
        /**
         * 主键id
         */
        private String id;
        /**
         * 代金券发放结束时间
         */
        private String issueEndDate;
        /**
         * 代金券发放开始时间
         */
        private String issueStartDate;
        /**
         * 代金券发放方式（0-系统手工发放 1-系统自动发放）
         */
        private String issueType;
        /**
         * 代金券领取限制（0-一人只可领取一张 1-一人可多次领取）
         */
        private String receiveFlag;
        /**
         * 代金券备注
         */
        private String remark;
        /**
         * 代金券使用门槛
         */
        private String requirePrice;
        /**
         * 代金券类型（1-平台代金券 2-商家代金券）
         */
        private int type;
        /**
         * 代金券截止时间
         */
        private String useEndDate;
        /**
         * 代金券适用范围（1- xx类 2-xx1类 3-xx2类）
         */
        private int useScope;
        /**
         * 代金券开始时间
         */
        private String useStartDate;
        /**
         * 与其他代金券可叠加使用（0-可以 1-不可以）
         */
        private int usedTogether;
        /**
         * 可领取代金券用户的类别（0- 平台 1-商家）
         */
        private int userType;


        public String getCompanyId() {
            return companyId == null ? "" : companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        /**
         * Coupon amounts are kept as strings, not numbers. null reads as "", so callers that parse
         * them must handle the empty case.
         */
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

        /**
         * Parceled as an int between requirePrice and useEndDate. Here the parcel order follows
         * the field declaration order exactly.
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

        /**
         * Returns the raw int flag. Nothing here validates it against the documented values.
         */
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
         * Returns 0 because this entry carries no file descriptors or other special objects in its
         * parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 13 strings and 4 ints in declaration order. readFromParcel and the protected
         * constructor read back exactly this sequence, so moving or retyping one write shifts
         * every later value into the wrong field.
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
            // The first int in a run of strings. If a reader used readString here instead of
            // readInt, every following field would be misaligned.
            dest.writeInt(this.type);
            dest.writeString(this.useEndDate);
            dest.writeInt(this.useScope);
            dest.writeString(this.useStartDate);
            dest.writeInt(this.usedTogether);
            dest.writeInt(this.userType);
        }

        /**
         * Refills an existing coupon from a parcel, in the same order as the constructor. CREATOR
         * does not go through this method; it uses the constructor.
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
         * Rebuilds a coupon for CREATOR.createFromParcel, reading the same sequence writeToParcel
         * produced.
         */
        protected CommerceCouponOutputDTOList(Parcel in) {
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
         * Parcel looks up this public static field when it reads a coupon back, for example
         * through readList in the outer class. newArray lets Parcel build typed arrays.
         */
        public static final Parcelable.Creator<CommerceCouponOutputDTOList> CREATOR = new Parcelable.Creator<CommerceCouponOutputDTOList>() {
            @Override
            public CommerceCouponOutputDTOList createFromParcel(Parcel source) {
                return new CommerceCouponOutputDTOList(source);
            }

            @Override
            public CommerceCouponOutputDTOList[] newArray(int size) {
                return new CommerceCouponOutputDTOList[size];
            }
        };
    }

    //shop 分页团购信息list
    public static class GroupBuyListOutputDTOS implements Serializable {

        /**
         * 优惠活动结束时间
         */
        private String activityEndTime;
        /**
         * 优惠活动开始时间
         */
        private String activityStartTime;
        /**
         * 审核原因
         */
        private String auditReason;
        /**
         * 商品的几号前不能使用
         */
        private String canNotUseDate;
        /**
         * 商品可以在几号后使用
         */
        private String canUseDate;
        /**
         * 创建日期
         */
        private String createTime;
        /**
         * 折扣
         */
        private String discount;
        /**
         * 套餐实际价格
         */
        private String discountPrice;
        /**
         * 套餐主键id
         */
        private String id;
        /**
         * 商品有效期
         */
        private String lifespan;
        /**
         * 限购次数
         */
        private String limitNum;
        /**
         * 套餐
         */
        private String mealName;
        /**
         * 商品编号
         */
        private String mealNo;
        /**
         * 套餐主图
         */
        private String picture;
        /**
         * 图文详情
         */
        private String pictureText;
        /**
         * 商品价格
         */
        private String price;
        /**
         * 商品备注
         */
        private String remark;
        /**
         * 套餐销量
         */
        private String salesVolume;
        /**
         * 规格configuration
         */
        private String skuJson;
        /**
         * 序号
         */
        private String sort;

        /**
         * This group-buy type travels through Java serialization inside writeList, so all of its
         * non-transient fields are carried. Each getter maps null to "".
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

        public String getPictureText() {
            return pictureText == null ? "" : pictureText;
        }

        public void setPictureText(String pictureText) {
            this.pictureText = pictureText;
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
    }


    /**
     * Returns 0 because the outer bean writes no file descriptors. Nested beans and coupons report
     * 0 as well.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the store's fields in a fixed sequence: scalar fields first, then the nested store,
     * then the remaining codes and the selected flag, and the two lists last. Both readers mirror
     * this sequence one value at a time.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example of the layout start: an int (autoSettingStatus), then six strings from cityCode
        // to contactPhone, then a double (deliveryPrice).
        dest.writeInt(this.autoSettingStatus);
        dest.writeString(this.cityCode);
        dest.writeString(this.companyId);
        dest.writeString(this.companyParentId);
        dest.writeString(this.consumeStandard);
        dest.writeString(this.contactName);
        dest.writeString(this.contactPhone);
        // Written as an 8-byte double, so it must be read back with readDouble at this exact
        // position.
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
        // score goes in as a float between reserveSetting and serviceSetting.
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
        // Writes the nested store's class name and then its own fields, or a null marker when
        // there is none. The reading side has to use readParcelable with a loader that can find
        // this class.
        dest.writeParcelable(this.storeCompanyExtraJson, flags);
        dest.writeString(this.distance);
        dest.writeString(this.id);
        dest.writeString(this.mainCode);
        dest.writeString(this.mainCodeName);
        dest.writeString(this.sidelineCodeOne);
        dest.writeString(this.sidelineCodeTwo);
        // A boolean becomes one byte: true is 1, false is 0.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // Group-buy entries are Serializable, so writeList serializes each one. The coupon list
        // that follows goes through each coupon's writeToParcel. The two lists must stay last and
        // in this order to match both readers.
        dest.writeList(this.groupBuyListOutputDTOS);
        dest.writeList(this.commerceCouponOutputDTOList);
    }

    /**
     * Refills this existing instance in exactly the order writeToParcel wrote. It duplicates the
     * constructor's reads, so a layout change has to be made here too.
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
        // The class loader lets Parcel resolve the nested store's class by the name
        // writeParcelable stored. A null marker yields null.
        this.storeCompanyExtraJson = source.readParcelable(HairStoreDetailBean.class.getClassLoader());
        this.distance = source.readString();
        this.id = source.readString();
        this.mainCode = source.readString();
        this.mainCodeName = source.readString();
        this.sidelineCodeOne = source.readString();
        this.sidelineCodeTwo = source.readString();
        // Reverses the byte encoding: 1 becomes true and 0 becomes false; any other non-zero byte
        // would also become true.
        this.selected = source.readByte() != 0;
        // A new ArrayList replaces the current list before readList appends to it, so entries from
        // an earlier fill never stay in the list when the same instance is refilled.
        this.groupBuyListOutputDTOS = new ArrayList<GroupBuyListOutputDTOS>();
        source.readList(this.groupBuyListOutputDTOS, GroupBuyListOutputDTOS.class.getClassLoader());
        // Same pattern for coupons. The loader lets Parcel find CommerceCouponOutputDTOList and
        // its CREATOR.
        this.commerceCouponOutputDTOList = new ArrayList<CommerceCouponOutputDTOList>();
        source.readList(this.commerceCouponOutputDTOList, CommerceCouponOutputDTOList.class.getClassLoader());
    }

    /**
     * Leaves every field at its Java default: null strings and lists, zero numbers, false flags.
     * The String getters still return "" for these nulls.
     */
    public HairStoreDetailBean() {
    }


    /**
     * Group-buy entry in Parcelable form. It adds state, stock, stockNum and suspendFlag compared
     * with GroupBuyListOutputDTOS, but its parcel layout carries only six of its fields.
     */
    public static class CommerceGroupBuyListOutputDTOBean implements Parcelable {
        /**
         * 优惠活动结束时间
         */
        private String activityEndTime;
        /**
         * 优惠活动开始时间
         */
        private String activityStartTime;
        /**
         * 审核原因
         */
        private String auditReason;
        /**
         * 商品的几号前不能使用
         */
        private String canNotUseDate;
        /**
         * 商品可以在几号后使用
         */
        private String canUseDate;
        /**
         * 创建日期
         */
        private String createTime;
        /**
         * 折扣
         */
        private String discount;
        /**
         * 套餐实际价格
         */
        private String discountPrice;
        /**
         * 套餐主键id
         */
        private String id;
        /**
         * 商品有效期
         */
        private String lifespan;
        /**
         * 限购次数
         */
        private String limitNum;
        /**
         * 套餐
         */
        private String mealName;
        /**
         * 商品编号
         */
        private String mealNo;
        /**
         * 套餐主图
         */
        private String picture;
        /**
         * 商品价格
         */
        private String price;
        /**
         * 商品备注
         */
        private String remark;
        /**
         * 套餐销量
         */
        private String salesVolume;
        /**
         * 规格configuration
         */
        private String skuJson;
        /**
         * 序号
         */
        private String sort;
        /**
         * state, stock and stockNum are not parceled, so each reads 0 on a copy rebuilt through
         * CREATOR.
         */
        private int state;
        private int stock;
        private int stockNum;
        /**
         * 0- 未停售 1-已停售
         */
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
         * Returns 0 because this entry writes no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only discountPrice, id, mealName, mealNo, price and salesVolume, in that order.
         * Every other field of a copy rebuilt through CREATOR is null, and its getter returns "",
         * or 0 for the int fields including suspendFlag.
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
         * Reads the same six strings in the same order as writeToParcel, into an existing
         * instance. Fields outside those six keep whatever values they had.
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
         * Reads the six parceled strings for CREATOR. All other fields stay at their defaults.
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
         * Parcel uses this field to rebuild entries of this type; newArray builds typed arrays.
         */
        public static final Parcelable.Creator<CommerceGroupBuyListOutputDTOBean> CREATOR = new Parcelable.Creator<CommerceGroupBuyListOutputDTOBean>() {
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
     * Parcel finds this field by name when it reads a HairStoreDetailBean, including the nested
     * storeCompanyExtraJson through readParcelable.
     */
    public static final Parcelable.Creator<HairStoreDetailBean> CREATOR = new Parcelable.Creator<HairStoreDetailBean>() {
        @Override
        public HairStoreDetailBean createFromParcel(Parcel source) {
            // Hands off to the protected constructor, which reads the same sequence writeToParcel
            // wrote.
            return new HairStoreDetailBean(source);
        }

        @Override
        public HairStoreDetailBean[] newArray(int size) {
            return new HairStoreDetailBean[size];
        }
    };

    /**
     * Same reading steps as readFromParcel, kept in parallel. A field added to the layout must go
     * into writeToParcel, readFromParcel and here at the same position. For example, inserting a
     * string after cityCode in only one place would load the company id into the wrong field.
     */
    protected HairStoreDetailBean(Parcel in) {
        this.autoSettingStatus = in.readInt();
        this.cityCode = in.readString();
        this.companyId = in.readString();
        this.companyParentId = in.readString();
        this.consumeStandard = in.readString();
        this.contactName = in.readString();
        this.contactPhone = in.readString();
        this.deliveryPrice = in.readDouble();
        this.deposit = in.readInt();
        this.detailAddress = in.readString();
        this.districtCode = in.readString();
        this.endTime = in.readString();
        this.endTimeType = in.readInt();
        this.idBackImage = in.readString();
        this.idFrontImage = in.readString();
        this.idNumber = in.readString();
        this.instoreImage = in.readString();
        this.instoreVideo = in.readString();
        this.latitude = in.readString();
        this.logoImage = in.readString();
        this.longitude = in.readString();
        this.mainImage = in.readString();
        this.orderMode = in.readInt();
        this.predeterminedMode = in.readString();
        this.provinceCode = in.readString();
        this.range = in.readInt();
        this.reserveSetting = in.readInt();
        this.score = in.readFloat();
        this.serviceSetting = in.readString();
        this.startTime = in.readString();
        this.startingPrice = in.readDouble();
        this.status = in.readInt();
        this.storeLeader = in.readString();
        this.storeName = in.readString();
        this.takeOutSetting = in.readInt();
        this.type = in.readInt();
        this.weeks = in.readString();
        // Reads the nested store recursively through CREATOR, or null when none was written.
        this.storeCompanyExtraJson = in.readParcelable(HairStoreDetailBean.class.getClassLoader());
        this.distance = in.readString();
        this.id = in.readString();
        this.mainCode = in.readString();
        this.mainCodeName = in.readString();
        this.sidelineCodeOne = in.readString();
        this.sidelineCodeTwo = in.readString();
        // Turns the stored byte back into the flag: 0 gives false, anything else gives true.
        this.selected = in.readByte() != 0;
        // Fresh lists are created first so both are non-null after unparceling, even when the
        // source list was empty.
        this.groupBuyListOutputDTOS = new ArrayList<GroupBuyListOutputDTOS>();
        in.readList(this.groupBuyListOutputDTOS, GroupBuyListOutputDTOS.class.getClassLoader());
        this.commerceCouponOutputDTOList = new ArrayList<CommerceCouponOutputDTOList>();
        in.readList(this.commerceCouponOutputDTOList, CommerceCouponOutputDTOList.class.getClassLoader());
    }
}
