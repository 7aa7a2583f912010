package com.milelix.junbanpt.module.business.bean;

import java.util.List;

/**
 * The answer to a batch upload (FILEUPLOAD_FORWEB): one ImageBean per stored file.
 */
public class UploadResultBean {

    public int code;
    public String msg;
    public List<ImageBean> data;

    public List<ImageBean> getData() {
        return data;
    }
}
