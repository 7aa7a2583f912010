/*
 * Shows the user's saved commute on an AMap map, together with today's weather, an estimated
 * arrival time and buttons that pass the route to a navigation screen. onCreate binds the views,
 * prepares the map and a RouteSearch, and then fetches the weather and the reminder switch state.
 * Each onResume calls load(), unless a bus event has just arrived; load() fetches the commute,
 * parses its "lng,lat" strings into the start and end fields and starts a route search for the
 * saved travel style. The asynchronous on*RouteSearched callbacks draw the first path returned and
 * write the arrival text, while the navigation-engine path runs through onCalculateRouteSuccess,
 * getRoute and changeRoute. Every later search, marker and navigation intent reads the endpoints
 * and styleName that load() sets.
 */
package com.milelix.junbanpt.module.ai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.ai.adapter.BusRouteDetailAllAdapter;
import com.milelix.junbanpt.module.ai.bean.BusDetailBean;
import com.milelix.junbanpt.module.ai.bean.BusEvent;
import com.milelix.junbanpt.module.ai.bean.GetTakeBean;
import com.milelix.junbanpt.module.ai.bean.SettingBean;
import com.milelix.junbanpt.module.ai.bean.SuccessBean;
import com.milelix.junbanpt.module.ai.map.AMapUtil;
import com.milelix.junbanpt.module.ai.map.BusActivity;
import com.milelix.junbanpt.module.ai.map.BusRouteOverlay;
import com.milelix.junbanpt.module.newmain.activity.AroundDriveActivity;
import com.milelix.junbanpt.module.arround.navi.NaviBaseActivity;
import com.milelix.junbanpt.module.arround.navi.bean.NaviItemBean;
import com.milelix.junbanpt.module.arround.util.overlay.DrivingRouteOverlay;
import com.milelix.junbanpt.module.arround.util.overlay.RideRouteOverlay;
import com.milelix.junbanpt.module.arround.util.overlay.WalkRouteOverlay;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.Collection;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:***通勤模块***
 */
public class TakeWorkeActivity extends NaviBaseActivity implements RouteSearch.OnRouteSearchListener {

    /**
     * Log tag used by the iv_go branch; the other log calls pass literal tags.
     */
    private static final String TAG = "TakeWorkeActivity";
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.rb_time)
    RadioButton rbTime;
    @BindView(R.id.rb_fee)
    RadioButton rbFee;
    @BindView(R.id.rb_crow)
    RadioButton rbCrow;
    /**
     * Group of driving-strategy buttons; load() makes it visible only when the saved style code is
     * "1", and getBusNoRoute and onBusRouteSearched hide it.
     */
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_moreline)
    TextView tvMoreline;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_All)
    LinearLayout llAll;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Bus summary row: load() shows it for style code "2", a successful bus search shows it again,
     * and tapping it opens BusActivity.
     */
    @BindView(R.id.ll_bus_detail)
    LinearLayout llBusDetail;
    @BindView(R.id.tv_bus_time)
    TextView tvBusTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    /**
     * Its checked state mirrors commutePushFlag from getStatus(); user toggles reach setStatus()
     * through the listener that onResume registers.
     */
    @BindView(R.id.cb)
    CheckBox cb;
    protected ImmersionBar mImmersionBar;
    /**
     * Navigation-form start point, null until load() parses the commute; the iv_go branch and
     * getBusNoRoute read it.
     */
    protected NaviLatLng mStartLatlng;
    protected NaviLatLng mEndLatlng;


    /**
     * Set by oneEvent when a bus path arrives; while it is true, onResume skips load() so the
     * received path is not replaced; onPause clears it.
     */
    private boolean isBus;
    /**
     * The same commute coordinates as LatLonPoint, used by searchCheckRouteResult's queries and by
     * the bus overlay; both stay null until load() succeeds.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    private int zindex = 1;
    /**
     * The bus overlay most recently drawn by getBusRoute; clearRoute removes it from the map.
     */
    private BusRouteOverlay mBusRouteOverlay;
    private BusRouteResult mBusRouteResult;
    private RouteSearch mRouteSearch;
    /**
     * Becomes true in getRoute; until then changeRoute shows a toast and returns without selecting
     * anything.
     */
    private boolean calculateSuccess = false;
    private boolean chooseRouteSuccess = false;
    /**
     * Route type codes accepted by searchCheckRouteResult; load() maps style codes "1" to "4" onto
     * these values, and the navType extras in onViewClicked use the same numbering.
     */
    private final int ROUTE_TYPE_DRIVE = 1;
    private final int ROUTE_TYPE_BUS = 2;
    private final int ROUTE_TYPE_WALK = 3;
    private final int ROUTE_TYPE_RIDE = 4;
    /**
     * Last type passed to searchRouteResult; it starts as driving.
     */
    private int rType = ROUTE_TYPE_DRIVE;
    /**
     * After load() runs, startList and endList each hold exactly one point, because load() clears
     * both before adding.
     */
    private List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> wayList = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> endList = new ArrayList<NaviLatLng>();
    private AMap mAmap;
    /**
     * Navigation overlays keyed by navigation route id: getRoute stores one, changeRoute selects
     * the key at index 0, and clearRoute removes and empties them all.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();
    private int routeIndex;
    private List<NaviItemBean> naviItemBeans = new ArrayList<>();
    /**
     * Passed to statusBarDarkFont, so true requests dark status-bar text and icons.
     */
    private boolean statusBarColor = true;
    /**
     * Travel style label from the commute data. It is inserted into every arrival text and
     * compared against fixed labels to choose navType; it stays empty until load() succeeds.
     */
    private String styleName = "";
    /**
     * Saved arrival hour, and on the next line the minute, copied from the commute data by load().
     */
    int nowHour;
    int nowMinute;
    /**
     * "1" means on and "2" means off; setStatus() sends this value as commutePushFlag. It stays
     * empty until the user first toggles the switch.
     */
    private String state = "";
    /**
     * Set to true just before getStatus() checks the box, so that the change listener skips that
     * one programmatic change instead of posting the same value back; the listener then clears it.
     */
    private boolean isClick;
    /**
     * End address name, and on the next line the start address name, both from load(); they label
     * the route overlays and name the destination in navigation intents.
     */
    private String eAddress = "";
    private String sAddress = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_worke);
        ButterKnife.bind(this);
        Log.e("BusActivity", "onCreate=====================");
        // AMap's MapView must receive onCreate with the saved state before getMap() is used;
        // onDestroy later forwards mapView.onDestroy().
        mapView.onCreate(savedInstanceState);
        mAmap = mapView.getMap();
        // Hides the on-map zoom buttons; the overlays' zoomToSpan calls frame each route instead.
        mAmap.getUiSettings().setZoomControlsEnabled(false);
        // Sets the "更多" (More) label, which onViewClicked uses to open TakeWorkMoreActivity.
        tvMoreTitle.setText("更多");
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initView();
        //初始化routeSearch 对象
        mRouteSearch = new RouteSearch(this);
        // This activity receives all four asynchronous route results through its
        // OnRouteSearchListener methods; the listener is in place before onResume runs load() and
        // triggers the first search.
        mRouteSearch.setRouteSearchListener(this);
        // Both requests run in parallel and update separate views, so the order in which they
        // finish does not matter.
        getWeather();
        getStatus();
    }


    /**
     * Hook that onCreate checks; returning true makes onCreate run initImmersionBar().
     */
    protected boolean isImmersionBarEnabled() {
        Log.e("BusActivity", "isImmersionBarEnabled=====================");
        return true;
    }

    protected void initImmersionBar() {
        Log.e("BusActivity", "initImmersionBar=====================");
        // Builds the ImmersionBar settings for this activity; init() runs last so that the
        // dark-font and dark-icon choices are applied.
        mImmersionBar = ImmersionBar.with(this)
                .fullScreen(false);
        mImmersionBar.statusBarDarkFont(statusBarColor);
        mImmersionBar.navigationBarDarkIcon(true);
        mImmersionBar.init();
    }

    public void initView() {
        Log.e("BusActivity", "initView=====================");
        tvName.setText("通勤提醒");
        // Every change of the checked button clears the map and starts a new driving search, using
        // mode 10 for rb_time, 14 for rb_fee and 9 for rb_crow; route type 1 is ROUTE_TYPE_DRIVE.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Removes the previous strategy's navigation and bus overlays before the new
                // result is drawn.
                clearRoute();
                Log.e("startList", "startList====" + startList.size());
                Log.e("endList", "endList====" + endList.size());
                // 驾车策略：按时间、按费用、躲避拥堵
                switch (checkedId) {
                    case R.id.rb_time:
                        searchCheckRouteResult(1, 10);
                        break;
                    case R.id.rb_fee:
                        searchCheckRouteResult(1, 14);
                        break;
                    case R.id.rb_crow:
                        searchCheckRouteResult(1, 9);
                        break;
                }

            }
        });
    }

    /**
     * 获取当前日期
     */
    private String getNowDate() {
        // Formats the current time as year/month/day separated by slashes, with zero-padded month
        // and day; the CHINA locale fixes the digits and pattern handling.
        Log.e("BusActivity", "getNowDate=====================");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        return formatter.format(date);

    }

    /**
     * Requests today's weather with a query text made of "今天天气" (today's weather) followed by the
     * cached city name.
     */
    private void getWeather() {
        Log.e("BusActivity", "getWeather=====================");
        String newNowDate = getNowDate();
        getTodayWeather("今天天气" + SpUtils.get(this, "city", ""));
    }

    /**
     * Fills the weather views from the values that getTodayWeather's success path caches, joining
     * weather and wind with an ASCII comma, while the live path uses a full-width comma.
     */
    private void getWeatherData() {
        tvTemp.setText((String) SpUtils.get(this, "tempRange", ""));
        tvDetail.setText((String) SpUtils.get(this, "weather", "") + "," + (String) SpUtils.get(this, "wind", ""));
        GlideApp.with(this).load((String) SpUtils.get(this, "img", "")).into(iv);
    }

    /**
     * 获取当天天气
     */
    private void getTodayWeather(String content) {
        Log.e("BusActivity", "getTodayWeather=====================");

        // Request body: area is the cached city, content is the query text, and lng and lat are
        // the cached location strings; Gson serializes the map to JSON.
        Map<String, Object> param = new HashMap<>();
        param.put("area", SpUtils.get(this, "city", ""));
        param.put("content", content);
        param.put("lng", SpUtils.getString(this, "lng", ""));
        param.put("lat", SpUtils.getString(this, "lat", ""));
        HttpHeaders headers = new HttpHeaders();
        // A logged-in user ("isLogin" equal to "true") sends the stored access token as
        // Authorization; anyone else sends a fixed client value.
        if (SpUtils.get(MyApplication.getContext(), "isLogin", "").equals("true")) {
            headers.put("Authorization", "" + SpUtils.get(MyApplication.getContext(), "access_token", ""));
        } else {
            headers.put("Authorization", "CLIENT_CREDENTIALS_PLACEHOLDER");
        }
        // The device id goes out twice, under "deviceId" and under "Device-Id".
        headers.put("deviceId", "" + SpUtils.get(MyApplication.getContext(), "deviceId", ""));
        headers.put("platform", "ANDROID");
        headers.put("version", "V3.1.4");
        headers.put("App-Name", "junban");
        headers.put("Device-Id", "" + SpUtils.get(MyApplication.getContext(), "deviceId", ""));
        String json = new Gson().toJson(param);
        OkGo.post(CommonService.getTodayWeather)
                .tag(this)
                .upJson(json)
                .headers(headers)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Every field is read from the "data" object; if one is missing,
                            // JSONException stops the remaining steps, and the values already
                            // written to preferences stay.
                            JSONObject jsonObject = new JSONObject(response.body());
                            Log.e("TakeWorkeActivity", "JSONaaaaaaaaaaaaa" + jsonObject.toString());
                            SpUtils.put(TakeWorkeActivity.this, "img", jsonObject.getJSONObject("data").getString("img"));
                            SpUtils.put(TakeWorkeActivity.this, "city", (String) SpUtils.get(TakeWorkeActivity.this, "city", ""));
                            SpUtils.put(TakeWorkeActivity.this, "tempRange", jsonObject.getJSONObject("data").getString("tempRange"));
                            SpUtils.put(TakeWorkeActivity.this, "wind", jsonObject.getJSONObject("data").getString("wind"));
                            SpUtils.put(TakeWorkeActivity.this, "humidity", jsonObject.getJSONObject("data").getString("humidity"));
                            SpUtils.put(TakeWorkeActivity.this, "weather", jsonObject.getJSONObject("data").getString("weather"));
                            // Records when this cache was written, in getNowDate's slash format.
                            SpUtils.put(TakeWorkeActivity.this, "date", getNowDate());
                            tvTemp.setText(jsonObject.getJSONObject("data").getString("tempRange"));
                            tvDetail.setText(jsonObject.getJSONObject("data").getString("weather") + "，" + jsonObject.getJSONObject("data").getString("wind"));
                            GlideApp.with(TakeWorkeActivity.this).load(jsonObject.getJSONObject("data").getString("img")).into(iv);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On failure nothing else happens, so the weather views keep whatever they
                        // last showed.
                        super.onError(response);
                    }
                });
    }


    /**
     * Records the route type and clears the map overlays and the navigation item list, but it
     * starts no search; searchCheckRouteResult does that.
     */
    public void searchRouteResult(int routeType) {
        rType = routeType;
        clearRoute();
        naviItemBeans.clear();
    }

    /**
     * 获取当前通勤状态
     */
    private void getStatus() {
        // Reads the commute settings. A commutePushFlag of 1 checks the switch and passes the key
        // "sum_open_commute" to Collection.getCollection; any other value unchecks it.
        RetrofitManager.sendGetRequest(CommonService.CommuteSetting, SettingBean.class, new RetrofitManager.AbstractResultHandler<SettingBean>(this) {
            @Override
            public void onResult(SettingBean bean) {
                if (bean.getData().getCommutePushFlag() == 1) {
                    // Set before setChecked(true) so that, if onResume has already registered the
                    // listener, the programmatic change does not call setStatus().
                    isClick = true;
                    cb.setChecked(true);
                    Collection.getCollection(TakeWorkeActivity.this, "sum_open_commute");
                } else {
                    cb.setChecked(false);
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Posts commutePushFlag as a form field. A response code of 1 shows "设置成功" (set successfully),
     * and when the switch was turned on it also records "sum_open_commute".
     */
    private void setStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("commutePushFlag", state);
        RetrofitManager.sendPostRequestFrom(CommonService.switchCommutePush, map, SuccessBean.class,
                new RetrofitManager.AbstractResultHandler<SuccessBean>(this) {
                    @Override
                    public void onResult(SuccessBean bean) {
                        if (bean.getCode() == 1) {
                            ToastUtils.show(TakeWorkeActivity.this, "设置成功");
                            if (state.equals("1")) {
                                Collection.getCollection(TakeWorkeActivity.this, "sum_open_commute");
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.e("BusActivity", "onResume=====================");
        Log.e("BusActivity", "isBus is " + isBus + "state is" + state);
        // Skipped right after oneEvent has drawn a bus path; otherwise the commute is fetched
        // again and redrawn on every resume.
        if (!isBus) {
            load();

            // A CompoundButton holds a single change listener, so registering it on each resume
            // replaces the previous one rather than stacking them.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // A user toggle sends "1" when checked and "2" when unchecked. A change that
                    // getStatus() made while isClick was true sends nothing. isClick is cleared
                    // after either case.
                    if (!isClick) {
                        if (b) {
                            state = "1";
                        } else {
                            state = "2";
                        }
                        setStatus();
                    }
                    isClick = false;

                    Log.e("BusActivity", "isBus is " + isBus + "state is" + state);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here means the next resume reloads the commute, unless another bus
        // event arrives while the screen is paused.
        isBus = false;
        Log.e("BusActivity", "onPause=====================");
    }

    private void load() {
        Log.e("BusActivity", "load=====================" + isBus);
        // Fetches the saved commute; nothing changes unless the code is 1 and the end address is
        // non-empty, so an unset commute leaves the map and controls as they were.
        RetrofitManager.sendGetRequest(CommonService.getCommute, GetTakeBean.class, new RetrofitManager.AbstractResultHandler<GetTakeBean>(this) {
            @Override
            public void onResult(GetTakeBean getTakeBean) {
                if (getTakeBean.getCode() == 1) {
                    Log.e("TakeWorkeActivity", "getTakeBean is" + getTakeBean.getData().getEndAddress());
                    if (!TextUtils.isEmpty(getTakeBean.getData().getEndAddress())) {
                        endList.clear();
                        startList.clear();
                        nowHour = getTakeBean.getData().getArriveHour();
                        nowMinute = getTakeBean.getData().getArriveMinute();
                        styleName = getTakeBean.getData().getStyleName();
                        String startLocation = getTakeBean.getData().getStartLocation();
                        String endLocation = getTakeBean.getData().getEndLocation();
                        String styleCode = getTakeBean.getData().getStyleCode();
                        eAddress = getTakeBean.getData().getEndAddress();
                        sAddress = getTakeBean.getData().getStartAddress();
                        // The style code chooses which control row is visible: "1" shows the
                        // strategy buttons, "2" shows the bus summary, and any other code hides
                        // both.
                        if ("1".equals(styleCode)) {
                            rg.setVisibility(View.VISIBLE);
                            llBusDetail.setVisibility(View.GONE);
                        } else if ("2".equals(styleCode)) {
                            rg.setVisibility(View.GONE);
                            llBusDetail.setVisibility(View.VISIBLE);
                        } else {
                            rg.setVisibility(View.GONE);
                            llBusDetail.setVisibility(View.GONE);
                        }
                        // 位置格式为 "经度,纬度"
                        String[] startLatlng = startLocation.split(",");
                        String[] endLatlng = endLocation.split(",");
                        // Index 1 is the latitude and index 0 the longitude; for "120.5,30.2" the
                        // point is latitude 30.2, longitude 120.5. A value without a comma throws
                        // ArrayIndexOutOfBoundsException inside this handler.
                        mStartLatlng = new NaviLatLng(Double.parseDouble(startLatlng[1]), Double.parseDouble(startLatlng[0]));
                        mEndLatlng = new NaviLatLng(Double.parseDouble(endLatlng[1]), Double.parseDouble(endLatlng[0]));
                        mStartPoint = new LatLonPoint(Double.parseDouble(startLatlng[1]), Double.parseDouble(startLatlng[0]));
                        mEndPoint = new LatLonPoint(Double.parseDouble(endLatlng[1]), Double.parseDouble(endLatlng[0]));
                        Log.e("BusActivity", "startLat======" + startLatlng[1] + "endLat==" + startLatlng[0]);
                        Log.e("BusActivity", "end======" + endLatlng[0] + "elat==" + endLatlng[1]);
                        // Centres the camera on the start at zoom 14 before any route arrives; the
                        // overlays' zoomToSpan calls reframe the view later.
                        mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(startLatlng[1]), Double.parseDouble(startLatlng[0])), 14));
                        endList.add(mEndLatlng);
                        startList.add(mStartLatlng);
                        // Clears the old overlays so that the new search does not stack on the
                        // previous route.
                        clearRoute();
                        naviItemBeans.clear();

                        // Starts the search for the saved style. Driving begins with mode 10, the
                        // same mode as rb_time; bus and ride pass mode 0, and walking uses no
                        // mode. An unknown code starts no search.
                        if ("1".equals(styleCode)) {
                            Log.e("BusActivity", "驾车");
                            searchCheckRouteResult(1, 10);
                        } else if ("2".equals(styleCode)) {
                            Log.e("BusActivity", "公交");
                            searchCheckRouteResult(2, 0);
                        } else if ("3".equals(styleCode)) {
                            Log.e("BusActivity", "步行");
                            searchCheckRouteResult(3, 0);
                        } else if ("4".equals(styleCode)) {
                            Log.e("BusActivity", "骑行");
                            searchCheckRouteResult(4, 0);
                        }
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchCheckRouteResult(int routeType, int mode) {
        // The cached city is used only in the bus query.
        String city = (String) SpUtils.get(this, "city", "");

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        // Returns nothing; each query's result arrives later in the matching on*RouteSearched
        // callback. Route types outside 1 to 4 do nothing.
        if (routeType == ROUTE_TYPE_BUS) {// 公交路径规划
            Log.e("BusActivity", "mStartPoint is " + mStartPoint + "mEndPoint is" + mEndPoint);
            Log.e("BusActivity", "city is " + city);
            Log.e("BusActivity", "fromAndTo is" + fromAndTo.getFrom() + fromAndTo.getTo());
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode,
                    city, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
            mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
        } else if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        } else if (routeType == ROUTE_TYPE_WALK) {// 步行路径规划
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
            mRouteSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        } else if (routeType == ROUTE_TYPE_RIDE) {// 骑行路径规划
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
        }
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        // The base class handles the callback first; getRoute then draws the route for the ids it
        // received.
        super.onCalculateRouteSuccess(ids);
        Log.e("多路径算路success", "ints.length is" + ids.length);
        getRoute(ids);
    }

    /**
     * Draws only the path whose id is in ints[0]; an empty array throws. The overlay is drawn
     * without traffic colouring and framed to its bounds, and the arrival text is built from
     * getAllTime() in seconds.
     */
    private void getRoute(int[] ints) {
        int i = 0;
        routeOverlays.clear();
        naviItemBeans.clear();
        calculateSuccess = true;
        mAmap.moveCamera(CameraUpdateFactory.changeTilt(0));

        AMapNaviPath naviPath = mAMapNavi.getNaviPaths().get(ints[i]);
        RouteOverLay drivingRouteOverlay = new RouteOverLay(mAmap, naviPath, this);
        drivingRouteOverlay.setTrafficLine(false);
        drivingRouteOverlay.addToMap();
        drivingRouteOverlay.zoomToSpan();
        Calendar c = Calendar.getInstance();
//获取系统时间
        int time2 = (c.get(Calendar.MINUTE) + naviPath.getAllTime() / 60) / 60;
        int min = c.get(Calendar.MINUTE) + naviPath.getAllTime() / 60 - time2 * 60;
        int lastHour = c.get(Calendar.HOUR_OF_DAY) + time2;
        Log.e("hour", "hour===" + lastHour + "min===" + min + "time2====" + time2 + "======" + naviPath.getAllTime()
                + "HOUR_OF_DAY==" + c.get(Calendar.HOUR_OF_DAY) + "=========" + c.get(Calendar.MINUTE));
        // A lastHour of 24 to 47 is shown as "明天" (tomorrow) with 24 subtracted, 48 to 71 as "后天"
        // (the day after tomorrow) with 48 subtracted; minutes below 10 get a leading zero.
        if (lastHour >= 24) {
            int day = lastHour / 24;
            if (day == 1) {
                if (min < 10) {
                    tvTime.setText("现在" + styleName + "预计明天" + (lastHour - 24) + ":0" + min + "到达终点");
                } else {
                    tvTime.setText("现在" + styleName + "预计明天" + (lastHour - 24) + ":" + min + "到达终点");
                }
            } else if (day == 2) {
                if (min < 10) {
                    tvTime.setText("现在" + styleName + "预计后天" + (lastHour - 48) + ":0" + min + "到达终点");
                } else {
                    tvTime.setText("现在" + styleName + "预计后天" + (lastHour - 48) + ":" + min + "到达终点");
                }
            }

        } else {
            if (min < 10) {
                tvTime.setText("现在" + styleName + "预计" + lastHour + ":0" + min + "到达终点");
            } else {
                tvTime.setText("现在" + styleName + "预计" + lastHour + ":" + min + "到达终点");
            }
        }

        // The overlay is stored under its route id so that changeRoute can select that id.
        routeOverlays.put(ints[i], drivingRouteOverlay);
        routeIndex = 0;
        changeRoute();
    }

    /**
     * 路线切换
     */
    public void changeRoute() {
        // getRoute must have set calculateSuccess first; otherwise the user sees "请先算路" (calculate
        // a route first).
        if (!calculateSuccess) {
            Toast.makeText(this, "请先算路", Toast.LENGTH_SHORT).show();
            return;
        }

        chooseRouteSuccess = true;

        // Selects the route at index 0 of routeOverlays, which is the one getRoute stored.
        mAMapNavi.selectRouteId(routeOverlays.keyAt(0));
    }

    private void clearRoute() {
        // Removes everything from the map, then asks each navigation overlay and the bus overlay
        // to remove itself as well.
        mAmap.clear();
        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverLay routeOverlay = routeOverlays.valueAt(i);
            routeOverlay.removeFromMap();
        }
        routeOverlays.clear();
        if (mBusRouteOverlay != null) {
            mBusRouteOverlay.removeFromMap();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_go, R.id.tv_submit, R.id.tv_moreline, R.id.ll_bus_detail, R.id.tv_more_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_moreline:
                startActivity(new Intent(TakeWorkeActivity.this, MoreLineActivity.class));
                break;
            case R.id.ll_bus_detail:
                startActivity(new Intent(TakeWorkeActivity.this, BusActivity.class));
                break;
            case R.id.tv_more_title:
                startActivity(new Intent(TakeWorkeActivity.this, TakeWorkMoreActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            // Routes to the commute start, which makes this the return trip: the start point is
            // sent as the destination and sAddress as its name. Nothing happens until load() has
            // set mStartLatlng.
            case R.id.iv_go:
                if (mStartLatlng == null) {
                    break;
                }
                Intent intent = new Intent(TakeWorkeActivity.this, AroundDriveActivity.class);
                intent.putExtra("endLat", mStartLatlng.getLatitude());
                intent.putExtra("endLng", mStartLatlng.getLongitude());
                String endLocation = (String) SpUtils.get(TakeWorkeActivity.this, "endLat", "");
                String[] endLocations = endLocation.split(",");
                intent.putExtra("storelat", mStartLatlng.getLatitude());
                intent.putExtra("storelng", mStartLatlng.getLongitude());
                Log.e(TAG, "storelat is" + mStartLatlng.getLatitude() + "storelng is" + mStartLatlng.getLongitude());
                Log.e(TAG, "endLat is" + SpUtils.get(TakeWorkeActivity.this, "lat", "") + "endLng is" + SpUtils.get(TakeWorkeActivity.this, "lng", ""));
                intent.putExtra("take", "take");
                // The origin label comes from the cached "poiName", while the destination name is
                // the commute start address.
                intent.putExtra("sAddress", (String) SpUtils.get(this, "poiName", ""));
                intent.putExtra("eAddress", sAddress);
                intent.putExtra("name", sAddress);
                // Maps the style label to navType: driving "1", bus/metro "2", walking "3", riding
                // "4". A label that matches none leaves navType out of the intent.
                if (styleName.equals("驾车")) {
                    intent.putExtra("navType", "1");
                } else if (styleName.equals("公交/地铁")) {
                    intent.putExtra("navType", "2");
                } else if (styleName.equals("骑行")) {
                    intent.putExtra("navType", "4");
                } else if (styleName.equals("步行")) {
                    intent.putExtra("navType", "3");
                }
                startActivity(intent);
                break;
            case R.id.tv_submit:
                // Records "sum_navigation" before the permission flow starts, so the tap is
                // counted even if navigation never opens.
                Collection.getCollection(TakeWorkeActivity.this, "sum_navigation");
                // Both PermissionApply paths open navigation to the commute end. apply() first
                // requests coarse and fine location, and on denial passes the refused permissions
                // to refusePermission with the same "5"; ok() starts navigation directly.
                CommonUtil.permissionBefore(TakeWorkeActivity.this, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        // mEndPoint is null until load() succeeds, so a tap before
                                        // that does nothing.
                                        if (mEndPoint == null) {
                                            return;
                                        }
                                        Intent intent = new Intent(TakeWorkeActivity.this, AroundDriveActivity.class);
                                        intent.putExtra("endLat", mEndPoint.getLatitude());
                                        intent.putExtra("endLng", mEndPoint.getLongitude());
                                        intent.putExtra("take", "take");
                                        intent.putExtra("sAddress", (String) SpUtils.get(TakeWorkeActivity.this, "poiName", ""));
                                        intent.putExtra("eAddress", eAddress);
                                        intent.putExtra("name", eAddress);
                                        if (styleName.equals("驾车")) {
                                            intent.putExtra("navType", "1");
                                        } else if (styleName.equals("公交/地铁")) {
                                            intent.putExtra("navType", "2");
                                        } else if (styleName.equals("骑行")) {
                                            intent.putExtra("navType", "4");
                                        } else if (styleName.equals("步行")) {
                                            intent.putExtra("navType", "3");
                                        }
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(TakeWorkeActivity.this, refusedPermissions, "5");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        if (mEndPoint == null) {
                            return;
                        }
                        Intent intent = new Intent(TakeWorkeActivity.this, AroundDriveActivity.class);
                        intent.putExtra("endLat", mEndPoint.getLatitude());
                        intent.putExtra("endLng", mEndPoint.getLongitude());
                        intent.putExtra("take", "take");
                        intent.putExtra("sAddress", (String) SpUtils.get(TakeWorkeActivity.this, "poiName", ""));
                        intent.putExtra("eAddress", eAddress);
                        intent.putExtra("name", eAddress);
                        if (styleName.equals("驾车")) {
                            intent.putExtra("navType", "1");
                        } else if (styleName.equals("公交/地铁")) {
                            intent.putExtra("navType", "2");
                        } else if (styleName.equals("骑行")) {
                            intent.putExtra("navType", "4");
                        } else if (styleName.equals("步行")) {
                            intent.putExtra("navType", "3");
                        }
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Used when no bus route is available; it needs mStartLatlng and mEndLatlng from load(). It
     * adds end and start markers, hides both control rows and shows "抱歉，没有合适的路线推荐" (sorry, no
     * suitable route).
     */
    private void getBusNoRoute() {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(mEndLatlng.getLatitude(), mEndLatlng.getLongitude()));
        markerOption.visible(true);
        Bitmap endBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_end_marker);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(endBitmap));
        mAmap.addMarker(markerOption);
        MarkerOptions markerOption2 = new MarkerOptions();
        markerOption2.position(new LatLng(mStartLatlng.getLatitude(), mStartLatlng.getLongitude()));
        markerOption2.visible(true);
        Bitmap endBitmap2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_start_marker);
        markerOption2.icon(BitmapDescriptorFactory.fromBitmap(endBitmap2));
        mAmap.addMarker(markerOption2);
        rg.setVisibility(View.GONE);
        llBusDetail.setVisibility(View.GONE);
        tvTime.setText("抱歉，没有合适的路线推荐");
    }

    private void getBusRoute(BusPath busPath) {
        List<BusDetailBean.BusBean> busLists = new ArrayList<>();
        // Clears the map and draws the bus overlay between the commute endpoints; the arrival text
        // uses the same arithmetic as getRoute, with getDuration() in seconds.
        mAmap.clear();
        mBusRouteOverlay = new BusRouteOverlay(this, mAmap, busPath,
                mStartPoint, mEndPoint);
        mBusRouteOverlay.addToMap();
        mBusRouteOverlay.zoomToSpan();
        Calendar c = Calendar.getInstance();
//获取系统时间
        int time2 = (c.get(Calendar.MINUTE) + ((int) (busPath.getDuration() / 60))) / 60;
        int min = c.get(Calendar.MINUTE) + ((int) (busPath.getDuration() / 60)) - time2 * 60;
        int lastHour = c.get(Calendar.HOUR_OF_DAY) + time2;
        if (lastHour >= 24) {
            int day = lastHour / 24;
            if (day == 1) {
                if (min < 10) {
                    tvTime.setText("现在" + styleName + "预计明天" + (lastHour - 24) + ":0" + min + "到达终点");
                } else {
                    tvTime.setText("现在" + styleName + "预计明天" + (lastHour - 24) + ":" + min + "到达终点");
                }
            } else if (day == 2) {
                if (min < 10) {
                    tvTime.setText("现在" + styleName + "预计后天" + (lastHour - 48) + ":0" + min + "到达终点");
                } else {
                    tvTime.setText("现在" + styleName + "预计后天" + (lastHour - 48) + ":" + min + "到达终点");
                }
            }

        } else {
            if (min < 10) {
                tvTime.setText("现在" + styleName + "预计" + lastHour + ":0" + min + "到达终点");
            } else {
                tvTime.setText("现在" + styleName + "预计" + lastHour + ":" + min + "到达终点");
            }
        }
        List<BusStep> stepList = busPath.getSteps();
        // With no steps the method stops after the arrival text, so the summary times and the chip
        // list keep their previous contents.
        if (stepList == null) {
            return;
        }
        // Each non-null bus line becomes a chip named by AMapUtil.getSimpleBusLineName. A line
        // type containing "普通" (ordinary) gets type "1" and any other line gets "2"; a railway
        // trip becomes a type "2" chip, and a step with both adds both.
        for (BusStep busStep : stepList) {
            if (busStep.getBusLines().size() > 0) {
                for (RouteBusLineItem busline : busStep.getBusLines()) {
                    if (busline == null) {
                        continue;
                    }
                    BusDetailBean.BusBean busBean = new BusDetailBean.BusBean();
                    String lineName = AMapUtil.getSimpleBusLineName(busline.getBusLineName());
                    busBean.setBusName(lineName);
                    if (busline.getBusLineType().contains("普通")) {
                        busBean.setType("1");
                    } else {
                        busBean.setType("2");
                    }
                    busLists.add(busBean);
                }
            }
            if (busStep.getRailway() != null) {
                RouteRailwayItem railwayItem = busStep.getRailway();
                BusDetailBean.BusBean busBean = new BusDetailBean.BusBean();
                busBean.setBusName(railwayItem.getTrip());
                busBean.setType("2");
                busLists.add(busBean);
            }
        }

        if (busPath == null) {
            return;
        }
        // The summary shows the full trip duration and the walking distance only, both formatted
        // by AMapUtil.
        String dur = AMapUtil.getFriendlyTime((int) busPath.getDuration());
        String dis = AMapUtil.getFriendlyLength((int) busPath.getWalkDistance());

        tvBusTime.setText(dur);
        tvDistance.setText(dis);
        // The flexbox manager lays the chips out left-aligned in rows that wrap when the width
        // runs out.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);

        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rv.setLayoutManager(layoutManager);

        BusRouteDetailAllAdapter busRouteDetailAllAdapter = new BusRouteDetailAllAdapter(this, busLists);
        rv.setAdapter(busRouteDetailAllAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed, then the navigation instance from the base class is stopped,
        // detached from this listener and destroyed, in that order.
        mapView.onDestroy();
        mAMapNavi.stopNavi();
        mAMapNavi.removeAMapNaviListener(this);
        mAMapNavi.destroy();
    }


    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // The map is cleared before the result is checked, so a failed search leaves an empty map
        // plus a toast.
        mAmap.clear();
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    // Only the first path is drawn; a null first path returns silently and leaves
                    // the map cleared.
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, mAmap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    // Calls removeFromMap on the new overlay before addToMap, which labels the
                    // ends with the commute start and end addresses.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap(sAddress, eAddress);
                    drivingRouteOverlay.zoomToSpan();
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    // des combines a friendly duration and distance, such as time followed by
                    // distance in brackets, and is only written to the log.
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                    Log.d("BusActivity", "des is" + des);
                    Calendar c = Calendar.getInstance();
//获取系统时间
                    int time2 = (c.get(Calendar.MINUTE) + ((int) (drivePath.getDuration() / 60))) / 60;
                    int min = c.get(Calendar.MINUTE) + ((int) (drivePath.getDuration() / 60)) - time2 * 60;
                    int lastHour = c.get(Calendar.HOUR_OF_DAY) + time2;
                    if (lastHour >= 24) {
                        int day = lastHour / 24;
                        if (day == 1) {
                            if (min < 10) {
                                tvTime.setText("现在" + styleName + "预计明天" + (lastHour - 24) + ":0" + min + "到达终点");
                            } else {
                                tvTime.setText("现在" + styleName + "预计明天" + (lastHour - 24) + ":" + min + "到达终点");
                            }
                        } else if (day == 2) {
                            if (min < 10) {
                                tvTime.setText("现在" + styleName + "预计后天" + (lastHour - 48) + ":0" + min + "到达终点");
                            } else {
                                tvTime.setText("现在" + styleName + "预计后天" + (lastHour - 48) + ":" + min + "到达终点");
                            }
                        }

                    } else {
                        if (min < 10) {
                            tvTime.setText("现在" + styleName + "预计" + lastHour + ":0" + min + "到达终点");
                        } else {
                            tvTime.setText("现在" + styleName + "预计" + lastHour + ":" + min + "到达终点");
                        }
                    }
                } else if (driveRouteResult.getPaths().isEmpty()) {
                    ToastUtils.showShort(this, "对不起，没有搜索到相关数据！");
                }
            } else {
                ToastUtils.showShort(this, "对不起，没有搜索到相关数据！");
            }
        } else {
            // A non-success code is shown as "错误码；" (error code) followed by the code.
            ToastUtils.showShort(this, "错误码；" + i);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int i) {
        Log.e("busRouteResult", "busRouteResult=i====" + i);
        // Every failure (bad code, null result, null or empty path list) falls to getBusNoRoute;
        // on success the bus summary and submit button are shown and the first path is drawn.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    rg.setVisibility(View.GONE);
                    llBusDetail.setVisibility(View.VISIBLE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    mAmap.clear();
                    getBusRoute(result.getPaths().get(0));
                } else {
                    getBusNoRoute();
                }
            } else {
                getBusNoRoute();
            }
        } else {
            getBusNoRoute();
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        // Walking follows the same steps as driving: clear the map, draw the first path labelled
        // with both addresses, and compute the arrival time from its duration in seconds.
        mAmap.clear();
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                if (walkRouteResult.getPaths().size() > 0) {
                    Log.e("BusActivity", "walkRouteResult.getPaths().size() is" + walkRouteResult.getPaths().size());
                    WalkPath walkPath = walkRouteResult.getPaths().get(0);
                    if (walkPath == null) {
                        return;
                    }
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, mAmap, walkPath,
                            walkRouteResult.getStartPos(),
                            walkRouteResult.getTargetPos());
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap(sAddress, eAddress);
                    walkRouteOverlay.zoomToSpan();
                    int dis = (int) walkPath.getDistance();
                    int dur = (int) walkPath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                    Log.d("BusActivity", "des is" + des);
                    Calendar c = Calendar.getInstance();
//获取系统时间
                    int time2 = (c.get(Calendar.MINUTE) + ((int) (walkPath.getDuration() / 60))) / 60;
                    int min = c.get(Calendar.MINUTE) + ((int) (walkPath.getDuration() / 60)) - time2 * 60;
                    int lastHour = c.get(Calendar.HOUR_OF_DAY) + time2;
                    if (lastHour >= 24) {
                        int day = lastHour / 24;
                        if (day == 1) {
                            if (min < 10) {
                                tvTime.setText("现在" + styleName + "预计明天" + (lastHour - 24) + ":0" + min + "到达终点");
                            } else {
                                tvTime.setText("现在" + styleName + "预计明天" + (lastHour - 24) + ":" + min + "到达终点");
                            }
                        } else if (day == 2) {
                            if (min < 10) {
                                tvTime.setText("现在" + styleName + "预计后天" + (lastHour - 48) + ":0" + min + "到达终点");
                            } else {
                                tvTime.setText("现在" + styleName + "预计后天" + (lastHour - 48) + ":" + min + "到达终点");
                            }
                        }

                    } else {
                        if (min < 10) {
                            tvTime.setText("现在" + styleName + "预计" + lastHour + ":0" + min + "到达终点");
                        } else {
                            tvTime.setText("现在" + styleName + "预计" + lastHour + ":" + min + "到达终点");
                        }
                    }
                } else if (walkRouteResult.getPaths().isEmpty()) {
                    ToastUtils.showShort(this, "对不起，没有搜索到相关数据！");
                }
            } else {
                ToastUtils.showShort(this, "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.showShort(this, "错误码；" + i);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
        // Riding follows the same steps as driving and walking, using the first RidePath and its
        // duration for the arrival text.
        mAmap.clear();
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (rideRouteResult != null && rideRouteResult.getPaths() != null) {
                if (rideRouteResult.getPaths().size() > 0) {
                    RidePath ridePath = rideRouteResult.getPaths()
                            .get(0);
                    if (ridePath == null) {
                        return;
                    }
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            this, mAmap, ridePath,
                            rideRouteResult.getStartPos(),
                            rideRouteResult.getTargetPos());
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap(sAddress, eAddress);
                    rideRouteOverlay.zoomToSpan();
                    int dis = (int) ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                    Log.e("BusActivity", "des is " + des);
                    Calendar c = Calendar.getInstance();
//获取系统时间
                    int time2 = (c.get(Calendar.MINUTE) + ((int) (ridePath.getDuration() / 60))) / 60;
                    int min = c.get(Calendar.MINUTE) + ((int) (ridePath.getDuration() / 60)) - time2 * 60;
                    int lastHour = c.get(Calendar.HOUR_OF_DAY) + time2;
                    if (lastHour >= 24) {
                        int day = lastHour / 24;
                        if (day == 1) {
                            if (min < 10) {
                                tvTime.setText("现在" + styleName + "预计明天" + (lastHour - 24) + ":0" + min + "到达终点");
                            } else {
                                tvTime.setText("现在" + styleName + "预计明天" + (lastHour - 24) + ":" + min + "到达终点");
                            }
                        } else if (day == 2) {
                            if (min < 10) {
                                tvTime.setText("现在" + styleName + "预计后天" + (lastHour - 48) + ":0" + min + "到达终点");
                            } else {
                                tvTime.setText("现在" + styleName + "预计后天" + (lastHour - 48) + ":" + min + "到达终点");
                            }
                        }

                    } else {
                        if (min < 10) {
                            tvTime.setText("现在" + styleName + "预计" + lastHour + ":0" + min + "到达终点");
                        } else {
                            tvTime.setText("现在" + styleName + "预计" + lastHour + ":" + min + "到达终点");
                        }
                    }
                } else if (rideRouteResult.getPaths().isEmpty()) {
                    ToastUtils.showShort(this, "对不起，没有搜索到相关数据！");
                }
            } else {
                ToastUtils.showShort(this, "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.showShort(this, "错误码；" + i);
        }
    }

    /**
     * Runs on the main thread. A "bus" event sets isBus so that the following onResume does not
     * reload the commute, then clears the map and draws the event's path; other types are only
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneEvent(BusEvent event) {
        if ("bus".equals(event.getType())) {
            isBus = true;
            clearRoute();
            getBusRoute(event.getBusPath());
        } else {
            Log.e("BusActivity", "type is" + event.getType());
        }
    }


}
