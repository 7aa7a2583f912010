/*
 * Models a paged list of like records, each nesting a full video entry. It has the same shape as
 * the history list bean, except that records carry no delFlag.
 */
package com.milelix.junbanpt.module.video.bean;

import java.util.List;

public class TsqVideoLikeListBean {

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
        public TsqVideoListBean.VideoInfoBean shortViedoListOutputDTO;
        public String userId;
        public String videoId;
        public String time;
        public String videoFlag;
    }
}
