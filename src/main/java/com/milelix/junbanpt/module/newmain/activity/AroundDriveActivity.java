/*
 * Plans a route between a start and an end point on an AMap map and hands the chosen route to a
 * turn-by-turn screen. Intent extras seed the destination, and a one-shot location fix fills the
 * start. Either can later be replaced from a list, voice input, a camera move or another screen's
 * result. Every change funnels into searchRouteResult; AMapNavi answers asynchronously through
 * onCalculateRouteSuccess, which leads to getRoute, drawRoutes and changeRoute to draw and
 * highlight routes. Typing in either field swaps the bottom-sheet list from stored history to
 * input tips. The isEnd flag decides which field a list tap or voice result fills.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.GpsUtils;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.TakeWorkNoSettingActivity;
import com.milelix.junbanpt.module.ai.TakeWorkeActivity;
import com.milelix.junbanpt.module.ai.bean.GetTakeBean;
import com.milelix.junbanpt.module.ai.map.AMapUtil;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.ai.utils.OpenApp;
import com.milelix.junbanpt.module.ai.utils.SoftKeyBoardListener;
import com.milelix.junbanpt.module.arround.adapter.AroundPlaceCopyAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.NaviHistrotyBean;
import com.milelix.junbanpt.module.arround.navi.DriveNaviActivity;
import com.milelix.junbanpt.module.arround.navi.RideNaviActivity;
import com.milelix.junbanpt.module.arround.navi.WalkNaviActivity;
import com.milelix.junbanpt.module.arround.navi.adapter.NaviAdapter;
import com.milelix.junbanpt.module.arround.navi.adapter.NaviHistoryAdapter;
import com.milelix.junbanpt.module.arround.navi.bean.NaviItemBean;
import com.milelix.junbanpt.module.arround.util.TextLengthUtils;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.LoadingDialog;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to navigation, input-tip, camera, reverse-geocode and marker-click events from AMap;
 * only route results, tips, reverse geocodes and marker clicks carry logic, and the remaining
 * navigation callbacks are empty.
 */
public class AroundDriveActivity extends AppCompatActivity implements AMapNaviListener, Inputtips.InputtipsListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMarkerClickListener {

    private static final String TAG = "AroundDriveActivity";
    /**
     * Shared history store obtained in onCreate before initData, because getHistory reads from it
     * immediately.
     */
    DbController dbController;
    NaviHistoryAdapter naviHistoryAdapter;
    /**
     * Assigned only in setBottom. The keyboard and voice handlers and the list taps call it, so
     * setBottom must run before any of them can fire.
     */
    BottomSheetBehavior behaviorHistory;
    TDialog getDialog, deleteItemDialog;
    @BindView(R.id.ll_bus)
    LinearLayout llBus;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.ll_walk)
    LinearLayout llWalk;
    @BindView(R.id.ll_ride)
    LinearLayout llRide;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.iv_bus)
    ImageView ivBus;
    @BindView(R.id.iv_walk)
    ImageView ivWalk;
    @BindView(R.id.iv_ride)
    ImageView ivRide;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.bottom_sheet)
    RelativeLayout bottomSheetHistory;
    @BindView(R.id.clear_history_tv)
    TextView clearHistoryTv;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_map)
    TextView tvMap;
    @BindView(R.id.tv_bus)
    TextView tvBus;
    @BindView(R.id.tv_bus_navi)
    ImageView tvBusNavi;
    @BindView(R.id.tv_walk)
    TextView tvWalk;
    @BindView(R.id.tv_ride)
    TextView tvRide;
    @BindView(R.id.tv_drive)
    TextView tvDrive;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_navi)
    LinearLayout llNavi;
    @BindView(R.id.tv_navi)
    TextView tvNavi;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.navi_view)
    MapView mRouteMapView;
    private LatLng myLocation;
    /**
     * The AMapNavi instance returned by getInstance. This activity registers as its listener, and
     * the route it selects is what DriveNaviActivity receives, since that screen is started
     * without extras.
     */
    protected AMapNavi mAMapNavi;
    /**
     * The start and end points used for walk and ride routing, which take single points, while
     * driving uses startList and endList; every place that sets one also rebuilds the matching
     * list.
     */
    protected NaviLatLng mStartLatLng;
    protected NaviLatLng mEndLatLng;
    /**
     * Drive routing takes lists. These are cleared and refilled with the single current point
     * whenever the start or end changes.
     */
    private List<NaviLatLng> startList = new ArrayList<>();
    private List<NaviLatLng> wayList = new ArrayList<>();
    private List<NaviLatLng> endList = new ArrayList<>();
    /**
     * Drawn overlays keyed by AMap route id. SparseArray keeps its keys in ascending order, so
     * keyAt(i) returns the i-th smallest id, not the i-th inserted.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();
    private List<NaviItemBean> naviItemBeans = new ArrayList<>();
    private List<NaviHistrotyBean> naviHistrotyBean = new ArrayList<>();
    /**
     * Bumped on every selection so the newly chosen overlay gets a higher z-index than any overlay
     * raised before it.
     */
    private int zindex = 1;
    private NaviAdapter adapter;
    /**
     * Position of the chosen route, reset to 0 by getRoute and set by taps on the route list;
     * changeRoute reads it as a SparseArray index.
     */
    private int routeIndex;
    /**
     * Set by drawRoutes. Nothing shown here sets it back, so after the first drawn route both
     * changeRoute and the navigate button treat routing as done.
     */
    private boolean calculateSuccess = false;
    private boolean chooseRouteSuccess = false;
    /**
     * These values match the integers parsed from the navType extra, so "1" means drive, "2" bus,
     * "3" walk and "4" ride.
     */
    private final int ROUTE_TYPE_DRIVE = 1;
    private final int ROUTE_TYPE_BUS = 2;
    private final int ROUTE_TYPE_WALK = 3;
    private final int ROUTE_TYPE_RIDE = 4;
    private int rType = 1;
    /**
     * Passed to every InputtipsQuery with setCityLimit(true), so tips only come from this city.
     */
    private String city = "长春";
    /**
     * Becomes true when the end field gains focus and false when the start field does. Losing
     * focus leaves it unchanged, so it names the field focused last.
     */
    private boolean isEnd = true;
    private GeocodeSearch geocoderSearch;
    private boolean isMarker = false;
    private boolean isSart = false;
    private String navType="";
    /**
     * While true, onGetInputtips ignores every tip result. The end field's first text change or
     * focus change clears it, so the start text that the location fix writes does not replace the
     * history list.
     */
    private boolean isFirst=true;
    /**
     * True while the list shows stored history and false once input tips replace it. Long-press
     * delete only acts while it is true.
     */
    private boolean isHistory=true;
    /**
     * Text of the field that had focus when the keyboard opened, handed to the history adapter
     * through setName.
     */
    private String chooseName="";
    private LoadingDialog mLoadingDialog;
    private MarkerHandler markerHandler = new MarkerHandler(this);

    @BindView(R.id.rl_nonavi)
    LinearLayout rlNonavi;
    @BindView(R.id.et_start)
    EditText etStart;
    @BindView(R.id.et_end)
    EditText etEnd;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.imageView)
    ImageView imageView;
    /**
     * Built as "longitude,latitude" from two stored values, longitude first; it is empty on both
     * sides when nothing was stored.
     */
    private String lat = "";
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_voice)
    ImageView voiceIv;
    private IatUtil iatUtil;
    private LocationUtil locationUtil;
    private AMap mAMap;
    private VoicePopWindow popWindow;
    /**
     * A LinkedHashMap keeps insertion order, so partial dictation results keyed by their sn field
     * concatenate in arrival order, and a repeated sn overwrites its earlier text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private TDialog tDialog;
    private AroundPlaceCopyAdapter aroundPlaceCopyAdapter;
    private List<ArroundPlaceBean.DataBean> beans = new ArrayList<>();
    /**
     * Each message first closes the loading dialog. What 1 builds the place adapter over beans,
     * what 2 refreshes it and so needs a prior what 1, and what 3 only closes the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dissDialog();
                    aroundPlaceCopyAdapter = new AroundPlaceCopyAdapter(AroundDriveActivity.this, beans, "美食");
                    Log.e(TAG, "SFSDFSFFSAD");
                    break;
                case 2:
                    dissDialog();
                    Log.e(TAG, "SFSDFSFFSAD2");
                    aroundPlaceCopyAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    dissDialog();
                    Log.e(TAG, "SFSDFSFFSAD3");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the map view's onCreate and before initData, because initData
        // reads the map, the text fields and the recycler views through the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_drive_new);
        ButterKnife.bind(this);
        mRouteMapView.onCreate(savedInstanceState);
        dbController = DbController.getInstance(this);
        initData();
        // The location request is asynchronous, so its callback runs after initData has set
        // navType and endList, both of which it reads.
        setLocation();
        setIat();
        // When location services are off, the settings screen opens with request code 887.
        // Returning from it restarts the location request in onActivityResult.
        if (!GpsUtils.isOPen(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("开启定位")
                    .setMessage("开启GPS定位功能，选择【高精度模式】。")
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int i) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                            startActivityForResult(intent, 887);
                            dlg.dismiss();
                        }
                    })
                    .show();
        }
        // Runs before the keyboard listener is registered, because that listener uses
        // behaviorHistory, which setBottom creates.
        setBottom();
        // On each keyboard opening, the history sheet expands to almost full height, the focused
        // field's text becomes the adapter highlight name, and history is reloaded.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The title bar of another layout is inflated and measured with unspecified specs,
                // which gives its natural height even before this screen is laid out.
                View relativeLayout = getLayoutInflater().from(AroundDriveActivity.this).inflate(R.layout.activity_navi_drive, null);
                final RelativeLayout rlTitle = relativeLayout.findViewById(R.id.rl_title);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                rlTitle.measure(w, h);
                int height1 = rlTitle.getMeasuredHeight();
                Display display = getWindowManager().getDefaultDisplay();
                Point outSize = new Point();
                display.getSize(outSize);
                int scheenHeight = outSize.y;
                behaviorHistory.setState(BottomSheetBehavior.STATE_EXPANDED);
                // For example, a 2000 px screen and a 150 px title give a sheet 1800 px tall; the
                // margin here is 50, against 150 in setBottom.
                bottomSheetHistory.getLayoutParams().height = scheenHeight - height1 - 50;
                bottomSheetHistory.requestLayout();
                // Laying out the child right away makes the new height take effect at once, rather
                // than on the next layout pass.
                behaviorHistory.onLayoutChild(coordinator, bottomSheetHistory, 0);
                // The focused view's string form is split after "app:id/"; a view whose text ends
                // "app:id/et_end}" yields "et_end}" as the second part, which selects the end
                // field's text.
                String s = getWindow().getDecorView().findFocus().toString();
                String[] split = s.split("app:id/");
                Log.e(TAG, "LENGTH IS" + split.length);
                if (split[1].equals("et_end}")) {
                    chooseName=etEnd.getText().toString();
                } else if (split[1].equals("et_start}")) {
                    chooseName=etStart.getText().toString();
                }
                getHistoryData();
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }

    private void initData() {
        // With select-all on focus, typing over a prefilled destination replaces it rather than
        // appending to it.
        etEnd.setSelectAllOnFocus(true);
        mAMap = mRouteMapView.getMap();
        // Zoom buttons are removed from the map's UI settings.
        mAMap.getUiSettings().setZoomControlsEnabled(false);//去除缩放按钮
        // AMap reports marker taps to this method, which toggles a start or end info window.
        mAMap.setOnMarkerClickListener(this::onMarkerClick);
        mAMapNavi = AMapNavi.getInstance(this);
        mAMapNavi.addAMapNaviListener(this);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        mAMap.setOnCameraChangeListener(this);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        // Without a "type" extra, the intent is read as carrying a destination: endLat and endLng
        // (0 when missing), navType, an optional start, the start and end labels, and eAddress.
        if (!getIntent().hasExtra("type")) {
            Log.e(TAG, "mEndLatLng is" + getIntent().getDoubleExtra("endLat", 0) + "*" + getIntent().getDoubleExtra("endLng", 0));
            Log.e(TAG, "navType is" + getIntent().getStringExtra("navType"));
            mEndLatLng = new NaviLatLng(getIntent().getDoubleExtra("endLat", 0), getIntent().getDoubleExtra("endLng", 0));
            navType=getIntent().getStringExtra("navType");
            Log.e(TAG, "mEndLatLng is" + mEndLatLng.getLatitude() + mEndLatLng.getLongitude());
            Log.e(TAG, "navType is" + navType);
            // A start point is taken only when the lat extra is non-zero; otherwise the location
            // fix supplies it.
            if (getIntent().getDoubleExtra("lat", 0) != 0) {
                mStartLatLng = new NaviLatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
            }
            if (getIntent().getStringExtra("sAddress") != null && !getIntent().getStringExtra("sAddress").equals("")) {
                etStart.setText(getIntent().getStringExtra("sAddress"));
            }
            etEnd.setText(getIntent().getStringExtra("name"));
            // eAddress equal to the two-character string "[]" is skipped before it is split into
            // 15-character pieces.
            if (!getIntent().getStringExtra("eAddress").equals("[]")) {
                TextLengthUtils.splitString(getIntent().getStringExtra("eAddress"), 15);
            }
            // Seeding endList lets the location callback start a drive search as soon as the start
            // is known.
            endList.add(mEndLatLng);
        }
        etStart.setCursorVisible(false);  // 设置输入框中的光标不可见
        // Both watchers are added after the destination text was set above, so that initial text
        // starts no tip query.
        etStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(TAG, "start beforeTextChanged finish is" + isEnd);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(TAG, "start onTextChanged finish is" + isEnd);
                // Each non-empty change, typed or set by code, starts a new asynchronous tip
                // request; the answers arrive in onGetInputtips, which fills the shared list.
                if (!AMapUtil.IsEmptyOrNullString(charSequence.toString())) {
                    InputtipsQuery inputquery = new InputtipsQuery(charSequence.toString(), city);
                    inputquery.setCityLimit(true);
                    Inputtips inputTips = new Inputtips(AroundDriveActivity.this, inputquery);
                    inputTips.setInputtipsListener(AroundDriveActivity.this);
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e(TAG, "start afterTextChanged finish is" + isEnd);
            }
        });
        etEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(TAG, "etEnd beforeTextChanged finish is" + isEnd);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e(TAG, "etEnd onTextChanged finish is " + isEnd);
                if (!AMapUtil.IsEmptyOrNullString(charSequence.toString())) {
                    InputtipsQuery inputquery = new InputtipsQuery(charSequence.toString(), city);
                    inputquery.setCityLimit(true);
                    Inputtips inputTips = new Inputtips(AroundDriveActivity.this, inputquery);
                    inputTips.setInputtipsListener(AroundDriveActivity.this);
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e(TAG, "etEnd afterTextChanged finish is" + isEnd);
                // The first text change after setup only clears isFirst, so tip results are
                // ignored until then.
                if (isFirst){
                    isFirst=false;
                    return;
                }
            }
        });

        etStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, " etStart onFocusChange");
                // Focus loss is ignored, so isEnd changes only when a field gains focus.
                if (hasFocus) {
                    isEnd = false;
                    Log.e(TAG, " etStart onFocusChange finish is" + isEnd);
                }
            }
        });
        etEnd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, " etEnd onFocusChange");
                // Any focus event on the end field, gained or lost, also clears isFirst.
                if (isFirst){
                    isFirst=false;
                }
                if (hasFocus) {
                    isEnd = true;
                    Log.e(TAG, " etEnd onFocusChange finidsh is " + isEnd);
                }
            }
        });
        getHistory();
        voiceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // permissionBefore takes the "1" tag. Its apply path requests RECORD_AUDIO first,
                // while its ok path runs the same steps without a request.
                CommonUtil.permissionBefore(AroundDriveActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                // A new popup is created on every press, and setIat's error
                                // callback and printResult dismiss whichever popup is current.
                                popWindow = new VoicePopWindow(AroundDriveActivity.this, R.layout.activity_arround_main2);
                                // Recognition starts before the sheet is resized, and its results
                                // arrive through the callback registered in setIat.
                                iatUtil.starIat();
                                View relativeLayout = getLayoutInflater().from(AroundDriveActivity.this).inflate(R.layout.activity_navi_drive, null);
                                final RelativeLayout rlTitle = relativeLayout.findViewById(R.id.rl_title);
                                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                rlTitle.measure(w, h);
                                int height = rlTitle.getMeasuredHeight();
                                Display display = getWindowManager().getDefaultDisplay();
                                Point outSize = new Point();
                                display.getSize(outSize);
                                int scheenHeight = outSize.y;
                                behaviorHistory.setState(BottomSheetBehavior.STATE_EXPANDED);
                                bottomSheetHistory.getLayoutParams().height = scheenHeight - height - 50;
                                bottomSheetHistory.requestLayout();
                                behaviorHistory.onLayoutChild(coordinator, bottomSheetHistory, 0);
                                getHistoryData();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // Refused permissions go back to CommonUtil with the same "1" tag
                                // used to request them.
                                CommonUtil.refusePermission(AroundDriveActivity.this,refusedPermissions,"1");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        popWindow = new VoicePopWindow(AroundDriveActivity.this, R.layout.activity_arround_main2);
                        iatUtil.starIat();
                        View relativeLayout = getLayoutInflater().from(AroundDriveActivity.this).inflate(R.layout.activity_navi_drive, null);
                        final RelativeLayout rlTitle = relativeLayout.findViewById(R.id.rl_title);
                        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        rlTitle.measure(w, h);
                        int height = rlTitle.getMeasuredHeight();
                        Display display = getWindowManager().getDefaultDisplay();
                        Point outSize = new Point();
                        display.getSize(outSize);
                        int scheenHeight = outSize.y;
                        behaviorHistory.setState(BottomSheetBehavior.STATE_EXPANDED);
                        bottomSheetHistory.getLayoutParams().height = scheenHeight - height - 50;
                        bottomSheetHistory.requestLayout();
                        behaviorHistory.onLayoutChild(coordinator, bottomSheetHistory, 0);
                        getHistoryData();
                    }
                });
            }
        });
        // Read once at setup; a stored value changed later is not picked up until the screen is
        // created again.
        lat = (String) SpUtils.get(this,"arroundlng","")+","+(String) SpUtils.get(this,"arroundlat","");
    }

    private void getHistory() {
        // The adapter wraps the naviHistrotyBean list itself, so both history and input tips are
        // shown by clearing and refilling that list and calling notifyDataSetChanged.
        isHistory=true;
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        naviHistoryAdapter = new NaviHistoryAdapter(R.layout.rv_item_navi_history, naviHistrotyBean,chooseName);
        rvHistory.setAdapter(naviHistoryAdapter);
        getHistoryData();
        naviHistoryAdapter.notifyDataSetChanged();
        // A tap fills the end field when isEnd is true and the start field otherwise. It rejects
        // the tap when the item equals the other field, then stores the item in history.
        naviHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isEnd) {
                    // A start text of at least five characters is also compared without its first
                    // five; for example, a start "12345Park" and an item "Park" are rejected as
                    // equal.
                    if (etStart.getText().toString().length() >= 5 && naviHistrotyBean.get(position).getName().equals(etStart.getText().toString().substring(5, etStart.getText().toString().length()))) {
                        ToastUtils.showShort(AroundDriveActivity.this, "起点终点位置不能相同");
                    } else if (etStart.getText().toString().equals(naviHistrotyBean.get(position).getName())) {
                        ToastUtils.showShort(AroundDriveActivity.this, "起点与终点不能相同");
                    } else {
                        etEnd.setText(naviHistrotyBean.get(position).getName());
                        // The history bean's getLatLng holds latitude and getLontLng longitude,
                        // and NaviLatLng takes them in that order.
                        mEndLatLng = new NaviLatLng(naviHistrotyBean.get(position).getLatLng(), naviHistrotyBean.get(position).getLontLng());
                        endList.clear();
                        endList.add(mEndLatLng);
                        HideSoftKeyboard.hideSoftKeyboard(AroundDriveActivity.this, etEnd);
                        behaviorHistory.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        // A route is computed only when both fields hold text; with one empty, the
                        // point is stored and waits.
                        if (!etEnd.getText().toString().equals("") && !etStart.getText().toString().equals("")) {
                            searchRouteResult(rType);
                        }
                    }
                } else {
                    if (etEnd.getText().toString().equals(naviHistrotyBean.get(position).getName())) {
                        ToastUtils.showShort(AroundDriveActivity.this, "起点与终点不能相同");
                    } else {
                        etStart.setText(naviHistrotyBean.get(position).getName());
                        mStartLatLng = new NaviLatLng(naviHistrotyBean.get(position).getLatLng(), naviHistrotyBean.get(position).getLontLng());
                        startList.clear();
                        startList.add(mStartLatLng);
                        HideSoftKeyboard.hideSoftKeyboard(AroundDriveActivity.this, etEnd);
                        behaviorHistory.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        // The end field must also differ from the prompt text, so a start picked
                        // before any destination computes nothing.
                        if (!etEnd.getText().toString().equals("") && !etStart.getText().toString().equals("")&&!etEnd.getText().toString().equals("您想去哪？")) {
                            searchRouteResult(rType);
                        }
                    }
                }
                // This runs after either branch, so the tapped item is written to history even
                // when the tap was rejected.
                NaviHistrotyBean bean = new NaviHistrotyBean();
                bean.setName(naviHistrotyBean.get(position).getName());
                bean.setAddress(naviHistrotyBean.get(position).getAddress());
                bean.setLatLng(naviHistrotyBean.get(position).getLatLng());
                bean.setLontLng(naviHistrotyBean.get(position).getLontLng());
                //计算历史记录表里的条数
                dbController.searchNaviHistroty().size();
                dbController.insertNaviHistory(bean);
            }
        });
        naviHistoryAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Input-tip entries are not stored rows, so long-press delete is offered only
                // while the list shows history; returning true consumes the press.
                if (isHistory){
                    setDeleteItemDialog(naviHistrotyBean.get(position).getName());
                }
                return true;
            }
        });

    }

    private void setLocation() {
        locationUtil = new LocationUtil();
        // Only one fix is requested. Any later fix, such as after returning from location
        // settings, comes from calling setLocation again.
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(this);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String type, double latitude, double longtitude, AMapLocation aMapLocation) {
                // Fixes with a non-zero error code are ignored, leaving the start field and start
                // point unchanged.
                if (aMapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    Log.e(TAG, "===aMapLocation===" + aMapLocation.getLatitude());
                    Log.e(TAG, "===aMapLocation===" + aMapLocation.getPoiName());
                    etStart.setText(aMapLocation.getPoiName());
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // The POI name and position go to getMarker, which clears the map and draws
                    // the labelled location marker two seconds later.
                    getMarker(aMapLocation.getPoiName(),latLng);
                    mStartLatLng = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    startList.clear();
                    startList.add(mStartLatLng);
                    // With a preset mode, a route is requested once with the parsed type, then
                    // again for drive, walk and ride after the tab switches. For example, navType
                    // "3" computes two walk routes, while "2" only clears the map.
                    if (!navType.equals("")){
                        rType=Integer.parseInt(navType);
                        searchRouteResult(rType);
                        if (rType == ROUTE_TYPE_DRIVE) {
                            selectedTab(0);
                            searchRouteResult(ROUTE_TYPE_DRIVE);
                        } else if (rType == ROUTE_TYPE_BUS) {
                            selectedTab(1);
                        } else if (rType == ROUTE_TYPE_WALK) {
                            selectedTab(2);
                            searchRouteResult(ROUTE_TYPE_WALK);
                        } else {
                            selectedTab(3);
                            searchRouteResult(ROUTE_TYPE_RIDE);
                        }
                    }else if (!endList.isEmpty()) {
                        searchRouteResult(ROUTE_TYPE_DRIVE);
                    }
                }
            }
        });
    }

    private void getMarker(String name,LatLng latLng) {
        // clear removes every marker and overlay, including drawn routes, so calling this after
        // routing erases them.
        mAMap.clear();
        // The camera always centres at zoom 15 on the intent's endLat and endLng, not on the
        // latLng argument; with those extras missing, that is 0,0.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(getIntent().getDoubleExtra("endLat", 0), getIntent().getDoubleExtra("endLng", 0)), 15));
        Message message = new Message();
        message.obj = name;
        Bundle data = new Bundle();
        data.putParcelable("latLng", latLng);
        message.setData(data);
        message.what = 1;
        // The name travels in obj and the position in the bundle. After the two-second delay,
        // MarkerHandler builds and adds the marker, so a map clear in that window does not remove
        // it.
        markerHandler.sendMessageDelayed(message, 2000);
    }

    private void setBottom() {
        // The initial height reserves 150 px below the title height, where the keyboard and voice
        // handlers later reserve 50; for example, a 1920 px screen and a 144 px title give 1626
        // px.
        View relativeLayout = getLayoutInflater().from(this).inflate(R.layout.activity_navi_drive, null);
        final RelativeLayout rlTitle = relativeLayout.findViewById(R.id.rl_title);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rlTitle.measure(w, h);
        int height = rlTitle.getMeasuredHeight();
        //调用此方法查看View的宽高
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int scheenHeight = outSize.y;
        behaviorHistory = BottomSheetBehavior.from(bottomSheetHistory);
        Log.e(TAG, "=rlTitle==========" + this.rlTitle.getHeight());
        bottomSheetHistory.getLayoutParams().height = scheenHeight - height - 150;
        bottomSheetHistory.requestLayout();
        // onLayoutChild makes the behaviour apply the new height right away.
        behaviorHistory.onLayoutChild(coordinator, bottomSheetHistory, 0);
        // The callback only logs state changes, so the sheet's behaviour comes from
        // BottomSheetBehavior defaults.
        behaviorHistory.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        Log.e(TAG, "过渡状态此时用户正在向上或者向下拖动bottom");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        Log.e(TAG, "处于完全展开的状态");
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        Log.e(TAG, "下滑完全隐藏");
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    private void getHistoryData() {//加载历史记录
        // Stored history replaces the shared list only when it is non-empty. With no rows, the
        // list keeps its old contents but is hidden behind the empty text view.
        List<NaviHistrotyBean> historyBean = dbController.searchNaviHistroty();
        Log.e(TAG, "historyBean.size is" + historyBean.size());
        if (historyBean.size() != 0) {
            naviHistrotyBean.clear();
            naviHistrotyBean.addAll(historyBean);
            // The adapter is told which text to highlight before the data refresh.
            naviHistoryAdapter.setName(chooseName);
            naviHistoryAdapter.notifyDataSetChanged();
            rvHistory.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
            clearHistoryTv.setVisibility(View.VISIBLE);

        } else {
            rvHistory.setVisibility(View.GONE);
            tvResult.setVisibility(View.VISIBLE);
            clearHistoryTv.setVisibility(View.GONE);
        }
    }

    private LatLng latLng;

    /**
     * latLng is stored here and passed to getMarker once the reverse geocode answers.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The target is cached because the reverse-geocode answer carries no position;
        // onRegeocodeSearched reads it when placing the marker.
        latLng = cameraPosition.target;
        getAddress(cameraPosition.target);
    }

    public void getAddress(LatLng latLng) {
        Log.e(TAG, "getAddress is coming");
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // The search covers a 100 m radius around the point in AMap coordinates, and the answer
        // arrives in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            // Successful results are dropped while isFirst is true, so the start text the location
            // fix writes does not replace the history list.
            if (isFirst){
                return;
            }
            if (tipList!=null){
                // Once a tip result arrives, long-press delete stops working until history is
                // shown again through getHistory.
                isHistory=false;
                clearHistoryTv.setVisibility(View.GONE);
                List<NaviHistrotyBean> naviAlList = new ArrayList<>();
                int size = tipList.size();
                for (int i = 0; i < size; i++) {
                    NaviHistrotyBean bean = new NaviHistrotyBean();
                    bean.setAddress(tipList.get(i).getAddress());
                    bean.setName(tipList.get(i).getName());
                    // Tips without a point are skipped, since they cannot become a start or end
                    // point.
                    if (tipList.get(i).getPoint() != null) {
                        Log.e(TAG, "tipList===" + tipList.get(i).getPoint().getLatitude());
                        bean.setLatLng(tipList.get(i).getPoint().getLatitude());
                        bean.setLontLng(tipList.get(i).getPoint().getLongitude());
                        naviAlList.add(bean);
                    }
                }
                // Taken together, the branches replace the list whenever at least one tip has a
                // point; when none do, the list stays as it was.
                if (naviAlList.size() > 0 && !etEnd.getText().toString().equals("您想去哪？")) {
                    naviHistrotyBean.clear();
                    naviHistrotyBean.addAll(naviAlList);
                    naviHistoryAdapter.notifyDataSetChanged();
                    Log.e(TAG, "naviHistrotyBean=====" + naviHistrotyBean.size());
                    rvHistory.setVisibility(View.VISIBLE);
                    tvResult.setVisibility(View.GONE);
                } else if (naviAlList.size() > 0 && naviHistrotyBean.size() > 0 && !etEnd.getText().toString().equals("您想去哪？")) {
                    naviHistrotyBean.clear();
                    naviHistrotyBean.addAll(naviAlList);
                    naviHistoryAdapter.notifyDataSetChanged();
                    Log.e("naviHistrotyBean", "naviHistrotyBean=====" + naviHistrotyBean.size());
                    rvHistory.setVisibility(View.VISIBLE);
                    tvResult.setVisibility(View.GONE);
                } else if (naviAlList.size() > 0 && etEnd.getText().toString().equals("您想去哪？")) {
                    naviHistrotyBean.clear();
                    naviHistrotyBean.addAll(naviAlList);
                    naviHistoryAdapter.notifyDataSetChanged();
                    Log.e("naviHistrotyBean", "naviHistrotyBean=====" + naviHistrotyBean.size());
                    rvHistory.setVisibility(View.VISIBLE);
                    tvResult.setVisibility(View.GONE);
                }
            }
        } else {
            Log.e("tipList", "tipList===null");
            // A failed request shows its numeric result code as the toast text.
            ToastUtils.showShort(this, rCode + "");
        }
    }

    private void getRoute(int[] routeIds) {
        // Only the map entries and list items are dropped here. The drawn overlays were removed
        // earlier by clearRoute in searchRouteResult.
        routeOverlays.clear();
        naviItemBeans.clear();
        HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
        Log.e("AroundDriveActivity", "paths==" + paths.size() + "ints==" + routeIds.length);
        for (int i = 0; i < routeIds.length; i++) {
            // Paths come from AMapNavi's own map of calculated paths, and an id with no path is
            // skipped, leaving no item for it.
            AMapNaviPath path = paths.get(routeIds[i]);//获得导航路径
            if (path != null) {
                drawRoutes(routeIds[i], path, i);
            }
        }
        // With exactly one route, the route picker is hidden and only the navigate bar shows.
        if (naviItemBeans.size()==1){
            rv.setVisibility(View.GONE);
            llNavi.setVisibility(View.VISIBLE);
        }else {
            rv.setVisibility(View.VISIBLE);
            llNavi.setVisibility(View.VISIBLE);
            tvNavi.setVisibility(View.VISIBLE);
        }
        // A new adapter is built for every result, so the click listener below is attached to each
        // new one.
        adapter = new NaviAdapter(R.layout.lv_item_navi, naviItemBeans);
        rv.setAdapter(adapter);
        // Route selection resets to the first item, which drawRoutes marks as checked.
        routeIndex = 0;
        changeRoute();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                routeIndex = position;
                changeRoute();
                for (NaviItemBean bean : naviItemBeans) {
                    // Items are matched by name, so the check mark follows the tapped item's name.
                    if (naviItemBeans.get(position).getName().equals(bean.getName())) {
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    private void drawRoutes(int routeId, AMapNaviPath path, int position) {
        // Reaching this marks routing as done for changeRoute and the navigate button.
        calculateSuccess = true;
        // Tilt is reset to 0, giving a flat view of the drawn routes.
        mAMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverLay = new RouteOverLay(mAMap, path, this);
        Bitmap bmpStar = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_marker).getBitmap();
        Bitmap bmpEnd = BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_marker).getBitmap();
        routeOverLay.setStartPointBitmap(bmpStar);
        routeOverLay.setEndPointBitmap(bmpEnd);
        // Traffic colouring is turned off, so the overlay draws without it.
        routeOverLay.setTrafficLine(false);
        routeOverLay.addToMap();
        // Each route zooms the camera to its own bounds, so the last route drawn decides the final
        // view.
        routeOverLay.zoomToSpan();
        routeOverlays.put(routeId, routeOverLay);
        NaviItemBean bean = new NaviItemBean();

        // Positions 0 to 2 get fixed labels, and only position 0 starts checked; a fourth route
        // would get no name.
        switch (position) {
            case 0:
                bean.setCheck(true);
                bean.setName("推荐方案");
                break;
            case 1:
                bean.setName("备选方案二");
                break;
            case 2:
                bean.setName("备选方案三");
                break;
        }
        bean.setRouteId(routeId);
        // Every drawn route is selected in turn, so until changeRoute runs, the last one drawn is
        // the active route.
        mAMapNavi.selectRouteId(routeId);
        Log.e("getAllLength", "getAllLength=========" + path.getAllLength() + "=========" + mAMapNavi.getNaviPath().getAllLength());
        Log.e("getAllTime", "getAllTime=========" + path.getAllLength() + "=========" + mAMapNavi.getNaviPath().getAllTime());
        bean.setDistance(path.getAllLength());
        bean.setMinute(path.getAllTime());
        naviItemBeans.add(bean);
    }

    public void searchRouteResult(int routeType) {
        // rType is stored before branching, and the navigate button and the swap button both read
        // it.
        this.rType = routeType;
        if (routeType == ROUTE_TYPE_BUS) {
            // Bus mode computes no route: it only clears the map and the route items.
            clearRoute();
            naviItemBeans.clear();
        } else if (routeType == ROUTE_TYPE_DRIVE) {
            Log.e(TAG, "routeType==============" + 1);
            Log.e(TAG, "startList is" + startList.size() + "endList is" + endList.size() + "wayList is" + wayList.size());
            clearRoute();
            // Drive routing uses the point lists plus an empty waypoint list, and its answer
            // arrives in onCalculateRouteSuccess or onCalculateRouteFailure.
            mAMapNavi.calculateDriveRoute(startList, endList, wayList, 10);
        } else if (routeType == ROUTE_TYPE_WALK) {
            Log.e(TAG, "routeType==============" + 3);
            clearRoute();
            // Walk and ride routing use the single start and end points, which must be set before
            // this call.
            mAMapNavi.calculateWalkRoute(mStartLatLng, mEndLatLng);
        } else if (routeType == ROUTE_TYPE_RIDE) {
            Log.e(TAG, "routeType==============" + 4);
            clearRoute();
            mAMapNavi.calculateRideRoute(mStartLatLng, mEndLatLng);
        }
    }

    public void changeRoute() {
        if (!calculateSuccess) {
            Toast.makeText(this, "请先算路", Toast.LENGTH_SHORT).show();
            return;
        }
        // With one overlay, the first key is selected directly, while routeIndex still picks the
        // overlay to raise and select.
        if (routeOverlays.size() == 1) {//当线路只有一条线的时候直接去选取这条线路
            chooseRouteSuccess = true;
            //让导航选择这条路线
            mAMapNavi.selectRouteId(routeOverlays.keyAt(0));
            int chooseRouteIndex = routeIndex;
            int routeID = routeOverlays.keyAt(chooseRouteIndex);

            RouteOverLay routeOverlay = routeOverlays.get(routeID);
            if (routeOverlay != null) {
                routeOverlay.setTransparency(1);
                routeOverlay.setZindex(zindex++);
            }
            mAMapNavi.selectRouteId(routeID);
            chooseRouteSuccess = true;
            return;
        }
        int chooseRouteIndex = routeIndex;
        //将用户选择的线路的透明度设置为1 其他的设置为0.4
        //获取当前选中线路的id
        int routeID = routeOverlays.keyAt(chooseRouteIndex);
        // All overlays are dimmed to 0.4 first, then the chosen one is restored to full opacity
        // and raised above the rest.
        for (int i = 0; i < routeOverlays.size(); i++) {
            int key = routeOverlays.keyAt(i);
            RouteOverLay routeOverlay = routeOverlays.get(key);
            routeOverlay.setTransparency(0.4f);
        }
        //选中线路的透明度是1.0，并且要浮到所有线路之上
        RouteOverLay routeOverlay = routeOverlays.get(routeID);
        if (routeOverlay != null) {
            routeOverlay.setTransparency(1);
            routeOverlay.setZindex(zindex++);
        }
        // This selection is the route AMapNavi keeps for DriveNaviActivity.
        mAMapNavi.selectRouteId(routeID);
        chooseRouteSuccess = true;
    }

    private void clearRoute() {
        // Overlays are removed one by one before the map-wide clear, which also deletes the
        // location marker.
        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverLay routeOverlay = routeOverlays.valueAt(i);
            routeOverlay.removeFromMap();
        }
        routeOverlays.clear();
        mAMap.clear();
    }

    @OnClick({R.id.iv_back, R.id.tv_location, R.id.tv_map, R.id.tv_bus_navi, R.id.ll_car, R.id.ll_bus, R.id.ll_walk, R.id.ll_ride, R.id.tv_navi, R.id.iv_change, R.id.clear_history_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_location:
                // Both buttons only close the keyboard and collapse the history sheet.
                HideSoftKeyboard.hideSoftKeyboard(AroundDriveActivity.this, etEnd);
                behaviorHistory.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.tv_map:
                HideSoftKeyboard.hideSoftKeyboard(AroundDriveActivity.this, etEnd);
                behaviorHistory.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.tv_bus_navi:
                // Opens a bottom sheet offering other installed map apps. Each choice checks the
                // app's package, opens its search URI with the URL-encoded destination text, and
                // otherwise shows a toast.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.layout_bus_pop)  // 自定义布局
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.6f)     // 调节灰色背景透明度[0-1]
                        .setScreenWidthAspect(this, 1f)  // 设置宽度为屏幕宽度
                        .setCancelOutside(false)     // 点击外部区域不关闭
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.getView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tv_tx).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (OpenApp.isAvilible(AroundDriveActivity.this, "com.tencent.map")) {
                                            Uri mUri = Uri.parse("qqmap://map/search?keyword=" + Uri.encode(etEnd.getText().toString()) + "&referer=QQMAP_REFERER_KEY_PLACEHOLDER");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                                            startActivity(intent);
                                        } else {
                                            if (OpenApp.isAvilible(AroundDriveActivity.this, "com.tencent.android.qqdownloader")) {
                                                ToastUtils.show(AroundDriveActivity.this, "请去应用商店下载地图软件");
                                            } else {
                                                ToastUtils.show(AroundDriveActivity.this, "请去应用商店下载地图软件");
                                            }
                                        }
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tv_baidu).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (OpenApp.isAvilible(AroundDriveActivity.this, "com.baidu.BaiduMap")) {//传入指定应用包名
                                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("baidumap://map/place/search?query=" + Uri.encode(etEnd.getText().toString()) + "&region=changchun"));
                                            startActivity(intent);
                                        } else {
                                            if (OpenApp.isAvilible(AroundDriveActivity.this, "com.tencent.android.qqdownloader")) {
                                                ToastUtils.show(AroundDriveActivity.this, "请去应用商店下载地图软件");
                                            } else {
                                                ToastUtils.show(AroundDriveActivity.this, "请去应用商店下载地图软件");
                                            }
                                        }
                                        tDialog.dismiss();
                                    }
                                });

                                viewHolder.getView(R.id.tv_gaode).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (OpenApp.isAvilible(AroundDriveActivity.this, "com.autonavi.minimap")) {//传入指定应用包名
                                            Uri mUri = Uri.parse("androidamap://poi?sourceApplication=softname&keywords=" + Uri.encode(etEnd.getText().toString()) + "&dev=0");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                                            startActivity(intent);
                                        } else {
                                            if (OpenApp.isAvilible(AroundDriveActivity.this, "com.tencent.android.qqdownloader")) {
                                                ToastUtils.show(AroundDriveActivity.this, "请去应用商店下载地图软件");
                                            } else {
                                                ToastUtils.show(AroundDriveActivity.this, "请去应用商店下载地图软件");
                                            }
                                        }
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();

                break;
            case R.id.ll_car:
                selectedTab(0);
                searchRouteResult(ROUTE_TYPE_DRIVE);
                break;
            case R.id.ll_bus:
                selectedTab(1);
                break;
            case R.id.ll_walk:
                selectedTab(2);
                searchRouteResult(ROUTE_TYPE_WALK);
                break;
            case R.id.ll_ride:
                selectedTab(3);
                searchRouteResult(ROUTE_TYPE_RIDE);
                break;
            case R.id.tv_navi:
                // Walk and ride screens receive both points as extras, drive relies on the route
                // AMapNavi has selected, and bus mode starts nothing.
                if (calculateSuccess) {
                    if (rType == ROUTE_TYPE_BUS) {
                    } else if (rType == ROUTE_TYPE_WALK) {
                        startActivity(new Intent(AroundDriveActivity.this, WalkNaviActivity.class)
                                .putExtra("lat", mStartLatLng.getLatitude())
                                .putExtra("lng", mStartLatLng.getLongitude())
                                .putExtra("elat", mEndLatLng.getLatitude())
                                .putExtra("elng", mEndLatLng.getLongitude()));
                    } else if (rType == ROUTE_TYPE_DRIVE) {
                        startActivity(new Intent(AroundDriveActivity.this, DriveNaviActivity.class));
                    } else if (rType == ROUTE_TYPE_RIDE) {
                        startActivity(new Intent(AroundDriveActivity.this, RideNaviActivity.class)
                                .putExtra("lat", mStartLatLng.getLatitude())
                                .putExtra("lng", mStartLatLng.getLongitude())
                                .putExtra("elat", mEndLatLng.getLatitude())
                                .putExtra("elng", mEndLatLng.getLongitude()));
                    }
                } else {
                    ToastUtils.show(AroundDriveActivity.this, "路线规划完成才能进行导航");
                }
                break;
            case R.id.iv_change:

                // The swap is allowed only when the end field holds real text, not blank and not
                // the prompt.
                if (!etEnd.getText().toString().trim().equals("您想去哪？") && !etEnd.getText().toString().trim().equals("")) {
                    String start = etStart.getText().toString();
                    String end = etEnd.getText().toString();
                    // Setting both texts fires the watchers, so each field also starts an
                    // input-tip request.
                    etEnd.setText(start);
                    etStart.setText(end);
                    // The points are exchanged and both lists rebuilt, then the route is computed
                    // again with the current mode.
                    NaviLatLng start1 = mStartLatLng;
                    NaviLatLng end1 = mEndLatLng;
                    mStartLatLng = end1;
                    mEndLatLng = start1;
                    startList.clear();
                    endList.clear();
                    startList.add(mStartLatLng);
                    endList.add(mEndLatLng);
                    searchRouteResult(rType);
                } else {
                    ToastUtils.showShort(this, "请输入终点");
                }
                break;
            case R.id.clear_history_tv:
                setDelDialog();
                break;
        }
    }

    private void load() {
        // A result code of 1 opens the setup screen when data is null and the commute screen
        // otherwise; other codes do nothing, and a failed request shows a toast.
        RetrofitManager.sendGetRequest(CommonService.getCommute, GetTakeBean.class, new RetrofitManager.AbstractResultHandler<GetTakeBean>(this) {
            @Override
            public void onResult(GetTakeBean bean) {
                if (bean.getCode() == 1) {
                    if (bean.getData() == null) {
                        startActivity(new Intent(AroundDriveActivity.this, TakeWorkNoSettingActivity.class));
                    } else {
                        startActivity(new Intent(AroundDriveActivity.this, TakeWorkeActivity.class));
                    }
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                ToastUtils.showShort(AroundDriveActivity.this, "操作失败");
            }
        });
    }


    private void setIat() {
        // The recognizer is set up once in onCreate, while each voice press only starts it.
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {
                Log.e(TAG, "onBegin=====");

            }

            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onError() {
                // On a recognition error, the current popup is closed; the voice button creates it
                // before recognition starts.
                popWindow.dismiss();
            }
        });
    }

    private void printResult(RecognizerResult results, boolean isLast) {
        // The spoken text and the sn field both come from the same JSON result; if parsing fails,
        // sn stays null and the text is stored under a null key.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        // For example, parts "go to" under sn 1 and " the park" under sn 2 give "go to the park".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e(TAG, "sn=====" + mIatResults.get(key));
        }
        if (isLast) {//最后一次的结果
            // The parts are cleared before any early return, so the next dictation starts empty.
            mIatResults.clear();
            // A final result that is only a full stop, in ASCII or full-width form, returns here
            // without filling either field, after closing the popup.
            if (resultBuffer.toString().equals(".")||resultBuffer.toString().equals("。")) {
                popWindow.dismiss();
                return;
            }
            // A blank final result closes the popup and leaves both fields as they were.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // The recognized text stays in the popup for one second. isEnd is read when the
                // delay ends, so the field focused at that moment receives the text.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isEnd) {
                            etEnd.setText(resultBuffer.toString().trim());
                        } else {
                            etStart.setText(resultBuffer.toString().trim());
                        }
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                popWindow.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view's lifecycle methods are forwarded from the matching activity methods.
        mRouteMapView.onResume();
        Log.e(TAG, "onResume==driver==");
    }

    @Override
    public void onPause() {
        super.onPause();
        mRouteMapView.onPause();
        Log.e(TAG, "onPause====");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mRouteMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy=driver===");
        startList.clear();
        wayList.clear();
        endList.clear();
        routeOverlays.clear();
        // Location, the map view and the navigation listener are released. AMapNavi is destroyed
        // only when the intent has no "take" extra, so with that extra it is left running.
        locationUtil.onDestroyLocation();
        mRouteMapView.onDestroy();
        mAMapNavi.removeAMapNaviListener(this);
        mAMapNavi.stopNavi();
        if (!getIntent().hasExtra("take")) {
            mAMapNavi.destroy();
        }
    }
    /**
     * Index 0 is drive, 1 bus, 2 walk and 3 ride. The selected tab gets the green background and
     * white text, and the others get white backgrounds and grey text.
     */
    private void selectedTab(int index) {
        switch (index) {
            case 0:
                llEmpty.setVisibility(View.GONE);
                // The navigate bar appears only when a destination was entered, not while the end
                // field shows the prompt text.
                if (!etEnd.getText().toString().equals("您想去哪？")) {
                    llNavi.setVisibility(View.VISIBLE);
                }
                tvDrive.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvWalk.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                llCar.setBackgroundResource(R.drawable.bg_shape_1ccf97);
                llBus.setBackgroundResource(R.color.white);
                llWalk.setBackgroundResource(R.color.white);
                llRide.setBackgroundResource(R.color.white);
                tvRide.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                break;
            case 1:
                // Bus mode hides the no-route view, shows the empty view and hides the navigate
                // bar.
                if (rlNonavi.getVisibility()==View.VISIBLE){
                    rlNonavi.setVisibility(View.GONE);
                }
                llEmpty.setVisibility(View.VISIBLE);
                llNavi.setVisibility(View.GONE);
                tvDrive.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvBus.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvWalk.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                llBus.setBackgroundResource(R.drawable.bg_shape_1ccf97);
                llWalk.setBackgroundResource(R.color.white);
                llCar.setBackgroundResource(R.color.white);
                llRide.setBackgroundResource(R.color.white);
                tvRide.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                break;
            case 2:
                llEmpty.setVisibility(View.GONE);
                if (!etEnd.getText().toString().equals("您想去哪？")) {
                    llNavi.setVisibility(View.VISIBLE);
                }
                tvDrive.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvWalk.setTextColor(ContextCompat.getColor(this, R.color.white));
                llWalk.setBackgroundResource(R.drawable.bg_shape_1ccf97);
                llBus.setBackgroundResource(R.color.white);
                llCar.setBackgroundResource(R.color.white);
                llRide.setBackgroundResource(R.color.white);
                tvRide.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                break;
            case 3:
                llEmpty.setVisibility(View.GONE);
                if (!etEnd.getText().toString().equals("您想去哪？")) {
                    llNavi.setVisibility(View.VISIBLE);
                }
                tvDrive.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvWalk.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvRide.setTextColor(ContextCompat.getColor(this, R.color.white));
                llWalk.setBackgroundResource(R.color.white);
                llRide.setBackgroundResource(R.drawable.bg_shape_1ccf97);
                llBus.setBackgroundResource(R.color.white);
                llCar.setBackgroundResource(R.color.white);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 887 returns from location settings and restarts the location request whether or
        // not data came back.
        if (requestCode==887){
            setLocation();
        }
        if (data != null) {
            if (requestCode == 1001) {
                etStart.setText(data.getStringExtra("address"));
                String lat = data.getStringExtra("lat");
                startList.clear();
                // The "lat" extra holds "latitude,longitude"; for example, "43.88,125.35" gives
                // latitude 43.88 and longitude 125.35.
                mStartLatLng = new NaviLatLng(Double.parseDouble(lat.split(",")[0]), Double.parseDouble(lat.split(",")[1]));
                startList.add(mStartLatLng);
                // A route is computed only when the other side already has a point.
                if (endList.size() != 0) {
                    getNavi();
                }
            } else if (requestCode == 1002) {
                etEnd.setText(data.getStringExtra("address"));
                String lat = data.getStringExtra("lat");
                endList.clear();
                mEndLatLng = new NaviLatLng(Double.parseDouble(lat.split(",")[0]), Double.parseDouble(lat.split(",")[1]));
                endList.add(mEndLatLng);
                if (startList.size() != 0) {
                    getNavi();
                }
            }
        }
    }

    private void getNavi() {
        Log.e(TAG,"getNavi is coming");
        // Picked start and end points always switch to the drive tab before computing.
        selectedTab(0);
        LatLng latLngStart = new LatLng(mStartLatLng.getLatitude(), mStartLatLng.getLongitude());
        LatLng latLngEnd = new LatLng(mEndLatLng.getLatitude(), mEndLatLng.getLongitude());
        AMapUtils.calculateLineDistance(latLngStart, latLngEnd);
        // 1 is ROUTE_TYPE_DRIVE, so a drive route is computed from the point lists.
        searchRouteResult(1);
        rlNonavi.setVisibility(View.GONE);
        llNavi.setVisibility(View.VISIBLE);
        tvNavi.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName;
                List<PoiItem> poiItems = regeocodeResult.getRegeocodeAddress().getPois();
                // 没有 POI 时改用格式化地址
                if (poiItems.size() > 0) {
                    addressName = poiItems.get(0).getAdName();
                } else {
                    addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                }
                // The start field follows the camera only until a destination exists; once endList
                // has a point, moving the map changes nothing.
                if (endList.size() == 0) {
                    etStart.setText(addressName);
                    getMarker(addressName,latLng);
                }
            }
        } else {
            // A failed reverse geocode shows the route-planning failure toast.
            ToastUtils.showShort(this, "路径规划失败");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Longitudes are cut to five decimals with ROUND_DOWN before comparing, so 125.3245678
        // becomes 125.32456.
        Double markerD = new BigDecimal(marker.getPosition().longitude).setScale(5, BigDecimal.ROUND_DOWN).doubleValue();
        Double end = mEndLatLng == null ? null : new BigDecimal(mEndLatLng.getLongitude()).setScale(5, BigDecimal.ROUND_DOWN).doubleValue();
        if (!marker.isInfoWindowShown()) {
            Log.e(TAG, "endLatLng is " + end + marker.getPosition().longitude);
            Log.e(TAG, "markerD is " + markerD + "end is" + end);
            // A missing end point gives null, which never equals the marker's value, so the marker
            // is labelled as the start.
            if (markerD.equals(end)) {//终点
                marker.setTitle("终点");
                marker.setSnippet(etEnd.getText().toString());
            } else {//起点
                marker.setTitle("起点");
                marker.setSnippet(etStart.getText().toString());
            }
            Log.e(TAG, "marker Show" + marker.getPosition().longitude + marker.getPosition().latitude);
            marker.showInfoWindow();
        } else {
            Log.e(TAG, "marker");
            marker.hideInfoWindow();
        }
        // Returning true consumes the tap, so the map's default marker click handling does not
        // run.
        return true;
    }

    /**
     * These navigation callbacks are left empty; this screen reacts only to route results and
     * route failures.
     */
    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        // A failed calculation shows a fixed "no route" toast, and the error details go only to
        // the log.
        Log.e(TAG, "RouteFail" + aMapCalcRouteResult.getErrorDescription() + aMapCalcRouteResult.getErrorDetail());
        ToastUtils.showShort(this,"暂无路线信息");
    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }


    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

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
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * The int array variant is empty; routes are drawn from the result-object variant below.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }
    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        Log.e(TAG, "aMapCalcRouteResult" + aMapCalcRouteResult.getRouteid().length);
        // The returned route ids are drawn in the order AMap gives them, and the first becomes the
        // recommended item.
        getRoute(aMapCalcRouteResult.getRouteid());
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {
    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    private void setDelDialog() {
        getDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.clear_dialog_more_two)  // 自定义布局
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)     // 调节灰色背景透明度[0-1]
                .setScreenWidthAspect(this, 0.8f)  // 设置宽度为屏幕的0.8
                .setCancelOutside(false)     // 点击外部区域不关闭
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "确认删除吗？");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getDialog.dismiss();
                                // All stored history is deleted, and the reload then shows the
                                // empty text view.
                                dbController.deleteAllHistory();
                                getHistoryData();
                            }
                        });
                    }
                })
                .create();
        getDialog.show();

    }

    private void setDeleteItemDialog(String name) {
        deleteItemDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.clear_dialog_more_two)  // 自定义布局
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)     // 调节灰色背景透明度[0-1]
                .setScreenWidthAspect(this, 0.8f)  // 设置宽度为屏幕的0.8
                .setCancelOutside(false)     // 点击外部区域不关闭
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "确认删除吗？");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteItemDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteItemDialog.dismiss();
                                // Deletion is by name, so the store removes entries by that name
                                // rather than by list position.
                                dbController.deleteNaiHistory(name);
                                getHistoryData();
                            }
                        });
                    }
                })
                .create();
        deleteItemDialog.show();
    }

    public void showDialog() {
        // The dialog is created only once and shown again on later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.showDialog(this, "");
        }
        mLoadingDialog.show();
    }

    public void dissDialog() {
        // Does nothing if showDialog was never called.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The location layout is rendered to a bitmap through the drawing cache. It is used as the
     * icon of a marker placed at the position passed to getMarker.
     */
    private class MarkerHandler extends Handler {
        private WeakReference<Context> context;

        public MarkerHandler(Context context) {
            this.context = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // The name comes from obj and the position from the bundle, both set by getMarker.
            String name = (String) msg.obj;
            super.handleMessage(msg);
            View view = View.inflate(AroundDriveActivity.this, R.layout.layout_view_location, null);
            ImageView ivCenter = (ImageView) view.findViewById(R.id.iv_center);
            TextView name_text = (TextView) view.findViewById(R.id.tv_address);
            name_text.setText(name);
            LatLng position = msg.getData().getParcelable("latLng");
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // The inflated view is measured at its natural size and laid out before the drawing
            // cache is built, so the cached bitmap has the view's content.
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            Bitmap bitmap=view.getDrawingCache();
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(position)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            mAMap.addMarker(markerOptions);

        }
    }
}
