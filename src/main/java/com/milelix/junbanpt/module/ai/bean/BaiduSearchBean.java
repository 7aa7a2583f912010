package com.milelix.junbanpt.module.ai.bean;

/**
 * One search result: a title with its summary or text, an image and the links it opens (url, or
 * urlGoto when there is no url).
 */
public class BaiduSearchBean {
    private String title;
    private String summary;
    private String text;
    private String img;
    private String url;
    private String urlGoto;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlGoto() {
        return urlGoto;
    }

    public void setUrlGoto(String urlGoto) {
        this.urlGoto = urlGoto;
    }
}
