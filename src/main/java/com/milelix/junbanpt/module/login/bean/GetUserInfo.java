/*
 * Parsed reply describing the signed-in user: code and msg, then a Data with profile fields. It
 * has getters only, so every value is exactly as sent, and the field names must match the reply's
 * keys.
 */
package com.milelix.junbanpt.module.login.bean;

/**
 * The signed-in user as the token describes it. An empty junBanNumber means sign-up is not
 * finished (no app number chosen yet).
 */
public class GetUserInfo {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Can be null when the reply carries no user, so check getData before reading.
     */
    public static class Data {
        private String id;
        private String phoneNumber;
        /**
         * Check this with both null and empty in mind before treating sign-up as finished.
         */
        private String junBanNumber;
        private String nickName;
        private String avatarPath;
        private String motto;
        /**
         * "0" or "1", as chosen on GenderActivity.
         */
        private String sex;
        /**
         * A separate id from id above; the two are not interchangeable.
         */
        private String imUserId;
        /**
         * Registration time stays a string and is not parsed here.
         */
        private String regTime;
        private String familyElderlyCareNumber;
        /**
         * The family and personal care numbers are separate fields and may each be empty.
         */
        private String personalElderlyCareNumber;

        public String getId() {
            return id;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getJunBanNumber() {
            return junBanNumber;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getMotto() {
            return motto;
        }

        public String getSex() {
            return sex;
        }

        public String getImUserId() {
            return imUserId;
        }

        public String getRegTime() {
            return regTime;
        }

        public String getFamilyElderlyCareNumber() {
            return familyElderlyCareNumber;
        }

        public String getPersonalElderlyCareNumber() {
            return personalElderlyCareNumber;
        }
    }
}
