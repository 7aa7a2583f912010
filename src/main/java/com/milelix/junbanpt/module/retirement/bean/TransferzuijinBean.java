package com.milelix.junbanpt.module.retirement.bean;

import com.milelix.junbanpt.module.netphone.utils.HanziToPinyin;

import java.util.List;

/**
 * Reply of the recent transfer partners: their user id, nickname, picture, and the holder name and
 * number of their pension account.
 */
public class TransferzuijinBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String nickName;
        private String picture;
        private String name;
        private String pensionNo;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public String getPicture() {
            return picture;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getPensionNo() {
            return pensionNo == null ? "" : pensionNo;
        }

        /**
         * Index letter of the nickname, as for contacts: its first pinyin letter in upper case, '#'
         * when it does not start with a letter or a Chinese character.
         */
        public int getFirstChar() {
            String pinyin = HanziToPinyin.getAllPinyin(getNickName());
            char c = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            return c >= 'A' && c <= 'Z' ? c : '#';
        }
    }
}
