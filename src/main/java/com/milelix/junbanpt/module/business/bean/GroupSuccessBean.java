/*
 * Holds a result made of a numeric code, a message and a nested DataDTO record, all kept in plain
 * mutable fields behind getter and setter pairs with no checks, conversions or defaults. Callers
 * fill the outer fields and the DataDTO separately. Every getter returns exactly what was last
 * stored, or null if nothing was. Many DataDTO fields are typed Object or List<?>, so their real
 * shape is decided only by whatever code fills them and reads them back.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

public class GroupSuccessBean {

    /**
     * Boxed Integer, so it stays null until setCode runs; comparing it directly against an int
     * literal auto-unboxes and throws NullPointerException when it is null.
     */
    private Integer code;
    /**
     * Null until setData is called, so reading any DataDTO field through getData() needs a null
     * check first.
     */
    private DataDTO data;
    /**
     * Read back unchanged by getMsg(), null included; nothing here trims it or supplies fallback
     * text.
     */
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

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
     * Static nested class, so it can be created without an outer GroupSuccessBean and attached
     * later through setData. No field has an initial value, so every reference here is null until
     * its own setter runs.
     */
    public static class DataDTO {

        /**
         * State and status values are free text; nothing here restricts them to a fixed set or
         * checks them against each other.
         */
        private String state;
        /**
         * Declared as Object, so a value of any type fits here and callers must test it with
         * instanceof or cast it before use; the same holds for every other Object field below.
         */
        private Object settleWay;
        private Object smallChangeFlag;
        /**
         * Prices are held as text, so sums or comparisons need an explicit parse, for example new
         * BigDecimal(duePayPrice), which throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        private String duePayPrice;
        /**
         * Integer rather than int, so an absent value is null, not 0; code that treats it as an
         * int must guard against null first.
         */
        private Integer payRemain;
        /**
         * Date and time values are kept as the raw strings handed to the setter; no parsing or
         * format check happens here.
         */
        private String createDate;
        private String dueChargePrice;
        private Object payWays;
        private Object verificationCode;
        private Object lastOpenResolveAt;
        private String overdueAt;
        private Object sellerCompanyName;
        private Object actualPayPrice;
        private String buyerImUserId;
        private Object cancelAt;
        private Object rejectAt;
        private String serial;
        private Object resolveDate;
        private String type;
        private Object ooBuyFlag;
        private Object arriveRemain;
        private Object overdueReason;
        private String buyerAccountId;
        private Object tableSerial;
        private Object commerceOrderGroupBuyInfo;
        private String buyerName;
        private Object reverseFlag;
        private Object sellerCompanyImg;
        private Object takeoutInfo;
        private Object refundableFlag;
        private Object afterSaleState;
        private String sellerStatus;
        private Object rejectReason;
        private Integer refundRemain;
        private Object accountedFlag;
        private Object reserveInfo;
        /**
         * id and serial are both plain strings; nothing here links them or checks either one for
         * uniqueness.
         */
        private String id;
        private Object refundCount;
        private Integer resolveRemain;
        private String initType;
        private String sellerCompanyId;
        private Object lastOpenArriveAt;
        private Object discountPrice;
        private Object oriState;
        private String lastOpenPayAt;
        private Object cancelReason;
        private String buyerStatus;
        private String buyerPhone;
        /**
         * Boxed like the other Integer fields, so null means it was never set rather than zero.
         */
        private Integer version;
        /**
         * List<?> lets the setter accept a list of any element type, but elements read back come
         * out as Object and must be cast before use.
         */
        private List<?> allSkuList;
        private List<?> groupBuyCodeList;
        private List<?> orderPayList;
        private List<?> closeList;
        private List<?> orderRefundList;
        private List<?> priceModList;
        private List<?> recordList;
        private List<?> couponModList;
        /**
         * Like every list above, this one stays null, not empty, until set, so iterating it
         * without a null check throws NullPointerException.
         */
        private List<?> codeRecorders;

        /**
         * Returns null when unset, so a comparison written as "value".equals(getState()) avoids
         * the NullPointerException that getState().equals(...) would throw.
         */
        public String getState() {
            return state;
        }

        /**
         * Stores the argument as given, null included; no trimming or validation takes place.
         */
        public void setState(String state) {
            this.state = state;
        }

        public Object getSettleWay() {
            return settleWay;
        }

        public void setSettleWay(Object settleWay) {
            this.settleWay = settleWay;
        }

        public Object getSmallChangeFlag() {
            return smallChangeFlag;
        }

        public void setSmallChangeFlag(Object smallChangeFlag) {
            this.smallChangeFlag = smallChangeFlag;
        }

        /**
         * Returns the price text exactly as stored; formatting or rounding must happen in the
         * caller.
         */
        public String getDuePayPrice() {
            return duePayPrice;
        }

        public void setDuePayPrice(String duePayPrice) {
            this.duePayPrice = duePayPrice;
        }

        /**
         * Assigning the result to an int auto-unboxes it and throws NullPointerException if the
         * field is null.
         */
        public Integer getPayRemain() {
            return payRemain;
        }

        public void setPayRemain(Integer payRemain) {
            this.payRemain = payRemain;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDueChargePrice() {
            return dueChargePrice;
        }

        public void setDueChargePrice(String dueChargePrice) {
            this.dueChargePrice = dueChargePrice;
        }

        /**
         * The result's runtime type is whatever the setter last received, so it can differ from
         * one instance to the next.
         */
        public Object getPayWays() {
            return payWays;
        }

        /**
         * Accepts any object, so nothing stops a caller from storing a value that a reader
         * expecting another type will fail to cast.
         */
        public void setPayWays(Object payWays) {
            this.payWays = payWays;
        }

        public Object getVerificationCode() {
            return verificationCode;
        }

        public void setVerificationCode(Object verificationCode) {
            this.verificationCode = verificationCode;
        }

        public Object getLastOpenResolveAt() {
            return lastOpenResolveAt;
        }

        public void setLastOpenResolveAt(Object lastOpenResolveAt) {
            this.lastOpenResolveAt = lastOpenResolveAt;
        }

        public String getOverdueAt() {
            return overdueAt;
        }

        public void setOverdueAt(String overdueAt) {
            this.overdueAt = overdueAt;
        }

        public Object getSellerCompanyName() {
            return sellerCompanyName;
        }

        public void setSellerCompanyName(Object sellerCompanyName) {
            this.sellerCompanyName = sellerCompanyName;
        }

        public Object getActualPayPrice() {
            return actualPayPrice;
        }

        public void setActualPayPrice(Object actualPayPrice) {
            this.actualPayPrice = actualPayPrice;
        }

        public String getBuyerImUserId() {
            return buyerImUserId;
        }

        public void setBuyerImUserId(String buyerImUserId) {
            this.buyerImUserId = buyerImUserId;
        }

        public Object getCancelAt() {
            return cancelAt;
        }

        public void setCancelAt(Object cancelAt) {
            this.cancelAt = cancelAt;
        }

        public Object getRejectAt() {
            return rejectAt;
        }

        public void setRejectAt(Object rejectAt) {
            this.rejectAt = rejectAt;
        }

        /**
         * Plain accessor with no fallback: an unset serial comes back as null, not as an empty
         * string.
         */
        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public Object getResolveDate() {
            return resolveDate;
        }

        public void setResolveDate(Object resolveDate) {
            this.resolveDate = resolveDate;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getOoBuyFlag() {
            return ooBuyFlag;
        }

        public void setOoBuyFlag(Object ooBuyFlag) {
            this.ooBuyFlag = ooBuyFlag;
        }

        public Object getArriveRemain() {
            return arriveRemain;
        }

        public void setArriveRemain(Object arriveRemain) {
            this.arriveRemain = arriveRemain;
        }

        public Object getOverdueReason() {
            return overdueReason;
        }

        public void setOverdueReason(Object overdueReason) {
            this.overdueReason = overdueReason;
        }

        public String getBuyerAccountId() {
            return buyerAccountId;
        }

        public void setBuyerAccountId(String buyerAccountId) {
            this.buyerAccountId = buyerAccountId;
        }

        public Object getTableSerial() {
            return tableSerial;
        }

        public void setTableSerial(Object tableSerial) {
            this.tableSerial = tableSerial;
        }

        public Object getCommerceOrderGroupBuyInfo() {
            return commerceOrderGroupBuyInfo;
        }

        public void setCommerceOrderGroupBuyInfo(Object commerceOrderGroupBuyInfo) {
            this.commerceOrderGroupBuyInfo = commerceOrderGroupBuyInfo;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public Object getReverseFlag() {
            return reverseFlag;
        }

        public void setReverseFlag(Object reverseFlag) {
            this.reverseFlag = reverseFlag;
        }

        public Object getSellerCompanyImg() {
            return sellerCompanyImg;
        }

        public void setSellerCompanyImg(Object sellerCompanyImg) {
            this.sellerCompanyImg = sellerCompanyImg;
        }

        public Object getTakeoutInfo() {
            return takeoutInfo;
        }

        public void setTakeoutInfo(Object takeoutInfo) {
            this.takeoutInfo = takeoutInfo;
        }

        public Object getRefundableFlag() {
            return refundableFlag;
        }

        public void setRefundableFlag(Object refundableFlag) {
            this.refundableFlag = refundableFlag;
        }

        public Object getAfterSaleState() {
            return afterSaleState;
        }

        public void setAfterSaleState(Object afterSaleState) {
            this.afterSaleState = afterSaleState;
        }

        public String getSellerStatus() {
            return sellerStatus;
        }

        public void setSellerStatus(String sellerStatus) {
            this.sellerStatus = sellerStatus;
        }

        public Object getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(Object rejectReason) {
            this.rejectReason = rejectReason;
        }

        /**
         * Same boxing rule as payRemain: null unless set, so check it before any arithmetic.
         */
        public Integer getRefundRemain() {
            return refundRemain;
        }

        public void setRefundRemain(Integer refundRemain) {
            this.refundRemain = refundRemain;
        }

        public Object getAccountedFlag() {
            return accountedFlag;
        }

        public void setAccountedFlag(Object accountedFlag) {
            this.accountedFlag = accountedFlag;
        }

        public Object getReserveInfo() {
            return reserveInfo;
        }

        public void setReserveInfo(Object reserveInfo) {
            this.reserveInfo = reserveInfo;
        }

        /**
         * Returns null when unset, so callers using the id as a map key or in a request must check
         * it first.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getRefundCount() {
            return refundCount;
        }

        public void setRefundCount(Object refundCount) {
            this.refundCount = refundCount;
        }

        /**
         * Boxed value; adding it to another Integer unboxes both and throws NullPointerException
         * if either is null.
         */
        public Integer getResolveRemain() {
            return resolveRemain;
        }

        public void setResolveRemain(Integer resolveRemain) {
            this.resolveRemain = resolveRemain;
        }

        public String getInitType() {
            return initType;
        }

        public void setInitType(String initType) {
            this.initType = initType;
        }

        public String getSellerCompanyId() {
            return sellerCompanyId;
        }

        public void setSellerCompanyId(String sellerCompanyId) {
            this.sellerCompanyId = sellerCompanyId;
        }

        public Object getLastOpenArriveAt() {
            return lastOpenArriveAt;
        }

        public void setLastOpenArriveAt(Object lastOpenArriveAt) {
            this.lastOpenArriveAt = lastOpenArriveAt;
        }

        public Object getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(Object discountPrice) {
            this.discountPrice = discountPrice;
        }

        public Object getOriState() {
            return oriState;
        }

        public void setOriState(Object oriState) {
            this.oriState = oriState;
        }

        public String getLastOpenPayAt() {
            return lastOpenPayAt;
        }

        public void setLastOpenPayAt(String lastOpenPayAt) {
            this.lastOpenPayAt = lastOpenPayAt;
        }

        public Object getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(Object cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getBuyerStatus() {
            return buyerStatus;
        }

        public void setBuyerStatus(String buyerStatus) {
            this.buyerStatus = buyerStatus;
        }

        /**
         * Returned exactly as stored; any masking or formatting for display has to be done by the
         * caller.
         */
        public String getBuyerPhone() {
            return buyerPhone;
        }

        public void setBuyerPhone(String buyerPhone) {
            this.buyerPhone = buyerPhone;
        }

        public Integer getVersion() {
            return version;
        }

        public void setVersion(Integer version) {
            this.version = version;
        }

        /**
         * Returns the same list object the setter received, not a copy, so changes made through
         * the returned list are seen by every holder of that reference.
         */
        public List<?> getAllSkuList() {
            return allSkuList;
        }

        /**
         * Keeps the caller's list reference; later changes the caller makes to that list show up
         * here as well.
         */
        public void setAllSkuList(List<?> allSkuList) {
            this.allSkuList = allSkuList;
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

        public List<?> getCloseList() {
            return closeList;
        }

        public void setCloseList(List<?> closeList) {
            this.closeList = closeList;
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

        /**
         * Element type is unknown here, so a reader has to cast each element to whatever type the
         * filling code put in.
         */
        public List<?> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<?> recordList) {
            this.recordList = recordList;
        }

        public List<?> getCouponModList() {
            return couponModList;
        }

        public void setCouponModList(List<?> couponModList) {
            this.couponModList = couponModList;
        }

        /**
         * Returns null rather than an empty list when nothing was set.
         */
        public List<?> getCodeRecorders() {
            return codeRecorders;
        }

        /**
         * Stores the given reference as is; passing null clears the field, and later reads return
         * null.
         */
        public void setCodeRecorders(List<?> codeRecorders) {
            this.codeRecorders = codeRecorders;
        }
    }
}
