/*
 * Models a paged response of video comments. The envelope carries code and msg, and DataBean
 * carries the paging counts. Each RecordBean holds one comment with its author, text, video,
 * status and operation fields, all kept as strings.
 */
package com.milelix.junbanpt.module.video.bean;

import java.util.List;

public class TsqVideoCommentListBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int total;
        public int size;
        public int current;
        public int pages;
        public List<RecordBean> records;
    }

    public static class RecordBean {
        public String id;
        public String createTime;
        public String commentStatus;
        public String commentUserId;
        public String commentUserName;
        public String commentContext;
        public String videoId;
        public String videoContext;
        public String reason;
        public String operationTime;
        public String operationName;
        public String operationId;
        public String commentAvatarPath;
    }
}
