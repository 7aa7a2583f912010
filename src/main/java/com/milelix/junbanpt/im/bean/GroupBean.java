/*
 * The String getters here and in DataBean return an empty string for a missing field, so the
 * notice can be shown without null checks. getData still returns null when the reply had no data.
 */
package com.milelix.junbanpt.im.bean;

/**
 * Reply of the group announcement query: the notice text, who published it and when.
 */
public class GroupBean {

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
        private String noticeContent;
        private String publishUserId;
        private String publishTime;

        public String getNoticeContent() {
            return noticeContent == null ? "" : noticeContent;
        }

        public String getPublishUserId() {
            return publishUserId == null ? "" : publishUserId;
        }

        /**
         * publishTime stays the reply's string; nothing here parses it into a date.
         */
        public String getPublishTime() {
            return publishTime == null ? "" : publishTime;
        }
    }
}
