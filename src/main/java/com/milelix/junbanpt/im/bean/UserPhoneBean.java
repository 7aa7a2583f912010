package com.milelix.junbanpt.im.bean;

/**
 * Reply of the IM user lookup (CommonService.IsInMyCIontact + imUserId): the user's app profile and, when the
 * user is in the current user's address book, that contact record.
 */
public class UserPhoneBean {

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
         * IM user id.
         */
        private String id;
        private String nickname;
        private String avatarUrl;
        private String phone;
        private String junbanNumber;
        /**
         * "junban" for the app's own users, otherwise the code of the enterprise app the user belongs to.
         */
        private String appNameCode;
        private int sex;
        private int relationType;
        private ContactBean contact;
        private ContactBean ownContact;
        private EmployeeBean employee;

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

        public int getSex() {
            return sex;
        }

        public int getRelationType() {
            return relationType;
        }

        /**
         * The current user's contact record of this user, null when they are not in the address book.
         */
        public ContactBean getContact() {
            return contact;
        }

        public ContactBean getOwnContact() {
            return ownContact;
        }

        public EmployeeBean getEmployee() {
            return employee;
        }
    }

    public static class ContactBean {
        private String id;
        private String dummyName;
        private String dummyPhone;
        private String junbanNumber;
        private int foeFlag;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getDummyName() {
            return dummyName == null ? "" : dummyName;
        }

        public String getDummyPhone() {
            return dummyPhone == null ? "" : dummyPhone;
        }

        public String getJunbanNumber() {
            return junbanNumber == null ? "" : junbanNumber;
        }

        public int getFoeFlag() {
            return foeFlag;
        }
    }

    public static class EmployeeBean {
        private String companyName;

        public String getCompanyName() {
            return companyName == null ? "" : companyName;
        }
    }
}
