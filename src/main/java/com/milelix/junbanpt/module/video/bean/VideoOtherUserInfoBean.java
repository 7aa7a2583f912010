/*
 * Models a single user's profile response with counts, name, avatar, motto and sex. Its type
 * string is what VideoUserAdapter reads to style the follow button.
 */
package com.milelix.junbanpt.module.video.bean;

public class VideoOtherUserInfoBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String id;
        public String userId;
        public String imUserId;
        public int likeNum;
        public int viewNum;
        public int fansNum;
        public String name;
        public int sex;
        public String avatarPath;
        public String motto;
        public int followNum;
        public String type;
    }
}
