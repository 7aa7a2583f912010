/*
 * Holds the parsed city dictionary reply: a status code, a message and a flat list of cities, each
 * with an id, a name, a value and a sort letter.
 */
package com.milelix.junbanpt.module.city.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the city dictionary (dict-data/listCitiesFromDict).
 */
public class CityBean {
    // 1 means success
    private int code;
    private String msg;
    /**
     * Starts as an empty list, so a reply with no data set returns an empty list here instead of
     * null. This holds unless setData is given null.
     */
    private List<DataBean> data = new ArrayList<>();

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One city of the dictionary. It has the same fields as CityEntity.CityBean.DataBean, but it
     * is a separate type, so moving a city into the grouped list means copying it field by field.
     */
    public static class DataBean {
        private String id;
        // city name
        private String dictLabel;
        private String dictValue;
        // first pinyin letter, "#" when not a letter
        private String sortLetters;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDictLabel() {
            return dictLabel;
        }

        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }

        public String getDictValue() {
            return dictValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
