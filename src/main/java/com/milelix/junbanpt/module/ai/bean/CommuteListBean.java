package com.milelix.junbanpt.module.ai.bean;

import java.util.List;

/**
 * Reply of the commute list: the user's saved commute routes.
 */
public class CommuteListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One commute route as the setting screens save it: start and end address, "lng,lat" location
     * and city codes, the arrival time, the travel style (code and name), the weather city and
     * whether it is the active route (activeFlag 1).
     */
    public static class DataBean {
        private String id;
        private int activeFlag;
        private int arriveHour;
        private int arriveMinute;
        private String startAddress;
        private String startLocation;
        private String startCityCode;
        private String endAddress;
        private String endLocation;
        private String endCityCode;
        private String styleCode;
        private String styleName;
        private String weatherCityCode;

        public String getId() {
            return id;
        }

        public int getActiveFlag() {
            return activeFlag;
        }

        public int getArriveHour() {
            return arriveHour;
        }

        public int getArriveMinute() {
            return arriveMinute;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public String getStartLocation() {
            return startLocation;
        }

        public String getStartCityCode() {
            return startCityCode;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public String getEndLocation() {
            return endLocation;
        }

        public String getEndCityCode() {
            return endCityCode;
        }

        public String getStyleCode() {
            return styleCode;
        }

        public String getStyleName() {
            return styleName;
        }

        public String getWeatherCityCode() {
            return weatherCityCode;
        }
    }
}
