package com.milelix.junbanpt.module.mine.bean;

import java.io.Serializable;

/**
 * The user's identity verification record. verifyAuthentication answers with its audit status,
 * queryIdentityAuthentication with the whole record, which is passed on to the verification
 * screens as an extra (hence Serializable). auditStatus "1" means verified.
 */
public class AccountSafeBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String auditStatus;
        private String auditReason;
        private String name;
        private String sex;
        private String idCard;
        private String startDate;
        private String endDate;
        private String frontCardPath;
        private String afterCardPath;
        private String wholeCardPath;

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getAuditReason() {
            return auditReason;
        }

        public String getName() {
            return name;
        }

        /**
         * "0" or "1", as the details screen compares it.
         */
        public String getSex() {
            return sex;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        /**
         * Full URLs of the uploaded ID card photos (front, back, and holding the card).
         */
        public String getFrontCardPath() {
            return frontCardPath;
        }

        public String getAfterCardPath() {
            return afterCardPath;
        }

        public String getWholeCardPath() {
            return wholeCardPath;
        }
    }
}
