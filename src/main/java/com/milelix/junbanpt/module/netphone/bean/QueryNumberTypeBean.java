/*
 * Carries a lookup result: a code, a message and a Data record describing one user, with nickname,
 * avatar, phone, numbers, sex and status. Data mixes two null policies: some string getters return
 * an empty string for null, while searchHitType, familyElderlyCareNumber, id and
 * personalElderlyCareNumber come back as stored. The phone getter falls back to the number field,
 * so it yields a value whenever either is set.
 */
package com.milelix.junbanpt.module.netphone.bean;

public class QueryNumberTypeBean {

    private int code;
    private Data data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class Data {

        /**
         * Read and written through getAvatarPath and setAvatarPath, so the accessors expose a
         * property name that differs from the field. In the same way, nickname, phone and
         * junbanNumber use accessors named NickName, PhoneNumber and JunBanNumber.
         */
        private String avatarUrl;
        private String nickname;
        private String phone;
        private String appNameCode;
        private String personalElderlyCareNumber;
        /**
         * An int, so it reads 0 when never set; initStatus behaves the same.
         */
        private int sex;
        private String familyElderlyCareNumber;
        private String id;
        private int initStatus;
        private String junbanNumber;
        private String searchHitType;
        private String motto;

        public String getAppNameCode() {
            return appNameCode==null?"":appNameCode;
        }

        public void setAppNameCode(String appNameCode) {
            this.appNameCode = appNameCode;
        }

        /**
         * Returns null when unset, unlike the neighbouring getters that substitute an empty
         * string.
         */
        public String getSearchHitType() {
            return searchHitType;
        }

        public void setSearchHitType(String searchHitType) {
            this.searchHitType = searchHitType;
        }

        public String getAvatarPath() {
            return avatarUrl==null?"":avatarUrl;
        }

        public void setAvatarPath(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getFamilyElderlyCareNumber() {
            return familyElderlyCareNumber;
        }

        public void setFamilyElderlyCareNumber(String familyElderlyCareNumber) {
            this.familyElderlyCareNumber = familyElderlyCareNumber;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getInitStatus() {
            return initStatus;
        }

        public void setInitStatus(int initStatus) {
            this.initStatus = initStatus;
        }

        public String getJunBanNumber() {
            return junbanNumber==null?"":junbanNumber;
        }

        public void setJunBanNumber(String junbanNumber) {
            this.junbanNumber = junbanNumber;
        }

        public String getMotto() {
            return motto==null?"":motto;
        }

        public void setMotto(String motto) {
            this.motto = motto;
        }

        public String getNickName() {
            return nickname==null?"":nickname;
        }

        public void setNickName(String nickname) {
            this.nickname = nickname;
        }

        public String getPersonalElderlyCareNumber() {
            return personalElderlyCareNumber;
        }

        public void setPersonalElderlyCareNumber(String personalElderlyCareNumber) {
            this.personalElderlyCareNumber = personalElderlyCareNumber;
        }

        /**
         * Falls back through getJunBanNumber, which itself maps null to empty. Phone "138" gives
         * "138"; phone null with junbanNumber "500" gives "500"; both null give an empty string. A
         * phone set to an empty string is returned as is, without the fallback.
         */
        public String getPhoneNumber() {
            return phone==null?getJunBanNumber():phone;
        }

        public void setPhoneNumber(String phone) {
            this.phone = phone;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
