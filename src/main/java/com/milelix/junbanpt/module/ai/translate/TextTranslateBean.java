/*
 * Holds a text translation reply through getters only. code and msg give the outcome, and the
 * nested data object, possibly null, holds transRes.
 */
package com.milelix.junbanpt.module.ai.translate;

/**
 * Reply of a text translation: transRes is the translated text.
 */
public class TextTranslateBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String transRes;

        public String getTransRes() {
            return transRes;
        }
    }
}
