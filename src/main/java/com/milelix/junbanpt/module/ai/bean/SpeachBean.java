package com.milelix.junbanpt.module.ai.bean;

/**
 * An audio or video item of an assistant answer: its name, source, cover picture, audio url and
 * video url (either may be empty).
 */
public class SpeachBean {
    private String name;
    private String source;
    private String img;
    private String url;
    private String video;

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo() {
        return video;
    }
}
