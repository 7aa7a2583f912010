/*
 * Turns one AMap BusPath into polylines and markers on an AMap. addToMap walks the steps in order,
 * drawing each step's walk, then its bus lines, then its railway, and finally adds the start and
 * end markers. Every drawn point is also gathered in allPoints so that zoomToSpan can frame the
 * route; before addToMap, zoomToSpan frames only the start and end. Every polyline and marker is
 * kept so removeFromMap can take them off again, and calling addToMap twice without removeFromMap
 * draws everything a second time.
 */
package com.milelix.junbanpt.module.ai.map;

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
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one bus route of a route search on the map: the walks as grey lines, bus and subway
 * lines as blue lines with a marker where each is boarded, railways as a green line through their
 * stations, and the start and end markers.
 */
public class BusRouteOverlay {
    /**
     * Colours as ARGB ints, parsed once and shared by all instances.
     */
    private static final int WALK_COLOR = Color.parseColor("#9E9E9E");
    private static final int BUS_COLOR = Color.parseColor("#3B33D9");
    private static final int RAIL_COLOR = Color.parseColor("#2E9E46");

    private final Context context;
    private final AMap aMap;
    private final BusPath busPath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    /**
     * Each element here was added to aMap by this overlay and is removed by removeFromMap.
     */
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Every point of every drawn line and marker, used for the camera bounds in zoomToSpan.
     */
    private final List<LatLng> allPoints = new ArrayList<>();

    public BusRouteOverlay(Context context, AMap amap, BusPath path, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.aMap = amap;
        this.busPath = path;
        // A null start or end becomes null here, and that end then gets no marker.
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
    }

    public void addToMap() {
        // A null path or a null step list draws no route, but the start and end markers below are
        // still added.
        if (busPath != null && busPath.getSteps() != null) {
            for (BusStep busStep : busPath.getSteps()) {
                RouteBusWalkItem walk = busStep.getWalk();
                if (walk != null && walk.getSteps() != null) {
                    List<LatLng> points = new ArrayList<>();
                    for (WalkStep walkStep : walk.getSteps()) {
                        points.addAll(toLatLngs(walkStep.getPolyline()));
                    }
                    // Draws one grey dotted line for the step's whole walk, joining the points of
                    // all its walk steps; addLine skips it when fewer than two points came back.
                    addLine(points, WALK_COLOR, true);
                }
                if (busStep.getBusLines() != null) {
                    for (RouteBusLineItem busLine : busStep.getBusLines()) {
                        if (busLine == null) {
                            continue;
                        }
                        addLine(toLatLngs(busLine.getPolyline()), BUS_COLOR, false);
                        // The boarding marker sits at the departure station and is titled with the
                        // line name cut before its bracket, so "10路(A--B)" gives "10路".
                        BusStationItem departure = busLine.getDepartureBusStation();
                        if (departure != null && departure.getLatLonPoint() != null) {
                            addMarker(AMapUtil.convertToLatLng(departure.getLatLonPoint()),
                                    AMapUtil.getSimpleBusLineName(busLine.getBusLineName()), BitmapDescriptorFactory.HUE_AZURE);
                        }
                    }
                }
                RouteRailwayItem railway = busStep.getRailway();
                if (railway != null) {
                    // The railway line runs through the departure stop, each via stop and the
                    // arrival stop, in that order. Stations without a location are skipped, so at
                    // least two located stations are needed to draw a line.
                    List<LatLng> points = new ArrayList<>();
                    addStation(points, railway.getDeparturestop());
                    if (railway.getViastops() != null) {
                        for (RailwayStationItem via : railway.getViastops()) {
                            addStation(points, via);
                        }
                    }
                    addStation(points, railway.getArrivalstop());
                    addLine(points, RAIL_COLOR, false);
                    if (!points.isEmpty()) {
                        // Placed at the first located station, which is the departure stop
                        // whenever that stop has a location.
                        addMarker(points.get(0), railway.getTrip(), BitmapDescriptorFactory.HUE_GREEN);
                    }
                }
            }
        }
        if (startPoint != null) {
            addMarker(startPoint, "起点", BitmapDescriptorFactory.HUE_GREEN);
        }
        if (endPoint != null) {
            addMarker(endPoint, "终点", BitmapDescriptorFactory.HUE_RED);
        }
    }

    public void removeFromMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        polylines.clear();
        markers.clear();
        allPoints.clear();
    }

    /**
     * Moves the camera so the whole route (start, end and every drawn point) is in view.
     */
    public void zoomToSpan() {
        // With no point at all the bounds would have nothing to include, so the camera is left
        // where it is.
        if (aMap == null || (startPoint == null && endPoint == null && allPoints.isEmpty())) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (startPoint != null) {
            builder.include(startPoint);
        }
        if (endPoint != null) {
            builder.include(endPoint);
        }
        for (LatLng point : allPoints) {
            builder.include(point);
        }
        // Converts a 50 dp margin to pixels: at density 3 it gives 150 px.
        int padding = (int) (50 * context.getResources().getDisplayMetrics().density);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    private void addStation(List<LatLng> points, RailwayStationItem station) {
        if (station != null && station.getLocation() != null) {
            points.add(AMapUtil.convertToLatLng(station.getLocation()));
        }
    }

    private void addLine(List<LatLng> points, int color, boolean dotted) {
        // A polyline needs at least two points; a shorter list draws nothing and adds nothing to
        // allPoints.
        if (points.size() < 2) {
            return;
        }
        allPoints.addAll(points);
        // Only walk lines pass dotted as true; bus and railway lines are solid.
        polylines.add(aMap.addPolyline(new PolylineOptions().addAll(points).width(18).color(color).setDottedLine(dotted)));
    }

    private void addMarker(LatLng position, String title, float hue) {
        // Markers count toward the camera bounds as well, so a lone start marker is still framed.
        allPoints.add(position);
        markers.add(aMap.addMarker(new MarkerOptions().position(position).title(title)
                .icon(BitmapDescriptorFactory.defaultMarker(hue))));
    }

    private static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> out = new ArrayList<>();
        if (points != null) {
            for (LatLonPoint point : points) {
                // convertToLatLng turns a null point into a null entry, and that entry is kept in
                // the list.
                out.add(AMapUtil.convertToLatLng(point));
            }
        }
        return out;
    }
}
