/*
 * Holds one page of messages as a list of Records, each a flat set of display and navigation
 * fields. Every String getter on Records maps a missing value to "", so a row can be bound without
 * null checks. getRecords itself returns null when the page has no list. The same Records type is
 * the data of the single-message detail reply, so changing a field here changes both replies.
 */
package com.milelix.junbanpt.module.netphone.bean;

import java.util.List;

/**
 * One page of the messages of a type (Constant.QUERYMESSAGELISTBYTYPE).
 */
public class MessageListBean {

    /**
     * Null, not empty, when the reply has no records; check it before iterating.
     */
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public static class Records {

        /**
         * The message's id as text; "" when absent.
         */
        private String id;
        /**
         * Id of the message's parent type.
         */
        private String parentMsgTypeId;
        private String msgTypeName;
        private String msgTypeIcon;
        /**
         * Title, content and image link are display text. Each reads "" when missing, so an absent
         * image gives an empty link rather than null.
         */
        private String title;
        private String content;
        private String imgUrl;
        private String estateName;
        /**
         * Publish time as sent, unparsed; "" when absent.
         */
        private String publishTime;
        /**
         * Read state as text, not a boolean; an absent flag reads as "".
         */
        private String readFlag;
        /**
         * Layout and format codes kept as text; "" when none is sent.
         */
        private String templateType;
        private String buttonContext;
        private String msgFormat;
        /**
         * Link fields and params are plain strings. params is not parsed here, so any structure in
         * it is left to the caller.
         */
        private String msgUrl;
        private String skipUrl;
        private String params;
        /**
         * The one boolean field. Unlike the strings it has no "" mapping, and it stays false
         * unless set.
         */
        private boolean openning;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentMsgTypeId() {
            return parentMsgTypeId == null ? "" : parentMsgTypeId;
        }

        public void setParentMsgTypeId(String parentMsgTypeId) {
            this.parentMsgTypeId = parentMsgTypeId;
        }

        public String getMsgTypeName() {
            return msgTypeName == null ? "" : msgTypeName;
        }

        public void setMsgTypeName(String msgTypeName) {
            this.msgTypeName = msgTypeName;
        }

        public String getMsgTypeIcon() {
            return msgTypeIcon == null ? "" : msgTypeIcon;
        }

        public void setMsgTypeIcon(String msgTypeIcon) {
            this.msgTypeIcon = msgTypeIcon;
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

        public String getImgUrl() {
            return imgUrl == null ? "" : imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getEstateName() {
            return estateName == null ? "" : estateName;
        }

        public void setEstateName(String estateName) {
            this.estateName = estateName;
        }

        public String getPublishTime() {
            return publishTime == null ? "" : publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getReadFlag() {
            return readFlag == null ? "" : readFlag;
        }

        public void setReadFlag(String readFlag) {
            this.readFlag = readFlag;
        }

        public String getTemplateType() {
            return templateType == null ? "" : templateType;
        }

        public void setTemplateType(String templateType) {
            this.templateType = templateType;
        }

        public String getButtonContext() {
            return buttonContext == null ? "" : buttonContext;
        }

        public void setButtonContext(String buttonContext) {
            this.buttonContext = buttonContext;
        }

        public String getMsgFormat() {
            return msgFormat == null ? "" : msgFormat;
        }

        public void setMsgFormat(String msgFormat) {
            this.msgFormat = msgFormat;
        }

        public String getMsgUrl() {
            return msgUrl == null ? "" : msgUrl;
        }

        public void setMsgUrl(String msgUrl) {
            this.msgUrl = msgUrl;
        }

        public String getSkipUrl() {
            return skipUrl == null ? "" : skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public String getParams() {
            return params == null ? "" : params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public boolean isOpenning() {
            return openning;
        }

        public void setOpenning(boolean openning) {
            this.openning = openning;
        }
    }
}
