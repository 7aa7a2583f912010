package com.milelix.junbanpt.module.mine.bean;

/**
 * Reply of file/upload: the stored file's full url and its path on the file server.
 */
public class FlieUploadBean {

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
        private String url;
        private String path;

        public String getUrl() {
            return url;
        }

        public String getPath() {
            return path;
        }
    }
}
