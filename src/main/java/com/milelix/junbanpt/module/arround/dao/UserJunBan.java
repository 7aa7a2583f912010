/*
 * Holds one stored user as plain mutable state. The full constructor sets every field at once, and
 * the empty one leaves the id and strings null and the flag 0. Each getter and setter reads or
 * replaces one field with no check or conversion.
 */
package com.milelix.junbanpt.module.arround.dao;

/**
 * A JunBan user kept on the device (UserJunBanDao)
 */
public class UserJunBan {

    /**
     * Boxed, so it stays null after the empty constructor or when null is passed in; it is the
     * only field of a boxed number type.
     */
    private Long _id;
    private String phones;
    private String avatarPath;
    private String junBanNumber;
    private String name;
    private String uid;
    private String groupAlia;
    /**
     * A primitive, so it reads 0 rather than null when it is never set.
     */
    private int myContactFlag;

    /**
     * Stores each argument as given, in the order the fields are declared, so a null id or null
     * string stays null.
     */
    public UserJunBan(Long _id, String phones, String avatarPath, String junBanNumber, String name, String uid, String groupAlia, int myContactFlag) {
        this._id = _id;
        this.phones = phones;
        this.avatarPath = avatarPath;
        this.junBanNumber = junBanNumber;
        this.name = name;
        this.uid = uid;
        this.groupAlia = groupAlia;
        this.myContactFlag = myContactFlag;
    }

    public UserJunBan() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getPhones() {
        return this.phones;
    }

    public void setPhones(String phones) {
        this.phones = phones;
    }

    public String getAvatarPath() {
        return this.avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getJunBanNumber() {
        return this.junBanNumber;
    }

    public void setJunBanNumber(String junBanNumber) {
        this.junBanNumber = junBanNumber;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGroupAlia() {
        return this.groupAlia;
    }

    public void setGroupAlia(String groupAlia) {
        this.groupAlia = groupAlia;
    }

    public int getMyContactFlag() {
        return this.myContactFlag;
    }

    public void setMyContactFlag(int myContactFlag) {
        this.myContactFlag = myContactFlag;
    }

}
