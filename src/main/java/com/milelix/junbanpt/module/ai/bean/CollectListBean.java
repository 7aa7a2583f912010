/*
 * Holds the reply for one page of collected translations. data holds the records and the page
 * count. getType decides how each record is shown: it returns the server's type when one is sent,
 * otherwise it infers the type from the fields the record carries. Because check is transient,
 * serializers that honour the modifier skip it, so it starts false on each parsed record.
 */
package com.milelix.junbanpt.module.ai.bean;

import java.util.List;

/**
 * Reply of the collected translations: one page of records.
 */
public class CollectListBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Only records and pages can be read here; total has no getter.
     */
    public static class DataBean {
        private List<RecordsBean> records;
        private int total;
        private int pages;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getPages() {
            return pages;
        }

        /**
         * One collected translation: text (sourceWord/targetWord), a file (targetFile with its
         * title and showType) or a picture (sourceImage, targetImage, comparisonImage). check is
         * the selection made on the collection screen, not a server field.
         */
        public static class RecordsBean {
            private String id;
            private String type;
            private String fromLanguage;
            private String toLanguage;
            private String sourceWord;
            private String targetWord;
            private String sourceImage;
            private String targetImage;
            private String comparisonImage;
            private String sourceFile;
            private String targetFile;
            private String targetFileTitle;
            private String showType;
            /**
             * Holds the collection screen's selection only, and it keeps its value only while this
             * object lives.
             */
            private transient boolean check;

            public String getId() {
                return id;
            }

            /**
             * "1" text, "2" file, "3" picture: as the server sends it, else from the fields the
             * record carries.
             */
            public String getType() {
                // Any type the server sends wins, even if it disagrees with the fields present.
                if (type != null) {
                    return type;
                }
                // The file check runs before the picture check, so a record with both targetFile
                // and targetImage counts as "2", not "3".
                if (targetFile != null || targetFileTitle != null) {
                    return "2";
                }
                if (targetImage != null) {
                    return "3";
                }
                // A record with no targetFile, targetFileTitle or targetImage is treated as text,
                // even when sourceWord and targetWord are also null.
                return "1";
            }

            public String getSourceWord() {
                return sourceWord;
            }

            public String getTargetWord() {
                return targetWord;
            }

            public String getSourceImage() {
                return sourceImage;
            }

            public String getTargetImage() {
                return targetImage;
            }

            public String getComparisonImage() {
                return comparisonImage;
            }

            public String getSourceFile() {
                return sourceFile;
            }

            public String getTargetFile() {
                return targetFile;
            }

            public String getTargetFileTitle() {
                return targetFileTitle;
            }

            public String getShowType() {
                return showType;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Called by the collection screen to mark a record for removal; the server never sets
             * it.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
