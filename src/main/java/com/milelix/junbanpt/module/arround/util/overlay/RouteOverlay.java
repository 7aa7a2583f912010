/*
 * Callers draw the route with addToMap, frame it with zoomToSpan and clear it with removeFromMap.
 * addToMap rebuilds the shared points list that zoomToSpan reads, so zooming before drawing frames
 * only the start and end. Every marker and polyline that is added is kept in a list so
 * removeFromMap can take it off the map.
 */
package com.milelix.junbanpt.module.arround.util.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.milelix.junbanpt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A searched route drawn on a map: a line through the points of its steps, with start and end
 * markers. Subclasses give the points of their kind of path and the line colour.
 */
public abstract class RouteOverlay {

    protected final Context mContext;
    protected final AMap mAMap;
    protected final LatLng startPoint;
    protected final LatLng endPoint;
    /**
     * Each addToMap call appends to these lists. Drawing twice without removing leaves two lines
     * on the map, and removeFromMap removes both.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    /**
     * The full point sequence last drawn: start, path points, end. It is kept after removal, so
     * zoomToSpan can still frame the last route.
     */
    private final List<LatLng> points = new ArrayList<>();

    protected RouteOverlay(Context context, AMap amap, LatLonPoint start, LatLonPoint end) {
        mContext = context;
        mAMap = amap;
        // A null start or end stays null here. It is then skipped for the line and the marker, and
        // zoomToSpan does nothing.
        startPoint = toLatLng(start);
        endPoint = toLatLng(end);
    }

    /** The points of every step of the path, in order. */
    protected abstract List<LatLonPoint> pathPoints();

    protected int getLineColor() {
        return Color.parseColor("#537EDC");
    }

    /**
     * Draws the route with markers titled startName and endName.
     */
    public void addToMap(String startName, String endName) {
        // Cleared first so that a second call does not append to the previous route's points.
        points.clear();
        if (startPoint != null) {
            points.add(startPoint);
        }
        for (LatLonPoint point : pathPoints()) {
            points.add(toLatLng(point));
        }
        if (endPoint != null) {
            points.add(endPoint);
        }
        // A polyline needs two points. For example, with no start, no end and an empty path,
        // nothing is drawn.
        if (points.size() > 1) {
            polylines.add(mAMap.addPolyline(new PolylineOptions().addAll(points)
                    .width(8 * mContext.getResources().getDisplayMetrics().density).color(getLineColor())));
        }
        if (startPoint != null) {
            markers.add(mAMap.addMarker(new MarkerOptions().position(startPoint).title(startName)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_marker))));
        }
        if (endPoint != null) {
            markers.add(mAMap.addMarker(new MarkerOptions().position(endPoint).title(endName)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_marker))));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
    }

    /**
     * Moves the camera so the whole route is in view.
     */
    public void zoomToSpan() {
        if (startPoint == null || endPoint == null) {
            return;
        }
        // Including start and end keeps the bounds valid even when points is still empty.
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(startPoint).include(endPoint);
        for (LatLng point : points) {
            bounds.include(point);
        }
        // 50 is the pixel padding around the bounds.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }

    /**
     * Keeps null as null instead of failing, which is what lets the constructor accept missing
     * endpoints.
     */
    protected static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
