package com.milelix.junbanpt.module.retirement.bean;

/**
 * Reply of the pension account detail of one user: the account id and number, the holder's name,
 * the region, the balance (pensionMoney) and status ("" while no account is open).
 */
public class RetirmentDetailsBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String pensionNo;
        private String name;
        private String status;
        private String province;
        private String city;
        private String area;
        private String pensionMoney;

        public String getId() {
            return id;
        }

        public String getPensionNo() {
            return pensionNo;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getPensionMoney() {
            return pensionMoney;
        }
    }
}
