/*
 * Holds one searched keyword and its row id, stored by SearchRoundDao in SEARCH_ROUND. It has only
 * accessors.
 */
package com.milelix.junbanpt.module.arround.dao;

/**
 * A keyword searched for nearby places (search history)
 */
public class SearchRound {

    /**
     * Null until inserted, then the row id set by the DAO.
     */
    private Long _id;
    private String name;

    public SearchRound(Long _id, String name) {
        this._id = _id;
        this.name = name;
    }

    public SearchRound() {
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
