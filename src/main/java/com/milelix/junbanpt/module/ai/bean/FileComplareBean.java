package com.milelix.junbanpt.module.ai.bean;

import java.util.List;

/**
 * Reply of the image compression upload: per uploaded image its stored source and its compressed
 * copy.
 */
public class FileComplareBean {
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
        private ImageBean sourceImage;
        private ImageBean compressImage;

        public ImageBean getSourceImage() {
            return sourceImage;
        }

        public ImageBean getCompressImage() {
            return compressImage;
        }
    }

    /**
     * One stored image: its name, its path on the server and its size in bytes.
     */
    public static class ImageBean {
        private String name;
        private String path;
        private long fileSize;

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public long getFileSize() {
            return fileSize;
        }
    }
}
