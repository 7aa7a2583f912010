/*
 * Holds one page of a shop's evaluations. code and msg report the call; data carries the page's
 * records plus the total, size, current and pages counters sent by the server. Each record holds
 * its author's name and avatar, its time and text, and its images, each image given as a full
 * address and a thumbnail address.
 */
package com.milelix.junbanpt.module.arround.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of a shop's evaluations: one page of records.
 */
public class EvaluateBean {
    // 1 means success
    private int code;
    private String msg;
    /**
     * No initialiser, so getData returns null until a value is set; check it before reading
     * records.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The page wrapper; its counters are carried as sent, and no arithmetic is done on them here.
     */
    public static class DataBean {
        /**
         * Empty by default, so a page without records yields no rows instead of null.
         */
        private List<RecordsBean> records = new ArrayList<>();
        private int total;
        private int size;
        private int current;
        private int pages;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * One evaluation as the server sends it.
         */
        public static class RecordsBean {
            private String id;
            private String userName;
            private String avatarPath;
            /**
             * Time of the evaluation, kept as the text the server sends.
             */
            private String ctime;
            private String description;
            /**
             * Empty by default, so a record without pictures shows none.
             */
            private List<EvaluationImagesBean> evaluationImages = new ArrayList<>();

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getAvatarPath() {
                return avatarPath;
            }

            public void setAvatarPath(String avatarPath) {
                this.avatarPath = avatarPath;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public List<EvaluationImagesBean> getEvaluationImages() {
                return evaluationImages;
            }

            public void setEvaluationImages(List<EvaluationImagesBean> evaluationImages) {
                this.evaluationImages = evaluationImages;
            }

            /**
             * One picture of an evaluation: the full image address and its thumbnail address.
             */
            public static class EvaluationImagesBean {
                private String url;
                private String thumbnailUrl;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getThumbnailUrl() {
                    return thumbnailUrl;
                }

                public void setThumbnailUrl(String thumbnailUrl) {
                    this.thumbnailUrl = thumbnailUrl;
                }
            }
        }
    }
}
