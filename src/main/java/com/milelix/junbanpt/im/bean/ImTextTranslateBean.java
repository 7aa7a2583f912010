package com.milelix.junbanpt.im.bean;

/**
 * Reply of the chat text translation: the detected source language and the translated text.
 */
public class ImTextTranslateBean {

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
        private String fromLang;
        private String transRes;

        public String getFromLang() {
            return fromLang == null ? "" : fromLang;
        }

        public String getTransRes() {
            return transRes == null ? "" : transRes;
        }
    }
}
