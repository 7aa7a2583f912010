/*
 * Holds a response envelope made of a numeric code, a message string and one nested DataDTO
 * record. DataDTO carries many String fields, four Integer counters and nine lists whose element
 * type is left open. Every value is stored and read through plain accessors that do no validation,
 * so the bean keeps exactly what it is given. Inside DataDTO, the String getters turn a null field
 * into the empty string, while the Integer and List getters return null unchanged. No instance
 * shares state with another, and no call order is needed beyond setting a value before reading it.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

/**
 * None of the outer getters substitutes a default, so getCode, getData and getMsg each return null
 * until the matching setter has stored something else.
 */
public class GroupCreateBean {
    /**
     * Declared as Integer rather than int, so an unset code stays null. Comparing getCode() == 200
     * against an int literal unboxes the value and throws NullPointerException when the code is
     * null.
     */
    private Integer code;
    /**
     * May be null. A chain such as getData().getId() needs the outer reference checked first,
     * because the null-to-empty rule only applies to the String fields inside DataDTO.
     */
    private DataDTO data;
    /**
     * Unlike the String fields of DataDTO, msg is returned raw, so a missing message reads back as
     * null rather than "".
     */
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Returns the same DataDTO object that was stored, not a copy, so changes made through the
     * returned reference are seen by later calls.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so it can be created on its own without an outer GroupCreateBean. Its
     * fields fall into three groups by read rule: Strings read back as "" when null, while
     * Integers and Lists read back as stored, including null.
     */
    public static class DataDTO {
        /**
         * Every String field from here through version follows one rule: its getter maps null to
         * "". For example, after setBuyerName(null), getBuyerName() returns "" and its length is
         * 0, so a caller cannot tell an unset field from one explicitly set to the empty string.
         */
        private String accountedFlag;
        /**
         * Price values are kept as text, so any arithmetic needs parsing first. An unset price
         * reads back as "", and new BigDecimal("") or Integer.parseInt("") throws
         * NumberFormatException, so callers must check for the empty string before converting.
         */
        private String actualPayPrice;
        private String afterSaleState;
        private String buyerAccountId;
        private String buyerImUserId;
        private String buyerName;
        private String buyerPhone;
        private String buyerStatus;
        private String cancelAt;
        private String cancelReason;
        private String commerceOrderGroupBuyInfo;
        private String createDate;
        private String discountPrice;
        private String dueChargePrice;
        private String duePayPrice;
        private String id;
        private String initType;
        private String lastOpenPayAt;
        private String lastOpenResolveAt;
        private String ooBuyFlag;
        private String oriState;
        /**
         * This is the first of four Integer fields (with payRemain, refundRemain and
         * resolveRemain) whose getters return null when unset. Auto-unboxing any of them into an
         * int without a null check throws NullPointerException.
         */
        private Integer overDueSecond;
        private String overdueAt;
        private String overdueReason;
        private Integer payRemain;
        private String payWays;
        /**
         * Held as a String, so it gets the "" default and must be parsed before counting. This
         * differs from the Integer fields nearby, which can be null instead.
         */
        private String refundCount;
        private Integer refundRemain;
        private String refundableFlag;
        private String rejectAt;
        private String rejectReason;
        private String reserveInfo;
        private String resolveDate;
        private Integer resolveRemain;
        private String reverseFlag;
        private String sellerCompanyId;
        private String sellerCompanyImg;
        private String sellerCompanyName;
        private String sellerStatus;
        private String serial;
        private String settleWay;
        private String smallChangeFlag;
        private String state;
        private String tableSerial;
        private String takeoutInfo;
        private String type;
        private String verificationCode;
        private String version;
        /**
         * These nine lists use a wildcard element type, so readers see elements only as Object and
         * cannot add non-null elements through this type. Their getters return the stored
         * reference, or null when nothing was set.
         */
        private List<?> allSkuList;
        private List<?> closeList;
        private List<?> codeRecorders;
        private List<?> couponModList;
        private List<?> groupBuyCodeList;
        private List<?> orderPayList;
        private List<?> orderRefundList;
        private List<?> priceModList;
        private List<?> recordList;

        public String getAccountedFlag() {
            // The conditional returns "" only when the field is null. Any other value, including
            // whitespace, comes back as stored.
            return accountedFlag == null ? "" : accountedFlag;
        }

        public void setAccountedFlag(String accountedFlag) {
            this.accountedFlag = accountedFlag;
        }

        public String getActualPayPrice() {
            // Returns "" for a missing price, so code that sums prices must treat the empty string
            // as absent before parsing.
            return actualPayPrice == null ? "" : actualPayPrice;
        }

        public void setActualPayPrice(String actualPayPrice) {
            this.actualPayPrice = actualPayPrice;
        }

        public String getAfterSaleState() {
            return afterSaleState == null ? "" : afterSaleState;
        }

        public void setAfterSaleState(String afterSaleState) {
            this.afterSaleState = afterSaleState;
        }

        public String getBuyerAccountId() {
            return buyerAccountId == null ? "" : buyerAccountId;
        }

        public void setBuyerAccountId(String buyerAccountId) {
            this.buyerAccountId = buyerAccountId;
        }

        public String getBuyerImUserId() {
            return buyerImUserId == null ? "" : buyerImUserId;
        }

        public void setBuyerImUserId(String buyerImUserId) {
            this.buyerImUserId = buyerImUserId;
        }

        public String getBuyerName() {
            return buyerName == null ? "" : buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public String getBuyerPhone() {
            return buyerPhone == null ? "" : buyerPhone;
        }

        public void setBuyerPhone(String buyerPhone) {
            this.buyerPhone = buyerPhone;
        }

        public String getBuyerStatus() {
            return buyerStatus == null ? "" : buyerStatus;
        }

        public void setBuyerStatus(String buyerStatus) {
            this.buyerStatus = buyerStatus;
        }

        public String getCancelAt() {
            return cancelAt == null ? "" : cancelAt;
        }

        public void setCancelAt(String cancelAt) {
            this.cancelAt = cancelAt;
        }

        public String getCancelReason() {
            return cancelReason == null ? "" : cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getCommerceOrderGroupBuyInfo() {
            // Even though the name suggests structured data, the field is a String. It therefore
            // gets the same "" default as the plain text fields and is not parsed here.
            return commerceOrderGroupBuyInfo == null ? "" : commerceOrderGroupBuyInfo;
        }

        public void setCommerceOrderGroupBuyInfo(String commerceOrderGroupBuyInfo) {
            this.commerceOrderGroupBuyInfo = commerceOrderGroupBuyInfo;
        }

        public String getCreateDate() {
            // Date and time fields such as this one, cancelAt and overdueAt are plain strings. No
            // format is enforced, and an unset value reads as "".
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

        public String getDueChargePrice() {
            return dueChargePrice == null ? "" : dueChargePrice;
        }

        public void setDueChargePrice(String dueChargePrice) {
            this.dueChargePrice = dueChargePrice;
        }

        public String getDuePayPrice() {
            // Same null-to-empty rule as the other String getters; the blank line after the return
            // has no effect.
            return duePayPrice == null ? "" : duePayPrice;

        }

        public void setDuePayPrice(String duePayPrice) {
            this.duePayPrice = duePayPrice;
        }

        public String getId() {
            // An unset id reads back as "", so a check like getId().isEmpty() covers both null and
            // an empty id, while getId() == null is never true.
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInitType() {
            return initType == null ? "" : initType;
        }

        public void setInitType(String initType) {
            this.initType = initType;
        }

        public String getLastOpenPayAt() {
            return lastOpenPayAt == null ? "" : lastOpenPayAt;
        }

        public void setLastOpenPayAt(String lastOpenPayAt) {
            this.lastOpenPayAt = lastOpenPayAt;
        }

        public String getLastOpenResolveAt() {
            return lastOpenResolveAt == null ? "" : lastOpenResolveAt;
        }

        public void setLastOpenResolveAt(String lastOpenResolveAt) {
            this.lastOpenResolveAt = lastOpenResolveAt;
        }

        public String getOoBuyFlag() {
            return ooBuyFlag == null ? "" : ooBuyFlag;
        }

        public void setOoBuyFlag(String ooBuyFlag) {
            this.ooBuyFlag = ooBuyFlag;
        }

        public String getOriState() {
            return oriState == null ? "" : oriState;
        }

        public void setOriState(String oriState) {
            this.oriState = oriState;
        }

        /**
         * No default is applied, so this may return null, unlike the String getters around it.
         */
        public Integer getOverDueSecond() {
            return overDueSecond;
        }

        public void setOverDueSecond(Integer overDueSecond) {
            this.overDueSecond = overDueSecond;
        }

        public String getOverdueAt() {
            return overdueAt == null ? "" : overdueAt;
        }

        public void setOverdueAt(String overdueAt) {
            this.overdueAt = overdueAt;
        }

        public String getOverdueReason() {
            return overdueReason == null ? "" : overdueReason;
        }

        public void setOverdueReason(String overdueReason) {
            this.overdueReason = overdueReason;
        }

        /**
         * Returns null when unset. Treat null separately from zero before doing arithmetic,
         * because unboxing null throws.
         */
        public Integer getPayRemain() {
            return payRemain;
        }

        public void setPayRemain(Integer payRemain) {
            this.payRemain = payRemain;
        }

        public String getPayWays() {
            return payWays == null ? "" : payWays;
        }

        public void setPayWays(String payWays) {
            this.payWays = payWays;
        }

        public String getRefundCount() {
            // Returns "" when unset, not "0". Parsing the result needs a guard for the empty
            // string.
            return refundCount == null ? "" : refundCount;
        }

        public void setRefundCount(String refundCount) {
            this.refundCount = refundCount;
        }

        public Integer getRefundRemain() {
            // Nullable Integer; the same unboxing caution as getPayRemain applies.
            return refundRemain;
        }

        public void setRefundRemain(Integer refundRemain) {
            this.refundRemain = refundRemain;
        }

        public String getRefundableFlag() {
            return refundableFlag == null ? "" : refundableFlag;
        }

        public void setRefundableFlag(String refundableFlag) {
            this.refundableFlag = refundableFlag;
        }

        public String getRejectAt() {
            return rejectAt == null ? "" : rejectAt;
        }

        public void setRejectAt(String rejectAt) {
            this.rejectAt = rejectAt;
        }

        public String getRejectReason() {
            return rejectReason == null ? "" : rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getReserveInfo() {
            return reserveInfo == null ? "" : reserveInfo;
        }

        public void setReserveInfo(String reserveInfo) {
            this.reserveInfo = reserveInfo;
        }

        public String getResolveDate() {
            return resolveDate == null ? "" : resolveDate;
        }

        public void setResolveDate(String resolveDate) {
            this.resolveDate = resolveDate;
        }

        public Integer getResolveRemain() {
            // Nullable Integer; the same unboxing caution as getPayRemain applies.
            return resolveRemain;
        }

        public void setResolveRemain(Integer resolveRemain) {
            this.resolveRemain = resolveRemain;
        }

        public String getReverseFlag() {
            return reverseFlag == null ? "" : reverseFlag;
        }

        public void setReverseFlag(String reverseFlag) {
            this.reverseFlag = reverseFlag;
        }

        public String getSellerCompanyId() {
            return sellerCompanyId == null ? "" : sellerCompanyId;
        }

        public void setSellerCompanyId(String sellerCompanyId) {
            this.sellerCompanyId = sellerCompanyId;
        }

        public String getSellerCompanyImg() {
            return sellerCompanyImg == null ? "" : sellerCompanyImg;
        }

        public void setSellerCompanyImg(String sellerCompanyImg) {
            this.sellerCompanyImg = sellerCompanyImg;
        }

        public String getSellerCompanyName() {
            return sellerCompanyName == null ? "" : sellerCompanyName;
        }

        public void setSellerCompanyName(String sellerCompanyName) {
            this.sellerCompanyName = sellerCompanyName;
        }

        public String getSellerStatus() {
            return sellerStatus == null ? "" : sellerStatus;
        }

        public void setSellerStatus(String sellerStatus) {
            this.sellerStatus = sellerStatus;
        }

        public String getSerial() {
            return serial == null ? "" : serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getSettleWay() {
            return settleWay == null ? "" : settleWay;
        }

        public void setSettleWay(String settleWay) {
            this.settleWay = settleWay;
        }

        public String getSmallChangeFlag() {
            return smallChangeFlag == null ? "" : smallChangeFlag;
        }

        public void setSmallChangeFlag(String smallChangeFlag) {
            this.smallChangeFlag = smallChangeFlag;
        }

        public String getState() {
            // Because null becomes "", a comparison such as "x".equals(getState()) or
            // getState().equals("x") never throws here. An unset state simply fails to match any
            // non-empty value.
            return state == null ? "" : state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTableSerial() {
            return tableSerial == null ? "" : tableSerial;
        }

        public void setTableSerial(String tableSerial) {
            this.tableSerial = tableSerial;
        }

        public String getTakeoutInfo() {
            return takeoutInfo == null ? "" : takeoutInfo;
        }

        public void setTakeoutInfo(String takeoutInfo) {
            this.takeoutInfo = takeoutInfo;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVerificationCode() {
            return verificationCode == null ? "" : verificationCode;
        }

        public void setVerificationCode(String verificationCode) {
            this.verificationCode = verificationCode;
        }

        public String getVersion() {
            // This is the last getter with the null-to-empty rule; the List getters below it
            // return null when unset.
            return version == null ? "" : version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public List<?> getAllSkuList() {
            // Returns the field itself, so callers share the stored list. Iterating it without a
            // null check throws NullPointerException when nothing was set.
            return allSkuList;
        }

        public void setAllSkuList(List<?> allSkuList) {
            // Stores the caller's reference without copying, so later changes to the passed list
            // appear through getAllSkuList. The same holds for every list setter below.
            this.allSkuList = allSkuList;
        }

        public List<?> getCloseList() {
            return closeList;
        }

        public void setCloseList(List<?> closeList) {
            this.closeList = closeList;
        }

        public List<?> getCodeRecorders() {
            return codeRecorders;
        }

        public void setCodeRecorders(List<?> codeRecorders) {
            this.codeRecorders = codeRecorders;
        }

        public List<?> getCouponModList() {
            return couponModList;
        }

        public void setCouponModList(List<?> couponModList) {
            this.couponModList = couponModList;
        }

        public List<?> getGroupBuyCodeList() {
            return groupBuyCodeList;
        }

        public void setGroupBuyCodeList(List<?> groupBuyCodeList) {
            this.groupBuyCodeList = groupBuyCodeList;
        }

        public List<?> getOrderPayList() {
            return orderPayList;
        }

        public void setOrderPayList(List<?> orderPayList) {
            this.orderPayList = orderPayList;
        }

        public List<?> getOrderRefundList() {
            return orderRefundList;
        }

        public void setOrderRefundList(List<?> orderRefundList) {
            this.orderRefundList = orderRefundList;
        }

        public List<?> getPriceModList() {
            return priceModList;
        }

        public void setPriceModList(List<?> priceModList) {
            this.priceModList = priceModList;
        }

        public List<?> getRecordList() {
            // Like the other list getters, this returns null rather than an empty list when unset,
            // so loops over it need a guard.
            return recordList;
        }

        public void setRecordList(List<?> recordList) {
            // Accepts null, which resets the field so the getter returns null again.
            this.recordList = recordList;
        }
    }
}
