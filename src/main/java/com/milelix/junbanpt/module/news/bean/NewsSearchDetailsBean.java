package com.milelix.junbanpt.module.news.bean;

import java.util.List;

/**
 * Reply of a news search by keyword: the matching news.
 */
public class NewsSearchDetailsBean {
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
        private List<NewsList> newsList;

        public List<NewsList> getNewsList() {
            return newsList;
        }

        /**
         * One news item, with its keywords joined by ",": videoNewsFlag 0 is an article shown with its pictures (imgUrl), otherwise a
         * video news whose first videoInfos entry is played.
         */
        public static class NewsList {
            private String id;
            private String title;
            private String author;
            private String source;
            private String pubtime;
            private List<String> imgUrl;
            private int videoNewsFlag;
            private List<NewsBean.Data.VideoInfos> videoInfos;
            private String keywords;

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

            public String getKeywords() {
                return keywords;
            }
        }
    }
}
