package com.milelix.junbanpt.module.ai.bean;

import java.util.List;

/**
 * Reply of the live broadcast list: one page of broadcasts.
 */
public class LiveBeans {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One broadcast: its title (name), the speaker's company and post, start time, cover
         * picture, stream address and type (1 live now, otherwise upcoming).
         */
        public static class RecordsBean {
            private String name;
            private String company;
            private String post;
            private String startTime;
            private String thumbnail;
            private String address;
            private int type;

            public String getName() {
                return name;
            }

            public String getCompany() {
                return company;
            }

            public String getPost() {
                return post;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getAddress() {
                return address;
            }

            public int getType() {
                return type;
            }
        }
    }
}
