package com.milelix.junbanpt.module.mine.bean;

import java.util.List;

/**
 * One page of the release notes: each record is a version of the app with its date
 * ("yyyy-MM-dd HH:mm:ss") and notes; total counts every record.
 */
public class VersionIntroductionBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;
        private int total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public static class RecordsBean {
            private String appName;
            private String version;
            private String releaseDate;
            private String content;

            public String getAppName() {
                return appName;
            }

            public String getVersion() {
                return version;
            }

            public String getReleaseDate() {
                return releaseDate;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
