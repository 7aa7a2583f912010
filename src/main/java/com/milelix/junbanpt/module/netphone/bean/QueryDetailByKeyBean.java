/*
 * Carries a server response as a numeric code, a message and a nested Data payload of five
 * strings. The Data getters turn null into an empty string so callers can read them without null
 * checks, while the outer getters return what was set, so data may be null.
 */
package com.milelix.junbanpt.module.netphone.bean;

public class QueryDetailByKeyBean {

    private int code;
    private Data data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Payload fields. The setters store null as given and only the getters substitute an empty
     * string, so a field set to null and one never set read the same.
     */
    public static class Data {

        private String msgFormat;
        private String content;
        private String linkUrl;
        private String openAction;
        private String title;

        public String getMsgFormat() {
            return msgFormat==null?"":msgFormat;
        }

        public void setMsgFormat(String msgFormat) {
            this.msgFormat = msgFormat;
        }

        public String getContent() {
            return content==null?"":content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLinkUrl() {
            return linkUrl==null?"":linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getOpenAction() {
            return openAction==null?"":openAction;
        }

        public void setOpenAction(String openAction) {
            this.openAction = openAction;
        }

        public String getTitle() {
            return title==null?"":title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
