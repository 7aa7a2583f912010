/*
 * Carries a type string with one of three payloads: a single message, a list of messages, or a
 * serialized message string. Each constructor fills only its own payload and leaves the other two
 * null. The list and string getters substitute empty values for null.
 */
package com.milelix.junbanpt.module.ai.bean;

import cn.wildfirechat.message.Message;

import java.util.ArrayList;

public class ForWardEvent {
    private String type;
    private Message message;
    ArrayList<Message> msgs;
    private String msgGson;

    public String getMsgGson() {
        if (msgGson == null) {
            return "";
        }
        return msgGson;
    }

    public void setMsgGson(String msgGson) {
        this.msgGson = msgGson;
    }

    /**
     * A null list yields a fresh empty list that is not stored back, so adding to it does not
     * change the event.
     */
    public ArrayList<Message> getMsgs() {
        if (msgs == null) {
            return new ArrayList<>();
        }
        return msgs;
    }

    public void setMsgs(ArrayList<Message> msgs) {
        this.msgs = msgs;
    }

    public ForWardEvent(String type, ArrayList<Message> msgs) {
        this.type = type;
        this.msgs = msgs;
    }
    public ForWardEvent(String type, String  gson) {
        this.type = type;
        this.msgGson = gson;
    }


    public ForWardEvent(String type, Message message) {
        this.type = type;
        this.message = message;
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
     * Returns null when the event was built from a list or from a string.
     */
    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
