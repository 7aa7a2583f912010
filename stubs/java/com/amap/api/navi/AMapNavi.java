// Stand-in for the old AMap navigation SDK (com.amap.api.navi.AMapNavi, 7.x API; the served navi
// 10.x has another one). There is no navigation engine here: listeners hear onInitNaviFailure when
// added, and every route calculation ends in onCalculateRouteFailure, on the main thread.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    /** Error code of a calculation that no engine could run. */
    private static final int ERROR_NO_ENGINE = -1;
    private static final String NO_ENGINE = "no navigation engine here";
    private static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final HashMap<Integer, AMapNaviPath> naviPaths = new HashMap<>();
    private int selectedRouteId = -1;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listeners.contains(listener)) {
                    listener.onInitNaviFailure();
                }
            });
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        return reportFailure("drive");
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return reportFailure("walk");
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return reportFailure("ride");
    }

    /** The request is taken; its failure reaches the listeners on the main thread. */
    private boolean reportFailure(String mode) {
        final AMapCalcRouteResult result = new AMapCalcRouteResult(NO_ENGINE,
                mode + " route not calculated", new int[0]);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AMapNaviListener listener : listeners) {
                listener.onCalculateRouteFailure(ERROR_NO_ENGINE);
                listener.onCalculateRouteFailure(result);
            }
        });
        return true;
    }

    /** Calculated routes by id; always empty here. */
    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return naviPaths;
    }

    public boolean selectRouteId(int routeId) {
        if (!naviPaths.containsKey(routeId)) {
            return false;
        }
        selectedRouteId = routeId;
        return true;
    }

    /** The selected route, or null when there is none. */
    public AMapNaviPath getNaviPath() {
        return naviPaths.get(selectedRouteId);
    }

    /**
     * Starts guidance along the selected route (naviType: NaviType.GPS or EMULATOR). Without an
     * engine there is no guidance: false, nothing is started.
     */
    public boolean startNavi(int naviType) {
        return false;
    }

    public void stopNavi() {
    }

    public void destroy() {
        listeners.clear();
        naviPaths.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
