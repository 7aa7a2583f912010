// Stand-in for the old AMap navigation SDK (com.amap.api.navi.model.AMapNaviPath): one calculated
// route. Without a navigation engine no route is calculated, so none is ever filled in.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private int allLength;
    private int allTime;
    private final List<NaviLatLng> coordList = new ArrayList<>();

    /** Length of the route in metres. */
    public int getAllLength() {
        return allLength;
    }

    /** Travel time of the route in seconds. */
    public int getAllTime() {
        return allTime;
    }

    /** The points along the route, start to end. */
    public List<NaviLatLng> getCoordList() {
        return coordList;
    }
}
