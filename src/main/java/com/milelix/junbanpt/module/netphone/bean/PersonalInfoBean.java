/*
 * Holds five string fields with getters and setters; every getter except getFinger returns "" in
 * place of null.
 */
package com.milelix.junbanpt.module.netphone.bean;

public class PersonalInfoBean {

    private String finger;
    private String update_time;
    private String userid;
    private String phone;
    private String permission;

    /**
     * Returns finger as stored, so unlike the other getters it can return null.
     */
    public String getFinger() {
        return finger;
    }

    public void setFinger(String finger) {
        this.finger = finger;
    }

    /**
     * Setters store their argument unchanged, null included; only the getters substitute "".
     */
    public String getUpdate_time() {
        return update_time ==null ? "": update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUserid() {
        return userid ==null ? "" : userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPhone() {
        return phone ==null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPermission() {
        return permission ==null ? "" : permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
