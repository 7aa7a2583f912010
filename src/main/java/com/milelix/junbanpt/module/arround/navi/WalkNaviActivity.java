package com.milelix.junbanpt.module.arround.navi;

import com.amap.api.navi.model.NaviLatLng;

/**
 * Walking guidance from ("lat", "lng") to ("elat", "elng"); the route is calculated here.
 */
public class WalkNaviActivity extends NaviGuideActivity {

    @Override
    protected void startRoute() {
        NaviLatLng from = new NaviLatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
        NaviLatLng to = new NaviLatLng(getIntent().getDoubleExtra("elat", 0), getIntent().getDoubleExtra("elng", 0));
        mAMapNavi.calculateWalkRoute(from, to);
    }
}
