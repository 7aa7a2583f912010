package com.milelix.junbanpt.module.login.bean;

import java.util.List;

/**
 * Candidate app numbers offered to a new user; one of them is picked by its id.
 */
public class GenderBean {

    private int code;
    private String msg;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * Sent back as "junBanNumberId" when this number is chosen.
         */
        private String id;
        private String junBanNumber;

        public String getId() {
            return id;
        }

        public String getJunBanNumber() {
            return junBanNumber;
        }
    }
}
