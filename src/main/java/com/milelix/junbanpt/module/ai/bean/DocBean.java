/*
 * Holds a document's title and path plus a checked flag used for selection. The string getters
 * return "" instead of null.
 */
package com.milelix.junbanpt.module.ai.bean;

public class DocBean {
    private String title;
    private String path;
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * The checked flag is not set here, so a new bean starts unchecked (false).
     */
    public DocBean(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        if (path == null) {
            return "";
        }
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
