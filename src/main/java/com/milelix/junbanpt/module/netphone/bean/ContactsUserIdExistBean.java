/*
 * Holds the parsed reply of the address-book upload: code and msg give the status, and data
 * carries the saved count and the matched contacts. String getters turn a missing value into "".
 * getData and getUserIdExistList return null when the reply leaves them out, so callers check
 * those before use.
 */
package com.milelix.junbanpt.module.netphone.bean;

import java.util.List;

/**
 * Reply of the address-book upload (Constant.BATCHSAVE): how many contacts were saved and
 * the uploaded ones that already belong to an account (shown by RepeatDetailsActivity).
 */
public class ContactsUserIdExistBean {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Kept as text. An absent count reads as "", which needs handling before any parse to a
         * number.
         */
        private String successCount;
        private List<UserIdExistList> userIdExistList;

        public String getSuccessCount() {
            return successCount == null ? "" : successCount;
        }

        public void setSuccessCount(String successCount) {
            this.successCount = successCount;
        }

        /**
         * Stays null, not an empty list, unless the reply sets it.
         */
        public List<UserIdExistList> getUserIdExistList() {
            return userIdExistList;
        }

        public void setUserIdExistList(List<UserIdExistList> userIdExistList) {
            this.userIdExistList = userIdExistList;
        }

        /**
         * One uploaded contact whose number already has an account: its account id, name, number
         * and avatar path.
         */
        public static class UserIdExistList {

            private String id;
            private String name;
            private String phoneNumber;
            private String avatarPath;

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoneNumber() {
                return phoneNumber == null ? "" : phoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public String getAvatarPath() {
                return avatarPath == null ? "" : avatarPath;
            }

            public void setAvatarPath(String avatarPath) {
                this.avatarPath = avatarPath;
            }
        }
    }
}
