/*
 * Only the nested DataBean holds fields, and the outer class has none. Rows are
 * GroupListBean.DataBean values filled through the setters from the IM client's group data.
 */
package com.milelix.junbanpt.im.bean;

/**
 * A group as the group lists show it (built from the IM client's GroupInfo).
 */
public class GroupListBean {

    public static class DataBean {
        private String groupId;
        private String name;
        private String portrait;
        private int memberCount;

        /**
         * Unlike getName, which turns a missing name into an empty string, getGroupId and
         * getPortrait can return null.
         */
        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        /**
         * Stays 0 until setMemberCount is called.
         */
        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }
    }
}
