/*
 * Mirrors the reply for one page of messages: a code, and a data object whose records list holds
 * one entry per message. Every field has only a getter, so instances are filled from the reply and
 * then read, never built here.
 */
package com.milelix.junbanpt.module.mine.bean;

import java.util.List;

/**
 * One page of the messages of one type. format tells how a message shows: "1" text, "2" text with
 * picture, "3" link, "4" link with picture.
 */
public class NotificationListBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Stays null if the reply has no records field, so readers must check before iterating.
         */
        private List<Records> records;

        public List<Records> getRecords() {
            return records;
        }

        public static class Records {
            private String id;
            private String msgTypeId;
            private String title;
            private String content;
            private String format;
            /**
             * imgUrl and linkUrl each matter only for the format values that include a picture or
             * a link.
             */
            private String imgUrl;
            private String linkUrl;
            private String buttonContext;
            /**
             * Kept as the string the server sent; nothing here parses it.
             */
            private String publishTime;

            public String getId() {
                return id;
            }

            public String getMsgTypeId() {
                return msgTypeId;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getFormat() {
                return format;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getButtonContext() {
                return buttonContext;
            }

            public String getPublishTime() {
                return publishTime;
            }
        }
    }
}
