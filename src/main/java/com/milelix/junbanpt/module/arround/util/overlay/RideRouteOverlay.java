/*
 * Supplies the shared route overlay with the points of a cycling path and its own line colour. The
 * base class adds the start and end points, then draws the line and the markers.
 */
package com.milelix.junbanpt.module.arround.util.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A cycling route from RouteSearch on the map.
 */
public class RideRouteOverlay extends RouteOverlay {

    private final RidePath ridePath;

    public RideRouteOverlay(Context context, AMap amap, RidePath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
        this.ridePath = path;
    }

    @Override
    protected List<LatLonPoint> pathPoints() {
        List<LatLonPoint> points = new ArrayList<>();
        // Step polylines are joined in step order. If the path has no steps, the base class draws
        // a straight line from start to end, provided both are set.
        for (RideStep step : ridePath.getSteps()) {
            points.addAll(step.getPolyline());
        }
        return points;
    }

    @Override
    protected int getLineColor() {
        return Color.parseColor("#FF9A2E");
    }
}
