// Stand-in for the old AMap navigation SDK (com.amap.api.navi.view.RouteOverLay): draws a
// calculated route on an AMap (served 3dmap) as a polyline with start and end markers.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws an AMapNaviPath on an AMap as one polyline, with a marker at its first and last point;
 * addToMap redraws it and removeFromMap takes it off. With traffic on, the whole line takes one
 * fixed colour, whereas the SDK colours each stretch of the route by its traffic state.
 */
public class RouteOverLay {
    private static final int ROUTE_COLOR = Color.parseColor("#537EDC");
    private static final int TRAFFIC_COLOR = Color.parseColor("#2BB34F");

    private final AMap aMap;
    private final AMapNaviPath path;
    private final float density;
    private Bitmap startBitmap;
    private Bitmap endBitmap;
    private boolean trafficLine = true;
    private float transparency = 1f;
    private int zIndex;
    private Polyline polyline;
    private final List<Marker> markers = new ArrayList<>();

    public RouteOverLay(AMap aMap, AMapNaviPath path, Context context) {
        this.aMap = aMap;
        this.path = path;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endBitmap = bitmap;
    }

    /** Draws the route in the traffic colour (true) or the plain route colour. */
    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
        if (polyline != null) {
            polyline.setColor(trafficLine ? TRAFFIC_COLOR : ROUTE_COLOR);
        }
    }

    /** 1 is opaque, 0 invisible. */
    public void setTransparency(float transparency) {
        this.transparency = transparency;
        if (polyline != null) {
            polyline.setTransparency(transparency);
        }
    }

    public void setZindex(int zIndex) {
        this.zIndex = zIndex;
        if (polyline != null) {
            polyline.setZIndex(zIndex);
        }
    }

    public void addToMap() {
        removeFromMap();
        List<LatLng> points = points();
        if (aMap == null || points.isEmpty()) {
            return;
        }
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).width(8 * density)
                .color(trafficLine ? TRAFFIC_COLOR : ROUTE_COLOR).transparency(transparency).zIndex(zIndex));
        addMarker(points.get(0), startBitmap);
        addMarker(points.get(points.size() - 1), endBitmap);
    }

    private void addMarker(LatLng position, Bitmap bitmap) {
        MarkerOptions options = new MarkerOptions().position(position);
        if (bitmap != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        markers.add(aMap.addMarker(options));
    }

    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Moves the camera so the whole route is in view. */
    public void zoomToSpan() {
        List<LatLng> points = points();
        if (aMap == null || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), (int) (60 * density)));
    }

    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<>();
        if (path != null) {
            for (NaviLatLng point : path.getCoordList()) {
                points.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
        }
        return points;
    }
}
