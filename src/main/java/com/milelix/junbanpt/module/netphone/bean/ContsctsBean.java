/*
 * Wraps a response made of an int code, a message and a list of contact entries held in the nested
 * Data class. The top-level getters return their fields as stored, so msg and data may be null and
 * code reads 0 until set. Data getters return "" in place of null, and two of them fall back to
 * another field: the display name falls back to name and the phone to the junban number. Several
 * Data accessor names differ from the fields they read.
 */
package com.milelix.junbanpt.module.netphone.bean;

import java.util.List;

public class ContsctsBean {

    private int code;
    private String msg;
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

    /**
     * Returns the list itself, null until set; there is no empty-list default.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One contact entry; each getter maps a null field to "" or to a fallback, so none of them
     * returns null.
     */
    public static class Data {
        /**
         * Exposed through getLastModifyTime and setLastModifyTime rather than accessors named
         * after the field.
         */
        private String friendOpAt;

        private String companyName;  //公司名字

        private String addType;

        private String foeFlag;


        private String sex;  //性别

        private String relationType;  //关系

        private String employeeId;
        /**
         * Read and written through getPhone and setPhone.
         */
        private String dummyPhone;
        private String appNameCode;

        private String id;//id
        /**
         * Read and written through getAvatarPath and setAvatarPath.
         */
        private String avatarUrl;
        private String junbanNumber;
        private String name;
        private String dummyName;
        /**
         * Read and written through getUserId and setUserId.
         */
        private String imUserId;

        private String friendFlag;

        public String getCompanyName() {
            return companyName ==null ? "" : companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getEmployeeId() {
            return employeeId ==null ? "" : employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        /**
         * A non-null dummyName is returned even when empty; only null falls back to name, and then
         * to "".
         */
        public String getDummyName() {
            return dummyName ==null ? getName() : dummyName;
        }

        public void setDummyName(String dummyName) {
            this.dummyName = dummyName;
        }

        public String getAppNameCode() {
            return appNameCode == null ? "" : appNameCode;
        }

        public void setAppNameCode(String appNameCode) {
            this.appNameCode = appNameCode;
        }

        public String getFriendFlag() {
            return friendFlag ==null ? "" : friendFlag;
        }

        public void setFriendFlag(String friendFlag) {
            this.friendFlag = friendFlag;
        }


        public String getLastModifyTime() {
            return friendOpAt ==null ? "" : friendOpAt;
        }



        public void setLastModifyTime(String friendOpAt) {
            this.friendOpAt = friendOpAt;
        }

        public String getSex() {
            return sex ==null ? "" : sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }


        public String getRelationType() {
            return relationType ==null ? "" : relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

        public String getAddType() {
            return addType ==null ? "" : addType;
        }

        public void setAddType(String addType) {
            this.addType = addType;
        }

        public String getFoeFlag() {
            return foeFlag ==null ? "" : foeFlag;
        }

        public void setFoeFlag(String foeFlag) {
            this.foeFlag = foeFlag;
        }

        public String getAvatarPath() {
            return avatarUrl ==null ? "" : avatarUrl;
        }

        public void setAvatarPath(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getId() {

            return id ==null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJunBanNumber() {
            return junbanNumber ==null ? "" : junbanNumber;
        }

        public void setJunBanNumber(String junBanNumber) {
            this.junbanNumber = junBanNumber;
        }

        public String getName() {

            return name ==null ? "" : name;

        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * When dummyPhone is null the junban number is returned instead, and "" when that is null
         * too.
         */
        public String getPhone() {
            return dummyPhone ==null   ? getJunBanNumber() : dummyPhone;
        }

        public void setPhone(String dummyPhone) {
            this.dummyPhone = dummyPhone;
        }

        public String getUserId() {


            return imUserId ==null ? "" : imUserId;
        }

        public void setUserId(String imUserId) {

            this.imUserId = imUserId;
        }
    }
}
