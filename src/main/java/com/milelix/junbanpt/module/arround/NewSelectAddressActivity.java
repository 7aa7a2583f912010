/*
 * Lets the user pick a place on an AMap map and hands it back to the caller with setResult(201,
 * ...) before finishing. A place can come from a one-shot location fix, a saved location, a city
 * geocode, a map tap, a nearby-POI list, typed input tips or the keyboard history list; voice
 * dictation only fills the search box, which then drives the input tips. The shared fields latLng,
 * city and locationMarker tie these paths together: every path that sets latLng then calls
 * getPoiList, whose results land in onPoiSearched. When the starting intent has a "type" extra,
 * the result carries "name", "lat" and "lng" as separate values. Otherwise "lat" holds one
 * "lng,lat" string, and most paths also write the arroundPoiName, arroundlat, arroundlng and
 * arroundCity preferences that setPermission reads on the next visit.
 */
package com.milelix.junbanpt.module.arround;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.map.AMapUtil;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.ai.utils.SoftKeyBoardListener;
import com.milelix.junbanpt.module.arround.adapter.ArroundHistoryAdapter;
import com.milelix.junbanpt.module.arround.adapter.NearPoiNameAdapter;
import com.milelix.junbanpt.module.arround.adapter.NewNearPoiNameAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.LocationBean;
import com.milelix.junbanpt.module.arround.util.SelectMapDialog;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.city.SelectCityActivity;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;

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
 * Registers itself as the listener for POI search, text changes, input tips, geocoding and map
 * taps, so each asynchronous AMap result comes back to one of the callbacks below.
 */
public class NewSelectAddressActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener, TextWatcher, Inputtips.InputtipsListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener {

    @BindView(R.id.iv_back)
    ImageView   ivBack;
    @BindView(R.id.tv_city)
    TextView    tvCity;
    @BindView(R.id.tv_name)
    TextView    tvName;
    @BindView(R.id.tv_location)
    TextView    tvLocation;
    private MapView mapView;
    @BindView(R.id.view)
    View        view;
    @BindView(R.id.rv)
    RecyclerView    rv;
    @BindView(R.id.rl)
    RelativeLayout  rl;
    @BindView(R.id.tv_nowlocation)
    TextView        tvNowlocation;
    @BindView(R.id.tv_relocation)
    TextView        tvRelocation;
    @BindView(R.id.tv_location_address)
    TextView        tvLocationAddress;
    @BindView(R.id.iv_go)
    ImageView       ivGo;
    @BindView(R.id.ll)
    LinearLayout    ll;
    @BindView(R.id.tv_nearlocation)
    TextView        tvNearlocation;
    @BindView(R.id.rv_near)
    RecyclerView    rvNear;
    @BindView(R.id.ll_near)
    LinearLayout    llNear;
    @BindView(R.id.rv_search)
    RecyclerView    rvSearch;
    @BindView(R.id.et)
    EditText        et;
    @BindView(R.id.iv_voice)
    ImageView       ivVoice;
    @BindView(R.id.iv_search_close)
    ImageView       ivSearchClose;
    @BindView(R.id.iv_search)
    ImageView       ivSearch;
    @BindView(R.id.search)
    LinearLayout    search;
    @BindView(R.id.ivMore)
    ImageView       ivMore;
    @BindView(R.id.tv_blue)
    TextView        tvBlue;
    @BindView(R.id.ll_history)
    LinearLayout    llHistory;
    @BindView(R.id.iv_layer)
    ImageView       ivLayer;
    NearPoiNameAdapter adapter;
    /**
     * Marker for the device's own fix. It is set back to null whenever mAmap.clear() wipes the
     * map, so the next successful fix in setLocation draws it again and recenters the camera.
     */
    Marker locationMarker;
    protected ImmersionBar mImmersionBar;
    /**
     * Holds the pois from the latest successful POI search. The result-list click handler reads it
     * by row position.
     */
    private List<PoiItem> poiItems;
    int pageIndex = 1;
    private LocationUtil locationUtil;
    private GeocodeSearch geocoderSearch;
    private List<ArroundPlaceBean.DataBean> beans = new ArrayList<>();
    /**
     * Centre for getPoiList. It stays null until a fix, the saved coordinates, a geocode or a map
     * tap sets it.
     */
    private LatLng        latLng;
    private AMap mAmap;
    /**
     * City used to bound the POI search and to limit input tips, and saved as arroundCity when a
     * POI, tip or history row is chosen. It starts from the saved preference and is replaced by
     * the intent's "city" extra or a city event.
     */
    private String city = "";
    /**
     * Holds the last fix as "longitude,latitude", the same order the untyped result format uses.
     */
    private String             lat = "";
    private IatUtil            iatUtil;
    private String             name = "";
    /**
     * Keyed by the dictation fragment's sn. Insertion order is kept, so joining the values
     * rebuilds the sentence in arrival order.
     */
    private HashMap<String, String> mIatResults   = new LinkedHashMap<>();//用HashMap存储听写结果
    private SelectMapDialog               selectMapDialog;
    TransformersTip transformersTip;
    private VoicePopWindow    voicePopWindow;
    /**
     * Local store of earlier picked input tips. It is shown as history when the keyboard opens and
     * grows when a tip row is clicked.
     */
    DbController dbController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address2);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//软键盘弹出时调整布局大小
        mapView = findViewById(R.id.mapView);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        //初始化地图
        mAmap = mapView.getMap();
        // The search icon and the city banner start hidden; the banner is shown again only by a
        // city event.
        ivSearch.setVisibility(View.GONE);
        mAmap.getUiSettings().setZoomControlsEnabled(false);
        // Needed for onMessageEvent to receive city changes; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The geocoder must exist before initView runs, because setPermission, called from
        // initView, may start a geocode of the intent's city.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        initView();
        initImmersionBar();
        tvBlue.setVisibility(View.GONE);
        mAmap.setOnMapClickListener(this);
        dbController = DbController.getInstance(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rvNear.setLayoutManager(new LinearLayoutManager(this));
        //软件盘监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // History is reloaded from the database each time the keyboard opens, so tips
                // saved during this visit appear as well.
                List<LocationBean> locationAll = dbController.searchLocationAll();
                // With no saved rows the history panel stays hidden and no adapter is set.
                if (locationAll.size() == 0) {
                    llHistory.setVisibility(View.GONE);
                } else {
                    llHistory.setVisibility(View.VISIBLE);
                    ArroundHistoryAdapter adapter = new ArroundHistoryAdapter(R.layout.rv_item_near_location, locationAll);
                    rv.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            llHistory.setVisibility(View.GONE);
                            // The caller's "type" extra selects the result format; the same
                            // two-way choice appears in every pick handler below.
                            if (getIntent().hasExtra("type")) {
                                Intent intent = new Intent();
                                intent.putExtra("name", locationAll.get(position).getName());
                                // In typed mode latitude and longitude travel as two extras, "lat"
                                // and "lng".
                                intent.putExtra("lat", locationAll.get(position).getLatLng());
                                intent.putExtra("lng", locationAll.get(position).getLontLng());
                                setResult(201, intent);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("name", locationAll.get(position).getName());
                                // Untyped mode packs longitude first. For example, longitude 125.3
                                // and latitude 43.9 become "125.3,43.9".
                                intent.putExtra("lat", locationAll.get(position).getLontLng() + "," + locationAll.get(position).getLatLng());
                                setResult(201, intent);
                                // The saved pick becomes the starting location that setPermission
                                // restores on the next visit.
                                SpUtils.put(NewSelectAddressActivity.this, "arroundPoiName", locationAll.get(position).getName());
                                SpUtils.put(NewSelectAddressActivity.this, "arroundlat", locationAll.get(position).getLatLng());
                                SpUtils.put(NewSelectAddressActivity.this, "arroundlng", locationAll.get(position).getLontLng());
                                SpUtils.put(NewSelectAddressActivity.this, "arroundCity", city);
                            }
                            // Finishing right after setResult returns the chosen place to the
                            // caller.
                            finish();
                        }
                    });
                }
            }

            @Override
            public void keyBoardHide(int height) {
                llHistory.setVisibility(View.GONE);
                llNear.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Searches every category, with an empty keyword and type, for up to 20 POIs inside a 100000 m
     * circle around latLng in city, and delivers the results to onPoiSearched. latLng must already
     * be set, since both the log line and the bound read it.
     */
    private void getPoiList() {
        PoiSearch.Query query = new PoiSearch.Query("", "", city);
        query.setPageSize(20);
        PoiSearch poiSearch = new PoiSearch(this, query);
        Log.e("latitude", "latitude====" + latLng.latitude);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 100000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    public void initLoad() {

    }

    /**
     * Sets up the title, the search box and the map-type dialog, and starts the permission check
     * that loads the first location.
     */
    public void initView() {
        tvName.setText("选择地址");
        tvLocation.setVisibility(View.GONE);
        // Falls back to an empty city when nothing is saved yet.
        city = (String) SpUtils.get(this, "arroundCity", "");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // Location permission comes first; every route that sets latLng and searches nearby starts
        // from here.
        setPermission();
        et.setHint("请输入您要定位的地址");
        // Every edit of the box goes through the TextWatcher methods below and can start an
        // input-tips request.
        et.addTextChangedListener(this);
        et.setImeOptions(EditorInfo.IME_ACTION_GO);//设置软件盘前往按钮
        // Dictation is set up once here; each iv_voice tap only starts a new session.
        setIat();
        // The dialog is anchored to the layer button; its two callbacks switch the map between the
        // normal and satellite types.
        selectMapDialog = new SelectMapDialog(this, ivLayer, "normal");
        selectMapDialog.setOnSelectClickListener(new SelectMapDialog.OnSelectClickListener() {
            @Override
            public void onMapChange() {
                mAmap.setMapType(AMap.MAP_TYPE_NORMAL);
            }

            @Override
            public void onGooleChange() {
                mAmap.setMapType(AMap.MAP_TYPE_SATELLITE);
            }
        });
    }

    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        // Routes each recognition fragment to printResult. Errors close the popup, which the
        // iv_voice click creates just before starIat, so this relies on that order.
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean b) {
                printResult(results, b);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {
                voicePopWindow.dismiss();
            }
        });
    }

    /**
     * 语音听写
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // Takes the readable text of this one fragment; the whole sentence is rebuilt from all
        // stored fragments below.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the JSON cannot be parsed, sn stays null and the fragment is stored under a null
            // key, which the map accepts.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A fragment arriving again with the same sn replaces its earlier text instead of adding
        // to it.
        mIatResults.put(sn, text);
        // Joins every stored fragment in order. For example, "A" with sn 1 and then "B" with sn 2
        // give "AB".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        // Only the last fragment acts. The map is cleared first so the next session starts empty.
        if (isLast) {
            mIatResults.clear();
            // A sentence that is only a full stop, ASCII or full-width, is dropped and the popup
            // just closes.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    // After a one-second delay the text goes into the box, which sets off the
                    // TextWatcher and so an input-tips lookup; the popup closes at the same time.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et.setText(resultBuffer.toString());
                            ivSearchClose.setVisibility(View.VISIBLE);
                            voicePopWindow.dismiss();
                        }
                    }, 1000);
                } else {
                    voicePopWindow.dismiss();
                }
            } else {
                voicePopWindow.dismiss();
            }
        }
    }

    /**
     * The ok() branch and the onAllPermissionOk branch run the same restore logic. Denial goes to
     * CommonUtil.refusePermission with the same code "5" that was passed in.
     */
    private void setPermission() {
        CommonUtil.permissionBefore(this, "5", new CommonUtil.PermissionApply() {
            @Override
            public void ok() {
                // With no saved place name, a fresh fix is taken in mode "2", which shows it and
                // searches nearby without finishing.
                if (TextUtils.isEmpty("" + SpUtils.get(NewSelectAddressActivity.this, "arroundPoiName", ""))) {
                    setLocation("2");
                } else {
                    // When the saved city equals this literal, a fresh fix is started as well, and
                    // the saved-location steps below still run.
                    if (city.equals("长春市")) {
                        setLocation("2");
                    }
                    tvLocationAddress.setText("" + SpUtils.get(NewSelectAddressActivity.this, "arroundCity", "") + "·" + SpUtils.get(NewSelectAddressActivity.this, "arroundPoiName", ""));
                    // A "city" extra from the caller overrides the saved coordinates. The city
                    // name is geocoded, and onGeocodeSearched recenters and searches.
                    if (getIntent().hasExtra("city")) {
                        tvBlue.setText("已选城市“" + getIntent().getStringExtra("city") + "”");
                        city = getIntent().getStringExtra("city");
                        GeocodeQuery query = new GeocodeQuery(city, "30000");
                        geocoderSearch.getFromLocationNameAsyn(query);
                    } else {
                        tvBlue.setText("已选城市“" + SpUtils.get(NewSelectAddressActivity.this, "arroundCity", "") + "”");
                        // Requires arroundlat and arroundlng to have been saved together with
                        // arroundPoiName; an empty string here would make parseDouble throw.
                        double lat = Double.parseDouble("" + SpUtils.get(NewSelectAddressActivity.this, "arroundlat", ""));
                        double lng = Double.parseDouble("" + SpUtils.get(NewSelectAddressActivity.this, "arroundlng", ""));
                        latLng = new LatLng(lat, lng);
                        //设置中心点和缩放比例
                        mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                        getPoiList();
                    }
                }
            }

            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] arrPermission) {
                                CommonUtil.dissmissDialog();
                                if (TextUtils.isEmpty("" + SpUtils.get(NewSelectAddressActivity.this, "arroundPoiName", ""))) {
                                    setLocation("2");
                                } else {
                                    if (city.equals("长春市")) {
                                        setLocation("2");
                                    }
                                    tvLocationAddress.setText("" + SpUtils.get(NewSelectAddressActivity.this, "arroundCity", "") + "·" + SpUtils.get(NewSelectAddressActivity.this, "arroundPoiName", ""));
                                    if (getIntent().hasExtra("city")) {
                                        tvBlue.setText("已选城市“" + getIntent().getStringExtra("city") + "”");
                                        city = getIntent().getStringExtra("city");
                                        GeocodeQuery query = new GeocodeQuery(city, "30000");
                                        geocoderSearch.getFromLocationNameAsyn(query);
                                    } else {
                                        tvBlue.setText("已选城市“" + SpUtils.get(NewSelectAddressActivity.this, "arroundCity", "") + "”");
                                        double lat = Double.parseDouble("" + SpUtils.get(NewSelectAddressActivity.this, "arroundlat", ""));
                                        double lng = Double.parseDouble("" + SpUtils.get(NewSelectAddressActivity.this, "arroundlng", ""));
                                        latLng = new LatLng(lat, lng);
                                        //设置中心点和缩放比例
                                        mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                                        getPoiList();
                                    }
                                }
                            }

                            @Override
                            public void onPermissionDenied(Permission[] arrRefusePermission) {
                                CommonUtil.refusePermission(NewSelectAddressActivity.this, arrRefusePermission, "5");
                            }
                        });
            }
        });
    }

    /**
     * Keeps the status bar outside full screen and uses dark status-bar text and navigation icons
     * to suit a light layout.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).fullScreen(false);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.navigationBarDarkIcon(true);
        mImmersionBar.init();
    }

    /**
     * Mode "1" returns the fix to the caller and finishes. Any other mode, passed as "2" here,
     * keeps the activity open and searches POIs around the fix.
     */
    private void setLocation(String type) {
        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);//设置为单次定位
        locationUtil.startLocate(this);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String latitude, double longitude, double origitude, AMapLocation aMapLocation) {
                // Error code 0 means a valid fix; on any other code the callback does nothing and
                // latLng keeps its earlier value.
                if (aMapLocation.getErrorCode() == 0) {
                    latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // The label shows the fix's POI name, so tapping it later returns that name
                    // with the current latLng.
                    HideSoftKeyboard.hideSoftKeyboard(NewSelectAddressActivity.this, et);
                    tvLocationAddress.setText(aMapLocation.getPoiName());
                    lat = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                    // The marker is added and the camera moved only while no marker is drawn, so later
                    // fixes do not stack markers or pull the camera back.
                    if (locationMarker == null) {
                        locationMarker = mAmap.addMarker(new MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_arround_minelocation))
                                .anchor(0.5f, 0.5f)
                                .title(aMapLocation.getPoiName()).snippet(aMapLocation.getAddress()));
                        mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                    }
                    // Only mode "1" finishes from here.
                    if (type.equals("1")) {
                        if (getIntent().hasExtra("type")) {
                            Intent intent = new Intent();
                            intent.putExtra("name", aMapLocation.getPoiName());
                            // Typed mode returns the fix as two separate extras.
                            intent.putExtra("lat", latLng.latitude);
                            intent.putExtra("lng", latLng.longitude);
                            setResult(201, intent);
                        } else {
                            // Untyped mode saves the fix, with the city taken from the fix itself
                            // rather than the city field.
                            SpUtils.put(NewSelectAddressActivity.this, "arroundPoiName", aMapLocation.getPoiName());
                            SpUtils.put(NewSelectAddressActivity.this, "arroundlat", aMapLocation.getLatitude());
                            SpUtils.put(NewSelectAddressActivity.this, "arroundlng", aMapLocation.getLongitude());
                            SpUtils.put(NewSelectAddressActivity.this, "arroundCity", aMapLocation.getCity());
                            Intent intent = new Intent();
                            intent.putExtra("name", aMapLocation.getPoiName());
                            intent.putExtra("lat", latLng.longitude + "," + latLng.latitude);
                            setResult(201, intent);
                        }
                        finish();
                    } else {
                        // Mode "2" recenters the nearby list on the fix.
                        getPoiList();
                    }
                }
            }
        });
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        Log.e("rcode", "rcode===11======" + i);
        // Other codes leave the map and list unchanged.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {
                //取得poiItem数据并在地图上打点
                poiItems = poiResult.getPois();
                for (PoiItem poiItem : poiItems) {
                    LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    markerOptions.title(poiItem.getTitle());
                    markerOptions.snippet(poiItem.getSnippet());
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                            getResources(), R.mipmap.icon_arround_hot_point)));
                    mAmap.addMarker(markerOptions);
                }
                // Each successful search replaces the result list's adapter, so the rows always
                // mirror the latest poiItems.
                NewNearPoiNameAdapter adapter = new NewNearPoiNameAdapter(R.layout.rv_item_near_location, poiItems);
                rvSearch.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HideSoftKeyboard.hideSoftKeyboard(NewSelectAddressActivity.this, et);
                        if (getIntent().hasExtra("type")) {
                            Log.e("NewSelectAddressActivity", "come has type");
                            Intent intent = new Intent();
                            intent.putExtra("name", poiItems.get(position).getTitle());
                            // Typed mode sends the POI's coordinates as two extras.
                            intent.putExtra("lat", poiItems.get(position).getLatLonPoint().getLatitude());
                            intent.putExtra("lng", poiItems.get(position).getLatLonPoint().getLongitude());
                            setResult(201, intent);
                        } else {
                            Log.e("NewSelectAddressActivity", "come no has type");
                            Intent intent = new Intent();
                            intent.putExtra("name", poiItems.get(position).getTitle());
                            // Untyped mode sends "longitude,latitude" and saves the POI as the
                            // next starting location.
                            intent.putExtra("lat", poiItems.get(position).getLatLonPoint().getLongitude() + "," + poiItems.get(position).getLatLonPoint().getLatitude());
                            setResult(201, intent);
                            SpUtils.put(NewSelectAddressActivity.this, "arroundPoiName", poiItems.get(position).getTitle());
                            SpUtils.put(NewSelectAddressActivity.this, "arroundlat", poiItems.get(position).getLatLonPoint().getLatitude());
                            SpUtils.put(NewSelectAddressActivity.this, "arroundlng", poiItems.get(position).getLatLonPoint().getLongitude());
                            Log.e("ArroundFragment", "arroundlng is" + poiItems.get(position).getLatLonPoint().getLongitude());
                            Log.e("ArroundFragment", "arroundlat is" + poiItems.get(position).getLatLonPoint().getLatitude());
                            // The saved city is the city field, which may have come from a city
                            // event or the intent, not from the POI.
                            SpUtils.put(NewSelectAddressActivity.this, "arroundCity", city);
                        }
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * Turns tips into LocationBean rows for the input-tip list; picking one returns it and stores
     * it in history.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        Log.e("rcode", "rcode=========" + i);
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (list != null) {
                List<LocationBean> tipList = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    LocationBean locationBean = new LocationBean();
                    locationBean.setAddress(list.get(j).getAddress());
                    locationBean.setName(list.get(j).getName());
                    // Tips without a point are dropped, so tipList can be shorter than list and
                    // its positions need not match list's.
                    if (list.get(j).getPoint() != null) {
                        Log.e("tipList", "tipList===" + list.get(j).getPoint().getLatitude());
                        locationBean.setLatLng(list.get(j).getPoint().getLatitude());
                        locationBean.setLontLng(list.get(j).getPoint().getLongitude());
                        tipList.add(locationBean);
                    }
                }
                // Each response replaces the tip list's adapter, keeping the rows in step with
                // tipList.
                ArroundHistoryAdapter adapter = new ArroundHistoryAdapter(R.layout.rv_item_near_location, tipList);
                rvNear.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The chosen tip is written to the history database before returning,
                        // which is what later fills the keyboard history list.
                        dbController.insertLocation(tipList.get(position));
                        if (getIntent().hasExtra("type")) {
                            Intent intent = new Intent();
                            intent.putExtra("name", tipList.get(position).getName());
                            intent.putExtra("lat", tipList.get(position).getLatLng());
                            intent.putExtra("lng", tipList.get(position).getLontLng());
                            setResult(201, intent);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("name", tipList.get(position).getName());
                            // Same untyped "longitude,latitude" packing as the other pick
                            // handlers, for example "125.3,43.9".
                            intent.putExtra("lat", tipList.get(position).getLontLng() + "," + tipList.get(position).getLatLng());
                            setResult(201, intent);
                            SpUtils.put(NewSelectAddressActivity.this, "arroundPoiName", tipList.get(position).getName());
                            SpUtils.put(NewSelectAddressActivity.this, "arroundlat", tipList.get(position).getLatLng());
                            SpUtils.put(NewSelectAddressActivity.this, "arroundlng", tipList.get(position).getLontLng());
                            SpUtils.put(NewSelectAddressActivity.this, "arroundCity", city);
                        }
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Handles each bound button; the permission-gated cases use the same ok/apply split as
     * setPermission.
     */
    @OnClick({R.id.tv_relocation, R.id.tv_location_address, R.id.iv_go, R.id.iv_back, R.id.iv_voice, R.id.iv_search_close,R.id.tv_city
    ,R.id.iv_layer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Relocating uses mode "1", so a successful fix is returned at once and the activity
            // finishes.
            case R.id.tv_relocation:
                CommonUtil.permissionBefore(this, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void ok() {
                        setLocation("1");
                    }

                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] arrPermission) {
                                        CommonUtil.dissmissDialog();
                                        setLocation("1");
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] arrRefusePermission) {
                                        CommonUtil.refusePermission(NewSelectAddressActivity.this, arrRefusePermission, "5");
                                    }
                                });
                    }
                });

                break;
            // Returns whatever the address label shows with the current latLng. That may be a
            // saved name, a live fix or a location changed by a tap; nothing happens while latLng
            // is null.
            case R.id.tv_location_address:
                if (latLng == null) {
                    break;
                }
                HideSoftKeyboard.hideSoftKeyboard(this, et);
                if (getIntent().hasExtra("type")) {
                    Intent intent = new Intent();
                    intent.putExtra("name", tvLocationAddress.getText().toString());
                    intent.putExtra("lat", latLng.latitude);
                    intent.putExtra("lng", latLng.longitude);
                    setResult(201, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("name", tvLocationAddress.getText().toString());
                    intent.putExtra("lat", latLng.longitude + "," + latLng.latitude);
                    setResult(201, intent);
                }
                finish();
                break;
            // Mode "2" refreshes the fix and the nearby list without leaving.
            case R.id.iv_go:
                setLocation("2");
                break;
            case R.id.iv_back:
                HideSoftKeyboard.hideSoftKeyboard(this, et);
                finish();
                break;
            // The keyboard is hidden first so the voice popup is not covered; microphone
            // permission uses code "1".
            case R.id.iv_voice:
                HideSoftKeyboard.hideSoftKeyboard(this, et);
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void ok() {
                        // The popup must exist before recognition starts, since printResult and
                        // onError dismiss it.
                        voicePopWindow = new VoicePopWindow(NewSelectAddressActivity.this, R.layout.activity_select_address);
                        iatUtil.starIat();
                    }

                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] arrPermission) {
                                        CommonUtil.dissmissDialog();
                                        voicePopWindow = new VoicePopWindow(NewSelectAddressActivity.this, R.layout.activity_select_address);
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] arrRefusePermission) {
                                        CommonUtil.refusePermission(NewSelectAddressActivity.this, arrRefusePermission, "1");
                                    }
                                });
                    }
                });
                break;
            // Clearing the box goes through the TextWatcher. The empty text starts no tip request,
            // and afterTextChanged hides the close icon.
            case R.id.iv_search_close:
                et.setText("");
                ivSearchClose.setVisibility(View.GONE);
                break;
            // Opens the city picker with the "type" extra and request code 1001.
            case R.id.tv_city:
                startActivityForResult(new Intent(this, SelectCityActivity.class).putExtra("type", "type"), 1001);
                break;
            case R.id.iv_layer:
                selectMapDialog.show();
                break;
        }
    }

    /**
     * Any edit switches from the search panel to the input-tip panel and hides history;
     * afterTextChanged shows the search panel again.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        search.setVisibility(View.GONE);
        llNear.setVisibility(View.VISIBLE);
        llHistory.setVisibility(View.GONE);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Log.e("charSequence", "charSequence====" + charSequence);
        // The trimmed text is the query. Blank or empty text sends no request, so the tip list
        // keeps its last rows.
        name = charSequence.toString().trim();
        if (!AMapUtil.IsEmptyOrNullString(name)) {
            InputtipsQuery inputquery = new InputtipsQuery(name, city);
            // Tips are limited to the current city field.
            inputquery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the close icon only while the trimmed text is non-empty.
        search.setVisibility(View.VISIBLE);
        if (et.getText().toString().trim().equals("")) {
            ivSearchClose.setVisibility(View.GONE);
        } else {
            ivSearchClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must follow the activity lifecycle; onPause and onDestroy forward the
        // matching calls.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, and the EventBus registration from onCreate
        // is released after it.
        mapView.onDestroy();
        super.onDestroy();
        // 不要忘记反注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only "arroundCityName" events act. They geocode the city name, show the chosen city in the
     * banner and make it the current city, and onGeocodeSearched then recenters and searches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        Log.e("arround", "event===" + msgEvent.getType());
        switch (msgEvent.getType()) {
            case "arroundCityName":
                //响应地理编码
                GeocodeQuery query = new GeocodeQuery(msgEvent.getContect(), "30000");
                geocoderSearch.getFromLocationNameAsyn(query);
                tvBlue.setText("已选城市“" + msgEvent.getContect() + "”");
                tvBlue.setVisibility(View.VISIBLE);
                city = msgEvent.getContect();//当前城市
                break;
        }
    }

    /**
     * Uses only the first geocode address. A success with no addresses shows a toast, and any
     * non-success code is ignored without a message.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        Log.e("rCode", "rCode======" + i);
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                Log.e("rCode", "result======" + geocodeResult.getGeocodeAddressList().size());
                GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                if (geocodeAddress != null) {
                    // Clearing removes every marker, the fix marker included, so locationMarker is
                    // reset to let the next fix redraw it.
                    mAmap.clear();
                    locationMarker = null;
                    mAmap.animateCamera(CameraUpdateFactory
                            .newLatLngZoom(AMapUtil.convertToLatLng(geocodeAddress.getLatLonPoint()), 15));
                    // The geocoded point becomes the new search centre before the nearby search
                    // runs.
                    latLng = new LatLng(geocodeAddress.getLatLonPoint().getLatitude(), geocodeAddress.getLatLonPoint().getLongitude());
                    getPoiList();
                }
            } else {
                ToastUtils.show(this, "未搜索到地址");
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        mAmap.clear();
        locationMarker = null;
        this.latLng = new LatLng(latLng.latitude, latLng.longitude);
        getPoiList();
    }
}
