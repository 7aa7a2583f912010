/*
 * Gives its subclasses the process-wide AMapNavi and makes them its listener, so every route
 * calculation or guidance event they trigger comes back to the callbacks here. Each
 * AMapNaviListener method has a body: failures and the typed navigation text are written to the
 * log, and everything else does nothing. A subclass therefore overrides only what it reacts to,
 * and calls super to keep the logging. Registration happens in onCreate, so a subclass may start
 * calculating only after super.onCreate.
 */
package com.milelix.junbanpt.module.arround.navi;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

/**
 * Base of the screens that calculate routes with AMapNavi: it takes the shared AMapNavi instance,
 * listens to it from onCreate, and answers every navigation callback. Subclasses set their own
 * layout after super.onCreate and override the callbacks they act on; they stop and destroy
 * mAMapNavi when they are done with it.
 */
public class NaviBaseActivity extends AppCompatActivity implements AMapNaviListener {

    /**
     * Private, so subclasses that call super still log under this one tag.
     */
    private static final String TAG = "NaviBaseActivity";

    /**
     * Null until onCreate; subclasses call calculate, select and startNavi on it.
     */
    protected AMapNavi mAMapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is passed so that what the shared instance keeps is not this
        // Activity.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // Callbacks can arrive from here on. NaviGuideActivity calls startRoute only after
        // super.onCreate, so the answer to its calculation is never missed.
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    public void onInitNaviFailure() {
        Log.e(TAG, "init navi failed");
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
    }

    /**
     * Only this overload logs; NaviGuideActivity also puts the text on screen after calling super.
     */
    @Override
    public void onGetNavigationText(int type, String text) {
        Log.d(TAG, text);
    }

    /**
     * The overload without a type is left empty, so its text is neither logged nor shown.
     */
    @Override
    public void onGetNavigationText(String text) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    /**
     * The int overload only logs here; NaviGuideActivity closes the screen from the
     * AMapCalcRouteResult overload instead.
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {
        Log.e(TAG, "route calculation failed, error " + errorCode);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        Log.e(TAG, "route calculation failed: " + result.getErrorDescription() + " " + result.getErrorDetail());
    }

    /**
     * Empty here; NaviGuideActivity selects the first id of this array and starts guidance.
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayId) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onGpsSignalWeak(boolean weak) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }

    @Override
    public void onPlayRing(int type) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }
}
