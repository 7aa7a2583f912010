package com.milelix.junbanpt.module.mine.bean;

import java.util.List;

/**
 * The language pairs the picture translation offers: display names and codes of the source and
 * target language.
 */
public class TranLanListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String fromLan;
        private String toLan;
        private String fromCode;
        private String toCode;

        public String getFromLan() {
            return fromLan;
        }

        public String getToLan() {
            return toLan;
        }

        public String getFromCode() {
            return fromCode;
        }

        public String getToCode() {
            return toCode;
        }
    }
}
