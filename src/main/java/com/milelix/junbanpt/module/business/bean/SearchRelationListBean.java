/*
 * Holds a name and addr pair set once by the constructor; the class exposes no way to read them.
 */
package com.milelix.junbanpt.module.business.bean;

public class SearchRelationListBean {
    private String name;
    private String addr;

    public SearchRelationListBean(String name, String addr) {
        this.name = name;
        this.addr = addr;
    }
}
