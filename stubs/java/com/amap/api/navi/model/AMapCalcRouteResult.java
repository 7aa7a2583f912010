// Stand-in for the old AMap navigation SDK (com.amap.api.navi.model.AMapCalcRouteResult): outcome of
// a route calculation.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final String errorDescription;
    private final String errorDetail;
    private final int[] routeid;

    public AMapCalcRouteResult(String errorDescription, String errorDetail, int[] routeid) {
        this.errorDescription = errorDescription;
        this.errorDetail = errorDetail;
        this.routeid = routeid;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    /** Ids of the calculated routes (keys of AMapNavi.getNaviPaths()). */
    public int[] getRouteid() {
        return routeid;
    }
}
