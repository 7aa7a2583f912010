package com.milelix.junbanpt.module.mine.bean;

import java.util.List;

/**
 * The message types of the notification centre. Each entry is one type (id) with its category
 * ("1" system, "2" activity), the text of its newest message and that message's id (msgId); the
 * screens keep the last read msgId per type id to show the unread dot.
 */
public class NotificationBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String categoryCode;
        private String content;
        private String msgId;

        public String getId() {
            return id;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getContent() {
            return content;
        }

        public String getMsgId() {
            return msgId;
        }
    }
}
