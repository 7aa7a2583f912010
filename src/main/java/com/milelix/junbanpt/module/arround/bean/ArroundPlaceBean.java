/*
 * Holds the parsed nearby-places reply: code and msg tell whether the call worked, and data holds
 * the places of one page, each with its photos. A place comes either from AMap or from the app's
 * own listing, and id, amapId and amapFlag tell the two apart. Several text fields carry "[]"
 * instead of an empty value, so readers test for it before showing or parsing them.
 */
package com.milelix.junbanpt.module.arround.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the nearby places list (listAround): one page of places around a location.
 */
public class ArroundPlaceBean {
    // 1 means success
    private int code;
    private String msg;
    /**
     * Starts as an empty list, so a reply built without data gives no places rather than null,
     * unless setData stores null.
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
     * One place.
     */
    public static class DataBean {
        // own id of the place; empty for AMap places
        private String id;
        // AMap POI id, "" when the place is the app's own
        private String amapId;
        // "1" for a shop of the app's own food listing
        private String amapFlag;
        private String name;
        // "[]" when AMap has none
        private String address;
        // "longitude,latitude"
        private String location;
        // numbers separated by ";", "[]" when none
        private String tel;
        // "[]" when none
        private String rating;
        // average cost per person, "[]" when none
        private String cost;
        // comma separated tags, "[]" when none
        private String tag;
        /**
         * Distance to the place, as text in the form the server sends it.
         */
        private String distance;
        /**
         * Empty by default, so a place without photos can be looped over with no null check,
         * unless setPhotos stores null.
         */
        private List<PhotosBean> photos = new ArrayList<>();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAmapId() {
            return amapId;
        }

        public void setAmapId(String amapId) {
            this.amapId = amapId;
        }

        public String getAmapFlag() {
            return amapFlag;
        }

        public void setAmapFlag(String amapFlag) {
            this.amapFlag = amapFlag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Split on the comma, "116.4,39.9" gives longitude 116.4 first and latitude 39.9 second.
         */
        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        /**
         * A value such as "123;456" splits on ";" into two numbers, while "[]" leaves none to
         * show.
         */
        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        /**
         * rating and cost arrive as text, so "[]" must be checked before any numeric parse.
         */
        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        /**
         * Split on commas, the tags become the separate strings that a ShopTypeAdapter list takes.
         */
        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotosBean> photos) {
            this.photos = photos;
        }

        /**
         * One photo of a place: a caption and an image address.
         */
        public static class PhotosBean {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
