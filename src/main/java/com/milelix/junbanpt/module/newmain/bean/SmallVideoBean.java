package com.milelix.junbanpt.module.newmain.bean;

import java.util.List;

/**
 * One page of small videos of a type.
 */
public class SmallVideoBean {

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

        /**
         * A video: address is the file played, thumbnail its poster.
         */
        public static class Records {
            private String id;
            private String title;
            private String address;
            private String thumbnail;
            private String source;
            private String author;
            private String releaseTime;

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

            public String getSource() {
                return source;
            }

            public String getAuthor() {
                return author;
            }

            public String getReleaseTime() {
                return releaseTime;
            }
        }
    }
}
