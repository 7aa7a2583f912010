package com.milelix.junbanpt.im.bean;

/**
 * Reply of the relation query between the current user and another IM user (CommonService.queryRelation...):
 * the relation type and both sides' contact records.
 */
public class ContactFlagBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * How the current user relates to the target.
         */
        private int relationType;
        /**
         * The current user's record of the target.
         */
        private ContactBean ownContact;
        /**
         * The target's record of the current user.
         */
        private ContactBean targetContact;

        public int getRelationType() {
            return relationType;
        }

        public ContactBean getOwnContact() {
            return ownContact;
        }

        public ContactBean getTargetContact() {
            return targetContact;
        }
    }

    public static class ContactBean {
        private int foeFlag;
        private String imUserId;

        public int getFoeFlag() {
            return foeFlag;
        }

        public String getImUserId() {
            return imUserId == null ? "" : imUserId;
        }
    }
}
