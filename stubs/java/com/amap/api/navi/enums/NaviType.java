// Stand-in for the old AMap navigation SDK (com.amap.api.navi.enums.NaviType): the kinds of
// guidance AMapNavi.startNavi takes.
package com.amap.api.navi.enums;

public class NaviType {
    /** Guidance by the device's own position. */
    public static final int GPS = 1;
    /** Simulated drive along the route. */
    public static final int EMULATOR = 2;
}
