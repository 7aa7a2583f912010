/*
 * getData gives the page and getRecords its records. Each record's ImDataBean carries the message
 * fields it inherits from MessageBean, plus chat-level fields such as conversation type, group
 * name, extra and location. A collected chat history keeps its messages in childData.
 * ChildDataBean adds nothing to MessageBean, so the same reading code serves the top message and
 * each child. Only getMsg, getId and getGroupName replace null with an empty string; every other
 * getter returns its field as parsed.
 */
package com.milelix.junbanpt.im.bean;

import java.util.List;

/**
 * Reply of the collected-messages list: one page of records, each holding the collected IM message (or the
 * messages of a collected chat history in childData).
 */
public class ImCollectList {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        /**
         * Returned as parsed, so null when the reply has no records field.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            private ImDataBean imData;

            public String getId() {
                return id == null ? "" : id;
            }

            /**
             * Null when the record came without message data.
             */
            public ImDataBean getImData() {
                return imData;
            }

            /**
             * A collected message. Content codes as in MakeCompositionMessage: 1 text, 2 sound, 3 image,
             * 4 location, 5 file, 6 video, 11 chat history, 1002 shared shop.
             */
            public static class ImDataBean extends MessageBean {
                /**
                 * 1 a single message, otherwise a chat history whose messages are in childData.
                 */
                private int collectType;
                /**
                 * 0 single chat, otherwise group chat.
                 */
                private int conversationType;
                private String groupName;
                private String extra;
                /**
                 * Latitude and longitude stay as strings and go with content code 4. Parse them
                 * before any arithmetic.
                 */
                private String latitude;
                private String longitude;
                /**
                 * Read as parsed. A record without childData gives null, so check before iterating
                 * even when collectType is not 1.
                 */
                private List<ChildDataBean> childData;

                public int getCollectType() {
                    return collectType;
                }

                public int getConversationType() {
                    return conversationType;
                }

                public String getGroupName() {
                    return groupName == null ? "" : groupName;
                }

                public String getExtra() {
                    return extra;
                }

                public String getLatitude() {
                    return latitude;
                }

                public String getLongitude() {
                    return longitude;
                }

                public List<ChildDataBean> getChildData() {
                    return childData;
                }

                /**
                 * One message of a collected chat history.
                 */
                public static class ChildDataBean extends MessageBean {
                }

            }

            /**
             * What a collected message and each message of a collected chat history share.
             */
            public static class MessageBean {
                private String messageId;
                private int contentType;
                private String textContent;
                private String content;
                /**
                 * Kept as the raw string from the reply; nothing in this class decodes it.
                 */
                private String dataBase64;
                private String fileUrl;
                /**
                 * An int, so a size above Integer.MAX_VALUE bytes cannot be held in this field.
                 */
                private int fileSize;
                /**
                 * Duration and sendTime are strings as received, not parsed numbers or dates.
                 */
                private String duration;
                private String sendTime;
                private String sendUserId;
                private String sendUserName;

                public String getMessageId() {
                    return messageId;
                }

                /**
                 * Matched against the content codes listed on ImDataBean; 0 when the field is
                 * missing, which matches none of them.
                 */
                public int getContentType() {
                    return contentType;
                }

                public String getTextContent() {
                    return textContent;
                }

                public String getContent() {
                    return content;
                }

                public String getDataBase64() {
                    return dataBase64;
                }

                public String getFileUrl() {
                    return fileUrl;
                }

                public int getFileSize() {
                    return fileSize;
                }

                public String getDuration() {
                    return duration;
                }

                public String getSendTime() {
                    return sendTime;
                }

                public String getSendUserId() {
                    return sendUserId;
                }

                public String getSendUserName() {
                    return sendUserName;
                }
            }
        }
    }
}
