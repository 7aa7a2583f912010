package com.milelix.junbanpt.module.arround.dao;

/**
 * A file the app was asked to open from outside; name is its path
 */
public class FileDao {

    private Long _id;
    // path of the opened file
    private String name;

    public FileDao(Long _id, String name) {
        this._id = _id;
        this.name = name;
    }

    public FileDao() {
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

}
