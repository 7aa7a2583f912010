/*
 * Models a paged response of video entries and defines VideoInfoBean, the video record reused by
 * the history and like beans and by VideoSelfAdapter. VideoInfoBean overrides equals to compare
 * only id, newVideoUrl, context and nickName. List lookups such as contains or indexOf therefore
 * match on those four fields alone.
 */
package com.milelix.junbanpt.module.video.bean;

import java.util.List;
import java.util.Objects;

public class TsqVideoListBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int total;
        public int size;
        public int current;
        public int pages;
        public List<VideoInfoBean> records;
    }

    public static class VideoInfoBean {

        public String avatarPath;
        public String id;
        public String imUserId;
        public String nickName;
        public String newVideoUrl;
        public String context;
        public String videoLabel;
        public String imageUrl;
        public int likeCount;
        public int followStatus;
        public int commentCount;
        public int likeStatus;
        public int collectCount;
        public String viewCount;
        public String transmitCount;
        public String operationTime;
        public String operationName;
        public String operationId;
        public String createTime;
        public String reason;
        public String userId;
        public String visibleFlag;
        public String videoStatus;

        /**
         * position is not part of equals, so two entries differing only here are equal.
         */
        public int position;

        @Override
        public boolean equals(Object obj) {
            if (this == obj){
                return true;
            }
            if (!(obj instanceof VideoInfoBean)){
                return false;
            }
            VideoInfoBean bean = (VideoInfoBean) obj;
            // id is dereferenced directly, so it must be non-null on this object, while the other
            // three fields go through Objects.equals, where two nulls count as equal. Example: the
            // same id and url with a different context returns false.
            return !(!id.equals(bean.id)||
                    !Objects.equals(newVideoUrl,bean.newVideoUrl)||
                    !Objects.equals(context,bean.context)||
                    !Objects.equals(nickName,bean.nickName));
        }
    }
}
