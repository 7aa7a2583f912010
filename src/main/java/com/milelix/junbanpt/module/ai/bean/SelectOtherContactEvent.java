/*
 * Carries a type string with a selection of images and conversations, given either as two strings
 * or as two lists. Each constructor fills one form and leaves the other null. The getters return
 * "" or a new empty list in place of null.
 */
package com.milelix.junbanpt.module.ai.bean;

import cn.wildfirechat.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class SelectOtherContactEvent {
    private String type;
    private List<String>images;
    List<Conversation>conversationArrayList;
    private String imageList;
    private String conversationList;

    public String getImageList() {
        if (imageList == null) {
            return "";
        }
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public String getConversationList() {
        if (conversationList == null) {
            return "";
        }
        return conversationList;
    }

    public void setConversationList(String conversationList) {
        this.conversationList = conversationList;
    }

    /**
     * Leaves images and conversationArrayList null, so their getters hand back empty lists for
     * events built here.
     */
    public SelectOtherContactEvent(String type, String imageList, String conversationList) {
        this.type = type;
        this.imageList = imageList;
        this.conversationList = conversationList;
    }

    /**
     * Leaves the two string forms null, so getImageList and getConversationList return "".
     */
    public SelectOtherContactEvent(String type, List<String> images, List<Conversation> conversationArrayList) {
        this.type = type;
        this.images = images;
        this.conversationArrayList = conversationArrayList;
    }


    public String getType() {
        if (type == null) {
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The empty list returned for null is not kept in the field, so add items through setImages
     * instead.
     */
    public List<String> getImages() {
        if (images == null) {
            return new ArrayList<>();
        }
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<Conversation> getConversationArrayList() {
        if (conversationArrayList == null) {
            return new ArrayList<>();
        }
        return conversationArrayList;
    }

    public void setConversationArrayList(List<Conversation> conversationArrayList) {
        this.conversationArrayList = conversationArrayList;
    }
}
