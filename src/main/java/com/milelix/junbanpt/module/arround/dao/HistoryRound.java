/*
 * Plain entity for one search-history row: _id stays null until the row is stored, and the
 * two-argument constructor is the one the DAO uses to rebuild rows.
 */
package com.milelix.junbanpt.module.arround.dao;

/**
 * A place searched for nearby (history of the around search)
 */
public class HistoryRound {

    private Long _id;
    private String name;

    public HistoryRound(Long _id, String name) {
        this._id = _id;
        this.name = name;
    }

    public HistoryRound() {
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
