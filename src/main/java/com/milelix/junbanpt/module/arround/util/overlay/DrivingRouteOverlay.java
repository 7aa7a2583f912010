package com.milelix.junbanpt.module.arround.util.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route from RouteSearch on the map. The path already runs through throughPoints (may be
 * null), so they are not drawn again.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    private final DrivePath drivePath;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        super(context, amap, start, end);
        this.drivePath = path;
    }

    @Override
    protected List<LatLonPoint> pathPoints() {
        List<LatLonPoint> points = new ArrayList<>();
        for (DriveStep step : drivePath.getSteps()) {
            points.addAll(step.getPolyline());
        }
        return points;
    }
}
