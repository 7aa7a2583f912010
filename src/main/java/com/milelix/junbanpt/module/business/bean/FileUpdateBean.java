package com.milelix.junbanpt.module.business.bean;

/**
 * The answer to a single file upload (FILEUPLOAD): where the stored file is served.
 */
public class FileUpdateBean {

    private Integer code;
    private String msg;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
