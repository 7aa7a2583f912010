package com.milelix.junbanpt.module.newmain.bean;

import java.util.List;

/**
 * One page of live broadcasts.
 */
public class LiveBean {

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

    public static class Data {
        private List<Records> records;

        public List<Records> getRecords() {
            return records;
        }
    }

    /**
     * A broadcast: address is the stream played, thumbnail its cover.
     */
    public static class Records {
        private String id;
        private String title;
        private String address;
        private String thumbnail;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
