package com.milelix.junbanpt.im.bean;

import android.text.TextUtils;

import com.milelix.junbanpt.module.netphone.utils.HanziToPinyin;

/**
 * A contact in the pick lists (create group, add/remove members, managers, mention, forward): who it is, the
 * pinyin the lists sort and index by, and the row's check state.
 */
public class PickContactBean {

    public static class DataBean {
        private String id;
        private String userId;
        private String name;
        private String phone;
        private String avatarPath;
        private String junBanNumber;
        /**
         * Checked in the list.
         */
        private boolean aBoolean;
        /**
         * Shown but not selectable (already a member, the owner, ...).
         */
        private boolean showCate;
        private String pinyin = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        /**
         * Also sets the pinyin the lists sort by.
         */
        public void setName(String name) {
            this.name = name;
            this.pinyin = HanziToPinyin.getAllPinyin(name);
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public String getJunBanNumber() {
            return junBanNumber == null ? "" : junBanNumber;
        }

        public void setJunBanNumber(String junBanNumber) {
            this.junBanNumber = junBanNumber;
        }

        public boolean isaBoolean() {
            return aBoolean;
        }

        public void setaBoolean(boolean aBoolean) {
            this.aBoolean = aBoolean;
        }

        public boolean isShowCate() {
            return showCate;
        }

        public void setShowCate(boolean showCate) {
            this.showCate = showCate;
        }

        public String getPinyin() {
            return pinyin;
        }

        /**
         * The index letter of the row: the upper-case first letter of the pinyin, '#' for anything else.
         */
        public char getFirstChar() {
            if (TextUtils.isEmpty(pinyin)) {
                return '#';
            }
            char c = Character.toUpperCase(pinyin.charAt(0));
            return c >= 'A' && c <= 'Z' ? c : '#';
        }
    }
}
