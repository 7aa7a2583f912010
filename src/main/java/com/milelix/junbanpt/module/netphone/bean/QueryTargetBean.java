/*
 * Carries a response describing how the caller relates to a target contact: a code, a message and
 * a DataBean holding a relation type, an untyped own-contact value and a TargetContactBean. None
 * of the getters substitute defaults, so every String and Object getter may return null and the
 * int flags read 0 when absent. Callers walk getData, then getTargetContact, and each step can be
 * null.
 */
package com.milelix.junbanpt.module.netphone.bean;

public class QueryTargetBean {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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

    public static class DataBean {

        /**
         * Typed as Object, so any value the setter receives is kept; callers must check its
         * runtime type before casting.
         */
        private Object ownContact;
        /**
         * Defaults to 0 when never set, which the getter cannot tell apart from an explicit 0.
         */
        private int relationType;
        /**
         * May be null; getTargetContact returns it without a default.
         */
        private TargetContactBean targetContact;

        public Object getOwnContact() {
            return ownContact;
        }

        public void setOwnContact(Object ownContact) {
            this.ownContact = ownContact;
        }

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public TargetContactBean getTargetContact() {
            return targetContact;
        }

        public void setTargetContact(TargetContactBean targetContact) {
            this.targetContact = targetContact;
        }

        /**
         * Target contact record whose getters, such as appNameCode and junbanNumber, return null
         * when unset. QueryNumberTypeBean.Data.getAppNameCode maps null to an empty string, so
         * code moving values between the two beans sees different defaults.
         */
        public static class TargetContactBean {

            private String dummyName;
            /**
             * Unlike friendCrAt, which is a String, this is an Object and accepts any value;
             * compare or cast it only after checking its type.
             */
            private Object foeCrAt;
            private String addType;
            private String imUserId;
            private String id;
            /**
             * foeFlag and friendFlag are ints that read 0 when never set, so an absent flag and a
             * cleared one look alike.
             */
            private int foeFlag;
            private String friendOpAt;
            private String appNameCode;
            private String junbanNumber;
            /**
             * ownAppNameCode and ownImUserId are separate fields from appNameCode and imUserId; no
             * getter falls back from one to the other.
             */
            private String ownAppNameCode;
            private String ownImUserId;
            private String friendCrAt;
            private String dummyPhone;
            private int friendFlag;

            public String getAddType() {
                return addType;
            }

            public void setAddType(String addType) {
                this.addType = addType;
            }

            public String getAppNameCode() {
                return appNameCode;
            }

            public void setAppNameCode(String appNameCode) {
                this.appNameCode = appNameCode;
            }

            public String getDummyName() {
                return dummyName;
            }

            public void setDummyName(String dummyName) {
                this.dummyName = dummyName;
            }

            public String getDummyPhone() {
                return dummyPhone;
            }

            public void setDummyPhone(String dummyPhone) {
                this.dummyPhone = dummyPhone;
            }

            /**
             * Returns the stored Object as is; no conversion is done here.
             */
            public Object getFoeCrAt() {
                return foeCrAt;
            }

            public void setFoeCrAt(Object foeCrAt) {
                this.foeCrAt = foeCrAt;
            }

            public int getFoeFlag() {
                return foeFlag;
            }

            public void setFoeFlag(int foeFlag) {
                this.foeFlag = foeFlag;
            }

            public String getFriendCrAt() {
                return friendCrAt;
            }

            public void setFriendCrAt(String friendCrAt) {
                this.friendCrAt = friendCrAt;
            }

            public int getFriendFlag() {
                return friendFlag;
            }

            public void setFriendFlag(int friendFlag) {
                this.friendFlag = friendFlag;
            }

            public String getFriendOpAt() {
                return friendOpAt;
            }

            public void setFriendOpAt(String friendOpAt) {
                this.friendOpAt = friendOpAt;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImUserId() {
                return imUserId;
            }

            public void setImUserId(String imUserId) {
                this.imUserId = imUserId;
            }

            public String getJunbanNumber() {
                return junbanNumber;
            }

            public void setJunbanNumber(String junbanNumber) {
                this.junbanNumber = junbanNumber;
            }

            public String getOwnAppNameCode() {
                return ownAppNameCode;
            }

            public void setOwnAppNameCode(String ownAppNameCode) {
                this.ownAppNameCode = ownAppNameCode;
            }

            public String getOwnImUserId() {
                return ownImUserId;
            }

            public void setOwnImUserId(String ownImUserId) {
                this.ownImUserId = ownImUserId;
            }
        }
    }
}
