package com.milelix.junbanpt.module.business.bean;

import java.util.List;

/**
 * A business category of the category list (getFoodHomeCategoryList): code, name and the child
 * categories; count is the number of stores (or, for a parent, of its children).
 */
public class BusiCategoryBean {

    private String id;
    private String code;
    private String name;
    private int count;
    private List<BusiCategoryBean> children;

    /**
     * The "all" entry that the types window puts in front of the list.
     */
    public BusiCategoryBean(int count, String name) {
        this.count = count;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<BusiCategoryBean> getChildren() {
        return children;
    }

    public void setChildren(List<BusiCategoryBean> children) {
        this.children = children;
    }
}
