package com.milelix.junbanpt.im.bean;

/**
 * Reply of the group status query: whether the group is banned and until when it is silenced.
 */
public class GroupStatusBean {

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
        private int groupStatus;
        private String silenceEndTime;

        public int getGroupStatus() {
            return groupStatus;
        }

        public String getSilenceEndTime() {
            return silenceEndTime == null ? "" : silenceEndTime;
        }
    }
}
