/*
 * Holds a decoded tree reply: a status code and message plus a list of top entries, each top entry
 * holding child entries and each child holding leaf entries. Every level has an id and a label,
 * and only the leaves add an info string. The data list and both children lists start as empty
 * lists, so walking a freshly built instance meets no null list until a setter is handed one.
 */
package com.milelix.junbanpt.module.arround.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of a three-level tag tree (areas, subway lines, shop categories) for the filter dialogs.
 */
public class SelectNearShopBean {
    // 1 means success
    private int code;
    private String msg;
    /**
     * Starts empty rather than null; setData replaces the list itself, so a null passed in is kept
     * and getData then returns null.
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
        /**
         * Second level of the tree; empty by default, like data.
         */
        private List<ChildrenBeanX> children = new ArrayList<>();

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

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        public static class ChildrenBeanX {
            private String id;
            private String label;
            /**
             * Leaf list for this entry; it stays empty when no leaves are set.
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

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Leaf level: it has no children list, so the tree is never deeper than three levels.
             */
            public static class ChildrenBean {
                private String id;
                private String label;
                // location of the entry, "longitude,latitude"
                private String info;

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

                /**
                 * Returned as the raw string; splitting it into its two coordinates is left to the
                 * caller.
                 */
                public String getInfo() {
                    return info;
                }

                public void setInfo(String info) {
                    this.info = info;
                }
            }
        }
    }
}
