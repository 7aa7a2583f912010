/*
 * Holds the category tree under one nearby category: code and msg report the call, and data lists
 * the second-level tags. Each tag carries its children as the third and last level, since
 * ChildrenBean holds no list of its own.
 */
package com.milelix.junbanpt.module.arround.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the category tree under one nearby category: each second-level tag with its children.
 */
public class FoodTypeBean {
    // 1 means success
    private int code;
    private String msg;
    /**
     * Empty by default, so a reply without tags gives no rows, unless setData stores null.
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

    public static class DataBean {
        private String id;
        private String label;
        private String icon;
        /**
         * Children of this tag; empty by default, so a tag with no sub-tags can be listed with no
         * null check.
         */
        private List<ChildrenBean> children = new ArrayList<>();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * A leaf tag with only an id, a label and an icon.
         */
        public static class ChildrenBean {
            private String id;
            private String label;
            private String icon;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
