/*
 * Holds one level of nearby category tags from the server, each with its label, icon and display
 * status. check is screen state kept on the same objects, so a selection travels with its tag
 * while the list is reused.
 */
package com.milelix.junbanpt.module.arround.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the nearby category tags: one level of the tag tree.
 */
public class ArroundTypeBean {
    // 1 means success
    private int code;
    private String msg;
    /**
     * Empty by default, so a reply without tags gives an empty row.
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
     * One category tag.
     */
    public static class DataBean {
        private String id;
        private String label;
        private String icon;
        // "1" when the tag is shown
        private String status;
        // selection state on screen, not sent by the server
        private boolean check;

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Starts false on each new tag, so a freshly loaded list has nothing selected.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
