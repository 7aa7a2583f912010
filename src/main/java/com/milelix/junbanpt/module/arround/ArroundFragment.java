/*
 * Runs a nearby-places screen. On creation it binds the views, loads a category grid from the
 * server, wires up voice search, shows the saved nearby city and place, starts a one-shot location
 * fix and pages through nearby places around the coordinate string latLng. The location callback,
 * the place picker result (1001) and the switch-city banner each write latLng, reset pageIndex to
 * 1 and call getListData, which replaces the list on page 1 and appends on later pages.
 * Preferences hold two key sets: the located ones (city, poiName, lat, lng) and the screen's
 * chosen ones (arroundCity, arroundPoiName, arroundlat, arroundlng). Permission-gated actions go
 * through CommonUtil.permissionBefore, whose apply() requests permissions and whose ok() proceeds
 * at once.
 */
package com.milelix.junbanpt.module.arround;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.TakeWorkNoSettingActivity;
import com.milelix.junbanpt.module.ai.TakeWorkeActivity;
import com.milelix.junbanpt.module.ai.bean.GetTakeBean;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.arround.adapter.ArroundPlaceAdapter;
import com.milelix.junbanpt.module.arround.adapter.ArroundTypeAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.bean.ArroundTypeBean;
import com.milelix.junbanpt.module.arround.navi.AroundDriveFirstActivity;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.city.SelectCityActivity;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CheckLocationPermissionUtil;
import com.milelix.junbanpt.utils.Collection;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.NetworkUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the nearby screen; its view fields are filled in initView, so they are null until
 * onCreateView has run.
 */
public class ArroundFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; initView looks up every child view through it.
     */
    View mView;

    ImageView    ivVoice;
    ImageView    ivGoole;
    private SmartRefreshLayout refreshLayout;
    ImageView    ivBack;
    NestedScrollView nestScroll;
    TextView     tvCity;
    TextView     tvName;
    private EditText     et;
    TextView tvLocation;
    RecyclerView rvGrid;
    RecyclerView rvList;
    ImageView    iv_gone;
    RelativeLayout rlClick;
    TextView tvClick2;
    TextView tvClick1;
    TextView tvChange;
    TextView tvSelect;
    /**
     * Shown in place of the place list when location permission is not granted or there is no
     * network.
     */
    LinearLayout ll_result;

    /**
     * Category entries from getGridData; grid item clicks index into this list, so it has to stay
     * the same list the adapter was built with.
     */
    private List<ArroundTypeBean.DataBean> gridBean=new ArrayList<>();
    /**
     * Nearby places; a page-1 response replaces this reference with the server's list, and later
     * pages append to it before the adapter is notified.
     */
    private List<ArroundPlaceBean.DataBean> beans=new ArrayList<>();

    private ArroundTypeAdapter arroundTypeAdapter;
    private ArroundPlaceAdapter arroundPlaceAdapter;

    private LocationManager lm;
    /**
     * One-shot locator created in setLocation; its callback drives the first list load.
     */
    private LocationUtil locationUtil;

    /**
     * Speech recognizer wrapper created in setIat, which runs before the voice button's listener
     * can fire.
     */
    private IatUtil iatUtil;

    /**
     * Recreated each time voice input starts; printResult and the recognizer's onError update and
     * dismiss the most recent one.
     */
    private VoicePopWindow popWindow;

    /**
     * Coordinate string sent as the location query parameter; empty until a location fix, a picked
     * place or a city switch sets it.
     */
    private String latLng="";

    /**
     * Current list page, starting at 1; new locations reset it, load-more increments it and a
     * failed load-more steps it back.
     */
    private int pageIndex=1;

    /**
     * Partial recognition text keyed by the result's sn field; LinkedHashMap keeps insertion order
     * so the pieces join in arrival order. Cleared before each voice session.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    private static final String TAG = "ArroundFragment";

    /**
     * Set true when a place comes back under request 1001 and reset to false in onPause.
     */
    private boolean isChange= false;

    /**
     * Dismissed, when non-null, as request 1316 returns.
     */
    private TDialog tDialog;
    /**
     * Set once requestPermission finds location permission; pull-to-refresh reloads the list only
     * while it is true.
     */
    private boolean isOpenLocal=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and runs initView, which also starts the grid request, the location
        // fix and the permission check, so these begin before the view is returned.
        Log.e(TAG,"onCreateView");
        // 第一步：加载布局文件
        mView = inflater.inflate(R.layout.activity_arround_main2, container, false);
        // findView必须与mView进行引用获取控件
        initView();
        return mView;

    }
    /**
     * Order matters: views are looked up before setListen and the refresh listeners attach to
     * them, setIat runs before any voice tap can happen, and initLocation runs last because it
     * starts location and list requests that update these views.
     */
    private void initView() {
        ivVoice= (ImageView) mView.findViewById(R.id.iv_voice);
        ivGoole= (ImageView) mView.findViewById(R.id.iv_goole);
        refreshLayout= (SmartRefreshLayout) mView.findViewById(R.id.refreshLayout);
        ivBack= (ImageView) mView.findViewById(R.id.iv_back);
        nestScroll= (NestedScrollView) mView.findViewById(R.id.nestScroll);
        tvCity= (TextView) mView.findViewById(R.id.tv_city);
        tvName= (TextView) mView.findViewById(R.id.tv_name);
        et= (EditText) mView.findViewById(R.id.et);
        tvLocation= (TextView) mView.findViewById(R.id.tv_location);
        rvGrid= (RecyclerView) mView.findViewById(R.id.rv_grid);
        rvList= (RecyclerView) mView.findViewById(R.id.rv_list);
        iv_gone=mView.findViewById(R.id.iv_gone);

        rlClick=mView.findViewById(R.id.rlClick1);
        tvClick2=mView.findViewById(R.id.tvClick2);
        tvClick1=mView.findViewById(R.id.tvClick1);
        tvChange=mView.findViewById(R.id.tv_change);
        tvSelect=mView.findViewById(R.id.tv_select);


        tvName.setText("周边");

        ll_result=mView.findViewById(R.id.ll_result);

        // Custom header and footer for the pull-to-refresh and load-more gestures.
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));

        // With auto load-more off, the next page is fetched only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(false);

        et.setHint("搜附近");

        // Categories are laid out five to a row.
        rvGrid.setLayoutManager(new GridLayoutManager(getActivity(),5));
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        setListen();

        getGridData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh goes back to the first page, but without location permission the list is
                // not reloaded and only the refresh animation is ended.
                pageIndex=1;
                if (isOpenLocal==true){
                    getListData(pageIndex);
                }

                if (refreshlayout!=null){
                    refreshlayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page advances before the request; if it fails, onAfterFailure in getListData
                // steps it back so the same page is tried again. finishLoadMore is called at once,
                // not when the response arrives.
                pageIndex++;
                getListData(pageIndex);

                if (refreshlayout!=null){
                    refreshlayout.finishLoadMore();
                }
            }
        });

        // Hides the place text while no located place name is saved; the location callback makes
        // it visible again.
        if (TextUtils.isEmpty( (String) SpUtils.get(getActivity(),"poiName",""))){
            tvLocation.setVisibility(View.GONE);
        }

        setIat();

        changeCity();


        initLocation();



    }

    /**
     * Wires the click handlers. City selection chains into place selection through
     * onActivityResult; place picking and search are gated on location permission, and voice also
     * needs audio permission and a network connection.
     */
    private void setListen() {

        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked city comes back under 1003, where onActivityResult saves it and opens
                // the place picker under 1001.
                startActivityForResult(new Intent(getActivity(), SelectCityActivity.class).putExtra("other","other"),1003);
            }
        });

        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() requests both location permissions and opens the place picker only when
                // all are granted; ok() opens it without asking.
                CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {

                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                ), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        // Uses the same request code 1001 as the ok() path, so
                                        // onActivityResult handles both the same way.
                                        startActivityForResult(new Intent(getActivity(),NewSelectAddressActivity.class),1001);

                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        startActivityForResult(new Intent(getActivity(),NewSelectAddressActivity.class),1001);
                    }
                });
            }
        });

        // Not focusable, so tapping opens the search history screen instead of the keyboard; the
        // search is scoped to the city currently shown in tvCity.
        et.setFocusable(false);
        et.setHint("搜附近");
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {

                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                ), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        startActivity(new Intent(getActivity(),SearchHistoryActivity.class).putExtra("cityName",tvCity.getText().toString()));

                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        startActivity(new Intent(getActivity(),SearchHistoryActivity.class).putExtra("cityName",tvCity.getText().toString()));
                    }
                });
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        ivGoole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen gets an empty name and the city currently shown.
                startActivity(new Intent(getActivity(), MapLocationActivity.class).putExtra("name","").putExtra("cityName",""+tvCity.getText().toString()));
            }
        });

        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked first; with no network only a toast appears and no
                // permission request is made.
                if (NetworkUtil.isNetworkConnected(getContext())) {

                    CommonUtil.permissionBefore(getActivity(), "8", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.RECORD_AUDIO
                                    ), new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();

                                            // Each start builds a new popup and clears earlier
                                            // partial results, so text from a previous session is
                                            // not prepended to the new one.
                                            popWindow = new VoicePopWindow(getActivity(), R.layout.activity_arround_main2);
                                            mIatResults.clear();
                                            iatUtil.starIat();
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(getActivity(), refusedPermissions, "8");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            popWindow = new VoicePopWindow(getActivity(), R.layout.activity_arround_main2);
                            mIatResults.clear();
                            iatUtil.starIat();
                        }
                    });

                }else {

                    ToastUtils.showShort(getContext(),"网络异常");

                }
            }
        });
    }

    /**
     * Fills the city and place from the saved nearby keys, then starts a fresh fix and checks
     * permission. If there is no active network, it shows ll_result, hides the switch banner and
     * place text, blanks the city, and disables the map button with a gray icon.
     */
    private void initLocation(){
        tvCity.setText(""+SpUtils.get(getActivity(), "arroundCity",""));
        String poiname=""+SpUtils.get(getActivity(),"arroundPoiName","");
        // Names of 15 or more characters are cut to their first 15 and iv_gone is shown; a
        // 20-character name shows characters 0 to 14. The same rule is repeated in changeCity,
        // setLocation and onActivityResult.
        if (poiname.length()>=15){
            tvLocation.setText(poiname.substring(0,15));
            iv_gone.setVisibility(View.VISIBLE);
        }else {
            tvLocation.setText(poiname);
            iv_gone.setVisibility(View.GONE);
        }

        Log.e(TAG,"arroundlng is" +(String) SpUtils.get(getActivity(),"arroundlng",""));
        Log.e(TAG,"arroundlat is" +(String) SpUtils.get(getActivity(),"arroundlat",""));

        // Both the location callback and requestPermission can issue a page-1 list request.
        setLocation();

        requestPermission();

        // onReceive reports whether an active, available network exists.
        if (!onReceive(getContext())){
            ToastUtils.showShort(getContext(),"网络连接失败");
            ll_result.setVisibility(View.VISIBLE);
            rlClick.setVisibility(View.GONE);
            tvCity.setText("");
            tvLocation.setVisibility(View.GONE);
            ivGoole.setEnabled(false);
            ivGoole.setBackgroundResource(R.mipmap.icon_arround_maporother_gray);
        }



    }

    @Override
    public void onResume() {

        super.onResume();
        Log.e(TAG,"onResume");

    }

    /**
     * Compares the saved nearby city with the last located city; when they differ, the banner
     * offers a switch. If arroundCity is "A" and city is "B", the banner names "B" and tvClick1
     * reads as switching to "B".
     */
    private void changeCity(){
        String arroundCity=""+SpUtils.get(getActivity(),"arroundCity","");
        String city=""+SpUtils.get(getActivity(),"city","");
        if (city.equals(arroundCity)){
            rlClick.setVisibility(View.GONE);
        }else {
            rlClick.setVisibility(View.VISIBLE);
            tvChange.setText("定位显示您在“"+city+"”");
            tvClick1.setText("切换到"+city);
        }

        // Dismissing only hides the banner; no saved keys change.
        tvClick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlClick.setVisibility(View.GONE);
            }
        });

        tvClick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // city is the value read when changeCity ran, not at click time. The located keys
                // are copied into the nearby keys, latLng is rebuilt from them in longitude,
                // latitude order, the labels are refreshed and page 1 is reloaded.
                SpUtils.put(getActivity(), "arroundCity",city);
                SpUtils.put(getActivity(), "arroundPoiName",""+ SpUtils.get(getActivity(),"poiName",""));
                SpUtils.put(getActivity(),"arroundlat", SpUtils.get(getActivity(),"lat",""));
                SpUtils.put(getActivity(),"arroundlng", SpUtils.get(getActivity(),"lng",""));

                Log.e("周边","lat is"+SpUtils.get(getActivity(),"lat",""));

                latLng = (String) SpUtils.get(getActivity(),"arroundlng","")+","+(String) SpUtils.get(getActivity(),"arroundlat","");

                String poiname=""+SpUtils.get(getActivity(),"arroundPoiName","");
                if (poiname.length()>=15){
                    tvLocation.setText(poiname.substring(0,15));
                    iv_gone.setVisibility(View.VISIBLE);
                }else {
                    tvLocation.setText(poiname);
                    iv_gone.setVisibility(View.GONE);
                }

                tvCity.setText(""+SpUtils.get(getActivity(), "arroundCity",""));

                rlClick.setVisibility(View.GONE);
                pageIndex=1;
                getListData(pageIndex);

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG,"onPause");
        // Cleared each time the fragment pauses, after a 1001 result may have set it.
        isChange=false;

    }

    /**
     * Starts a one-shot AMap fix. On error code 0 the fix is saved under both key sets and shown.
     * After every callback, latLng is rebuilt from the saved nearby keys, the place text is made
     * visible and page 1 is loaded, so a failed fix falls back to the last saved nearby position.
     */
    private void setLocation(){
        locationUtil = new LocationUtil();
        //开启一次性定位
        locationUtil.isOnceLocation(true);
        //开启定位
        locationUtil.startLocate(getActivity());
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String state, double lat, double lng, AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode()==0){

                    SpUtils.put(getActivity(), "arroundPoiName", aMapLocation.getPoiName());
                    SpUtils.put(getActivity(), "arroundCity", aMapLocation.getCity());
                    SpUtils.put(getActivity(), "arroundlat", aMapLocation.getLatitude());
                    SpUtils.put(getActivity(), "arroundlng", aMapLocation.getLongitude());

                    String poiname=aMapLocation.getPoiName();
                    if (poiname.length()>=15){
                        tvLocation.setText(poiname.substring(0,15));
                        iv_gone.setVisibility(View.VISIBLE);
                    }else {
                        tvLocation.setText(poiname);
                        iv_gone.setVisibility(View.GONE);
                    }
                    tvCity.setText(aMapLocation.getCity());
                    latLng = aMapLocation.getLatitude()+","+ aMapLocation.getLongitude();

                    // The located keys are what changeCity later compares against and copies from.
                    SpUtils.put(getActivity(), "poiName", aMapLocation.getPoiName());
                    SpUtils.put(getActivity(), "city", aMapLocation.getCity());
                    SpUtils.put(getActivity(), "lat", aMapLocation.getLatitude());
                    SpUtils.put(getActivity(), "lng", aMapLocation.getLongitude());
                }
                Log.e(TAG,"arroundPoiName is"+SpUtils.get(getActivity(), "arroundPoiName",""));
                // Runs for every callback, success or not: latLng becomes the saved nearby
                // longitude and latitude joined by a comma, replacing the value set above.
                latLng = (String) SpUtils.get(getActivity(),"arroundlng","")+","+(String) SpUtils.get(getActivity(),"arroundlat","");
                tvLocation.setVisibility(View.VISIBLE);
                pageIndex=1;
                getListData(pageIndex);

            }
        });
    }

    /**
     * Fetches the top-level category tree. Only a code-1 response with non-empty data builds the
     * grid adapter and its click routing; on failure or empty data the grid stays blank.
     */
    private void getGridData(){

        RetrofitManager.sendGetRequest(CommonService.ARROUNDLABEL+"tag/treeByTypeCode?level=0&typeCode=biz_category", ArroundTypeBean.class, new RetrofitManager.AbstractResultHandler<ArroundTypeBean>(getActivity()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ArroundTypeBean arroundTypeBean) {
                if (1==arroundTypeBean.getCode()){
                    Log.e("=arroundTypeBean======","arroundTypeBean======="+arroundTypeBean.getData().contains(arroundTypeBean.getCode()));
                    if (arroundTypeBean.getData().size()!=0){
                        gridBean=arroundTypeBean.getData();
                        arroundTypeAdapter=new ArroundTypeAdapter(R.layout.gv_item_arround_type,gridBean);
                        rvGrid.setAdapter(arroundTypeAdapter);

                        arroundTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Log.e("周边","id is"+gridBean.get(position).getId()+"name is  "+gridBean.get(position).getLabel());

                                // Routes by label text. The travel label opens the route screen
                                // only with location permission. The commute-reminder label passes
                                // sum_commute to Collection.getCollection and then gates load() on
                                // permissions. Any other label opens the second-level screen with
                                // its id, label and the shown city.
                                if (gridBean.get(position).getLabel().equals("出行")){

                                    requestPermissionTravel();

                                }else if (gridBean.get(position).getLabel().equals("通勤提醒")) {

                                    Collection.getCollection(getActivity(),"sum_commute");
                                    // On API 30 and above without all-files access,
                                    // RequestPermission.request is called instead and load() is
                                    // not reached on this tap.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {

                                        RequestPermission.request(getActivity());
                                    }else {

                                        CommonUtil.permissionBefore(getActivity(), "9", new CommonUtil.PermissionApply() {
                                            @Override
                                            public void apply() {

                                                SoulPermission.getInstance().checkAndRequestPermissions(
                                                        Permissions.build(
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                                                Manifest.permission.ACCESS_FINE_LOCATION
                                                        ), new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                CommonUtil.dissmissDialog();
                                                                // Stores DeviceUtil.getTimeFor() under
                                                                // getFirstTimeOther before fetching commute
                                                                // settings; the ok() path does the same.
                                                                SpUtils.put(getActivity(),"getFirstTimeOther",DeviceUtil.getTimeFor());
                                                                load();

                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                CommonUtil.refusePermission(getActivity(), refusedPermissions, "9");
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void ok() {
                                                SpUtils.put(getActivity(),"getFirstTimeOther",DeviceUtil.getTimeFor());
                                                load();
                                            }
                                        });
                                    }
                                    }else {
                                    Intent intent=new Intent(getActivity(), ArroundTwoMainActivity.class);
                                    intent.putExtra("name",gridBean.get(position).getLabel());
                                    intent.putExtra("id",gridBean.get(position).getId());
                                    intent.putExtra("cityName",tvCity.getText().toString());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    /**
     * Requests one page of nearby places for latLng with empty keywords and insider=1. Responses
     * whose code is not 1 are ignored and leave the list as it was.
     */
    private void getListData(int page){
        RetrofitManager.sendGetNoTokenRequest(CommonService.listAround+"?insider=1&keywords=&location="+latLng+"&page="+page, ArroundPlaceBean.class, new RetrofitManager.AbstractResultHandler<ArroundPlaceBean>(getActivity()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ArroundPlaceBean bean) {
                if (1==bean.getCode()){
                    // Page 1 empties the previous list, takes the response's list as beans and
                    // binds a fresh adapter with the all-category label.
                    if (page==1){
                        beans.clear();
                        beans=bean.getData();
                        arroundPlaceAdapter=new ArroundPlaceAdapter(getActivity(),beans,"全部");
                        rvList.setAdapter(arroundPlaceAdapter);

                    }else {

                        // Appending relies on arroundPlaceAdapter having been created by an
                        // earlier page-1 response.
                        beans.addAll(bean.getData());
                        arroundPlaceAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onAfterFailure() {
                // Steps pageIndex back only if this failed request is still the latest page. If
                // load-more moves 3 to 4 and page 4 fails, pageIndex returns to 3; a failure on
                // page 1 or on an older request leaves it unchanged.
                if (page>1 && pageIndex==page) pageIndex--;
            }
        });
    }

    /**
     * Creates and initializes the recognizer with the activity, sends each result to printResult
     * and closes the popup on error.
     */
    private void setIat(){

        iatUtil = new IatUtil();
        iatUtil.initIat(getActivity());

        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {

                printResult(results,isLast);

            }

            @Override
            public void onBegin() {
                Log.e("onBegin","onBegin=====");
            }

            @Override
            public void onError() {
                popWindow.dismiss();
            }
        });

    }

    /**
     * Each partial result is stored under its sn, so a repeated sn replaces its text instead of
     * duplicating it, and all stored pieces are joined in arrival order. Only the last result
     * triggers any display.
     */
    private void printResult(RecognizerResult results,boolean isLast) {

        String text = JsonParser.parseIatResult(results.getResultString());

        // If the result JSON can't be parsed, sn stays null and the text is stored under the null
        // key, which LinkedHashMap accepts.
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
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn","sn====="+mIatResults.get(key));
        }

        // 只识别到标点时不做处理
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")){

            // Whitespace-only text also just closes the popup.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())){

                popWindow.setContent(resultBuffer.toString().trim());

                // The one-second delay keeps the recognized text visible in the popup before the
                // label screen opens. The displayed text is trimmed, but the untrimmed text is
                // passed as tname.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent=new Intent(getActivity(), LableMainActivity.class);
                        intent.putExtra("tname",resultBuffer.toString());
                        intent.putExtra("name","周边");
                        startActivity(intent);

                        popWindow.dismiss();

                    }
                },1000);

            }else {
                popWindow.dismiss();

            }

        }else if (isLast){
            popWindow.dismiss();
        }
    }

    /**
     * Acts only when data is non-null, so a screen that returns no data changes nothing, including
     * for codes 1315 and 1316.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data!=null){
            if (requestCode==1001){

                // Records that a place was picked; onPause resets the flag.
                isChange=true;

                String name=data.getStringExtra("name");

                // The picker is expected to return a name extra; it is truncated by the
                // 15-character rule.
                if (name.length()>=15){
                    tvLocation.setText(name.substring(0,15));
                    iv_gone.setVisibility(View.VISIBLE);
                }else {
                    tvLocation.setText(name);
                    iv_gone.setVisibility(View.GONE);
                }

                // The city comes from arroundCity, which request 1003 saves before opening the
                // picker.
                tvCity.setText(""+SpUtils.get(getActivity(), "arroundCity",""));
                // latLng takes the picker's lat extra as it is, with no reordering.
                latLng=data.getStringExtra("lat");
                pageIndex=1;
                getListData(pageIndex);
            }

            if (requestCode==1003){
                String curCityName = data.getStringExtra("city");

                Intent intent = new Intent(getActivity(), NewSelectAddressActivity.class);
                intent.putExtra("city", curCityName);

                // Saving the city before the place is picked lets the 1001 branch show it once the
                // place comes back.
                SpUtils.put(getActivity(), "arroundCity", curCityName);
                startActivityForResult(intent,1001);

            }

            // Re-runs the permission check after returning from the screen
            // CheckLocationPermissionUtil opened under 1315.
            if (requestCode == 1315 ) {
                requestPermission();
            }

            if (requestCode == 1316) {

                if (tDialog != null) {
                    tDialog.dismiss();
                }
            }

        }
    }

    /**
     * Passes this fragment and code 1315 to CheckLocationPermissionUtil. With permission it shows
     * the list, sets isOpenLocal and loads the current page; without it, it shows ll_result and
     * turns load-more off.
     */
    public void requestPermission() {
        if (CheckLocationPermissionUtil.checkLocationPermission(getActivity(),this,1315)) {
            rvList.setVisibility(View.VISIBLE);
            ll_result.setVisibility(View.GONE);
            isOpenLocal=true;

            // Loads pageIndex, which is 1 when called from initLocation.
            getListData(pageIndex);
        }else {
            rvList.setVisibility(View.GONE);
            ll_result.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    // 判断当前是否有可用的网络连接
    public boolean onReceive(Context context) {
        // Returns false when there is no active network or it is not available.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isAvailable());

    }

    // 有定位权限时进入出行页面
    public void requestPermissionTravel() {
        // Uses code 1316; its result only dismisses tDialog, so the travel screen opens only on a
        // tap made while permission is already granted.
        if (CheckLocationPermissionUtil.checkLocationPermission(getActivity(), this,1316)) {

            startActivity(new Intent(getActivity(), AroundDriveFirstActivity.class).putExtra("type","type").putExtra("cityName",tvCity.getText().toString()));
        }
    }

    /**
     * Fetches the commute settings. A code-1 response with null data opens the setup screen;
     * otherwise it opens the commute screen. Other codes do nothing, and a failure shows a toast.
     */
    private void load(){
        RetrofitManager.sendGetRequest(CommonService.getCommute, GetTakeBean.class, new RetrofitManager.AbstractResultHandler<GetTakeBean>(getActivity()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(GetTakeBean bean) {

                if (bean.getCode()==1){
                    if (bean.getData()==null){

                        startActivity(new Intent(getActivity(), TakeWorkNoSettingActivity.class));

                    }else {

                        startActivity(new Intent(getActivity(), TakeWorkeActivity.class));
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                ToastUtils.showShort(getActivity(),"操作失败");

            }
        });
    }




}
