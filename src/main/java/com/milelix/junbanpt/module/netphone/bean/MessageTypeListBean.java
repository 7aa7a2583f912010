/*
 * Holds the message centre's summary: the unread total and a list with one entry per message type.
 * Each entry carries that type's name, icon, latest title, content and time, and its own unread
 * number. Strings read "" when absent, while the list getter returns null instead.
 */
package com.milelix.junbanpt.module.netphone.bean;

import java.util.List;

/**
 * The message centre's types (Constant.QUERYMESSAGETYPELIST): each type with its latest
 * message and unread count, and count, the unread total.
 */
public class MessageTypeListBean {

    /**
     * An int, so a missing total reads 0 rather than an empty string.
     */
    private int count;
    /**
     * Null when the reply has no list; check it before iterating.
     */
    private List<MessageTypeListOutputDTOS> messageTypeListOutputDTOS;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MessageTypeListOutputDTOS> getMessageTypeListOutputDTOS() {
        return messageTypeListOutputDTOS;
    }

    public void setMessageTypeListOutputDTOS(List<MessageTypeListOutputDTOS> messageTypeListOutputDTOS) {
        this.messageTypeListOutputDTOS = messageTypeListOutputDTOS;
    }

    public static class MessageTypeListOutputDTOS {

        /**
         * The type's id as text; "" when absent.
         */
        private String id;
        private String name;
        private String icon;
        private String title;
        private String content;
        private String publishTime;
        /**
         * Per-type unread count; a type with none, or with the field absent, reads 0.
         */
        private int unreadNum;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPublishTime() {
            return publishTime == null ? "" : publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }
    }
}
