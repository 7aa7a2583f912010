package com.milelix.junbanpt.module.newmain.bean;

import java.util.List;

/**
 * The label tree of one type (food, life, travel...): the type, its groups (children), and each
 * group's labels (their children).
 */
public class LifeTypeBean {

    private int code;
    private String msg;
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private List<Children> children;

        public List<Children> getChildren() {
            return children;
        }

        public static class Children {
            private String id;
            private String label;
            private String icon;
            private List<Children> children;

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public String getIcon() {
                return icon;
            }

            public List<Children> getChildren() {
                return children;
            }
        }
    }
}
