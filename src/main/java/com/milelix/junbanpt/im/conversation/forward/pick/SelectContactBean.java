/*
 * Holds one forwarding candidate's display data next to its conversation, plus its selected flag.
 */
package com.milelix.junbanpt.im.conversation.forward.pick;

import cn.wildfirechat.model.Conversation;

/**
 * A chat (a person or a group) offered as a forwarding target, and whether it is picked.
 */
public class SelectContactBean {
    private Conversation conversation;
    private String name;
    /**
     * Kept as given; unlike the text fields, it is not mapped to "".
     */
    private String imag;
    private String phone;
    private String junbanNumber;
    private String relationType;
    /**
     * False until setCheck is called.
     */
    private boolean check;

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * The text getters return "" in place of null, so callers can display or compare them
     * directly; getImag and getConversation may still return null.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The avatar.
     */
    public String getImag() {
        return imag;
    }

    public void setImag(String imag) {
        this.imag = imag;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJunbanNumber() {
        return junbanNumber == null ? "" : junbanNumber;
    }

    public void setJunbanNumber(String junbanNumber) {
        this.junbanNumber = junbanNumber;
    }

    public String getRelationType() {
        return relationType == null ? "" : relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
