/*
 * Runs a route-planning screen built on an AMap map, with start and end address fields, a swap
 * button, four travel-mode tabs that only restyle themselves, and a map that reacts to taps, long
 * presses and marker events. onCreate binds the views and creates the location client before the
 * map, so the client already exists when the map's location layer calls activate(); it then
 * requests location permission on Android 6.0 and up. The first successful fix is forwarded to the
 * map's location dot and stores the city code used by the keyword POI search, and then the client
 * is destroyed. Map taps add animated, draggable markers that are kept for bulk removal. Long
 * presses reverse-geocode the tapped point, and Enter in the start field forward-geocodes its
 * text; both results arrive asynchronously in the geocode callbacks and are shown as toasts.
 */
package com.milelix.junbanpt.module.arround;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.RotateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for the location client, the map's location source, map clicks, long
 * clicks, marker clicks and drags, POI search, geocoding and the start field's keys; each of these
 * is registered against this instance in initLocation, initMap, queryPOI or onCreate.
 */
public class CommuteNaiActivity extends AppCompatActivity implements AMapLocationListener, LocationSource,
        PoiSearch.OnPoiSearchListener, AMap.OnMapClickListener, AMap.OnMapLongClickListener,
        GeocodeSearch.OnGeocodeSearchListener, View.OnKeyListener, AMap.OnMarkerClickListener, AMap.OnMarkerDragListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_start)
    EditText etStart;
    @BindView(R.id.et_end)
    EditText etEnd;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.tv_drive)
    TextView tvDrive;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.tv_bus)
    TextView tvBus;
    @BindView(R.id.ll_bus)
    LinearLayout llBus;
    @BindView(R.id.tv_ride)
    TextView tvRide;
    @BindView(R.id.ll_ride)
    LinearLayout llRide;
    @BindView(R.id.tv_walk)
    TextView tvWalk;
    @BindView(R.id.ll_walk)
    LinearLayout llWalk;
    /**
     * Bound by ButterKnife and then assigned again in initMap by findViewById on the same id.
     */
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.fab_poi)
    FloatingActionButton fabPOI;
    @BindView(R.id.fab_clear_marker)
    FloatingActionButton fabClearMarker;
    /**
     * Obtained from mapView in initMap; onCreate reads its UiSettings only after initMap, so that
     * order has to be kept.
     */
    private AMap aMap;
    /**
     * Both the query and the search object are replaced by a new instance on every queryPOI call.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    /**
     * Both values are captured from the fields once in onCreate; the swap button writes these
     * stored values back and does not read the fields' current text.
     */
    private String startAddress = "";
    private String endAddress = "";

    /**
     * True while the fields show start and end in their stored order; each swap click flips it.
     */
    boolean isActive = true;

    /**
     * Created in initLocation, destroyed after the first successful fix, and set to null by
     * deactivate().
     */
    public AMapLocationClient mLocationClient = null;//声明AMapLocationClient类对象
    public AMapLocationClientOption mLocationOption = null;//声明AMapLocationClientOption对象，用于设置发起定位的模式和相关参数
    /**
     * Supplied by the map through activate() and cleared in deactivate(); a successful fix is
     * passed to it so the map draws the location dot.
     */
    private LocationSource.OnLocationChangedListener mListener;//声明mListener对象，定位监听器
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private UiSettings mUiSettings;//定义一个UiSettings对象
    /**
     * Stays null until the first successful fix, and queryPOI passes it as the search city.
     */
    private String cityCode = null;
    private GeocodeSearch geocodeSearch;
    /**
     * The rCode that both geocode callbacks compare against; any other value is treated as
     * failure.
     */
    private static final int PARSE_SUCCESS_CODE = 1000;

    /**
     * Holds every marker added by addMarker until clearAllMarker removes them all from the map and
     * empties the list.
     */
    private List<Marker> markerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commute_nai);
        ButterKnife.bind(this);
        // The MapView has to receive onCreate with the saved state before initMap calls getMap on
        // it.
        mapView.onCreate(savedInstanceState);

        // initLocation runs before initMap, so mLocationClient is not null if enabling the
        // location layer calls activate().
        initLocation();
        initMap(savedInstanceState);
        // Depending on the permission outcome, this may start locating before the explicit start
        // at the end of onCreate.
        checkingAndroidVersion();

        // Depends on aMap, which is set by initMap above.
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setScaleControlsEnabled(true);

        // A fixed label is placed in the start field before the snapshot below, so startAddress
        // holds this label text.
        etStart.setText("当前位置：巢谷商旅酒店");
        // Only the start field gets the key listener, so pressing Enter in the end field triggers
        // no geocoding.
        etStart.setOnKeyListener(this);
        startAddress = etStart.getText().toString();
        endAddress = etEnd.getText().toString();

        // This start runs whatever the permission outcome; starts from checkingAndroidVersion and
        // activate() may already have been issued.
        mLocationClient.startLocation();//启动定位

    }

    @OnClick({R.id.iv_back, R.id.iv_change, R.id.ll_car, R.id.ll_bus, R.id.ll_ride, R.id.ll_walk})
    public void onViewClicked(View view) {
        // Click handler that ButterKnife's binding attaches to the six listed views; each tab
        // click maps to a selectedTab index.
        switch (view.getId()) {
            case R.id.iv_back:
                Log.e("CommuteNaiActivity", "ivBack is coming");
                finish();
                break;
            case R.id.iv_change:
                // Example: with startAddress "A" and endAddress "", the first click shows "" and
                // "A" and clears isActive, and the second click restores "A" and "".
                if (isActive) {
                    isActive = false;
                    etStart.setText(endAddress);
                    etEnd.setText(startAddress);
                } else {
                    isActive = true;
                    etStart.setText(startAddress);
                    etEnd.setText(endAddress);
                }
                Log.e("CommuteNaiActivity", "ivChange is coming");

                break;
            case R.id.ll_car:
                selectedTab(0);
                break;
            case R.id.ll_bus:
                selectedTab(1);
                break;
            // Ride uses index 3 and walk uses index 2, which matches the case order in
            // selectedTab, not the order of the cases here.
            case R.id.ll_ride:
                selectedTab(3);
                break;
            case R.id.ll_walk:
                selectedTab(2);
                break;
        }
    }

    /**
     * The tab at position gets white text and the bg_shape_1ccf97 background; the other three get
     * color_3 text and a white background. A position outside 0–3 changes nothing.
     */
    private void selectedTab(int position) {
        switch (position) {
            case 0:
                tvDrive.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvWalk.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvRide.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                llCar.setBackgroundResource(R.drawable.bg_shape_1ccf97);
                llBus.setBackgroundResource(R.color.white);
                llRide.setBackgroundResource(R.color.white);
                llWalk.setBackgroundResource(R.color.white);
                break;
            case 1:
                tvDrive.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvBus.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvWalk.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvRide.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                llCar.setBackgroundResource(R.color.white);
                llBus.setBackgroundResource(R.drawable.bg_shape_1ccf97);
                llRide.setBackgroundResource(R.color.white);
                llWalk.setBackgroundResource(R.color.white);
                break;
            case 2:
                tvDrive.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvWalk.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvRide.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                llCar.setBackgroundResource(R.color.white);
                llBus.setBackgroundResource(R.color.white);
                llRide.setBackgroundResource(R.color.white);
                llWalk.setBackgroundResource(R.drawable.bg_shape_1ccf97);
                break;
            case 3:
                tvDrive.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvRide.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvWalk.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                llCar.setBackgroundResource(R.color.white);
                llBus.setBackgroundResource(R.color.white);
                llRide.setBackgroundResource(R.drawable.bg_shape_1ccf97);
                llWalk.setBackgroundResource(R.color.white);
                break;
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取最近3s内精度最高的一次定位结果：
        //设置setOnceLocationLatest(boolean b)接口为true，
        // 启动定位时SDK会返回最近3s内精度最高的一次定位结果。如果设置其为true，
        // setOnceLocation(boolean b)接口也会被设置为true，反之不会，默认为false。
        mLocationOption.setOnceLocationLatest(true);
        //设置为true，表示定位结果中会返回地址信息
        mLocationOption.setNeedAddress(true);
        mLocationOption.setHttpTimeOut(20000);//接口联网超时时间，单位是毫秒
        // Turning the cache off keeps fixes from being served from the SDK's location cache.
        mLocationOption.setLocationCacheEnable(false);//缓存数据
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 检查Android的版本
     */
    private void checkingAndroidVersion() {
        //6.0 以上的     动态权限的申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // CommonUtil.permissionBefore decides which callback runs: apply() asks at runtime for
            // coarse and fine location, and ok() starts locating at once.
            CommonUtil.permissionBefore(this, "5", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().
                            checkAndRequestPermissions(
                                    Permissions.build(
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION
                                    ),
                                    new CheckRequestPermissionsListener() {
                                        // Runs only when both permissions are granted; it closes
                                        // CommonUtil's dialog and starts locating.
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            mLocationClient.startLocation();//启动定位
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(CommuteNaiActivity.this, refusedPermissions, "5");
                                        }
                                    });
                }

                @Override
                public void ok() {
                    mLocationClient.startLocation();//启动定位
                }
            });
        } else {
            // Below Android 6.0, permissions are granted at install time, so locating starts with
            // no request.
            mLocationClient.startLocation();//启动定位
        }
    }

    private void initMap(Bundle savedInstanceState) {
        // Reassigns the view that ButterKnife already bound, which is the same map_view view.
        mapView = findViewById(R.id.map_view);
        aMap = mapView.getMap();
        // The location dot uses a custom icon, and the zero-alpha stroke and fill below make the
        // accuracy circle invisible.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_marker));//设置小蓝点的图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        // Zooming out stops at level 12.
        aMap.setMinZoomLevel(12);//限制地图缩小的程度
        // Once this is set, the map calls activate() and deactivate() on this activity to start
        // and stop location updates.
        aMap.setLocationSource(this);//设置了定位的监听,这里要实现LocationSource接口
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        aMap.setOnMapClickListener(this); //地图点击事件
        aMap.setOnMapLongClickListener(this);//长按事件
        aMap.setOnMarkerClickListener(this);//标记点点击事件
        aMap.setOnMarkerDragListener(this);//标记点拖拽监听

        // One geocoder handles both the long-press reverse lookups and the Enter-key forward
        // lookups, and it delivers both kinds of result to this activity.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

    }

    /**
     * poi查询
     *
     * @param v
     */
    public void queryPOI(View v) {
        // Searches the fixed keyword "玩" with no type filter in cityCode, which is still null
        // before the first fix.
        query = new PoiSearch.Query("玩", "", cityCode);
        // keyWord表示搜索字符串，
        // 第二个参数表示POI搜索类型
        // cityCode表示城市
        query.setPageSize(50);
        // Requests only the first page, with up to 50 results; onPoiSearched only logs the
        // results.
        query.setPageNum(1);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 添加标记点
     *
     * @param latLng
     */
    private void addMarker(LatLng latLng) {
        // The clear button is shown on every add and hidden again by clearAllMarker.
        fabClearMarker.show();
        // Each call adds a new draggable marker, even at a position that already has one.
        Marker marker = aMap.addMarker(new MarkerOptions()
                .draggable(true)//是否可拖拽
                .title("标题")
                .snippet("详细信息")
                .position(latLng));

        //marker 旋转角度
        float rotateAngle = marker.getRotateAngle() + 180;
        //设置标记点旋转动画
        Animation animation = new RotateAnimation(marker.getRotateAngle(), rotateAngle, 0, 0, 0);
        //动画执行时间
        animation.setDuration(1000L);
        //设置插值器
        animation.setInterpolator(new LinearInterpolator());
        //设置动画
        marker.setAnimation(animation);
        //开启动画
        marker.startAnimation();
        // The marker is recorded so that clearAllMarker can remove it from the map later.
        markerList.add(marker);
    }

    /**
     * 清除所有的marker
     *
     * @param v
     */
    public void clearAllMarker(View v) {
        // Each marker is removed from the map before the list is cleared; the button is hidden
        // even when there are no markers.
        if (markerList != null && markerList.size() > 0) {
            for (Marker marker : markerList) {
                marker.remove();
            }
            markerList.clear();
        }
        fabClearMarker.hide();
    }

    /**
     * 坐标转换成地址    既逆地理编码
     *
     * @param lng
     */
    private void latLonToAddress(LatLng lng) {
        // LatLonPoint takes latitude first, then longitude, which is the same order as LatLng.
        LatLonPoint latLonPoint = new LatLonPoint(lng.latitude, lng.longitude);
        // 第一个参数表示一个 Latlng ，第二个参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 20, GeocodeSearch.AMAP);
        // The call is asynchronous, and the answer arrives in onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * 定位成功后回调函数
     *
     * @param amapLocation 当前的定位信息
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location is ignored, and only errorCode 0 counts as success.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                String address = amapLocation.getAddress();
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                StringBuffer buffer = new StringBuffer();
                buffer.append("纬度：" + latitude + "\n");
                buffer.append("经度：" + longitude + "\n");
                buffer.append("地址：" + address + "\n");
                ToastUtils.showShort(this, address);

                // The client is destroyed after the first successful fix; the fix already received
                // is still forwarded below.
                mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
                if (mListener != null) {
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                }
                // The POI button and cityCode become available only after a successful fix.
                fabPOI.show();
                cityCode = amapLocation.getCityCode();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls this after setMyLocationEnabled(true); the listener is kept so fixes can
        // be forwarded to the location layer.
        mListener = onLocationChangedListener;
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The listener is cleared first so that no later fix reaches the map; the client is then
        // stopped, destroyed and set to null.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * POI搜索结果回调，打印查询到的POI
     *
     * @param poiResult POI返回的数据
     * @param i
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        //这个结果中，包含一些查询到的POI信息
        if (poiResult == null || poiResult.getPois() == null) {
            // A null result or null POI list is logged with its code and then dropped.
            Log.e("MainActivity", "poi search failed, code: " + i);
            return;
        }
        List<PoiItem> poiItems = poiResult.getPois();
        // An empty list logs nothing.
        for (PoiItem item : poiItems) {
            Log.d("MainActivity", " Title：" + item.getTitle() + " Snippet：" + item.getSnippet());
        }
    }

    /**
     * 单个POI查询回调
     *
     * @param poiItem POI对象
     * @param i
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 点击地图时在该位置添加标记点
     *
     * @param latLng 该位置所对应的经纬度
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Every tap adds another marker.
        addMarker(latLng);
    }

    /**
     * 长按地图所获取的该位置的经纬度
     *
     * @param latLng 该位置所对应的经纬度
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        // A long press only looks up the address and adds no marker.
        latLonToAddress(latLng);
    }

    /**
     * @param regeocodeResult 逆地址编码返回所对应的地址信息以及编码
     * @param rCode           如果在这个条件下 转换成功        1000为转换成功
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // On success the formatted address is shown; any other code shows a failure toast.
        if (rCode == PARSE_SUCCESS_CODE) {  //地址和经纬度之间的正向和逆向地址编码的查询功能，其中地址指的是真是存在的地址，例如XX小区XX室
            ToastUtils.showShort(this, "地址：" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
        } else {
            ToastUtils.showShort(this, "获取地址失败");
        }
    }

    /**
     * @param geocodeResult 地址编码返回的结果
     * @param rCode         如果在这个条件下 转换成功        1000为转换成功
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode == PARSE_SUCCESS_CODE) {  //地址和经纬度之间的正向和逆向地址编码的查询功能，其中地址指的是真是存在的地址，例如XX小区XX室
            // Only the first match is used, and its coordinates are shown longitude first; an
            // empty list shows nothing.
            List<GeocodeAddress> addressList = geocodeResult.getGeocodeAddressList();
            if (addressList != null && addressList.size() > 0) {
                LatLonPoint latLonPoint = addressList.get(0).getLatLonPoint();
                ToastUtils.showShort(this, "坐标：" + latLonPoint.getLongitude() + "，" + latLonPoint.getLatitude());
            }
        } else {
            ToastUtils.showShort(this, "获取坐标失败");
        }
    }

    /**
     * @param marker 标记点
     * @return 是否消费该点击事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the info window; returning true consumes the click, so the map's own
        // marker-click handling does not run.
        if (!marker.isInfoWindowShown()) {
            marker.showInfoWindow();
        } else {
            marker.hideInfoWindow();
        }
        return true;
    }

    /**
     * The drag callbacks only log. The dragged marker stays in markerList, so clearAllMarker still
     * removes it at its new position.
     */
    @Override
    public void onMarkerDragStart(Marker marker) {
        Log.d("CommuteNaiActivity", "开始拖动");
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        Log.d("CommuteNaiActivity", "拖动中");
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        Log.d("CommuteNaiActivity", "拖动完成");
    }

    /**
     * edittext 输入框的键盘监听
     *
     * @param v
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter is handled and consumed; every other event, including Enter's
        // key-down, returns false and gets default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {// 监听回车键事件
            // Blank or whitespace-only input shows a prompt and starts no lookup.
            String address = etStart.getText().toString().trim();
            if (address == null || address.isEmpty()) {
                ToastUtils.showShort(CommuteNaiActivity.this, "请输入地址");
            } else {
                // 当点击键盘回车键后所执行方法
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 强制隐藏软键盘
                imm.hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(), 0);

                // The city is always "长春", whatever cityCode the fix returned; the result arrives
                // in onGeocodeSearched.
                GeocodeQuery geocodeQuery = new GeocodeQuery(address, "长春");
                geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to be forwarded each activity lifecycle event, and these overrides do
        // that.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the location client and then the map view.
        mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
        mapView.onDestroy();
    }

}
