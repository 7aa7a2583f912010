/*
 * Wraps a response with an int code, a message and one nested DataBean holding a contact's fields
 * as plain values. The top-level getters return fields as stored, so data and msg may be null and
 * code reads 0 until set. DataBean getters return "" in place of null except getSex and getId,
 * which can return null, and getDummyName falls back to getName. Nothing here computes the pinyin
 * fields; they hold whatever was set.
 */
package com.milelix.junbanpt.module.netphone.bean;

public class CreatContactBean {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Null until set, so chained calls such as getData().getName() need data to be present.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Each setter stores its argument unchanged, null included, and each getter reads back one
     * field, substituting "" or a fallback where shown.
     */
    public static class DataBean {
        private String sex;  //性别
        private String addType;
        private String appNameCode;
        private String avatarUrl;
        private String dummyName;
        private String dummyPhone;
        /**
         * Stored exactly as set; no pinyin conversion happens in this class, unlike ContactBean.
         */
        private String dummyPinyin;
        private String foeCrAt;
        private String foeFlag;
        private String friendCrAt;
        private String friendFlag;
        private String id;
        private String imUserId;
        private String junbanNumber;
        private String name;
        private String ownAppNameCode;
        private String ownImUserId;
        private String pinyin;

        /**
         * Returns sex as stored, possibly null, unlike most getters in this class.
         */
        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAddType() {
            return addType ==null ? "" : addType;
        }

        public void setAddType(String addType) {
            this.addType = addType;
        }

        public String getAppNameCode() {
            return appNameCode ==null ? "" : appNameCode;
        }

        public void setAppNameCode(String appNameCode) {
            this.appNameCode = appNameCode;
        }

        public String getAvatarUrl() {
            return avatarUrl ==null ? "" : avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        /**
         * Only a null dummyName falls back to name, which in turn gives "" when null; an empty
         * dummyName is returned as is.
         */
        public String getDummyName() {
            return dummyName ==null ? getName() : dummyName;
        }

        public void setDummyName(String dummyName) {
            this.dummyName = dummyName;
        }

        public String getDummyPhone() {
            return dummyPhone ==null ? "" : dummyPhone;
        }

        public void setDummyPhone(String dummyPhone) {
            this.dummyPhone = dummyPhone;
        }

        public String getDummyPinyin() {
            return dummyPinyin ==null ? "" : dummyPinyin;
        }

        public void setDummyPinyin(String dummyPinyin) {
            this.dummyPinyin = dummyPinyin;
        }

        public String getFoeCrAt() {
            return foeCrAt ==null ? "" : foeCrAt;
        }

        public void setFoeCrAt(String foeCrAt) {
            this.foeCrAt = foeCrAt;
        }

        public String getFoeFlag() {
            return foeFlag ==null ? "" : foeFlag;
        }

        public void setFoeFlag(String foeFlag) {
            this.foeFlag = foeFlag;
        }

        public String getFriendCrAt() {
            return friendCrAt ==null ? "" : friendCrAt;
        }

        public void setFriendCrAt(String friendCrAt) {
            this.friendCrAt = friendCrAt;
        }

        public String getFriendFlag() {
            return friendFlag ==null ? "" : friendFlag;
        }

        public void setFriendFlag(String friendFlag) {
            this.friendFlag = friendFlag;
        }

        /**
         * Returns id as stored, so it can be null, unlike the getters around it.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImUserId() {
            return imUserId ==null ? "" : imUserId;
        }

        public void setImUserId(String imUserId) {
            this.imUserId = imUserId;
        }

        public String getJunbanNumber() {
            return junbanNumber ==null ? "" : junbanNumber;
        }

        public void setJunbanNumber(String junbanNumber) {
            this.junbanNumber = junbanNumber;
        }

        public String getName() {
            return name ==null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOwnAppNameCode() {
            return ownAppNameCode ==null ? "" : ownAppNameCode;
        }

        public void setOwnAppNameCode(String ownAppNameCode) {
            this.ownAppNameCode = ownAppNameCode;
        }

        public String getOwnImUserId() {
            return ownImUserId ==null ? "" : ownImUserId;
        }

        public void setOwnImUserId(String ownImUserId) {
            this.ownImUserId = ownImUserId;
        }

        public String getPinyin() {
            return pinyin ==null ? "" : pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
