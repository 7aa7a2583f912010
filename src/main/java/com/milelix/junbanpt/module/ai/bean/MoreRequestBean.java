package com.milelix.junbanpt.module.ai.bean;

/**
 * An assistant answer with no card of its own: its text, the page it links to, and reType ("0"
 * plain text, otherwise a search result card).
 */
public class MoreRequestBean {
    private String reType;
    private String text;
    private String url;

    public String getReType() {
        return reType;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
