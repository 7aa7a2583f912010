/*
 * Models a paged response whose records reuse VideoOtherUserInfoBean.DataBean, the user shape that
 * VideoUserAdapter binds.
 */
package com.milelix.junbanpt.module.video.bean;

import java.util.List;

public class TsqVideoUserListBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int total;
        public int size;
        public int current;
        public int pages;
        public List<VideoOtherUserInfoBean.DataBean> records;
    }
}
