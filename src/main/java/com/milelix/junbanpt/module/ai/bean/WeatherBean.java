/*
 * Holds one weather response as plain mutable strings, plus a nested list of per-day entries, for
 * filling by Gson and reading through getters. The outer fields carry no annotations, so Gson
 * binds each one to a JSON key spelled exactly like the field. The nested type renames five keys
 * onto X-suffixed fields. Every value, including temperatures and dates, stays text, so any
 * numeric use needs parsing by the caller. No field is checked or given a default, so anything
 * absent from the source stays null.
 */
package com.milelix.junbanpt.module.ai.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeatherBean {

    /**
     * reType is declared apart from the other fields and has its own accessor pair; like them it
     * changes only through its setter or deserialization.
     */
    private String reType;

    public String getReType() {
        return reType;
    }

    public void setReType(String reType) {
        this.reType = reType;
    }

    /**
     * The fields from here to futureWeatherList map one-to-one onto JSON keys of the same names,
     * so renaming any of them changes which key fills it unless a SerializedName annotation is
     * added.
     */
    private String ct;
    private String gm;
    private String humidity;
    private String img;

    private String sid;

    private String temp;
    private String tempRange;
    private String text;
    private String uv;
    private String weather;
    private String wind;
    private String xc;
    private String yd;
    private String date;
    private String source;
    private String type;
    /**
     * Gson leaves this null when the response has no such array and gives an empty list for an
     * empty array, so readers must handle both before iterating.
     */
    private List<FutureWeatherListBean> futureWeatherList;

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getGm() {
        return gm;
    }

    public void setGm(String gm) {
        this.gm = gm;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTempRange() {
        return tempRange;
    }

    public void setTempRange(String tempRange) {
        this.tempRange = tempRange;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUv() {
        return uv;
    }

    public void setUv(String uv) {
        this.uv = uv;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getXc() {
        return xc;
    }

    public void setXc(String xc) {
        this.xc = xc;
    }

    public String getYd() {
        return yd;
    }

    public void setYd(String yd) {
        this.yd = yd;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this bean.
     */
    public List<FutureWeatherListBean> getFutureWeatherList() {
        return futureWeatherList;
    }

    public void setFutureWeatherList(List<FutureWeatherListBean> futureWeatherList) {
        this.futureWeatherList = futureWeatherList;
    }

    /**
     * One entry of futureWeatherList. The annotated fields read the same key names as the outer
     * class (weather, humidity, tempRange, wind, img) but are stored under X-suffixed Java names,
     * so their accessors are getWeatherX and so on; the rest bind by their own names.
     */
    public static class FutureWeatherListBean {

        private String date;
        /**
         * Under Gson this field is read and written under the key "weather"; without the
         * annotation Gson would look for a key "weatherX" instead.
         */
        @SerializedName("weather")
        private String  weatherX;
        @SerializedName("humidity")
        private String  humidityX;
        @SerializedName("tempRange")
        private String  tempRangeX;
        @SerializedName("wind")
        private String  windX;
        @SerializedName("img")
        private String  imgX;
        /**
         * The fields from here down have no annotation, so each binds to a key spelled like its
         * own name.
         */
        private String  tempLow;
        private String  airQuality;
        private String  weatherType;
        private String  week;
        private String  airData;
        private String  weatherDescription;
        private String  windLevel;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }


        public String getTempLow() {
            return tempLow;
        }

        public void setTempLow(String tempLow) {
            this.tempLow = tempLow;
        }

        public String getAirQuality() {
            return airQuality;
        }

        public void setAirQuality(String airQuality) {
            this.airQuality = airQuality;
        }

        public String getWeatherType() {
            return weatherType;
        }

        public void setWeatherType(String weatherType) {
            this.weatherType = weatherType;
        }

        /**
         * imgX's accessors sit among the unannotated ones, but the field still reads the "img" key
         * through its annotation.
         */
        public String getImgX() {
            return imgX;
        }

        public void setImgX(String imgX) {
            this.imgX = imgX;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getAirData() {
            return airData;
        }

        public void setAirData(String airData) {
            this.airData = airData;
        }

        public String getWeatherDescription() {
            return weatherDescription;
        }

        public void setWeatherDescription(String weatherDescription) {
            this.weatherDescription = weatherDescription;
        }

        public String getWindLevel() {
            return windLevel;
        }

        public void setWindLevel(String windLevel) {
            this.windLevel = windLevel;
        }

        /**
         * These accessors expose the values read from the keys weather, humidity, tempRange and
         * wind, so callers wanting an entry's weather must use getWeatherX rather than a
         * getWeather method.
         */
        public String getWeatherX() {
            return weatherX;
        }

        public void setWeatherX(String weatherX) {
            this.weatherX = weatherX;
        }

        public String getHumidityX() {
            return humidityX;
        }

        public void setHumidityX(String humidityX) {
            this.humidityX = humidityX;
        }

        public String getTempRangeX() {
            return tempRangeX;
        }

        public void setTempRangeX(String tempRangeX) {
            this.tempRangeX = tempRangeX;
        }

        public String getWindX() {
            return windX;
        }

        public void setWindX(String windX) {
            this.windX = windX;
        }
    }
}
