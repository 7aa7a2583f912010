package com.milelix.junbanpt.module.arround.navi;

/**
 * Driving guidance along the route chosen on the route planning screen (the one AMapNavi has
 * selected); it takes no extras.
 */
public class DriveNaviActivity extends NaviGuideActivity {

    @Override
    protected void startRoute() {
        guide();
    }
}
