/*
 * getData returns the member list as parsed, so it is null when the reply had no data. Each
 * member's String getters return an empty string instead of null; only the int sex is passed
 * through unchanged.
 */
package com.milelix.junbanpt.im.bean;

import java.util.List;

/**
 * Reply of the group member query: the app's profile of each member.
 */
public class GroupInforBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    /**
     * Null when the reply omits the list, so check before iterating or taking its size.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * IM user id.
         */
        private String id;
        private String nickname;
        private String avatarUrl;
        private String phone;
        private String junbanNumber;
        private String appNameCode;
        private int sex;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public String getAvatarUrl() {
            return avatarUrl == null ? "" : avatarUrl;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public String getJunbanNumber() {
            return junbanNumber == null ? "" : junbanNumber;
        }

        public String getAppNameCode() {
            return appNameCode == null ? "" : appNameCode;
        }

        /**
         * Returned as received; 0 when the field is missing, since an int field defaults to 0.
         */
        public int getSex() {
            return sex;
        }
    }
}
