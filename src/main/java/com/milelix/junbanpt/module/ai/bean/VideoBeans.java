/*
 * Holds the short video card of an assistant answer: a data wrapper with four lists, one per
 * channel. The four row types carry the same four text fields (title, thumbnail, release time and
 * address), yet they are distinct classes, so a row of one channel cannot be placed in another
 * channel's list. No field is set in the class, so a list missing from the answer stays null and
 * callers must check it before iterating.
 */
package com.milelix.junbanpt.module.ai.bean;

import java.util.List;

/**
 * The short video card of an assistant answer: videos by channel (entertainment, sport, finance,
 * house).
 */
public class VideoBeans {
    /**
     * Stays null until the object is filled, and getData then returns null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One list per channel, and each one may be null or empty on its own.
     */
    public static class DataBean {
        private List<EntListBean> entList;
        private List<SportListBean> sportList;
        private List<MoneyListBean> moneyList;
        private List<HouseListBean> houseList;

        public List<EntListBean> getEntList() {
            return entList;
        }

        public List<SportListBean> getSportList() {
            return sportList;
        }

        public List<MoneyListBean> getMoneyList() {
            return moneyList;
        }

        public List<HouseListBean> getHouseList() {
            return houseList;
        }

        /**
         * An entertainment video: title, cover picture address, release time as text, and address.
         */
        public static class EntListBean {
            private String title;
            private String thumbnail;
            private String releaseTime;
            private String address;

            public String getTitle() {
                return title;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * A sport video, with the same fields as EntListBean.
         */
        public static class SportListBean {
            private String title;
            private String thumbnail;
            private String releaseTime;
            private String address;

            public String getTitle() {
                return title;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * A finance video, with the same fields as EntListBean.
         */
        public static class MoneyListBean {
            private String title;
            private String thumbnail;
            private String releaseTime;
            private String address;

            public String getTitle() {
                return title;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * A house video, with the same fields as EntListBean.
         */
        public static class HouseListBean {
            private String title;
            private String thumbnail;
            private String releaseTime;
            private String address;

            public String getTitle() {
                return title;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
