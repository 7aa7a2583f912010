package com.milelix.junbanpt.module.arround.navi;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.view.RouteOverLay;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.utils.ToastUtils;

/**
 * Turn-by-turn guidance along one route: the route on the map, the spoken instruction as text on
 * top and an exit button. Subclasses say how the route is had (startRoute); once AMapNavi has it,
 * guidance starts. When there is no route, or guidance cannot start, the screen says so and
 * closes.
 */
abstract class NaviGuideActivity extends NaviBaseActivity {

    protected MapView mapView;
    protected AMap aMap;
    private TextView tvNaviText;
    private RouteOverLay routeOverLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_guide);
        mapView = findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        tvNaviText = findViewById(R.id.tv_navi_text);
        tvNaviText.setText("正在规划路线...");
        findViewById(R.id.tv_exit).setOnClickListener(v -> finish());
        startRoute();
    }

    /**
     * Gets the route: either calculates it (the answer comes to onCalculateRouteSuccess/Failure) or
     * calls guide() with the one already selected.
     */
    protected abstract void startRoute();

    /**
     * Draws the selected route and starts guidance along it.
     */
    protected void guide() {
        AMapNaviPath path = mAMapNavi.getNaviPath();
        if (path == null) {
            fail("没有可导航的路线");
            return;
        }
        boolean guiding = routeOverLay != null;
        if (guiding) {
            routeOverLay.removeFromMap();
        }
        routeOverLay = new RouteOverLay(aMap, path, this);
        routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_start_marker));
        routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_end_marker));
        routeOverLay.setTrafficLine(false);
        routeOverLay.addToMap();
        routeOverLay.zoomToSpan();
        if (guiding) {
            return;
        }
        if (mAMapNavi.startNavi(NaviType.GPS)) {
            tvNaviText.setText("开始导航");
        } else {
            fail("导航启动失败");
        }
    }

    private void fail(String message) {
        ToastUtils.show(this, message);
        finish();
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        super.onCalculateRouteSuccess(routeIds);
        if (routeIds != null && routeIds.length > 0) {
            mAMapNavi.selectRouteId(routeIds[0]);
        }
        guide();
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        super.onCalculateRouteFailure(result);
        fail("路线规划失败");
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        super.onGetNavigationText(type, text);
        tvNaviText.setText(text);
    }

    @Override
    public void onArriveDestination() {
        super.onArriveDestination();
        tvNaviText.setText("已到达目的地");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Guidance stops with the screen. The shared AMapNavi itself stays, for the screen that
     * calculated the route.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAMapNavi.stopNavi();
        mAMapNavi.removeAMapNaviListener(this);
        if (routeOverLay != null) {
            routeOverLay.removeFromMap();
        }
        mapView.onDestroy();
    }
}
