/*
 * Holds the reply of the IM-id look-up in three layers: the profile fields on Data, and two
 * optional nested objects, Contact and Employee. Every String getter maps a missing value to "",
 * so the profile can be shown without null checks. getData, getContact and getEmployee return null
 * when the reply leaves that part out. That null is how a caller tells a stranger from a saved
 * contact, and a staff member from anyone else.
 */
package com.milelix.junbanpt.module.netphone.bean;

/**
 * Reply of the look-up of a user by IM id (CommonService.IsInMyCIontact): the user's
 * profile, the employer when the user is staff, and, when the user is in my contacts, that contact
 * entry (its alias, friend and blacklist flags).
 */
public class EnterpriseDetailsImBean {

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

        private String clientId;
        private String nickname;
        private String avatarUrl;
        private String phone;
        /**
         * Kept apart from phone; both read "" when absent.
         */
        private String junbanNumber;
        private Contact contact;
        private Employee employee;

        public String getClientId() {
            return clientId == null ? "" : clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatarUrl() {
            return avatarUrl == null ? "" : avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        /**
         * The profile's own phone; Contact carries the phone saved under the alias separately.
         */
        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getJunbanNumber() {
            return junbanNumber == null ? "" : junbanNumber;
        }

        public void setJunbanNumber(String junbanNumber) {
            this.junbanNumber = junbanNumber;
        }

        /**
         * Null when the user is not in my contacts; check it before reading the alias or the
         * flags.
         */
        public Contact getContact() {
            return contact;
        }

        public void setContact(Contact contact) {
            this.contact = contact;
        }

        /**
         * Null when the user is not staff, so the employer line needs a null check.
         */
        public Employee getEmployee() {
            return employee;
        }

        public void setEmployee(Employee employee) {
            this.employee = employee;
        }

        /**
         * Fields of my own entry for this user, not of the user's profile.
         */
        public static class Contact {

            private String id;
            /**
             * The alias name and phone saved for this contact; they may differ from nickname and
             * phone on Data.
             */
            private String dummyName;
            private String dummyPhone;
            /**
             * Friend and blacklist flags come as strings; an absent flag reads as "".
             */
            private String friendFlag;
            private String foeFlag;

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDummyName() {
                return dummyName == null ? "" : dummyName;
            }

            public void setDummyName(String dummyName) {
                this.dummyName = dummyName;
            }

            public String getDummyPhone() {
                return dummyPhone == null ? "" : dummyPhone;
            }

            public void setDummyPhone(String dummyPhone) {
                this.dummyPhone = dummyPhone;
            }

            public String getFriendFlag() {
                return friendFlag == null ? "" : friendFlag;
            }

            public void setFriendFlag(String friendFlag) {
                this.friendFlag = friendFlag;
            }

            public String getFoeFlag() {
                return foeFlag == null ? "" : foeFlag;
            }

            public void setFoeFlag(String foeFlag) {
                this.foeFlag = foeFlag;
            }
        }

        public static class Employee {

            /**
             * The employer's name, the one field Employee holds; "" when absent.
             */
            private String companyName;

            public String getCompanyName() {
                return companyName == null ? "" : companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }
        }
    }
}
