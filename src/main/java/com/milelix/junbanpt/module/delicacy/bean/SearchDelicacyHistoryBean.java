package com.milelix.junbanpt.module.delicacy.bean;

/**
 * 搜索历史: one entry of a search-history list, stored as a JSON array in SpUtils
 * ("SearchDelicacyHistory", "NewsSearchActivity").
 */
public class SearchDelicacyHistoryBean {
    private String contact;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
