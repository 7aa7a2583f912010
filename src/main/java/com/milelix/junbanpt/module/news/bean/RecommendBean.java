package com.milelix.junbanpt.module.news.bean;

import java.util.List;

/**
 * Reply of the recommended news: the news items.
 */
public class RecommendBean {
    private int code;
    private String msg;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
 * One news item: videoNewsFlag 0 is an article shown with its pictures (imgUrl), otherwise a
 * video news whose first videoInfos entry is played.
 */
    public static class Data {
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
