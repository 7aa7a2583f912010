/*
 * Holds one row of the tab_contact table as strings, one field per ContactTable column, and
 * ContactTableDao fills and reads it. Each string getter returns an empty string for null, so
 * saveContact writes empty strings rather than SQL NULL for unset fields.
 */
package com.milelix.junbanpt.module.netphone.bean;

import java.io.Serializable;

public class UserInfo implements Serializable
{

    private String name;
    private String phone;
    private String phone_id;
    /**
     * Holds the id column, the table's primary key; col_is_contact likewise maps to the is_contact
     * column.
     */
    private String COL_ID;
    private String audio_type;
    private String phone_time;
    private String time;
    private String video_type;
    private String col_is_contact;

    public String getPhone_id() {
        return phone_id==null?"":phone_id;
    }

    public void setPhone_id(String phone_id) {
        this.phone_id = phone_id;
    }

    public String getCOL_ID() {
        return COL_ID==null?"":COL_ID;
    }

    public void setCOL_ID(String COL_ID) {
        this.COL_ID = COL_ID;
    }

    /**
     * aBoolean is neither read nor written by ContactTableDao, so it does not survive a save and
     * reload through the table.
     */
    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    private boolean aBoolean;

    public String getAudio_type() {
        return audio_type==null?"":audio_type;
    }

    public void setAudio_type(String audio_type) {
        this.audio_type = audio_type;
    }

    public String getVideo_type() {
        return video_type==null?"":video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getCol_is_contact() {
        return col_is_contact==null?"":col_is_contact;
    }

    public void setCol_is_contact(String col_is_contact) {
        this.col_is_contact = col_is_contact;
    }

    public String getTime() {
        return time==null?"":time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPhone_time() {
        return phone_time==null?"":phone_time;
    }

    public void setPhone_time(String phone_time) {
        this.phone_time = phone_time;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Matches the phone column that getContactInfoHistory and getContactByHx query on.
     */
    public String getPhone() {
        return phone==null?"":phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
