package com.milelix.junbanpt.module.ai.bean;

/**
 * Reply of a file translation lookup: its status ("conduct", "fail", "success") and, once done,
 * the translated file's URL.
 */
public class FileResultBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        private String targetFile;

        public String getStatus() {
            return status;
        }

        public String getTargetFile() {
            return targetFile;
        }
    }
}
