/*
 * Models a paged response whose records are follow entries, each pairing userId with followUserId
 * along with names, avatar and a type string. DataBean adds the paging counts.
 */
package com.milelix.junbanpt.module.video.bean;

import java.util.List;

public class TsqFollowUserBean {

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
        public String followUserId;
        public String userId;
        public String dateTime;
        public String sex;
        public String userName;
        public String motto;
        public String followUserName;
        public String avatarPath;
        public String type;
    }
}
