package com.milelix.junbanpt.module.ai.bean;

import java.util.List;

/**
 * Reply of the home advertisements: the banner pictures, each with the page a tap opens.
 */
public class AdMainBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One banner: url is the picture; urlLink (banner lists) or jumpUrl (home advertisements) is
     * where a tap on it goes.
     */
    public static class DataBean {
        private String url;
        private String urlLink;
        private String jumpUrl;

        public String getUrl() {
            return url;
        }

        public String getUrlLink() {
            return urlLink;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
