package com.milelix.junbanpt.module.ai.bean;

/**
 * An assistant answer about music: the text shown for it.
 */
public class MusicBean {
    private String text;

    public MusicBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
