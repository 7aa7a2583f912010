package com.milelix.junbanpt.module.ai.bean;

import com.amap.api.services.route.BusPath;

import java.util.List;

/**
 * One bus route of a route search: its AMap path, total time and walking distance as shown, and
 * the chips of its legs (bus lines, subway lines and walks).
 */
public class BusDetailBean {
    private BusPath busPath;
    private String time;
    private String walkdis;
    private List<BusBean> busBeans;

    public BusPath getBusPath() {
        return busPath;
    }

    public void setBusPath(BusPath busPath) {
        this.busPath = busPath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWalkdis() {
        return walkdis;
    }

    public void setWalkdis(String walkdis) {
        this.walkdis = walkdis;
    }

    public List<BusBean> getBusBeans() {
        return busBeans;
    }

    public void setBusBeans(List<BusBean> busBeans) {
        this.busBeans = busBeans;
    }

    /**
     * One leg chip: the line name and its kind as the route screens set it.
     */
    public static class BusBean {
        private String busName;
        private String type;

        public String getBusName() {
            return busName;
        }

        public void setBusName(String busName) {
            this.busName = busName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
