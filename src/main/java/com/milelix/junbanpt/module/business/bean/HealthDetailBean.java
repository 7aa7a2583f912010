package com.milelix.junbanpt.module.business.bean;

/**
 * The user's health record (detailHealthRecord); data is null while none was made. Weight is in
 * grams, height in cm, userSex 1 is male; specialDiseases holds the dict values of the
 * user's diseases.
 */
public class HealthDetailBean {

    private Integer code;
    private String msg;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String userName;
        private Integer userSex;
        private String birthday;
        private String height;
        private String weight;
        private String bmi;
        private String phone;
        private String idNumber;
        private String specialDiseases;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public Integer getUserSex() {
            return userSex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getBmi() {
            return bmi;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getSpecialDiseases() {
            return specialDiseases;
        }
    }
}
