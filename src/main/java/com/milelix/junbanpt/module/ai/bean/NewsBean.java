/*
 * Holds the news card of an assistant answer as three lists, one for each kind of news, and each
 * list has its own row type. Nothing in the class sets a field, so every getter returns whatever
 * the object was filled with. A kind of news that was absent leaves its list null, so callers must
 * check before iterating.
 */
package com.milelix.junbanpt.module.ai.bean;

import java.util.List;

/**
 * The news card of an assistant answer: hot, recommended and video news.
 */
public class NewsBean {
    private List<HotNewsListBean> hotNewsList;
    private List<RecommendNewsListBean> recommendNewsList;
    private List<VideoNewsListBean> videoNewsList;

    public List<HotNewsListBean> getHotNewsList() {
        return hotNewsList;
    }

    public List<RecommendNewsListBean> getRecommendNewsList() {
        return recommendNewsList;
    }

    public List<VideoNewsListBean> getVideoNewsList() {
        return videoNewsList;
    }

    /**
     * A hot news row: id, title, author, source and publish time, all kept as text.
     */
    public static class HotNewsListBean {
        private String id;
        private String title;
        private String author;
        private String source;
        private String pubtime;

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
    }

    /**
     * Has the same fields as HotNewsListBean but is a distinct type, so rows of the two lists
     * cannot be swapped without converting them.
     */
    public static class RecommendNewsListBean {
        private String id;
        private String title;
        private String author;
        private String source;
        private String pubtime;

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
    }

    /**
     * A video news row. It is like the other rows but carries a thumbnail address where they carry
     * an author.
     */
    public static class VideoNewsListBean {
        private String id;
        private String title;
        private String source;
        private String pubtime;
        private String thumbnailUrl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getPubtime() {
            return pubtime;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }
}
