/*
 * Parsed reply with the signed-in user's settings. There are only getters, so values stay as the
 * server sent them, and the field names must match the reply's keys.
 */
package com.milelix.junbanpt.module.login.bean;

/**
 * The signed-in user's settings. The flags are kept as the strings "1"/"0", as they are stored
 * and compared in the preferences.
 */
public class GetSettingUserInfo {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * getData may return null when the reply has no data object, so check it before reading any
     * setting.
     */
    public static class Data {
        /**
         * Kept as the string sent, like the other settings, with no parsing.
         */
        private String fingerprintId;
        private String aiVoiceAuthor;
        private String languageSelect;
        private String messageVibrationFlag;
        private String messageVoiceFlag;
        /**
         * A string code read as sent; nothing here interprets it.
         */
        private String initStatus;

        public String getFingerprintId() {
            return fingerprintId;
        }

        public String getAiVoiceAuthor() {
            return aiVoiceAuthor;
        }

        public String getLanguageSelect() {
            return languageSelect;
        }

        public String getMessageVibrationFlag() {
            return messageVibrationFlag;
        }

        public String getMessageVoiceFlag() {
            return messageVoiceFlag;
        }

        public String getInitStatus() {
            return initStatus;
        }
    }
}
