package com.milelix.junbanpt.module.mine.bean;

/**
 * The newest released version: its name (e.g. "V3.10.0"), the notes to show, how the update is
 * offered (versionTypeCode "1" forced, "2" optional, "3" once, "4" not at all) and where to get it.
 */
public class LatestBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String version;
        private String info;
        private String versionTypeCode;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getInfo() {
            return info;
        }

        public String getVersionTypeCode() {
            return versionTypeCode;
        }

        public String getUrl() {
            return url;
        }
    }
}
