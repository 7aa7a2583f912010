/*
 * Models a paged list of visitor records. UserBean.type is the string VisitorAdapter maps to one
 * of four button states, "1" to "4".
 */
package com.milelix.junbanpt.module.video.bean;

import java.util.List;

public class TsqVisitorBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int total;
        public int size;
        public int current;
        public int pages;
        public List<UserBean> records;
    }

    public static class UserBean {
        public String id;
        public String viewUserId;
        public String userId;
        public String createDate;
        public String name;
        public String type;
        public String avatarPath;
    }
}
