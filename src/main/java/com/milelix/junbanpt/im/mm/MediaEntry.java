/*
 * Holds one preview item: its kind, the media location, and a thumbnail given either as a bitmap
 * or as a URL.
 */
package com.milelix.junbanpt.im.mm;

import android.graphics.Bitmap;

/**
 * One picture or video shown full screen by MMPreviewActivity.
 */
public class MediaEntry {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    /**
     * Defaults to 0, so an entry whose type is never set is shown as a picture.
     */
    private int type;
    private String mediaUrl;
    private String thumbnailUrl;
    /**
     * MMPreviewActivity uses this bitmap when it is set and otherwise falls back to thumbnailUrl.
     */
    private Bitmap thumbnail;

    public int getType() {
        return type;
    }

    /**
     * TYPE_IMAGE or TYPE_VIDEO.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
