package com.milelix.junbanpt.module.Property.bean;

import com.milelix.junbanpt.module.netphone.utils.HanziToPinyin;

import java.util.List;

/**
 * Reply of the dictionary tree "prefecture_group": data holds the tree roots; the children of the
 * first root are the provinces, theirs the cities (Children1), theirs the districts (Children2).
 * Every entry carries its name (dictLabel) and its region code (dictValue).
 */
public class GetAddressBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One entry of the tree. getFirstChar gives the index letter the pickers group and sort by:
     * the first pinyin letter of the name in upper case, '#' when the name does not start with a
     * letter or a Chinese character.
     */
    public static class Region {
        private String dictLabel;
        private String dictValue;
        /** The pinyin of dictLabel, worked out on first use (not part of the reply). */
        private transient String pinyin;

        public String getDictLabel() {
            return dictLabel == null ? "" : dictLabel;
        }

        public String getDictValue() {
            return dictValue == null ? "" : dictValue;
        }

        public String getPinyin() {
            if (pinyin == null) {
                pinyin = HanziToPinyin.getAllPinyin(getDictLabel());
            }
            return pinyin;
        }

        public char getFirstChar() {
            String p = getPinyin();
            char c = p.isEmpty() ? '#' : Character.toUpperCase(p.charAt(0));
            return c >= 'A' && c <= 'Z' ? c : '#';
        }
    }

    public static class Data extends Region {
        private List<Children> children;

        public List<Children> getChildren() {
            return children;
        }

        /** A province. */
        public static class Children extends Region {
            private List<Children1> children;

            public List<Children1> getChildren() {
                return children;
            }

            /** A city. */
            public static class Children1 extends Region {
                private List<Children2> children;

                public List<Children2> getChildren() {
                    return children;
                }

                /** A district. */
                public static class Children2 extends Region {
                }
            }
        }
    }
}
