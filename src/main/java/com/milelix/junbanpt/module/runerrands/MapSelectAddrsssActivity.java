/*
 * Lets the user pick an address on an AMap map and hands it back to the calling screen with result
 * code 201 and the extras detail, name, lat, lng, city, provice, distruct and code. The search
 * centre comes from three places: a one-shot device location, a city name geocoded from an
 * EventBus event, or the centre of the map whenever the camera settles. Each of these runs a
 * nearby POI search, and the first hit becomes the default selection. Text typed or dictated into
 * the search field fetches input tips limited to the current city. The fields latLng and city are
 * shared by all these paths: latLng must be set before getPoiList runs, and city scopes both
 * searches and the returned result. Tapping a nearby POI or a tip, or confirming with a selection
 * present, finishes the activity.
 */
package com.milelix.junbanpt.module.runerrands;

import android.Manifest;
import android.content.Intent;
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
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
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
import com.milelix.junbanpt.module.arround.adapter.NearPoiNameAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.LocationBean;
import com.milelix.junbanpt.module.arround.util.SelectMapDialog;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.city.SelectCityActivity;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.runerrands.adapter.RunNearAdapter;
import com.milelix.junbanpt.module.runerrands.adapter.RunNewNearPoiNameAdapter;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.LogUtils;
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
 * The activity implements every listener interface itself, so search replies, text edits and
 * camera stops all arrive on the methods below, on this one instance.
 */
public class MapSelectAddrsssActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener, TextWatcher, Inputtips.InputtipsListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener, AMap.OnCameraChangeListener {

    @BindView(R.id.title)
    TextView tvName;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_relocation)
    TextView tvRelocation;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_layer)
    ImageView ivLayer;
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.tv_nowlocation)
    TextView tvNowlocation;
    @BindView(R.id.tv_nearlocation)
    TextView tvNearlocation;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_near)
    RecyclerView rvNear;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_near)
    LinearLayout llNear;
    @BindView(R.id.iv_loaction)
    ImageView iv_loaction;

    /**
     * Only gates the camera move in setLocation: while it is null, every successful fix recentres
     * the map at zoom 18.
     */
    Marker locationMarker;//定位图标
    /**
     * Centre for the nearby POI search. It is set by a location fix, a settled camera or a
     * geocoded city, and getPoiList reads it without a null check.
     */
    private LatLng latLng;
    private String lat = "";
    private AMap mAmap;
    private GeocodeSearch geocoderSearch;
    private String name = "";
    private String province = "";
    /**
     * City name that scopes the POI query, the input tips and the returned result. It is seeded
     * from SpUtils in initView and later replaced by a location fix, the first POI of each nearby
     * search, a tapped POI or a city event.
     */
    private String city = "";
    private LocationUtil locationUtil;
    private MapView mapView;
    protected ImmersionBar mImmersionBar;
    NearPoiNameAdapter adapter;
    private List<ArroundPlaceBean.DataBean> beans = new ArrayList<>();
    private List<PoiItem> poiItems;
    int pageIndex = 1;
    /**
     * The selection fields are copied together from one PoiItem. The confirm button tests only
     * selectAddress, and every shown assignment of a non-empty selectAddress also sets
     * selectLatLng.
     */
    private String selectAddress = "";
    private String detailAddress = "";
    private String provice = "";
    private LatLng selectLatLng;
    private String distruct = "";
    DbController dbController;
    TransformersTip transformersTip;
    private SelectMapDialog selectMapDialog;
    /**
     * Adcode from the last location fix or geocode, sent back unchanged with every result.
     */
    private String code = "";
    private IatUtil iatUtil;
    private VoicePopWindow voicePopWindow;
    /**
     * Partial dictation texts keyed by their sn field. The LinkedHashMap keeps insertion order, so
     * joining the values rebuilds the sentence in the order it was spoken.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_select_addrsss);
        ButterKnife.bind(this);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, so the map
        // keeps its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mapView = findViewById(R.id.mapView);
        // The MapView must get onCreate before getMap is used, and onDestroy forwards its
        // teardown.
        mapView.onCreate(savedInstanceState);
        mAmap = mapView.getMap();

        ivSearch.setVisibility(View.GONE);
        UiSettings uiSettings = mAmap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // Registered here and unregistered in onDestroy, so city events reach onMessageEvent only
        // while the activity lives.
        EventBus.getDefault().register(this);
        // With this activity as listener, getFromLocationNameAsyn replies come back in
        // onGeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // initView starts the permission and location flow and attaches the camera listener, so
        // the map and geocoder must already exist at this point.
        initView();
        initImmersionBar();
        right_btn.setText("确定");
        right_btn.setBackgroundResource(R.drawable.bg_color_f2f2f2);
        right_btn.setTextColor(getResources().getColor(R.color.color_FF5A47));
        dbController = DbController.getInstance(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rvNear.setLayoutManager(new LinearLayoutManager(this));
        // When the keyboard closes, the history and near-tip panels are hidden; opening it changes
        // nothing on screen.
        SoftKeyBoardListener.setListener(MapSelectAddrsssActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                List<String> list = new ArrayList<>();
            }

            @Override
            public void keyBoardHide(int height) {
                llHistory.setVisibility(View.GONE);
                llNear.setVisibility(View.GONE);
            }
        });
    }

    public void initLoad() {
    }

    /**
     * Searches with an empty keyword and type inside city, limited to a circle of radius 100000
     * around latLng, with a page size of 20. The page is never set, so only the default page
     * reaches onPoiSearched. Every caller assigns latLng first.
     */
    private void getPoiList() {
        //构造 PoiSearch 对象，并设置监听
        PoiSearch.Query query = new PoiSearch.Query("", "", city);
        query.setPageSize(20);
        PoiSearch poiSearch = new PoiSearch(this, query);
        Log.e("latitude", "latitude====" + latLng.latitude);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 100000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    public void initView() {
        tvName.setText("选择地址");
        // Seeding city from the stored "city" preference lets typed queries be city-limited before
        // the first location fix arrives.
        city = (String) SpUtils.get(this, "city", "");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        setPermission();

        et.setHint("小区/写字楼/学校等");
        et.addTextChangedListener(this);
        et.setImeOptions(EditorInfo.IME_ACTION_GO);
        setIat();
        selectMapDialog = new SelectMapDialog(this, ivLayer, "normal");
        // The dialog toggles the map between the normal and satellite types.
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
        // From here on, each settled camera position starts a new nearby search through
        // onCameraChangeFinish.
        mAmap.setOnCameraChangeListener(this);
    }

    /**
     * Creates the recognizer and routes every result to printResult. An error only closes the
     * voice popup opened by the iv_voice click.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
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
     * Collects streamed dictation pieces and, on the final callback, puts the joined text into the
     * search field.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the JSON cannot be parsed, sn stays null and the text is stored under a null key,
            // which a HashMap accepts.
            sn = resultJson.optString("sn");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A repeated sn replaces its earlier text but keeps its original position in the order.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // The whole map is rejoined on every callback. For example, "abc" under sn 1 and "def"
        // under sn 2 give "abcdef".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        if (isLast) {
            // Cleared only after the buffer has been built, so the final text still holds every
            // piece and the next dictation starts from empty.
            mIatResults.clear();
        }
        // Only the final callback acts. A result made up of nothing but "." or "。" is ignored
        // here, so the field is left untouched and only the popup closes.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                // After a 1000 ms delay the text is placed in the field. This fires the
                // TextWatcher and so starts an input-tips request for the dictated words.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        et.setText(resultBuffer.toString());
                        ivSearchClose.setVisibility(View.VISIBLE);
                        voicePopWindow.dismiss();
                    }
                }, 1000);
            } else {
                // Blank final text leaves the field untouched and only closes the popup.
                voicePopWindow.dismiss();
            }
        } else if (isLast) {
            voicePopWindow.dismiss();
        }
    }

    /**
     * Start-up location flow. CommonUtil.permissionBefore leads either to apply, which asks
     * SoulPermission for coarse and fine location before locating, or to ok, which locates at
     * once. Both paths end in setLocation.
     */
    private void setPermission() {
        CommonUtil.permissionBefore(this, "5", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(
                                Manifest.permission.ACCESS_COARSE_LOCATION
                                , Manifest.permission.ACCESS_FINE_LOCATION
                        ), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                setLocation("2");
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // When permission is refused, the refused permissions go to
                                // CommonUtil.refusePermission and this flow requests no location.
                                CommonUtil.refusePermission(MapSelectAddrsssActivity.this, refusedPermissions, "5");
                            }
                        });
            }

            @Override
            public void ok() {
                setLocation("2");

            }
        });
    }

    protected void initImmersionBar() {
        // Keeps the status bar shown (fullScreen false) and switches the status-bar text and
        // navigation icons to dark.
        mImmersionBar = ImmersionBar.with(this).fullScreen(false);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.navigationBarDarkIcon(true);
        mImmersionBar.init();
    }

    /**
     * Runs each time the camera settles. The target becomes the new search centre and the nearby
     * list is refreshed, so panning the map also replaces the default selection.
     */
    @Override
    public void onCameraChangeFinish(final CameraPosition cameraPosition) {
        final LatLng position = cameraPosition.target;
        latLng = new LatLng(position.latitude, position.longitude);
        getPoiList();
    }

    /**
     * Motion in progress is ignored, so a search runs only for settled positions.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {


    }

    /**
     * Requests a single fix from LocationUtil. When the error code is 0, it stores the position,
     * city, province and adcode, updates the labels and refreshes the nearby list. A failed fix
     * changes no state.
     */
    private void setLocation(final String type) {
        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(MapSelectAddrsssActivity.this);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String address, double Latitude, double Longitude, AMapLocation mapLocation) {
                if (mapLocation.getErrorCode() == 0) {
                    latLng = new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude());
                    HideSoftKeyboard.hideSoftKeyboard(MapSelectAddrsssActivity.this, et);
                    tvLocationAddress.setText(mapLocation.getPoiName());
                    lat = mapLocation.getLongitude() + "," + mapLocation.getLatitude();
                    tvCity.setText(mapLocation.getCity());
                    province = mapLocation.getProvince();
                    city = mapLocation.getCity();
                    code=mapLocation.getAdCode();
                    // getPoiList is called directly after the optional camera jump, so the list
                    // always reflects the fix, whether or not the camera moved.
                    if (locationMarker == null) {
                        mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                    }
                    getPoiList();
                }
            }
        });
    }

    @OnClick({R.id.tv_relocation, R.id.tv_city, R.id.iv_layer, R.id.iv_go, R.id.iv_search_close, R.id.rlBack, R.id.right_btn, R.id.iv_voice, R.id.iv_loaction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Relocate goes through the same permission flow before locating, whereas iv_go calls
            // setLocation without it.
            case R.id.tv_relocation:
                CommonUtil.permissionBefore(this, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                        , Manifest.permission.ACCESS_FINE_LOCATION
                                ), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        setLocation("1");
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(MapSelectAddrsssActivity.this, refusedPermissions, "5");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        setLocation("1");
                    }
                });
                break;
            case R.id.tv_city:
                startActivityForResult(new Intent(this, SelectCityActivity.class).putExtra("type", "type"), 1001);
                break;
            case R.id.iv_layer:
                selectMapDialog.show();
                break;
            case R.id.iv_go:
                setLocation("2");
                break;
            case R.id.iv_search_close:
                // Clearing the text fires the TextWatcher, but a blank query starts no tips
                // request, so the last tip list stays in rvNear.
                et.setText("");
                ivSearchClose.setVisibility(View.GONE);
                break;
            case R.id.rlBack:
                HideSoftKeyboard.hideSoftKeyboard(this, et);
                finish();
                break;
            case R.id.right_btn:
                // selectAddress is filled by the first nearby POI once a search succeeds, so
                // confirming works without tapping a row. Until then the toast asks for a choice.
                if (TextUtils.isEmpty(selectAddress)) {
                    ToastUtils.show(this, "请选择地址");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("detail", detailAddress);
                    intent.putExtra("name", selectAddress);
                    intent.putExtra("lat", selectLatLng.latitude);
                    intent.putExtra("lng", selectLatLng.longitude);
                    intent.putExtra("city", city);
                    intent.putExtra("provice", provice);
                    intent.putExtra("distruct", distruct);
                    intent.putExtra("code", code);
                    // The same result code 201 and the same extra keys, including the spellings
                    // provice and distruct, are used by both list click handlers. Keep all three
                    // in step.
                    setResult(201, intent);
                    finish();
                }
                break;
            case R.id.iv_voice:
                // In both permission callbacks the popup is created just before recognition
                // starts, because printResult and onError dismiss it.
                HideSoftKeyboard.hideSoftKeyboard(this, et);
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(   // 这里可以一次性写多个，也可以调用多次
                                        Manifest.permission.RECORD_AUDIO
                                ), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        voicePopWindow = new VoicePopWindow(MapSelectAddrsssActivity.this, R.layout.activity_select_address);
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(MapSelectAddrsssActivity.this, refusedPermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        voicePopWindow = new VoicePopWindow(MapSelectAddrsssActivity.this, R.layout.activity_select_address);
                        iatUtil.starIat();
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Each edit fires before, on and after in that order. Here the search area is hidden and the
     * tip panel shown; afterTextChanged makes the search area visible again.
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
        // The text is trimmed, so spaces alone start no request.
        name = charSequence.toString().trim();
        if (!AMapUtil.IsEmptyOrNullString(name)) {
            InputtipsQuery inputquery = new InputtipsQuery(name, city);
            // With setCityLimit(true), tips come only from city, so any change to city changes
            // what typing finds.
            inputquery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(MapSelectAddrsssActivity.this, inputquery);
            inputTips.setInputtipsListener(this);
            // Each keystroke starts its own asynchronous request. Every reply lands in
            // onGetInputtips and replaces the rvNear adapter.
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        search.setVisibility(View.VISIBLE);
        // The close icon is shown whenever the trimmed text is non-empty.
        if (et.getText().toString().trim().equals("")) {
            ivSearchClose.setVisibility(View.GONE);
        } else {
            ivSearchClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before the activity's own teardown, and then the EventBus
        // registration made in onCreate is removed.
        mapView.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        Log.e("rcode", "rcode===11======" + rCode);
        // A failure code, a null result or a result without a query leaves the list and the
        // selection as they were.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                poiItems = result.getPois();// 取得第一页的poiitem数据
                // 附近没有结果时不做选中
                if (poiItems == null || poiItems.isEmpty()) {
                    // Returns before the adapter and the selection fields are touched.
                    return;
                }
                // The PoiItem indoor-map flag serves as the selection mark: every flag is cleared,
                // then the first item is marked and its values become the default selection.
                for (PoiItem item : poiItems) {
                    item.setIndoorMap(false);
                }
                poiItems.get(0).setIndoorMap(true);
                selectAddress = poiItems.get(0).getTitle();
                // The four parts are joined with no separator. For example, province P, city C,
                // district D and snippet S give "PCDS".
                detailAddress = poiItems.get(0).getProvinceName() + poiItems.get(0).getCityName() + poiItems.get(0).getAdName() + poiItems.get(0).getSnippet();
                // Overwriting city here means later input-tips queries are limited to the city of
                // the first nearby POI.
                city = poiItems.get(0).getCityName();
                provice = poiItems.get(0).getProvinceName();
                distruct = poiItems.get(0).getAdName();
                selectLatLng = new LatLng(poiItems.get(0).getLatLonPoint().getLatitude(), poiItems.get(0).getLatLonPoint().getLongitude());
                LogUtils.e("rcode", "getAdCode===11======" + poiItems.get(0).getAdCode() + "========" + result.getPois().size());
                // A new adapter replaces the old one on every successful search. Its click
                // listener looks items up by position in the poiItems field.
                RunNewNearPoiNameAdapter adapter = new RunNewNearPoiNameAdapter(R.layout.rv_item_near_location2, poiItems);
                rvSearch.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // A tap clears every mark, then the tapped item's position, title, joined
                        // address, city, province and district are copied into the selection
                        // fields. The result is returned at once with code 201 and the current
                        // adcode.
                        for (PoiItem item : poiItems) {
                            item.setIndoorMap(false);
                        }
                        if (poiItems.get(i).isIndoorMap()) {
                            poiItems.get(i).setIndoorMap(false);
                            selectAddress = "";
                            detailAddress = "";
                            city = "";
                            provice = "";
                            distruct = "";
                        } else {
                            poiItems.get(i).setIndoorMap(true);
                            selectLatLng = new LatLng(poiItems.get(i).getLatLonPoint().getLatitude(), poiItems.get(i).getLatLonPoint().getLongitude());
                            selectAddress = poiItems.get(i).getTitle();
                            detailAddress = poiItems.get(i).getProvinceName() + poiItems.get(i).getCityName() + poiItems.get(i).getAdName() + poiItems.get(i).getSnippet();
                            city = poiItems.get(i).getCityName();
                            provice = poiItems.get(i).getProvinceName();
                            distruct = poiItems.get(i).getAdName();
                        }
                        adapter.notifyDataSetChanged();
                        if (TextUtils.isEmpty(selectAddress)) {
                            ToastUtils.show(MapSelectAddrsssActivity.this, "请选择地址");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("detail", detailAddress);
                            intent.putExtra("name", selectAddress);
                            intent.putExtra("lat", selectLatLng.latitude);
                            intent.putExtra("lng", selectLatLng.longitude);
                            intent.putExtra("city", city);
                            intent.putExtra("provice", provice);
                            intent.putExtra("distruct", distruct);
                            intent.putExtra("code", code);
                            setResult(201, intent);
                            finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        Log.e("rcode", "rcode=========" + rCode);
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // A null list on success does nothing, so the previous tips stay on screen.
            if (list != null) {
                List<LocationBean> bean = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LocationBean bean1 = new LocationBean();
                    bean1.setAddress(list.get(i).getAddress());
                    bean1.setName(list.get(i).getName());
                    bean1.setDistrict(list.get(i).getDistrict());
                    LogUtils.e("tipList", "tipList===" + list.get(i).getName() + list.get(i).getDistrict());
                    // Tips without a point are dropped, so every row carries coordinates and row
                    // positions match bean. For example, 5 tips of which 2 lack points give 3
                    // rows.
                    if (list.get(i).getPoint() != null) {
                        bean1.setLatLng(list.get(i).getPoint().getLatitude());
                        bean1.setLontLng(list.get(i).getPoint().getLongitude());
                        bean.add(bean1);
                    }
                }
                // The adapter also receives the current field text along with the rows.
                RunNearAdapter adapter = new RunNearAdapter(R.layout.rv_item_near_location3, bean, et.getText().toString());
                rvNear.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // A tapped tip returns immediately. Address, name, district and
                        // coordinates come from the tip; city, provice and code come from the
                        // current fields, which may date from the last nearby search, location fix
                        // or city event.
                        Intent intent = new Intent();
                        intent.putExtra("detail", bean.get(i).getAddress());
                        intent.putExtra("name", bean.get(i).getName());
                        intent.putExtra("lat", bean.get(i).getLatLng());
                        intent.putExtra("lng", bean.get(i).getLontLng());
                        intent.putExtra("city", city);
                        intent.putExtra("provice", provice);
                        intent.putExtra("distruct", bean.get(i).getDistrict());
                        intent.putExtra("code", code);
                        setResult(201, intent);
                        finish();
                    }
                });
            }
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        Log.e("rCode", "rCode======" + rCode);
        // Non-success codes are ignored silently. Only a successful search with no addresses shows
        // the not-found toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                    && geocodeResult.getGeocodeAddressList().size() > 0) {
                Log.e("rCode", "result======" + geocodeResult.getGeocodeAddressList().size());
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                if (address != null) {
                    // Removes everything drawn on the map, then animates to the first match at
                    // zoom 15.
                    mAmap.clear();
                    mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(address.getLatLonPoint()), 15));
                    // latLng is assigned before getPoiList because the search reads it.
                    latLng = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
                    province = address.getProvince();
                    code = address.getAdcode();
                    getPoiList();
                }
            } else {
                ToastUtils.show(this, "未搜索到地址");
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }


    /**
     * Delivered on the main thread by EventBus. Only the arroundCityName type is handled; every
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        Log.e("arround", "event===" + event.getType());
        switch (event.getType()) {
            case "arroundCityName":
                // The event content is geocoded as an address, with "30000" as the city argument.
                // The reply arrives in onGeocodeSearched, which recentres the map, while city and
                // its label are updated right away, before that reply.
                GeocodeQuery query = new GeocodeQuery(event.getContect(), "30000");
                geocoderSearch.getFromLocationNameAsyn(query);
                tvCity.setText(event.getContect());
                city = event.getContect();
                break;
            default:
        }
    }
}
