/*
 * Plain entity for one stored language row: a nullable _id that is filled on insert, a name and
 * code, and an isCheck flag.
 */
package com.milelix.junbanpt.module.arround.dao;

/**
 * A recently used translation language
 */
public class LanNormalBean {

    private Long _id;
    private String name;
    private String code;
    /**
     * Primitive boolean, so it is false on a new instance; its getter is getIsCheck, the name the
     * DAO calls.
     */
    private boolean isCheck;

    public LanNormalBean(Long _id, String name, String code, boolean isCheck) {
        this._id = _id;
        this.name = name;
        this.code = code;
        this.isCheck = isCheck;
    }

    public LanNormalBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getIsCheck() {
        return this.isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

}
