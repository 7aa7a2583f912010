package com.milelix.phone.core.model;

/**
 * Who is on the other end of a call: the IM user id, the name shown on the call screens and the
 * avatar path. Filled by CallBack.getUserByUserId, or with the caller's id and empty strings when
 * nothing is known of the user.
 */
public class UserInfo {

    private String userId;
    private String userName;
    private String avatarPath;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}
