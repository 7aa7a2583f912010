package com.milelix.junbanpt.module.news.bean;

import java.util.List;

/**
 * Reply of the news of one classification: one page of news items.
 */
public class AueryNewsListByTypeBean {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Records> records;

        public List<Records> getRecords() {
            return records;
        }

        /**
         * One news item: videoNewsFlag 0 is an article shown with its pictures (imgUrl), otherwise a
         * video news whose first videoInfos entry is played.
         */
        public static class Records {
            private String id;
            private String title;
            private String author;
            private String source;
            private String pubtime;
            private List<String> imgUrl;
            private int videoNewsFlag;
            private List<NewsBean.Data.VideoInfos> videoInfos;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getSource() {
                return source;
            }

            public String getPubtime() {
                return pubtime;
            }

            public List<String> getImgUrl() {
                return imgUrl;
            }

            public int getVideoNewsFlag() {
                return videoNewsFlag;
            }

            public List<NewsBean.Data.VideoInfos> getVideoInfos() {
                return videoInfos;
            }
        }
    }
}
