/*
 * Models a paged list of history records. Each record nests a full TsqVideoListBean.VideoInfoBean
 * next to its own id, user and video ids, time and flags.
 */
package com.milelix.junbanpt.module.video.bean;

import java.util.List;

public class TsqVideoHistoryListBean {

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
        public String delFlag;
    }

}
