/*
 * Shows a satellite map with a bottom-sheet list of nearby places that a server returns for a
 * keyword, a "longitude,latitude" string and a 1-based page number. Every new search resets the
 * page to 1 and calls getListData. Searches come from the typed-search activity result, voice
 * dictation, a tap on the map, or the filter dialogs, which report back through EventBus as
 * AreaMsgEvent. The shared fields nameIntent (keyword), norMalLat (location string),
 * centerPointLatLng and isLocation carry each trigger's input into the request and into the later
 * marker step. Each successful page-1 response ends with setPermission, which either takes a
 * one-time device location fix or geocodes the keyword or centre, then drops a position marker.
 */
package com.milelix.junbanpt.module.arround;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.bean.AreaMsgEvent;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.arround.adapter.ArroundPlaceAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.util.SelectMapDialog;
import com.milelix.junbanpt.module.arround.util.SelectNearDialog2;
import com.milelix.junbanpt.module.arround.util.SelectNearShopDialog;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.recycleview.WRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图找位置
 */
public class MapLocationActivity extends AppCompatActivity implements AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Its lifecycle is forwarded from onCreate, onResume, onPause and onDestroy; the map widget
     * needs this to create, draw and release the map.
     */
    MapView mapView;
    /**
     * Obtained once from mapView in onCreate. It is cleared when a page-1 response arrives while
     * markers are on screen, and on every "near" filter event.
     */
    AMap mAMap;
    protected ImmersionBar mImmersionBar;
    @BindView(R.id.tv_merchant_classification)
    TextView tvMerchantClassification;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_bus)
    TextView tvBus;
    @BindView(R.id.rl_bus)
    RelativeLayout rlBus;
    @BindView(R.id.recycler_view)
    WRecyclerView mRecyclerView;
    /**
     * Backs the list adapter. Page 1 replaces it with the server list, which may be null. The
     * adapter is built on that same list object, so later pages can addAll into it and call
     * notifyDataSetChanged without passing a new list.
     */
    private List<ArroundPlaceBean.DataBean> beans = new ArrayList<>();
    //添加一个覆盖点
    Marker locationMarker;
    @BindView(R.id.et)
    EditText etSearch;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.map_bottom_sheet_ll)
    LinearLayout mapBottomSheetLl;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    private ArroundPlaceAdapter arroundPlaceAdapter;
    /**
     * 1-based page sent to the server. Each new search sets it to 1 and each load-more callback
     * increments it.
     */
    private int pageIndex = 1;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    //搜索听写
    private IatUtil iatUtil;
    /**
     * Created anew each time voice dictation starts; the recognizer callbacks dismiss it on error
     * or on a final result.
     */
    private VoicePopWindow popWindow;
    /**
     * Location string in "longitude,latitude" order, as the server expects. For example, a map tap
     * at latitude 43.88, longitude 125.32 stores "125.32,43.88". Readers split it on the comma and
     * take index 1 as latitude.
     */
    private String norMalLat = "";
    /**
     * Centre used for reverse geocoding and for the position marker in both geocode callbacks. It
     * is set from saved preferences at start and from each map tap.
     */
    private LatLng centerPointLatLng;
    /**
     * Search keyword, URL-encoded into the request. It comes from the launching intent, a
     * search-activity result, voice dictation, or a chosen merchant category.
     */
    private String nameIntent = "";
    /**
     * Device position of the last successful fix, as "longitude,latitude"; it is only written to
     * the log.
     */
    private String localLatLng = "";
    /**
     * Selected positions in the merchant-category dialog, -1 meaning nothing chosen. These and the
     * shop and subway indices below are passed to the dialogs so they can reopen on the previous
     * choice. Choosing in one group resets the other groups' indices.
     */
    private int itemOne = -1;  //商家分类的选择位置
    private int itemTwo = -1;
    private int itemThree = -1;
    private int itemOneShop = -1;
    private int itemTwoShop = -1;

    /**
     * Selected positions in the subway dialog, -1 when none.
     */
    private int itemOneSubWay = -1;
    private int itemTwoSubWay = -1;
    /**
     * Each flag is true while its filter label (merchant, trade area, subway) shows a chosen
     * value. When a label is reset, its icon is rotated back only if the flag was set.
     */
    private boolean isBusiness = false;
    private boolean isTradeArea = false;
    private boolean isSubway = false;
    /**
     * Launch city. It falls back to 长春市 when the intent has none, and it decides isShowData and
     * whether a device fix is used.
     */
    private String cityName;
    /**
     * True makes setPermission take a device location fix. A map tap sets it to false, so later
     * runs geocode the tap or the keyword instead. The location button sets it back to true.
     */
    private boolean isLocation = true;
    SelectNearDialog2 selectNearDialog;
    SelectNearShopDialog selectNearShopDialog;
    /**
     * "show" only when cityName is 长春市, otherwise "hide"; it is passed unchanged to all filter
     * dialogs.
     */
    private String isShowData = "show";
    private LocationUtil locationUtil;

    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_layer)
    ImageView ivLayer;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;

    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    /**
     * Drives the list sheet; its callback in setBottom adjusts the layer and location buttons per
     * state.
     */
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Offers the normal and satellite map types; built once in onCreate and anchored on the layer
     * button.
     */
    private SelectMapDialog selectMapDialog;
    @BindView(R.id.map_up_rl)
    RelativeLayout mapUpRl;
    @BindView(R.id.no_data_rl)
    RelativeLayout noDataRl;
    /**
     * The order of steps matters. Views are bound first, and mapView.onCreate must run before
     * getMap. EventBus is registered before any dialog can post. centerPointLatLng and norMalLat
     * are filled before the first getListData call, because that request reads norMalLat.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);
        ButterKnife.bind(this);
        mapView = findViewById(R.id.map_view);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        // The map starts in satellite mode with the zoom buttons hidden; the layer dialog can
        // switch it later.
        if (mAMap == null) {
            mAMap = mapView.getMap();
            mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            mAMap.getUiSettings().setZoomControlsEnabled(false);
        }
        //初始化EventBus
        EventBus.getDefault().register(this);
        nameIntent = getIntent().getStringExtra("name");

        // Without a cityName extra, the screen behaves as if launched for 长春市: data is shown and
        // the device fix is accepted.
        if (getIntent().getStringExtra("cityName") != null) {
            cityName = getIntent().getStringExtra("cityName");
        } else {
            cityName = "长春市";
        }
        Log.e("过度", "cityName is " + cityName);
        if (cityName.equals("长春市")) {
            isShowData = "show";
        } else {
            isShowData = "hide";
        }
        // The search box cannot take focus, so a tap on it reaches the click handler, which opens
        // the search-history activity instead of the keyboard.
        etSearch.setHint("搜附近");
        etSearch.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setBottom();
        //实例化听写
        setIat();
        //若是拿到了经纬度
        if (!SpUtils.getString(this, "arroundlat", "").equals("")) {
            // The saved coordinates are stored as strings and parsed with parseDouble. With no
            // keyword the saved point is always the centre; with a keyword it is used only for
            // 长春市, otherwise the centre stays null and the camera does not move.
            if (nameIntent.equals("")) {
                centerPointLatLng = new LatLng(Double.parseDouble(SpUtils.getString(this, "arroundlat", "")), Double.parseDouble(SpUtils.getString(this, "arroundlng", "")));
            } else {
                if (cityName.equals("长春市")) {
                    centerPointLatLng = new LatLng(Double.parseDouble(SpUtils.getString(this, "arroundlat", "")), Double.parseDouble(SpUtils.getString(this, "arroundlng", "")));
                }
            }

        }
        // Zoom level 15 is used for every camera move in this screen.
        if (centerPointLatLng != null) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPointLatLng, 15));
        }
        // Built from the same saved values in longitude,latitude order; if nothing is saved the
        // result is just ",".
        norMalLat = SpUtils.getString(this, "arroundlng", "") + "," + SpUtils.getString(this, "arroundlat", "");
        getListData(pageIndex);
        // Map taps go to onMapClick, which starts a search around the tapped point.
        mAMap.setOnMapClickListener(this);
        selectMapDialog = new SelectMapDialog(this, ivLayer, "normalll");

        // onMapChange selects the normal map and onGooleChange selects satellite.
        selectMapDialog.setOnSelectClickListener(new SelectMapDialog.OnSelectClickListener() {
            @Override
            public void onMapChange() {
                mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
            }

            @Override
            public void onGooleChange() {
                mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            }
        });
        // Load-more asks for the next page; the response is appended to beans in getListData.
        mRecyclerView.setWRecyclerListener(new WRecyclerView.WRecyclerViewListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                getListData(pageIndex);

            }
        });

    }

    /**
     * Reads the screen height and the status-bar height, but only for log output. The sheet
     * callback keeps the layer button enabled in every state. It hides the location button when
     * the sheet is fully expanded and shows it again when collapsed or half expanded.
     */
    private void setBottom() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int y = size.y;
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // getIdentifier returns 0 when the platform has no such dimension, so statusBarHeight then
        // stays -1.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = -1;
        if (id > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(id);
        }

        // A final copy is needed so the anonymous callback can capture it.
        final int finalStatusBarHeight = statusBarHeight;
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                Log.e("BottomSheet", "newState is" + newState);
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        Log.e("BottomSheet", "state is过渡状态此时用户正在向上或者向下拖动bottom sheet");
                        ivLayer.setEnabled(true);
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        Log.e("BottomSheet", "state is 视图从脱离手指自由滑动到最终停下的这一小段时间t");
                        ivLayer.setEnabled(true);
                        break;
                    // On full expansion the inner layout gets a 305-pixel top margin; setMargins
                    // takes raw pixels, not dp.
                    case BottomSheetBehavior.STATE_EXPANDED:
                        Log.e("BottomSheet", "state is 处于完全展开的状态" + "ty is" + y + "back is" + back.getHeight() + "statusBarHeight is" + finalStatusBarHeight);
                        ivLayer.setEnabled(true);
                        ivLocation.setVisibility(View.GONE);
                        LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) mapBottomSheetLl.getLayoutParams();
                        relativeParams.setMargins(0, 305, 0, 0);
                        mapBottomSheetLl.setLayoutParams(relativeParams);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        Log.e("BottomSheet", "state is 默认的折叠状态");
                        ivLayer.setEnabled(true);
                        ivLocation.setVisibility(View.VISIBLE);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        Log.e("BottomSheet", "state is 下滑动完全隐藏 bottom sheet");
                        ivLayer.setEnabled(true);
                        break;
                    case BottomSheetBehavior.STATE_HALF_EXPANDED:
                        ivLocation.setVisibility(View.VISIBLE);
                        Log.e("BottomSheet", "state is 一半状态" + "y is" + y + "back is" + back.getHeight() + "statusBarHeight is " + finalStatusBarHeight);
                        ivLayer.setEnabled(true);
                        break;
                }
            }

            // Slide offset and top are only logged; nothing reacts to them.
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                Log.d("BottomSheetDemo", "slideOffset:" + slideOffset);
                Log.d("BottomSheetDemo", "slideOffset top is" + bottomSheet.getTop());
            }
        });


    }

    /**
     * Unregistering matches the register call in onCreate, so EventBus holds no reference to a
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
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

    /**
     * Builds a GET request of the form listAround?insider=1&keywords=<encoded
     * nameIntent>&location=<norMalLat>&page=<page>, sent without a token. Only result code 1 is
     * handled. Page 1 replaces the list and markers and then calls setPermission; any other page
     * appends items. The two empty hooks leave the view unchanged on failure.
     */
    private void getListData(final int page) {
        Log.e("MapLocationActivity", "nameIntent is" + nameIntent + "* norMalLat is" + norMalLat + "centerLatLng" + centerPointLatLng);
        RetrofitManager.sendGetNoTokenRequest(CommonService.listAround + "?insider=1&keywords=" + LableMainActivity.encodeParam(nameIntent) + "&location=" + norMalLat + "&page=" + page, ArroundPlaceBean.class, new RetrofitManager.AbstractResultHandler<ArroundPlaceBean>(this) {
            @Override
            public void onResult(ArroundPlaceBean result) {
                if (1 == result.getCode()) {
                    // For page 1 a fresh adapter labelled "全部" is built on the new list, rather
                    // than refilling the previous one.
                    if (page == 1) {
                        beans.clear();
                        beans = result.getData();
                        if (beans != null && beans.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            noDataRl.setVisibility(View.GONE);
                            arroundPlaceAdapter = new ArroundPlaceAdapter(MapLocationActivity.this, beans, "全部");
                            mRecyclerView.setAdapter(arroundPlaceAdapter);
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            // If markers are already showing, the map is cleared first, which also
                            // removes the position marker. Both branches then centre the camera on
                            // the first result.
                            if (mAMap.getMapScreenMarkers().size() > 0) {
                                Log.e("MapLocationActivity", "mark" + mAMap.getMapScreenMarkers().size());
                                mAMap.clear();
                                if (beans != null && beans.size() != 0) {
                                    Log.e("MapLocationActivity", "location is" + Double.parseDouble(beans.get(0).getLocation().split(",")[1]));
                                    Log.e("MapLocationActivity", "location is" + Double.parseDouble(beans.get(0).getLocation().split(",")[0]));
                                    // Item locations are "longitude,latitude" strings, so index 1
                                    // is latitude. For example, "125.32,43.88" gives LatLng(43.88,
                                    // 125.32).
                                    LatLng latLng = new LatLng(Double.parseDouble(beans.get(0).getLocation().split(",")[1]), Double.parseDouble(beans.get(0).getLocation().split(",")[0]));
                                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                                }
                            } else {
                                if (beans.size() > 0) {
                                    Log.e("MapLocationActivity", "location is" + Double.parseDouble(beans.get(0).getLocation().split(",")[1]));
                                    Log.e("MapLocationActivity", "location is" + Double.parseDouble(beans.get(0).getLocation().split(",")[0]));
                                    LatLng latLng = new LatLng(Double.parseDouble(beans.get(0).getLocation().split(",")[1]), Double.parseDouble(beans.get(0).getLocation().split(",")[0]));
                                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

                                }
                            }

                            // One marker per result, with the place name as title and the
                            // hot-point icon.
                            for (ArroundPlaceBean.DataBean bean : beans) {
                                String[] split = bean.getLocation().split(",");
                                LatLng p2 = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                                MarkerOptions markerOption = new MarkerOptions();
                                markerOption.position(p2);
                                markerOption.title(bean.getName());
                                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_arround_hot_point)));
                                Marker marker = mAMap.addMarker(markerOption);
                                marker.setPosition(p2);
                                Log.e("MapLocationActivity", "beans is" + beans.size() + "comehere latlng is" + p2);

                            }


                            Log.e("MapLocationActivity", "beans is" + beans.size());
                        }else {
                            //没有搜到相关信息
                            Log.e("MapLocationActivity", "mark显示了吗");
                            // A null or empty page 1 hides the list and shows the no-data view,
                            // but markers from earlier searches stay on the map.
                            mRecyclerView.setVisibility(View.GONE);
                            noDataRl.setVisibility(View.VISIBLE);
                        }
                        // Stops the load-more indicator if it is running and keeps pull-to-refresh
                        // off.
                        if (mRecyclerView.ismPullLoading()) {
                            mRecyclerView.stopLoadMore();
                        }
                        mRecyclerView.setPullRefresh(false);
                        // Runs after every page-1 response, so each new search also re-marks the
                        // user's or the chosen position.
                        setPermission();
                    } else {
                        // Later pages append to the same list the adapter holds. An empty page
                        // changes nothing.
                        if (result.getData().size() > 0) {
                            beans.addAll(result.getData());
                            arroundPlaceAdapter.notifyDataSetChanged();
                            if (mRecyclerView.ismPullLoading()) {
                                mRecyclerView.stopLoadMore();
                            }
                            mRecyclerView.setPullRefresh(false);
                        }
                    }
                }

            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    /**
     * Sets up dictation and routes each partial or final recognizer result to printResult. onError
     * closes the voice popup.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                //回调中返回识别到的文字结果
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onBegin() {
                Log.e("onBegin", "onBegin=====");
            }

            @Override
            public void onError() {
                popWindow.dismiss();
            }
        });
    }

    /**
     * Holds recognized segments keyed by their sn value. A LinkedHashMap keeps arrival order, so
     * joining the values rebuilds the sentence; a repeated sn overwrites its earlier segment.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * Each callback adds its segment, then rebuilds the whole text from all stored segments. Only
     * a final callback acts on the text: a non-blank result is shown in the popup and searched
     * after a one-second delay, otherwise the popup just closes.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的 sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString yields an empty string when sn is absent. On a parse failure sn stays
            // null, which HashMap accepts as a key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        // Declared final so the delayed Runnable can read it after the map has been cleared.
        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        // The map is cleared after the text is built, so the next dictation session starts empty.
        if (isLast) {
            mIatResults.clear();
        }
        // Only the final callback acts. A result that is just a full stop, ASCII or full-width, is
        // treated as no speech and only closes the popup.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                // The popup shows the recognized text for one second before the search runs and
                // the popup closes.
                popWindow.setContent(resultBuffer.toString().trim());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same reset as a typed search: page 1, new keyword, keyword shown in the
                        // search box, then the request.
                        pageIndex = 1;
                        nameIntent = resultBuffer.toString().trim();
                        etSearch.setText(nameIntent);
                        getListData(pageIndex);
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                popWindow.dismiss();
            }
        } else if (isLast) {
            // Reached when the final result is only a full stop.
            popWindow.dismiss();
        }
    }

    /**
     * All clicks are dispatched by view id through ButterKnife.
     */
    @OnClick({R.id.back, R.id.et, R.id.iv_voice, R.id.iv_layer, R.id.iv_location, R.id.rl_merchant_classification, R.id.rl_bus, R.id.rl_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            // Forces a device location fix on the next setPermission run, even after a map tap.
            case R.id.iv_location:
                isLocation = true;
                setPermission();
                //定位我的附近
                break;
            case R.id.iv_layer:
                //选择地图
                selectMapDialog.show();
                break;
            // Permission step "5" either asks for coarse and fine location before opening search
            // (apply), or opens it directly (ok). The search activity starts with request code
            // 1000 and extra "map"; its answer is read in onActivityResult.
            case R.id.et:
                CommonUtil.permissionBefore(MapLocationActivity.this, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                startActivityForResult(new Intent(MapLocationActivity.this, SearchHistoryActivity.class).putExtra("map", "map"), 1000);
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(MapLocationActivity.this, refusedPermissions, "5");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        startActivityForResult(new Intent(MapLocationActivity.this, SearchHistoryActivity.class).putExtra("map", "map"), 1000);
                    }
                });
                break;

            // Permission step "8" also needs RECORD_AUDIO. The popup is created before dictation
            // starts because the recognizer callbacks dismiss it.
            case R.id.iv_voice:
                CommonUtil.permissionBefore(MapLocationActivity.this, "8", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                popWindow = new VoicePopWindow(MapLocationActivity.this, R.layout.activity_arround_main2);
                                iatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(MapLocationActivity.this, refusedPermissions, "8");

                            }
                        });
                    }

                    @Override
                    public void ok() {
                        popWindow = new VoicePopWindow(MapLocationActivity.this, R.layout.activity_arround_main2);
                        iatUtil.starIat();
                    }
                });
                break;
            // Any open near dialog is dismissed first, so only one is showing. Mode "shop" returns
            // its choice as an AreaMsgEvent with msg "shop".
            case R.id.rl_shop:    //商圈
                if (selectNearDialog != null) {
                    selectNearDialog.dismiss();
                }
                selectNearDialog = new SelectNearDialog2(this, llArea, "shop", itemOneShop, itemTwoShop, isShowData);   //show
                selectNearDialog.show();
                break;
            // The same dialog in mode "1" returns msg "1" with the subway indices.
            case R.id.rl_bus:   //地铁沿线
                if (selectNearDialog != null) {
                    selectNearDialog.dismiss();
                }
                selectNearDialog = new SelectNearDialog2(this, llArea, "1", itemOneSubWay, itemTwoSubWay, isShowData);
                selectNearDialog.show();
                break;
            // The merchant dialog takes three saved indices and returns msg "shoper"; the event
            // handler dismisses it.
            case R.id.rl_merchant_classification: //商家分类
                Log.e("过度", "localLat is" + localLatLng);
                Log.e("过度", "Lat is" + norMalLat);
                Log.e("过度", "isShowData " + isShowData);
                selectNearShopDialog = new SelectNearShopDialog(this, llArea, "local", itemOne, itemTwo, itemThree, isShowData);
                selectNearShopDialog.show();
                break;
            default:
        }
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        // Keeps the layout out of full screen and uses dark status-bar text and navigation icons;
        // init applies the settings.
        mImmersionBar = ImmersionBar.with(this).fullScreen(false);

        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.navigationBarDarkIcon(true);
        mImmersionBar.init();
    }

    /**
     * Permission step "5". Both the grant path (apply) and the already-allowed path (ok) run the
     * same choice. With isLocation true it takes a device fix. Otherwise it reverse-geocodes
     * centerPointLatLng when there is no keyword, or geocodes the keyword. Results arrive in
     * onRegeocodeSearched or onGeocodeSearched.
     */
    private void setPermission() {
        //定位权限
        CommonUtil.permissionBefore(MapLocationActivity.this, "5", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        CommonUtil.dissmissDialog();
                        if (isLocation) {
                            setLocation();
                        } else {
                            //用户手撒眼看时
                            GeocodeSearch geocoderSearch = new GeocodeSearch(MapLocationActivity.this);
                            // This activity receives both geocode callbacks.
                            geocoderSearch.setOnGeocodeSearchListener(MapLocationActivity.this);
                            if (nameIntent.equals("")) {
                                double latitude = centerPointLatLng.latitude;
                                double longitude = centerPointLatLng.longitude;
                                LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                                // Searches within 200 metres of the centre, using AMap
                                // coordinates.
                                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);

                                geocoderSearch.getFromLocationAsyn(regeocodeQuery);
                            } else {

                                // The geocode city is always 长春, whatever cityName holds.
                                GeocodeQuery query = new GeocodeQuery(nameIntent, "长春");
                                geocoderSearch.getFromLocationNameAsyn(query);
                            }

                        }


                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        CommonUtil.refusePermission(MapLocationActivity.this, refusedPermissions, "5");
                    }
                });
            }

            // Same branches as the grant path, without requesting anything.
            @Override
            public void ok() {
                if (isLocation) {
                    setLocation();
                } else {
                    //用户手撒眼看时
                    GeocodeSearch geocoderSearch = new GeocodeSearch(MapLocationActivity.this);
                    geocoderSearch.setOnGeocodeSearchListener(MapLocationActivity.this);
                    if (nameIntent.equals("")) {
                        double latitude = centerPointLatLng.latitude;
                        double longitude = centerPointLatLng.longitude;
                        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);

                        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
                    } else {

                        GeocodeQuery query = new GeocodeQuery(nameIntent, "长春");
                        geocoderSearch.getFromLocationNameAsyn(query);
                    }

                }
            }
        });
    }

    /**
     * Requests a single location fix. A fix with error code 0 is used only when the city is 长春市.
     * Otherwise the marker falls back to norMalLat. For example, with nothing saved, norMalLat is
     * ","; splitting it yields no parts, so the callback returns without a marker.
     */
    private void setLocation() {
        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(this);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String locationType, double latitude, double longitude, AMapLocation location) {
                LatLng latLng;
                if (location.getErrorCode() == 0 && cityName.equals("长春市")) {
                    Log.e("MapLocationActivityLocation", "lnt is" + latitude + "lgt is" + longitude);
                    localLatLng = location.getLongitude() + "," + location.getLatitude();
                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                } else {
                    String[] parts = norMalLat.split(",");
                    if (parts.length < 2) {
                        return;
                    }
                    latLng = new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0]));
                }

                // The title and snippet come from the fix object even when the position came from
                // norMalLat.
                locationMarker = mAMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_arround_minelocation))
                        .anchor(0.5f, 0.5f)
                        .title(location.getPoiName())
                        .snippet(location.getAddress()));
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

            }
        });

    }

    /**
     * Runs on the main thread. A "near" event applies a filter choice, updates labels and indices,
     * chooses the location, and searches page 1. A "dismiss" event only greys out the label named
     * by info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(AreaMsgEvent event) {

        if (event.getType().equals("near")) {   //选择了醒目的标签
            // The item holds "&"-separated dialog positions. For example, "2&5" from the shop
            // dialog sets itemOneShop to 2 and itemTwoShop to 5; the merchant dialog sends three
            // parts.
            String[] split = event.getItem().split("&");
            // Clears all markers before the new page-1 results add their own.
            mAMap.clear();
            // A trade-area choice clears the subway and merchant indices but keeps the current
            // keyword.
            if (event.getMsg().equals("shop")) {  //代表选择的是商圈，取消其他选择
                itemOneShop = Integer.parseInt(split[0]);
                itemTwoShop = Integer.parseInt(split[1]);
                itemOneSubWay = -1;
                itemTwoSubWay = -1;
                itemOne = -1;
                itemTwo = -1;
                itemThree = -1;
                Log.e("MapLocationActivity", "nameIntent is" + etSearch.getText().toString());
                // Empty content means "all" was picked: labels return to their defaults and the
                // flag is cleared.
                if (TextUtils.isEmpty(event.getContect())) {
                    Log.e("EventBus", "点击了商圈的全部");
                    tvShop.setText("商圈");
                    tvMerchantClassification.setText("商家分类");
                    tvBus.setText("地铁沿线");
                    tvShop.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                    if (isTradeArea) {
                        Log.e("EventBus", "isBusiness is" + isBusiness + "isSubway is" + isSubway);
                        // rotation sets an absolute angle, so going from 180 to 360 turns the icon
                        // back upright.
                        iv.animate().rotation(360);
                    }
                    isTradeArea = false;
                } else {
                    // The chosen name is shown in the highlight colour and the icon is turned to
                    // 180 degrees.
                    tvShop.setText(event.getContect());
                    tvBus.setText("地铁沿线");
                    tvMerchantClassification.setText("商家分类");
                    tvShop.setTextColor(ContextCompat.getColor(this, R.color.color_7880E6));
                    iv.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                    iv.animate().rotation(180);
                    isTradeArea = true;
                }
                Log.e("EventBus", "itemOneSbuWay is" + itemOneSubWay + "itemOneShop is" + itemOneShop);
                // The other two labels are greyed, and their icons are turned back if they were
                // active.
                tvMerchantClassification.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv3.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);

                tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                if (isBusiness) {
                    iv3.animate().rotation(360);
                }
                if (isSubway) {
                    iv2.animate().rotation(360);
                }
            } else if (event.getMsg().equals("1")) {    //代表选择的是地铁沿线
                // A subway choice clears the merchant and shop indices and keeps the current
                // keyword.
                itemOneSubWay = Integer.parseInt(split[0]);
                itemTwoSubWay = Integer.parseInt(split[1]);
                itemOne = -1;
                itemTwo = -1;
                itemThree = -1;
                itemOneShop = -1;
                itemTwoShop = -1;
                Log.e("SelectNearDialog2", "itemOneSubWay is" + itemOneSubWay);
                // Empty content resets all three labels to their defaults and clears the subway
                // flag.
                if (TextUtils.isEmpty(event.getContect())) {
                    tvShop.setText("商圈");
                    tvBus.setText("地铁沿线");
                    tvMerchantClassification.setText("商家分类");
                    tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                    if (isSubway) {
                        Log.e("EventBus", "isBusiness is" + isBusiness + "isTradeArea is" + isTradeArea);
                        iv2.animate().rotation(360);
                    }
                    isSubway = false;
                } else {

                    tvBus.setText(event.getContect());
                    tvShop.setText("商圈");
                    tvMerchantClassification.setText("商家分类");
                    tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_7880E6));
                    iv2.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                    iv2.animate().rotation(180);
                    isSubway = true;
                }
                tvMerchantClassification.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvShop.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv3.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                if (isBusiness) {
                    iv3.animate().rotation(360);
                }
                if (isTradeArea) {
                    iv.animate().rotation(360);
                }


            } else if (event.getMsg().equals("shoper")) {   //代表选择的是商家分类
                Log.e("EventBus", "商家分类 " + split.length);
                Log.e("EventBus", "商家分类 itemOne" + Integer.parseInt(split[0]) + "itemTwo" + Integer.parseInt(split[1]) + "itemThree" + Integer.parseInt(split[2]));
                // The merchant path reads all three parts; a two-part item would fail at split[2].
                itemOne = Integer.parseInt(split[0]);
                itemTwo = Integer.parseInt(split[1]);
                itemThree = Integer.parseInt(split[2]);
                itemOneSubWay = -1;
                itemTwoSubWay = -1;
                selectNearShopDialog.dismiss();
                // The chosen category text becomes the search keyword; an empty choice clears the
                // keyword.
                nameIntent = event.getContect();
                if (TextUtils.isEmpty(event.getContect())) {
                    Log.e("EventBus", "商家分类什么也没选");

                    tvShop.setText("商圈");
                    tvBus.setText("地铁沿线");
                    tvMerchantClassification.setText("商家分类");
                    tvMerchantClassification.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    iv3.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                    if (isBusiness) {
                        Log.e("EventBus", "itemOneShop is" + itemOneShop + "itemOneSubWay is" + itemOneSubWay);
                        iv3.animate().rotation(360);
                    }
                    isBusiness = false;
                } else {
                    Log.e("EventBus", "come here thing");
                    itemOneShop = -1;
                    itemTwoShop = -1;
                    itemOneSubWay = -1;
                    itemTwoSubWay = -1;
                    tvMerchantClassification.setText(event.getContect());
                    tvBus.setText("地铁沿线");
                    tvShop.setText("商圈");
                    tvMerchantClassification.setTextColor(ContextCompat.getColor(this, R.color.color_7880E6));
                    iv3.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                    iv3.animate().rotation(180);
                    isBusiness = true;

                }
                tvShop.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);

                tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                if (isSubway) {
                    iv2.animate().rotation(360);
                }
                if (isTradeArea) {
                    iv.animate().rotation(360);
                }
            }

            // Uses the location the dialog supplies. Otherwise it builds "lng,lat" from the "lng"
            // and "lat" preferences, which are different keys from those read in onCreate.
            if (TextUtils.isEmpty(event.getInfo())) {
                norMalLat = SpUtils.get(this, "lng", "") + "," + SpUtils.get(this, "lat", "");
            } else {
                norMalLat = event.getInfo();
            }

            pageIndex = 1;
            getListData(pageIndex);

        } else if (event.getType().equals("dismiss")) {
            // Info "0" greys the trade-area label, "1" the subway label, and any other value the
            // merchant label.
            if (event.getInfo().equals("0")) {
                tvShop.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
            } else if (event.getInfo().equals("1")) {

                tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
            } else {

                tvMerchantClassification.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv3.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
            }

        }
    }

    /**
     * Only resultCode 200 starts a search; the request code is not checked. The returned name
     * becomes the keyword and is shown in the search box.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            pageIndex = 1;
            nameIntent = data.getStringExtra("name");
            etSearch.setText(nameIntent);
            getListData(pageIndex);
        }
    }

    //点击地图后的回调
    @Override
    public void onMapClick(LatLng latLng) {
        // Resets the trade-area and subway labels, but not the merchant label. The tap becomes
        // both norMalLat (longitude first) and the centre. isLocation is set to false so the
        // setPermission run after page 1 geocodes rather than taking a device fix.
        tvBus.setText("地铁沿线");
        tvShop.setText("商圈");
        if (isTradeArea) {
            iv.animate().rotation(360);
        }
        if (isSubway) {
            iv2.animate().rotation(360);
        }
        tvShop.setTextColor(ContextCompat.getColor(this, R.color.color_3));
        iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
        tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
        iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
        norMalLat = latLng.longitude + "," + latLng.latitude;
        centerPointLatLng = new LatLng(latLng.latitude, latLng.longitude);
        pageIndex = 1;
        isLocation = false;
        getListData(1);

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Replaces any previous position marker with one at centerPointLatLng, not at the result's
        // point, with the formatted address as snippet. The result code is not read.
        Log.e("onClickMap", "come1");
        if (regeocodeResult != null) {
            if (locationMarker != null) {
                locationMarker.destroy();
            }
            locationMarker = mAMap.addMarker(new MarkerOptions()
                    .position(centerPointLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_arround_minelocation))
                    .anchor(0.5f, 0.5f)
                    .snippet(regeocodeResult.getRegeocodeAddress().getFormatAddress()));
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPointLatLng, 15));

        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Replaces the position marker at centerPointLatLng with the keyword as title; the geocode
        // result itself is not read.
        Log.e("onClickMap", "come2");
        if (locationMarker != null) {
            locationMarker.destroy();
        }
        locationMarker = mAMap.addMarker(new MarkerOptions()
                .position(centerPointLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_arround_minelocation))
                .anchor(0.5f, 0.5f)
                .title(nameIntent));
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPointLatLng, 15));
    }
}
