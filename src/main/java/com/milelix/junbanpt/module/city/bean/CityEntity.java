/*
 * Groups cities for the letter-indexed list. Each CityBean pairs one letter with its cities, and
 * CityListAdapter shows one row per group. The title is drawn as the row header, and each city's
 * dictLabel becomes a tappable child.
 */
package com.milelix.junbanpt.module.city.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Cities grouped under index letters for the city list.
 */
public class CityEntity {

    /**
     * One letter group, and one row of CityListAdapter.
     */
    public static class CityBean {
        // the index letter
        private String title;
        /**
         * Starts empty, so CityListAdapter's loop over getLists finds nothing to draw instead of
         * failing. This holds unless setLists is given null.
         */
        private List<DataBean> lists = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<DataBean> getLists() {
            return lists;
        }

        public void setLists(List<DataBean> lists) {
            this.lists = lists;
        }

        /**
         * Its fields match CityBean.DataBean in the bean package. Only dictLabel is shown and
         * reported by CityListAdapter.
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
}
