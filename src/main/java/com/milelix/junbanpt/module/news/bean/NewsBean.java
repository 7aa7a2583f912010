package com.milelix.junbanpt.module.news.bean;

import java.util.List;

/**
 * Reply of one news article.
 */
public class NewsBean {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * One news article: title, author, source and time, its videos, and its body as a list of
     * parts.
     */
    public static class Data {
        private String title;
        private String author;
        private String source;
        private String pubtime;
        private List<VideoInfos> videoInfos;
        private List<ContentInfoList> contentInfoList;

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

        public List<VideoInfos> getVideoInfos() {
            return videoInfos;
        }

        public List<ContentInfoList> getContentInfoList() {
            return contentInfoList;
        }

        /**
         * One video of a news item: cover picture and stream URL.
         */
        public static class VideoInfos {
            private String videoImg;
            private String videoUrl;

            public String getVideoImg() {
                return videoImg;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }

        /**
         * One body part: type says whether content is text or a picture URL; audioUrl is the
         * part read aloud.
         */
        public static class ContentInfoList {
            private String type;
            private String content;
            private String audioUrl;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getAudioUrl() {
                return audioUrl;
            }
        }
    }
}
