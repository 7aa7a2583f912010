package com.milelix.junbanpt.module.ai.bean;

import java.util.List;

/**
 * Reply of the batch file translation state: per file key (id) its status.
 */
public class FileStateBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String status;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }
}
