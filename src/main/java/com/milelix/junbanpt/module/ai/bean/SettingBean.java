/*
 * Wraps a settings response made of an int code, a message and a DataBean of settings. All getters
 * return the raw field, so data and msg may be null, and code reads 0 when never set.
 */
package com.milelix.junbanpt.module.ai.bean;

public class SettingBean {

    private DataBean data;
    private int code;
    private String msg;

    /**
     * Returns null when no DataBean was set, so check it before reading any flag.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Holds one settings record: string fields such as ids and the language selection, plus int
     * flags named for commute push, message vibration, message sound and do-not-disturb. The flags
     * are primitives, so an unset flag reads as 0, the same as an explicit 0.
     */
    public static class DataBean {

        private String aiVoiceAuthor;
        private int commutePushFlag;
        private String faceId;
        private String fingerprintId;
        private String id;
        private String languageSelect;
        private int messageVibrationFlag;
        private int messageVoiceFlag;
        private int preventDisturbFlag;
        private String userId;

        public String getAiVoiceAuthor() {
            return aiVoiceAuthor;
        }

        public void setAiVoiceAuthor(String aiVoiceAuthor) {
            this.aiVoiceAuthor = aiVoiceAuthor;
        }

        public int getCommutePushFlag() {
            return commutePushFlag;
        }

        public void setCommutePushFlag(int commutePushFlag) {
            this.commutePushFlag = commutePushFlag;
        }

        public String getFaceId() {
            return faceId;
        }

        public void setFaceId(String faceId) {
            this.faceId = faceId;
        }

        public String getFingerprintId() {
            return fingerprintId;
        }

        public void setFingerprintId(String fingerprintId) {
            this.fingerprintId = fingerprintId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLanguageSelect() {
            return languageSelect;
        }

        public void setLanguageSelect(String languageSelect) {
            this.languageSelect = languageSelect;
        }

        public int getMessageVibrationFlag() {
            return messageVibrationFlag;
        }

        public void setMessageVibrationFlag(int messageVibrationFlag) {
            this.messageVibrationFlag = messageVibrationFlag;
        }

        public int getMessageVoiceFlag() {
            return messageVoiceFlag;
        }

        public void setMessageVoiceFlag(int messageVoiceFlag) {
            this.messageVoiceFlag = messageVoiceFlag;
        }

        public int getPreventDisturbFlag() {
            return preventDisturbFlag;
        }

        public void setPreventDisturbFlag(int preventDisturbFlag) {
            this.preventDisturbFlag = preventDisturbFlag;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
