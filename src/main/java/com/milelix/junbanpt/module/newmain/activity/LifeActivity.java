/*
 * Shows a local-services screen with three parts: a banner carousel and a grid of category labels
 * fetched from the server, and a paged list of nearby places queried by keyword and a "lng,lat"
 * location string. initView starts the banner and grid requests, sets up the list and the two area
 * popups. initLoad calls requestPermission, which picks the location source: a one-shot AMap fix,
 * stored coordinates, or geocoding a stored city name, each ending in getListData. Banner and grid
 * results are also saved to a database and as JPEG files on external storage, and with no network
 * requestPermission rebuilds both from that cache and hides the list. The area popups report back
 * through AreaMsgEvent, which sets a new location and reloads page one.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.ai.JumpWebActivity;
import com.milelix.junbanpt.module.ai.bean.AreaMsgEvent;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.arround.ArroundBusActivity;
import com.milelix.junbanpt.module.arround.LableMainActivity;
import com.milelix.junbanpt.module.arround.adapter.ArroundPlaceAdapter;
import com.milelix.junbanpt.module.arround.adapter.ArroundTypeAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.bean.ArroundTypeBean;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.HomeBannerCacheBean;
import com.milelix.junbanpt.module.arround.dao.HomeGridCacheBean;
import com.milelix.junbanpt.module.arround.util.SelectNearDialog;
import com.milelix.junbanpt.module.login.fragment.MineFragment;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.newmain.bean.BannerBean;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.NetworkUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LifeActivity extends BaseActivity {
    private static final String TAG =  "LifeActivity";
    @BindView(R.id.iv_life_back)
    ImageView ivLifeBack;
    @BindView(R.id.life_ll_top)
    RelativeLayout lifeLL;
    @BindView(R.id.tv_life_title_name)
    TextView lifeTitleTv;
    @BindView(R.id.tv_life_local_name)
    TextView tv_life_local_name;
    @BindView(R.id.life_rv_grid)
    RecyclerView lifeRvGrid;
    @BindView(R.id.life_banner)
    Banner lifeBanner;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data_result)
    RelativeLayout noDataResult;
    @BindView(R.id.no_data_rl)
    RelativeLayout noDataRl;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.rl_bus)
    RelativeLayout rlBus;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_bus)
    TextView tvBus;
    @BindView(R.id.iv2)
    ImageView iv2;
    /**
     * Holds the event onMsgEvent is handling; while it is non-null the popup dismiss listeners
     * leave the tab colors as they are. "near" events set it back to null after reloading,
     * "dismiss" events leave it set.
     */
    private AreaMsgEvent areaMsgEvent;
    SelectNearDialog selectNearDialog;
    SelectNearDialog selectNearDialog2;
    //定位
    private LocationManager lm;
    private LocationUtil locationUtil;
    /**
     * Longitude first, then latitude, joined by a comma, e.g. 125.32,43.88; sent as the location
     * parameter of the list query. A value of just "," means both stored coordinates were empty.
     */
    private String localLatLng = "";
    /**
     * Keyword sent with every list request; initView sets it to 生活.
     */
    private  String name = "";
    /**
     * Next list page to request: refresh and area events reset it to 1, load-more raises it before
     * the request, and onAfterFailure steps it back.
     */
    private int pageIndex = 1;
    private ArroundTypeAdapter arroundTypeAdapter;
    private ArroundPlaceAdapter arroundPlaceAdapter;

    /**
     * Starts at 1 and rises once per enabled label, so nine enabled labels leave it at 10, which
     * is what adds the 更多 entry.
     */
    private int count = 1;
    private ArrayList<String> listPath = new ArrayList<>();//轮播图图片url
    /**
     * Filled in step with listPath, so a banner position indexes the same slot in both lists.
     */
    private ArrayList<String> jumpPath = new ArrayList<>();//轮播图跳转url
    /**
     * Shared by the online grid fetch, the database cache writer, the background icon saver and
     * the offline rebuild; holds at most ten entries, nine labels plus 更多.
     */
    private List<ArroundTypeBean.DataBean> gridBean = new ArrayList<>(); // 功能grid列表
    /**
     * The list object the place adapter holds; getListData clears and refills it in place, so the
     * adapter keeps seeing the same reference.
     */
    private List<ArroundPlaceBean.DataBean> beans = new ArrayList<>();
    /**
     * Set true when any label has status "0", which forces the 更多 entry; nothing here sets it back
     * to false.
     */
    private boolean isVisibility;
    /**
     * Becomes true once requestPermission finds the GPS provider enabled; the no-data text opens
     * location settings only while it is false.
     */
    private boolean isOpenLocal = false;

    private boolean isGrant = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_life;
    }
    @Override
    public void initView() {
        // Assigned first because the banner and grid result handlers and the offline branches of
        // requestPermission all read it.
        dbController = DbController.getInstance(this);
        name = "生活";
        getAdMain();
        // Five columns, so nine labels plus 更多 fill exactly two rows.
        lifeRvGrid.setLayoutManager(new GridLayoutManager(this, 5));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        arroundPlaceAdapter = new ArroundPlaceAdapter(this, beans, "美食");
        rvList.setAdapter(arroundPlaceAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        // Pages load only when the user pulls up, never on reaching the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes getListData clear the old results before adding new ones.
                pageIndex = 1;
                getListData(pageIndex);
                // The pull animation ends as soon as the request is sent, not when data arrives;
                // the loading dialog from getListData covers the wait.
                if (refreshLayout != null) {//列表刷新结束 隐藏动画
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; if it fails, onAfterFailure lowers it again, e.g. a
                // failed page 3 leaves pageIndex at 2 so the next pull asks for page 3 once more.
                pageIndex++;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        getGridData();
        // Both popups anchor on llArea. The "1" popup is opened by the metro tab (rl_bus) and the
        // "0" popup by the shop tab (rl_shop).
        selectNearDialog = new SelectNearDialog(this, llArea, "1", 0, 0);
        selectNearDialog2 = new SelectNearDialog(this, llArea, "0", 0, 0);

        // Grays the shop tab again when its popup closes, except while an area event is being
        // handled.
        selectNearDialog2.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (areaMsgEvent == null) {
                    tv.setTextColor(ContextCompat.getColor(LifeActivity.this, R.color.color_3));
                    iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                }
            }
        });
    }
    @Override
    public void initLoad() {
        // Despite its name, requestPermission asks for no permission; it checks the GPS provider
        // and the network to choose a location source or the offline cache.
        requestPermission();//定位
    }
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity, the main thread. getListData posts what == 1 after a non-empty page 1; the
     * handler then closes the dialog, shows the area bar and list, hides the no-data view and sets
     * a new adapter over the same beans list.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dissDialog();
                llArea.setVisibility(View.VISIBLE);//显示
                refreshLayout.setVisibility(View.VISIBLE);
                noDataRl.setVisibility(View.GONE);
                arroundPlaceAdapter = new ArroundPlaceAdapter(LifeActivity.this, beans, "美食");
                rvList.setAdapter(arroundPlaceAdapter);
            }
        }
    };

    @OnClick({R.id.iv_life_back, R.id.tv_life_title_name, R.id.no_data_tv,R.id.rl_shop, R.id.rl_bus, R.id.tv_life_local_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and the title text both close the screen.
            case R.id.iv_life_back://返回
            case R.id.tv_life_title_name:
                finish();
                break;
            case R.id.rl_shop:
                // Both callbacks end in the same toggle of the shop popup: apply first asks for
                // coarse and fine location and toggles only when both are granted, ok toggles
                // straight away.
                CommonUtil.permissionBefore(context,"5",new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // Closes the dialog CommonUtil shows before the permission
                                        // check, then toggles: an open popup is dismissed, a
                                        // closed one gets tab 0 highlighted and is shown.
                                        CommonUtil.dissmissDialog();
                                        if (selectNearDialog2 != null && selectNearDialog2.mPopupWindow.isShowing()) {
                                            selectNearDialog2.dismiss();
                                        } else {
                                            selectedTab(0);
                                            selectNearDialog2.show();
                                        }
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // Denied permissions go to refusePermission with the same
                                        // "5" argument given to permissionBefore.
                                        CommonUtil.refusePermission(context, refusedPermissions, "5");
                                    }
                                });

                    }
                    @Override
                    public void ok() {
                        if (selectNearDialog2 != null && selectNearDialog2.mPopupWindow.isShowing()) {
                            selectNearDialog2.dismiss();
                        } else {
                            selectedTab(0);
                            selectNearDialog2.show();
                        }
                    }
                });
                break;
            case R.id.rl_bus:
                // Same flow as the shop tab but for the metro popup; its dismiss listener is set
                // each time it is shown, replacing the previous one, and grays the metro tab
                // unless an area event is being handled.
                CommonUtil.permissionBefore(context,"5",new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),

                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        if (selectNearDialog != null && selectNearDialog.mPopupWindow.isShowing()) {
                                            selectNearDialog.dismiss();
                                        } else {
                                            selectedTab(1);
                                            selectNearDialog.show();
                                            selectNearDialog.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                @Override
                                                public void onDismiss() {
                                                    if (areaMsgEvent == null) {
                                                        tvBus.setTextColor(ContextCompat.getColor(LifeActivity.this, R.color.color_3));
                                                        iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(context, refusedPermissions, "5");
                                    }
                                });

                    }
                    @Override
                    public void ok() {
                        if (selectNearDialog != null && selectNearDialog.mPopupWindow.isShowing()) {
                            selectNearDialog.dismiss();
                        } else {
                            selectedTab(1);
                            selectNearDialog.show();
                            selectNearDialog.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    if (areaMsgEvent == null) {
                                        tvBus.setTextColor(ContextCompat.getColor(LifeActivity.this, R.color.color_3));
                                        iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.no_data_tv:
                // Only while GPS was not found on; the 1315 request code is matched in
                // onActivityResult, which runs requestPermission again on return.
                if (isOpenLocal == false) {
                    //跳到系统设置的定位页面
                    Intent callSysHome = new Intent();
                    callSysHome.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(callSysHome, 1315);
                }
                break;
        }
    }


    /**
     * Type 0 highlights the shop tab and grays the metro tab, type 1 does the reverse; any other
     * value changes nothing.
     */
    private void selectedTab(int type) {
        switch (type) {
            case 0:
                tv.setTextColor(ContextCompat.getColor(this, R.color.color_7880E6));
                tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                break;
            case 1:
                tv.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_7880E6));
                iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                iv2.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                break;
        }
    }


    DbController dbController;
    /**
     * 生活轮播图
     */
    private void getAdMain() {
        // Asks for banners of type 3. Only code 1 is handled, and the failure callbacks are empty,
        // so a failed request leaves the banner as it was.
        RetrofitManager.sendGetRequest(Constant.rotationChat+"?type=3", BannerBean.class, new RetrofitManager.AbstractResultHandler<BannerBean>(this) {
            @Override
            public void onResult(final BannerBean bannerBean) {
                if (1 == bannerBean.getCode()) {
                    Log.e("wahaha LifeBanner", "" + bannerBean.getData().size());
                    //开启线程，获取图片bitmap，进行存储
                    GlobalThreadPools.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < bannerBean.getData().size(); i++) {
                                Bitmap bitmap = returnBitMap(bannerBean.getData().get(i).getUrl());
                                saveBitmap(bitmap, "LifeBanner" + i);
                            }
                        }
                    });
                    //图片bitmap数据过大，使用File进行本地存储
                    HomeBannerCacheBean cacheBean = new HomeBannerCacheBean();
                    cacheBean.setKey("LifeBanner");
                    cacheBean.setImageSize("" + bannerBean.getData().size());//用来存储map的数组长度
                    dbController.insertHomeBanner(cacheBean);
                    // Cleared first so a repeated result replaces the banners instead of appending
                    // to them.
                    listPath.clear();
                    jumpPath.clear();
                    for (int i = 0; i < bannerBean.getData().size(); i++) {
                        listPath.add(bannerBean.getData().get(i).getUrl());
                        jumpPath.add(bannerBean.getData().get(i).getUrlLink());
                    }
                    // Started only when at least one URL came back; slides change every 3000 ms.
                    if (listPath.size() > 0) {//轮播图
                        lifeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                        lifeBanner.setImageLoader(new MyLoader());
                        lifeBanner.setImages(listPath);
                        lifeBanner.setDelayTime(3000);
                        lifeBanner.isAutoPlay(true);
                        lifeBanner.setIndicatorGravity(BannerConfig.CENTER);
                        lifeBanner.start();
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
        // Set outside the result handler, so it also serves banners built from the offline cache.
        lifeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.e("position===", "position====" + position);
                // The network check comes first, so with no network the toast shows and jumpPath
                // is never indexed by an offline banner position.
                if (NetworkUtil.isNetDisconnected(LifeActivity.this)) {//无网络时点击轮播图没反应
                    ToastUtils.showShort(LifeActivity.this, "网络连接失败");
                } else if (!SpUtils.get(LifeActivity.this, "isLogin", "").equals("true")) {
                    MineFragment.loginNoPop(LifeActivity.this);
                } else {
                    // A null or empty link makes the tap do nothing.
                    if (null != jumpPath.get(position) && !jumpPath.get(position).equals("")) {
                        Intent intent = new Intent(LifeActivity.this, JumpWebActivity.class);
                        intent.putExtra("url", jumpPath.get(position));
                        startActivity(intent);
                    }
                }
            }
        });
    }
    /**
     * 网络获取数据
     */
    private void getGridData() {
        // This dialog is closed in onResult or in onAfterFailure.
        showDialog();
        RetrofitManager.sendGetRequest(Constant.getLabel+"?level=2&typeCode=biz_life ", ArroundTypeBean.class, new RetrofitManager.AbstractResultHandler<ArroundTypeBean>(LifeActivity.this) {
            @Override
            public void onResult(ArroundTypeBean arroundTypeBean) {
                dissDialog();
                List<ArroundTypeBean.DataBean> data = arroundTypeBean.getData();
                dissDialog();
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        // Status "1" labels raise count and are copied while gridBean holds eight
                        // or fewer, so at most nine get in; status "0" only sets isVisibility;
                        // other statuses are skipped.
                        if ("1".equals(data.get(i).getStatus())) {
                            count++;
                            Log.e("gridBean","getStatus========"+count);
                            if(gridBean.size()<=8){
                                ArroundTypeBean.DataBean bean = new ArroundTypeBean.DataBean();
                                bean.setLabel(data.get(i).getLabel());
                                bean.setIcon(data.get(i).getIcon());
                                bean.setId(data.get(i).getId());
                                Log.e("gridBean","gridBean========"+gridBean.size());

                                gridBean.add(bean);
                            }
                        } else if ("0".equals(data.get(i).getStatus())) {
                            isVisibility = true;
                        }
                    }
                    // Example: twelve enabled labels give count 13, nine are copied, and 更多
                    // becomes the tenth entry; five enabled labels and none disabled give count 6
                    // and no 更多.
                    if (isVisibility || count > 9) {
                        ArroundTypeBean.DataBean bean = new ArroundTypeBean.DataBean();
                        bean.setLabel("更多");
                        bean.setIcon("更多");
                        bean.setId("0");
                        gridBean.add(bean);
                    }

                    //grid缓存
                    HomeBannerCacheBean bean = new HomeBannerCacheBean();
                    bean.setKey("LifeGrid");
                    bean.setImageSize("" + gridBean.size());//用来存储grid数组长度
                    for (int i = 0; i < gridBean.size(); i++){
                        // This local shadows the field, which is why the field is reached through
                        // LifeActivity.this.gridBean below.
                        HomeGridCacheBean gridBean = new HomeGridCacheBean();
                        gridBean.setKey("Life"+i);
                        if(i != 9) {
                            gridBean.setImageName(LifeActivity.this.gridBean.get(i).getLabel());
                        }else{
                            gridBean.setImageName("更多");
                        }
                        dbController.insertHomeGrid(gridBean);
                    }
                    //grid Icon 缓存
                    GlobalThreadPools.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i<gridBean.size(); i++){
                                if(i < 9) {
                                    Bitmap bitmap = returnBitMap(gridBean.get(i).getIcon());
                                    saveBitmap(bitmap,gridBean.get(i).getLabel()+i);
                                }
                            }
                        }
                    });

                    arroundTypeAdapter = new ArroundTypeAdapter(R.layout.gv_item_arround_type, gridBean);
                    lifeRvGrid.setAdapter(arroundTypeAdapter);
                    arroundTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent;
                            // Matched by label text, so any entry labelled 更多 opens
                            // LifeTypeActivity with typeCode biz_life and the shown city.
                            if("更多".equals(gridBean.get(position).getLabel())){
                                intent = new Intent(LifeActivity.this, LifeTypeActivity.class);
                                intent.putExtra("id", "id");
                                intent.putExtra("typeCode", "biz_life");
                                intent.putExtra("cityName", tv_life_local_name.getText().toString());

                            }else{
                                // Metro and bus station labels open ArroundBusActivity, all others
                                // LableMainActivity; both get the screen title, label id, label
                                // text and the shown city.
                                if("地铁站".equals(gridBean.get(position).getLabel())|"公交站".equals(gridBean.get(position).getLabel())){
                                    intent = new Intent(LifeActivity.this, ArroundBusActivity.class);
                                }else{
                                    intent = new Intent(LifeActivity.this, LableMainActivity.class);
                                }
                                intent.putExtra("name", lifeTitleTv.getText().toString());
                                intent.putExtra("id", gridBean.get(position).getId());
                                intent.putExtra("tname", gridBean.get(position).getLabel());
                                intent.putExtra("cityName", tv_life_local_name.getText().toString());
                                Log.e("LifeActivity", "name is " + lifeTitleTv.getText().toString() + " id is " + gridBean.get(position).getId()  + " tname is " + gridBean.get(position).getLabel());
                            }
                            startActivity(intent);
                        }
                    });
                } else {
                    // Null data only shows this toast; the grid stays empty and no cache is
                    // written.
                    ToastUtils.showShort(LifeActivity.this, "请联系管理员，数据为null");
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }
    /**
     * Requests one page of places for the current keyword and localLatLng without a token; page 1
     * replaces the list, later pages append.
     */
    private void getListData(int page) {
        showDialog();
        RetrofitManager.sendGetNoTokenRequest(CommonService.listAround+"?insider=1&keywords="+name+"&location="+localLatLng+"&page="+page, ArroundPlaceBean.class, new RetrofitManager.AbstractResultHandler<ArroundPlaceBean>(this) {
            @Override
            public void onResult(ArroundPlaceBean arroundPlaceBean) {
                // Any other code leaves the list unchanged; onBeforeResult has already closed the
                // dialog.
                if (1 == arroundPlaceBean.getCode()) {
                    // Page 1 refills the list the adapter holds. The adapter is rebuilt on
                    // mHandler only when that list is non-empty. Later pages append to the same
                    // list object the adapter holds.
                    if (page == 1) {
                        beans.clear();
                        beans.addAll(arroundPlaceBean.getData());
                        arroundPlaceAdapter.notifyDataSetChanged();
                        rvList.scrollToPosition(0);//数据刷新时，将列表滚动置顶
                        Log.e("SFSDFSFFSAD","rvList.size is"+beans.size());
                        if(beans.size() != 0){
                            Message msg1 = new Message();// 创建消息
                            msg1.what = 1;
                            mHandler.sendMessage(msg1);
                        }
                    } else {
                        // arroundPlaceAdapter is set in initView, so this works after an empty or
                        // failed page 1 too.
                        beans.addAll(arroundPlaceBean.getData());
                        arroundPlaceAdapter.notifyDataSetChanged();
                        // Later pages close the dialog here; page 1 closes it in the mHandler
                        // message.
                        dissDialog();
                    }
                }
            }

            @Override
            public void onBeforeResult() {
                // Closes the loading dialog for responses that reach this callback, including an
                // empty page 1, which never posts to mHandler.
                dissDialog();
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // Steps back only a failed page above 1, and only if no newer request has moved
                // pageIndex; a refresh that reset it to 1 in the meantime is left alone.
                if (page > 1 && pageIndex == page) {
                    pageIndex--;
                }
            }
        });
    }
    /**
     * 监听event事件
     *
     * @param arroundMsgEvent event事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(AreaMsgEvent arroundMsgEvent) {
        // Stored before the popups are closed below, so a dismiss listener that runs while this
        // method handles the event leaves the tab colors alone.
        areaMsgEvent = arroundMsgEvent;
        Log.e("name", "name=====" + arroundMsgEvent.getType() + "===" + arroundMsgEvent.getInfo() + "=======" + arroundMsgEvent.getArea());
        // "near" means an area was picked: msg "0" comes from the shop popup, "1" from the metro
        // popup. An empty pick resets both titles and grays that tab; otherwise that tab shows the
        // picked text and the other tab gets its default title back.
        if (arroundMsgEvent.getType().equals("near")) {
            if (selectNearDialog.isShow()) {
                selectNearDialog.dismiss();
            }
            if (selectNearDialog2.isShow()) {
                selectNearDialog2.dismiss();
            }
            if (arroundMsgEvent.getMsg().equals("0")) {
                if (TextUtils.isEmpty(arroundMsgEvent.getContect())) {
                    tv.setText("商圈");
                    tvBus.setText("地铁沿线");
                    tv.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                } else {
                    tv.setText(arroundMsgEvent.getContect());
                    tvBus.setText("地铁沿线");
                }

            } else if (arroundMsgEvent.getMsg().equals("1")) {
                if (TextUtils.isEmpty(arroundMsgEvent.getContect())) {
                    tv.setText("商圈");
                    tvBus.setText("地铁沿线");
                    tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                } else {
                    tvBus.setText(arroundMsgEvent.getContect());
                    tv.setText("商圈");
                }
            }
            // An empty info falls back to the stored longitude and latitude, in the same order as
            // every other builder of localLatLng.
            if(TextUtils.isEmpty(arroundMsgEvent.getInfo())){
                localLatLng = (String) SpUtils.get(this,"lng","")+","+(String) SpUtils.get(this,"lat","");
            } else {
                localLatLng = arroundMsgEvent.getInfo();
            }
            // A new area restarts at page 1 so getListData clears the old results.
            pageIndex = 1;
            getListData(pageIndex);
            Log.e("name", "name=====" + name+"===" + arroundMsgEvent.getInfo() + "=======" + arroundMsgEvent.getArea());
            areaMsgEvent = null;
        } else if (arroundMsgEvent.getType().equals("dismiss")) {
            if (arroundMsgEvent.getInfo().equals("0")) {
                tv.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
            } else if (arroundMsgEvent.getInfo().equals("1")) {
                tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);

            }
        }
    }
    /**
     * 根据GPS与网络状态加载定位与数据
     */
    public void requestPermission() {
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Four cases: GPS on with network uses setLocation; GPS on or off with no network rebuilds
        // banner and grid from the cache and hides the list; GPS off with network uses stored
        // coordinates or geocodes the stored city.
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Log.e(TAG,"LOCATION GPS服务已开启");
            isOpenLocal = true;
            if (NetworkUtil.isNetDisconnected(this)) {
                // 无网络时，
                Log.e("wahaha", "no Internet ");
                //无网络时，获取本地缓存数据 --- 广告图、grid
                HomeBannerCacheBean cacheBean = dbController.searchHomeBanner("LifeBanner");
                List bannerList = new ArrayList<String>();
                if (cacheBean != null) {
                    // The stored count gives the file paths, e.g. "3" yields LifeBanner0.jpg
                    // through LifeBanner2.jpg under /junban/.
                    for (int i = 0; i < Integer.parseInt(cacheBean.getImageSize()); i++) {
                        bannerList.add(Environment.getExternalStorageDirectory() + "/junban/LifeBanner" + i + ".jpg");
                    }
                    lifeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    lifeBanner.setImageLoader(new MyLoader());
                    lifeBanner.setImages(bannerList);
                    lifeBanner.setDelayTime(3000);
                    lifeBanner.isAutoPlay(true);
                    lifeBanner.setIndicatorGravity(BannerConfig.CENTER);
                    lifeBanner.start();
                }
                // Offline the area bar and list are hidden and the no-data view is shown instead.
                llArea.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                noDataResult.setVisibility(View.VISIBLE);
                // The LIKE pattern matches the Life0, Life1 and so on keys. File names are rebuilt
                // from the row index, so they line up only if DbController returns rows in the
                // order they were saved.
                List gridList = dbController.searchHomeGrid("%Life%");
                gridBean.clear();
                if(gridList != null) {
                    for(int i = 0; i < gridList.size(); i++ ){
                        ArroundTypeBean.DataBean bean = new ArroundTypeBean.DataBean();
                        // The first nine rows get their cached name and the icon path name plus
                        // index; index 9 and later become 更多.
                        if(i<9) {
                            bean.setLabel(((HomeGridCacheBean) gridList.get(i)).getImageName());
                            Log.e("wahaha", ((HomeGridCacheBean) gridList.get(i)).getImageName());
                            bean.setIcon(Environment.getExternalStorageDirectory() + "/junban/" + ((HomeGridCacheBean) gridList.get(i)).getImageName() + i + ".jpg");
                        } else {
                            bean.setLabel("更多");
                            bean.setIcon("更多");
                        }
                        gridBean.add(bean);
                    }
                }
                arroundTypeAdapter = new ArroundTypeAdapter(R.layout.gv_item_arround_type,gridBean);
                lifeRvGrid.setAdapter(arroundTypeAdapter);
                // Offline grid taps only show the network toast.
                arroundTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ToastUtils.showShort(LifeActivity.this, "网络连接失败");
                    }
                });

            }else{
                // Network is up, so a one-shot AMap fix supplies the location and starts the list
                // request.
                setLocation();
            }
        } else {
            //GPS服务没开启
            if(NetworkUtil.isNetDisconnected(this)) {
                // 无网络时
                //无网络时，获取本地缓存数据 --- 广告图、grid
                HomeBannerCacheBean cacheBean = dbController.searchHomeBanner("LifeBanner");
                List bannerList = new ArrayList<String>();
                if (cacheBean != null) {
                    for (int i = 0; i < Integer.parseInt(cacheBean.getImageSize()); i++) {
                        bannerList.add(Environment.getExternalStorageDirectory() + "/junban/LifeBanner" + i + ".jpg");
                    }
                    lifeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    lifeBanner.setImageLoader(new MyLoader());
                    lifeBanner.setImages(bannerList);
                    lifeBanner.setDelayTime(3000);
                    lifeBanner.isAutoPlay(true);
                    lifeBanner.setIndicatorGravity(BannerConfig.CENTER);
                    lifeBanner.start();
                }
                llArea.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                noDataResult.setVisibility(View.VISIBLE);
                List gridList = dbController.searchHomeGrid("%Life%");
                gridBean.clear();
                if(gridList != null) {
                    for(int i = 0; i < gridList.size(); i++ ){
                        ArroundTypeBean.DataBean bean = new ArroundTypeBean.DataBean();
                        if(i<9) {
                            bean.setLabel(((HomeGridCacheBean) gridList.get(i)).getImageName());
                            Log.e("wahaha", ((HomeGridCacheBean) gridList.get(i)).getImageName());
                            bean.setIcon(Environment.getExternalStorageDirectory() + "/junban/" + ((HomeGridCacheBean) gridList.get(i)).getImageName() + i + ".jpg");
                        } else {
                            bean.setLabel("更多");
                            bean.setIcon("更多");
                        }
                        gridBean.add(bean);
                    }
                }
                arroundTypeAdapter = new ArroundTypeAdapter(R.layout.gv_item_arround_type,gridBean);
                lifeRvGrid.setAdapter(arroundTypeAdapter);
                arroundTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ToastUtils.showShort(LifeActivity.this, "网络连接失败");
                    }
                });
            }else {
                Log.e(TAG, "LOCATION GPS服务未开启" + "city is" + (String) SpUtils.get(this, "city", ""));
                // Both stored values empty give just ",", which sends this branch to geocoding.
                localLatLng = (String) SpUtils.get(this, "lng", "") + "," + (String) SpUtils.get(this, "lat", "");
                if (localLatLng.equals(",")) {
                    Log.e(TAG, "LOCATION GPS服务未开启" + "localLatLng is" + localLatLng);
                    // Geocodes the stored city, or 长春市 when none is stored; a successful lookup
                    // stores lat and lng, so later runs take the else path.
                    getLatlon(((String) (SpUtils.get(this, "city", "长春市"))));
                } else {
                    getListData(pageIndex);
                }
                Log.e(TAG, "localLatLng is" + localLatLng);
            }
            // Only this branch sets the city label here; with GPS on, setLocation sets it from the
            // fix.
            tv_life_local_name.setText((String) (SpUtils.get(this, "city", "长春市")));

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1003 result only updates the city label from its "city" extra; the list is not
        // reloaded.
        if(requestCode == 1003){
            if(data != null){
                tv_life_local_name.setText(data.getStringExtra("city"));
            }

        }else if (requestCode == 1315){
            //1315是打开设置系统页面返回
            Log.e("LifeActivity","RESULT COME");
            // Returning from the location settings re-runs the whole source choice, since GPS may
            // now be on.
            requestPermission();
        }
    }
    private void setLocation() {
        locationUtil = new LocationUtil();
        //调用定位一次方法
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(this);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String address, double lnt, double lgt, AMapLocation aMapLocation) {
                Log.e("MedicalCareActivity","lnt is"+lnt+"lgt is"+lgt);
                // Built from aMapLocation rather than the callback's number arguments, longitude
                // first as elsewhere.
                localLatLng = aMapLocation.getLongitude()+","+aMapLocation.getLatitude();
                tv_life_local_name.setText(aMapLocation.getCity());
                // Uses the current pageIndex as it stands, not a reset to 1.
                getListData(pageIndex);
            }
        });
    }
    /**
     * 图片加载类
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideApp.with(context)
                    .load((String) path)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(4)))
                    .into(imageView);
        }
    }
    /**
     * Both are instance fields written by saveBitmap on whichever pool thread calls it.
     */
    String filePath;
    FileOutputStream out;
    /**
     * 将网络图片转为bitmap
     * @param urlString
     * @return返回一个bitmap
     */
    // 根据url解析图片，并且返回bitmap
    public Bitmap returnBitMap(String urlString){
        URL url = null;
        Bitmap bitmap = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url == null) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * 根据bitmap和fileName存储本地
     * @param bitmap
     * @param fileName
     */
    public void saveBitmap(Bitmap bitmap,String fileName) {
        if (bitmap == null) {
            return;
        }
        try {
            String file_path =  Environment.getExternalStorageDirectory() + "/junban/";//存储路径
            File dir = new File(file_path);
            if(!dir.exists()){
                dir.mkdirs();
            }
            File file = new File(file_path, fileName+".jpg");
            out = new FileOutputStream(file);
            Bitmap bitmap1 = Bitmap.createBitmap( bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888 );
            Canvas canvas = new Canvas(bitmap1);
            //处理透明图片透明部分，默认黑色变为白色
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // Quality 100 JPEG. Both exception types are only printed, so callers cannot tell
            // whether a file was written.
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, out);//保存bitmap至本地
            Log.e("saveBitMap", "saveBitmap: 图片保存到" + Environment.getExternalStorageDirectory() + "/junban/"+fileName+".jpg");
            filePath = Environment.getExternalStorageDirectory() + "/junban/"+fileName+".jpg";
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * 地址转换的方法
     *
     * @param name
     */
    private void getLatlon(final String name) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // Other codes end here with no message and
                // no list request.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = geocodeAddress.getLatLonPoint().getLatitude();
                        double longitude = geocodeAddress.getLatLonPoint().getLongitude();
                        // The return value is unused; the adcode is read again for the log below.
                        geocodeAddress.getAdcode();
                        Log.e("地理编码", "" + geocodeAddress.getAdcode());
                        Log.e("纬度latitude", "" + latitude);
                        Log.e("经度longititude", "" + longitude);
                        // Longitude first to match localLatLng elsewhere; the values are also
                        // persisted so requestPermission can skip geocoding next time.
                        localLatLng = longitude + "," + latitude;
                        SpUtils.put(LifeActivity.this, "lat", latitude);
                        SpUtils.put(LifeActivity.this, "lng", longitude);
                        getListData(pageIndex);
                    } else {
                        ToastUtils.show(context, "地址名出错");
                    }
                }
            }
        });
        GeocodeQuery query = new GeocodeQuery(name.trim(), "29");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        geocodeSearch.getFromLocationNameAsyn(query);
    }

}
