/*
 * Shows a medical-category screen: a rotating banner and a category grid from the server, plus a
 * paged list of nearby places fetched around a longitude,latitude string. Loading starts in
 * requestPermission, which checks GPS and network state. It then rebuilds the banner and grid from
 * the local database and saved JPEG files, gets a position from LocationUtil, reuses saved
 * coordinates, or geocodes the saved city name, and every location route ends in getListData.
 * Online banner and grid responses are written to the database and their images saved on a worker
 * thread, so the offline route can rebuild them later. Area choices from the two SelectNearDialog
 * popups come back through onMsgEvent, which resets localLatLng and reloads page 1.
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
import com.milelix.junbanpt.module.arround.FoodTypeActivity;
import com.milelix.junbanpt.module.arround.LableMainActivity;
import com.milelix.junbanpt.module.arround.adapter.ArroundPlaceAdapter;
import com.milelix.junbanpt.module.arround.adapter.ArroundTypeAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.bean.ArroundTypeBean;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.HomeBannerCacheBean;
import com.milelix.junbanpt.module.arround.dao.HomeGridCacheBean;
import com.milelix.junbanpt.module.arround.util.SelectAllDialog;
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

/**
 * 医疗
 */
public class MedicalCareActivity extends BaseActivity {

    private static final String TAG = "MedicalCareActivity";
    @BindView(R.id.tv_medical_title_name)
    TextView medicalTitleTv;
    @BindView(R.id.medical_ll_top)
    RelativeLayout medicalLL;
    @BindView(R.id.medical_rv_grid)
    RecyclerView medicalRvGrid;
    @BindView(R.id.medical_banner)
    Banner medicalBanner;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.no_data_rl)
    RelativeLayout noDataRl;

    @BindView(R.id.no_data_result)
    RelativeLayout noDataResult;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_area)
    LinearLayout llArea;

    @BindView(R.id.tv_medical_local_name)
    TextView tv_medical_local_name;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_medical_back)
    ImageView ivMedicalBack;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;

    @BindView(R.id.rl_bus)
    RelativeLayout rlBus;
    @BindView(R.id.tv_bus)
    TextView tvBus;
    @BindView(R.id.iv2)
    ImageView iv2;
    /**
     * Always built longitude first, e.g. lng 120.5 and lat 30.2 give "120.5,30.2", matching the
     * location parameter of the list request; the string "," means no coordinates were saved.
     */
    private String localLatLng = "";// 用户选择范围得出的经度纬度
    /**
     * Sent as the keywords query parameter of every list request; initView sets it before any list
     * request can be made.
     */
    private String name = "";// 分类名称
    /**
     * Shared by refresh, load-more, the location callbacks and onMsgEvent; getListData only
     * decrements it when the failed page is still the latest one requested.
     */
    private int pageIndex = 1;// 页码
    private ArroundTypeAdapter arroundTypeAdapter;
    private ArroundPlaceAdapter arroundPlaceAdapter;
    /**
     * onMsgEvent stores every event here and clears it again only at the end of a "near" event;
     * the popups' dismiss listeners grey out their tab only while it is null.
     */
    private AreaMsgEvent areaMsgEvent;
    private LocationManager lm;
    DbController dbController;
    FileOutputStream out;
    /**
     * selectNearDialog is built with "1" and belongs to the rl_bus tab (tvBus, iv2);
     * selectNearDialog2 is built with "0" and belongs to the rl_shop tab (tv, iv). onMsgEvent uses
     * the same "0" and "1" codes for these two tabs.
     */
    SelectNearDialog selectNearDialog;
    SelectNearDialog selectNearDialog2;
    /**
     * Starts at 1 and grows by one per enabled label in getGridData, so count > 9 means nine or
     * more enabled labels arrived.
     */
    private int count = 1;
    /**
     * Set when any label arrives with status "0"; together with count it decides whether the grid
     * gets a trailing 更多 entry.
     */
    private boolean isVisibility;

    /**
     * listPath holds banner image URLs and jumpPath the click link at the same index, so the
     * banner position clicked selects its link.
     */
    private ArrayList<String> listPath = new ArrayList<>();
    private ArrayList<String> jumpPath = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Wires the views and issues the banner and grid requests; the place list is not requested
     * here but only after requestPermission has found coordinates. The list adapter is bound to
     * the shared beans list from the start, so a later page can notify it even if page 1 never
     * rebuilt it.
     */
    @Override
    public void initView() {
        dbController = DbController.getInstance(this);
        name = "医疗";
        getAdMain();
        // Five columns, so a full grid of ten entries fills two rows.
        medicalRvGrid.setLayoutManager(new GridLayoutManager(this, 5));

        rvList.setLayoutManager(new LinearLayoutManager(this));
        arroundPlaceAdapter = new ArroundPlaceAdapter(this, beans, "美食");
        rvList.setAdapter(arroundPlaceAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        refreshLayout.setEnableAutoLoadMore(false);
        // Refresh restarts at page 1; finishRefresh is called right after the request is sent, so
        // the header closes without waiting for the response.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//传入false表示刷新失败
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is bumped before the request and rolled back if it fails.
                pageIndex++;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();//传入false表示刷新失败
                }
            }
        });

        getGridData();

        selectNearDialog = new SelectNearDialog(this, llArea, "1", 0, 0);
        selectNearDialog2 = new SelectNearDialog(this, llArea, "0", 0, 0);
        // selectNearDialog2's dismiss listener is set once here, while selectNearDialog's is set
        // again each time rl_bus opens it. A dismissal outside a "near" event greys the tv tab
        // back out.
        selectNearDialog2.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (areaMsgEvent == null) {
                    tv.setTextColor(ContextCompat.getColor(MedicalCareActivity.this, R.color.color_3));
                    iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                }
            }
        });


    }

    /**
     * Starts the location-dependent loading; all four routes (GPS on or off, online or offline)
     * are chosen in requestPermission.
     */
    @Override
    public void initLoad() {
        requestPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Title text and back arrow both finish the screen. no_data_tv only opens the system location
     * settings when GPS was found off, and request code 1315 brings the result back to
     * onActivityResult, which reruns requestPermission.
     */
    @OnClick({R.id.iv_medical_back, R.id.tv_medical_title_name, R.id.rl_shop, R.id.no_data_tv, R.id.rl_bus, R.id.tv_bus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_medical_title_name:
            case R.id.iv_medical_back:
                finish();
                break;
            case R.id.no_data_tv:
                if (!isOpenLocal) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1315);
                }
                break;
            // apply and ok toggle the popup the same way, and only CommonUtil.permissionBefore
            // decides which one runs. apply first asks for coarse and fine location through
            // SoulPermission and toggles only when both are granted; a refusal goes to
            // refusePermission instead.
            case R.id.rl_shop:
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(  //多个回调
                                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        if (selectNearDialog2 != null && selectNearDialog2.mPopupWindow.isShowing()) {
                                            selectNearDialog2.dismiss();
                                        } else {
                                            // Highlights the tv tab before the popup appears; when
                                            // the popup is already open a second tap closes it
                                            // instead.
                                            selectedTab(0);
                                            selectNearDialog2.show();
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
                        if (selectNearDialog2 != null && selectNearDialog2.mPopupWindow.isShowing()) {
                            selectNearDialog2.dismiss();
                        } else {
                            selectedTab(0);
                            selectNearDialog2.show();
                        }
                    }
                });
                break;
            // Same permission and toggle flow as rl_shop, for selectNearDialog and tab 1.
            case R.id.rl_bus:
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(  //多个回调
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
                                            // The listener is installed after show() on every
                                            // opening, so whenever this popup closes outside a
                                            // "near" event the tvBus tab is greyed out.
                                            selectNearDialog.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                @Override
                                                public void onDismiss() {
                                                    if (areaMsgEvent == null) {
                                                        tvBus.setTextColor(ContextCompat.getColor(MedicalCareActivity.this, R.color.color_3));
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
                                        tvBus.setTextColor(ContextCompat.getColor(MedicalCareActivity.this, R.color.color_3));
                                        iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
        }

    }

    /**
     * Fetches banner type 2. On code 1 it starts a worker that downloads each image and saves it
     * as MedicalCareN.jpg, records the image count under MedicalCareBanner, rebuilds listPath and
     * jumpPath, and starts the banner. Other codes and request failures leave the banner
     * untouched.
     */
    private void getAdMain() {
        RetrofitManager.sendGetRequest(Constant.rotationChat + "?type=2", BannerBean.class, new RetrofitManager.AbstractResultHandler<BannerBean>(this) {
                    @Override
                    public void onResult(BannerBean bannerBean) {
                        if (1 == bannerBean.getCode()) {
                            // returnBitMap opens a blocking HTTP connection, so the downloads run
                            // on the pool rather than on the callback thread.
                            GlobalThreadPools.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    for (int j = 0; j < bannerBean.getData().size(); j++) {
                                        Bitmap bitmap = returnBitMap(bannerBean.getData().get(j).getUrl());
                                        saveBitmap(bitmap, "MedicalCare" + j);
                                    }
                                }
                            });
                            HomeBannerCacheBean homeBannerCacheBean = new HomeBannerCacheBean();
                            homeBannerCacheBean.setKey("MedicalCareBanner");
                            // The count is stored as text; the offline route parses it back to
                            // know how many banner files to show, e.g. "3" gives MedicalCare0.jpg
                            // to MedicalCare2.jpg.
                            homeBannerCacheBean.setImageSize(bannerBean.getData().size() + "");
                            dbController.insertHomeBanner(homeBannerCacheBean);
                            // Both lists are cleared before refilling so a repeated response does
                            // not append duplicates and each index stays aligned with its banner
                            // position.
                            listPath.clear();
                            jumpPath.clear();
                            for (int i = 0; i < bannerBean.getData().size(); i++) {
                                listPath.add(bannerBean.getData().get(i).getUrl());
                                jumpPath.add(bannerBean.getData().get(i).getUrlLink());
                            }

                            // With an empty response the banner is not restarted and keeps
                            // whatever it showed before.
                            if (listPath.size() > 0) {
                                //设置banner样式
                                medicalBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                                //设置图片加载器
                                medicalBanner.setImageLoader(new MyLoader());
                                //设置图片集合
                                medicalBanner.setImages(listPath);
                                //设置轮播时间
                                medicalBanner.setDelayTime(3000);
                                //设置是否自动轮播（不设置则默认自动）
                                medicalBanner.isAutoPlay(true);
                                //设置指示器位置（当banner模式中有指示器时）
                                medicalBanner.setIndicatorGravity(BannerConfig.CENTER);
                                //banner设置方法全部调用完毕时最后调用
                                medicalBanner.start();
                            }
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                }
        );
        // Registered right away, before any response. A click while offline only shows a toast, so
        // jumpPath is not read then; a logged-out user (isLogin not "true") is sent to login, and
        // only a non-empty link opens JumpWebActivity with it as the url extra.
        medicalBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (NetworkUtil.isNetDisconnected(MedicalCareActivity.this)) {
                    ToastUtils.showShort(MedicalCareActivity.this, "网络连接失败");
                } else {
                    Log.e("position===", "position====" + position);
                    if (!SpUtils.get(MedicalCareActivity.this, "isLogin", "").equals("true")) {
                        MineFragment.loginNoPop(MedicalCareActivity.this);
                    } else {
                        if (jumpPath.get(position) != null && !jumpPath.get(position).equals("")) {
                            Log.e(TAG, jumpPath.get(position)+"what");
                            Intent intent = new Intent(MedicalCareActivity.this, JumpWebActivity.class);
                            intent.putExtra("url", jumpPath.get(position));
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }


    /**
     * The online grid appends to this list, and the cached offline grid refills it; both hand it to
     * a new adapter.
     */
    private List<ArroundTypeBean.DataBean> gridBean = new ArrayList<>();
    /**
     * One list object shared with every ArroundPlaceAdapter built in initView and mHandler;
     * getListData refills it on page 1 and appends later pages to it.
     */
    private List<ArroundPlaceBean.DataBean> beans = new ArrayList<>();
    /**
     * Becomes true once requestPermission finds GPS on and is never set back to false here; it
     * gates the settings shortcut on no_data_tv.
     */
    private boolean isOpenLocal = false;
    private boolean isGrant = false;

    /**
     * 展示上面的图片grid信息数据
     */
    private void getGridData() {
        // Requests level 2 labels for the biz_med type code. Enabled labels (status "1") are
        // copied into gridBean, nine at most, since one is added only while the list holds eight
        // or fewer. A 更多 entry is appended when any label is disabled (status "0") or nine or more
        // are enabled. For example 12 enabled labels give count 13: nine entries plus 更多, ten in
        // all. With 5 enabled and none disabled, count is 6 and there is no 更多.
        RetrofitManager.sendGetRequest(Constant.getLabel + "?level=2&typeCode=biz_med", ArroundTypeBean.class, new RetrofitManager.AbstractResultHandler<ArroundTypeBean>(this) {
                    @Override
                    public void onResult(ArroundTypeBean bean) {
                        List<ArroundTypeBean.DataBean> data = bean.getData();

                        if (data != null) {
                            Log.e("gridBean", "gridBean.size is" + beans.size());
                            for (int i = 0; i < data.size(); i++) {
                                if ("1".equals(data.get(i).getStatus())) {
                                    count++;
                                    Log.e("gridBean", "getStatus========" + count);
                                    if (gridBean.size() <= 8) {
                                        ArroundTypeBean.DataBean dataBean = new ArroundTypeBean.DataBean();
                                        dataBean.setLabel(data.get(i).getLabel());
                                        dataBean.setIcon(data.get(i).getIcon());
                                        Log.e("wahaha", data.get(i).getIcon());
                                        dataBean.setId(data.get(i).getId());
                                        Log.e("gridBean", "gridBean========" + gridBean.size());
                                        gridBean.add(dataBean);
                                    }
                                } else if ("0".equals(data.get(i).getStatus())) {
                                    isVisibility = true;
                                }
                            }
                            if (isVisibility || count > 9) {
                                ArroundTypeBean.DataBean dataBean = new ArroundTypeBean.DataBean();
                                dataBean.setLabel("更多");
                                dataBean.setIcon("更多");
                                dataBean.setId("0");
                                gridBean.add(dataBean);
                            }
                            HomeBannerCacheBean homeBannerCacheBean = new HomeBannerCacheBean();
                            homeBannerCacheBean.setKey("MedicalCareGrid");
                            homeBannerCacheBean.setImageSize(gridBean.size() + "");

                            // Each entry is cached under key MedicalCareN with its label as the
                            // name, and index 9, the 更多 slot of a full grid, is always named 更多;
                            // the offline route reads these rows back with the %MedicalCare%
                            // pattern.
                            for (int i = 0; i < gridBean.size(); i++) {
                                HomeGridCacheBean homeGridCacheBean = new HomeGridCacheBean();
                                homeGridCacheBean.setKey("MedicalCare" + i);
                                if (i != 9) {
                                    homeGridCacheBean.setImageName(gridBean.get(i).getLabel());
                                } else {
                                    homeGridCacheBean.setImageName("更多");
                                }
                                dbController.insertHomeGrid(homeGridCacheBean);
                            }
                            // Icons are downloaded off the main thread and saved as label plus
                            // index, e.g. label X at index 2 becomes X2.jpg, the same name the
                            // offline route derives from the cached row. The 更多 entry's icon is
                            // the text 更多, which new URL rejects, so returnBitMap returns null and
                            // nothing is saved for it.
                            GlobalThreadPools.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < gridBean.size(); i++) {
                                        Bitmap bitmap = returnBitMap(gridBean.get(i).getIcon());
                                        saveBitmap(bitmap, gridBean.get(i).getLabel() + i);
                                    }
                                }
                            });
                            arroundTypeAdapter = new ArroundTypeAdapter(R.layout.gv_item_arround_type, gridBean);
                            if (arroundTypeAdapter != null) {
                                medicalRvGrid.setAdapter(arroundTypeAdapter);
                                arroundTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // 更多 opens FoodTypeActivity unless the title reads 出行, 生活
                                        // or 景点, in which case SelectAllDialog is shown; the
                                        // literal "id" is passed as the id either way, along with
                                        // the title and the current city name.
                                        if ("更多".equals(gridBean.get(position).getLabel())) {
                                            if (!"出行".equals(medicalTitleTv.getText().toString()) && !"生活".equals(medicalTitleTv.getText().toString()) && !"景点".equals(medicalTitleTv.getText().toString())) {
                                                Intent intent = new Intent(MedicalCareActivity.this, FoodTypeActivity.class);
                                                intent.putExtra("id", "id");
                                                intent.putExtra("name", medicalTitleTv.getText().toString());
                                                intent.putExtra("cityName", tv_medical_local_name.getText().toString());
                                                startActivity(intent);
                                            } else {
                                                new SelectAllDialog(MedicalCareActivity.this, medicalTitleTv, medicalTitleTv.getText().toString(), "id", tv_medical_local_name.getText().toString()).show();
                                            }
                                        } else {
                                            Intent intent;
                                            // The labels 地铁站 and 公交站 open ArroundBusActivity and
                                            // every other label opens LableMainActivity; both
                                            // receive the title, the label's id and text, and the
                                            // current city name.
                                            if ("地铁站".equals(gridBean.get(position).getLabel()) | "公交站".equals(gridBean.get(position).getLabel())) {
                                                intent = new Intent(MedicalCareActivity.this, ArroundBusActivity.class);
                                            } else {
                                                intent = new Intent(MedicalCareActivity.this, LableMainActivity.class);
                                            }
                                            intent.putExtra("name", medicalTitleTv.getText().toString());
                                            intent.putExtra("id", gridBean.get(position).getId());
                                            intent.putExtra("tname", gridBean.get(position).getLabel());
                                            intent.putExtra("cityName", tv_medical_local_name.getText().toString());
                                            Log.e(TAG, "name is " + medicalTitleTv.getText().toString() + " id is " + gridBean.get(position).getId() + " tname is " + gridBean.get(position).getLabel());
                                            startActivity(intent);
                                        }

                                    }
                                });
                            }
                        } else {
                            ToastUtils.showShort(MedicalCareActivity.this, "请联系管理员，数据为null");
                        }


                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                }
        );
    }

    /**
     * 设置商圈下拉信息数据
     *
     * @param page
     */
    private void getListData(final int page) {
        // Shows the loading dialog, then requests the nearby list without a token, using name as
        // keywords and localLatLng as location. The page argument, not the current pageIndex,
        // decides between refilling and appending.
        showDialog();
        Log.e(TAG, "?insider=1&keywords=" + name + "&location=" + localLatLng + "&page=" + page);
        RetrofitManager.sendGetNoTokenRequest(CommonService.listAround + "?insider=1&keywords=" + name + "&location=" + localLatLng + "&page=" + page, ArroundPlaceBean.class, new RetrofitManager.AbstractResultHandler<ArroundPlaceBean>(this) {
                    @Override
                    public void onResult(ArroundPlaceBean bean) {
                        if (1 == bean.getCode()) {
                            dissDialog();
                            // Page 1 refills the list with the response and builds a new adapter
                            // through mHandler. An empty first page leaves the other views as they
                            // were, and the adapter shows the emptied list.
                            if (page == 1) {
                                beans.clear();
                                beans.addAll(bean.getData());
                                arroundPlaceAdapter.notifyDataSetChanged();
                                // Scrolls back to the top so a refreshed list, or one for a new
                                // area, starts at its first row.
                                rvList.scrollToPosition(0);
                                Log.e("SFSDFSFFSAD", "rvList.size is" + beans.size());
                                if (beans.size() != 0) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    mHandler.sendMessage(msg);
                                }
                            } else {
                                // Later pages append to beans and reuse the adapter, which is set
                                // in initView, so this works after an empty or failed page 1 too.
                                beans.addAll(bean.getData());
                                arroundPlaceAdapter.notifyDataSetChanged();
                                dissDialog();
                            }
                        } else {
                            // Only a failed first page switches to the no-result view. A failed
                            // later page keeps the rows already shown and is asked for again.
                            if (page == 1) {
                                llArea.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.GONE);
                                noDataResult.setVisibility(View.VISIBLE);
                            } else if (pageIndex == page) {
                                pageIndex--;
                            }
                        }
                    }

                    @Override
                    public void onBeforeResult() {
                        dissDialog();
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                        // Example: load-more raises pageIndex from 2 to 3 and page 3 fails, so
                        // pageIndex returns to 2 and the next pull asks for page 3 again. If a
                        // refresh has meanwhile reset pageIndex to 1, the equality check fails and
                        // nothing is rolled back.
                        if (page > 1 && pageIndex == page) {
                            pageIndex--;
                        }
                    }
                }
        );
    }


    /**
     * Built during field initialisation with the no-argument Handler constructor, so it delivers
     * on the looper of the thread that creates the activity. Message 1 is sent only after a
     * non-empty first page and switches from the no-data layout to the area bar and list.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                dissDialog();
                llArea.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                noDataRl.setVisibility(View.GONE);
                // A new adapter on every first page binds the refilled beans list (the same
                // object throughout).
                arroundPlaceAdapter = new ArroundPlaceAdapter(MedicalCareActivity.this, beans, "美食");
                rvList.setAdapter(arroundPlaceAdapter);

            }


        }
    };

    /**
     * Highlights one tab and greys the other: 0 colours tv and turns iv up while greying tvBus and
     * iv2, and 1 does the reverse. Other values change nothing.
     */
    private void selectedTab(int tab) {
        switch (tab) {
            case 0:
                tv.setTextColor(ContextCompat.getColor(MedicalCareActivity.this, R.color.color_7880E6));
                tvBus.setTextColor(ContextCompat.getColor(MedicalCareActivity.this, R.color.color_3));

                iv.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                break;
            case 1:
                tv.setTextColor(ContextCompat.getColor(MedicalCareActivity.this, R.color.color_3));
                tvBus.setTextColor(ContextCompat.getColor(MedicalCareActivity.this, R.color.color_7880E6));

                iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                iv2.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                break;
        }
    }

    /**
     * Runs on the main thread through EventBus. A "near" event carries the chosen area: it closes
     * both popups, sets the tab captions, picks the coordinates and reloads page 1. A "dismiss"
     * event only greys out the tab named by its info code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(AreaMsgEvent messageEvent) {
        // Stored before the popups are dismissed, so their dismiss listeners, which act only when
        // this is null, leave the tab colours to the code below.
        areaMsgEvent = messageEvent;
        Log.e("name", "name=====" + messageEvent.getType() + "===" + messageEvent.getInfo() + "=======" + messageEvent.getArea());
        if (messageEvent.getType().equals("near")) {
            if (selectNearDialog.isShow()) {
                selectNearDialog.dismiss();
            }
            if (selectNearDialog2.isShow()) {
                selectNearDialog2.dismiss();
            }
            // msg "0" is the tv tab and "1" the tvBus tab. An empty contect restores both default
            // captions and greys that tab; otherwise the chosen text goes on that tab and the
            // other tab gets its default caption back.
            if (messageEvent.getMsg().equals("0")) {
                if (TextUtils.isEmpty(messageEvent.getContect())) {
                    tv.setText("商圈");
                    tvBus.setText("地铁沿线");
                    tv.setTextColor(ContextCompat.getColor(MedicalCareActivity.this, R.color.color_3));
                    iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                } else {
                    tv.setText(messageEvent.getContect());
                    tvBus.setText("地铁沿线");
                }
            } else if (messageEvent.getMsg().equals("1")) {
                if (TextUtils.isEmpty(messageEvent.getContect())) {
                    tv.setText("商圈");
                    tvBus.setText("地铁沿线");
                    tvBus.setTextColor(ContextCompat.getColor(MedicalCareActivity.this, R.color.color_3));
                    iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                } else {
                    tvBus.setText(messageEvent.getContect());
                    tv.setText("商圈");
                }
            }
            // Empty info falls back to the saved lng and lat, e.g. lng 120.5 and lat 30.2 give
            // "120.5,30.2"; otherwise info is used as the location string unchanged.
            if (TextUtils.isEmpty(messageEvent.getInfo())) {
                localLatLng = SpUtils.get(MedicalCareActivity.this, "lng", "") + "," + SpUtils.get(this, "lat", "");
            } else {
                localLatLng = messageEvent.getInfo();
            }
            // pageIndex is reset so that a later load-more continues with page 2 of the new area
            // rather than the old page count.
            pageIndex = 1;
            getListData(1);
            Log.e("name", "name=====" + name + "===" + messageEvent.getInfo() + "=======" + messageEvent.getArea());
            areaMsgEvent = null;
        } else if (messageEvent.getType().equals("dismiss")) {
            if (messageEvent.getInfo().equals("0")) {
                tv.setTextColor(ContextCompat.getColor(MedicalCareActivity.this, R.color.color_3));
                iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
            } else if (messageEvent.getInfo().equals("1")) {
                tvBus.setTextColor(ContextCompat.getColor(MedicalCareActivity.this, R.color.color_3));
                iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
            }

        }
    }

    /**
     * Asks for no runtime permission itself; it branches on the GPS provider and the network.
     * Offline, with GPS on or off, the banner and grid are rebuilt from cache and the no-result
     * view is shown. Online with GPS on, LocationUtil supplies the position; online with GPS off,
     * saved coordinates are used, or the saved city is geocoded when none exist.
     */
    public void requestPermission() {
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //GPS定位服务开启检测
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            Log.e(TAG, "LOCATION GPS服务已开启");
            isOpenLocal = true;
            if (NetworkUtil.isNetDisconnected(MedicalCareActivity.this)) {
                Log.e("wahaha", "no Internet ");
                // The cached count points at the MedicalCareN.jpg files saveBitmap wrote; with no
                // cached row the banner is left as it is.
                HomeBannerCacheBean homeBannerCacheBean = dbController.searchHomeBanner("MedicalCareBanner");
                List<String> stringList = new ArrayList<>();
                if (homeBannerCacheBean != null) {
                    for (int i = 0; i < Integer.parseInt(homeBannerCacheBean.getImageSize()); i++) {
                        stringList.add(Environment.getExternalStorageDirectory() + "/junban/" + "MedicalCare" + i + ".jpg");
                    }

                    //设置banner样式
                    medicalBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    //设置图片加载器
                    medicalBanner.setImageLoader(new MyLoader());
                    //设置图片集合
                    medicalBanner.setImages(stringList);
                    //设置轮播时间
                    medicalBanner.setDelayTime(3000);
                    //设置是否自动轮播（不设置则默认自动）
                    medicalBanner.isAutoPlay(true);
                    //设置指示器位置（当banner模式中有指示器时）
                    medicalBanner.setIndicatorGravity(BannerConfig.CENTER);
                    //banner设置方法全部调用完毕时最后调用
                    medicalBanner.start();
                }

                llArea.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                noDataResult.setVisibility(View.VISIBLE);

                // Rebuilds gridBean from the cached rows in the order searchHomeGrid returns them.
                // The first nine get their label and a local icon path of label plus index, e.g.
                // label X at index 0 gives /junban/X0.jpg under external storage, and any later
                // row becomes 更多.
                List<HomeGridCacheBean> homeGridCacheBean = dbController.searchHomeGrid("%MedicalCare%");
                gridBean.clear();
                if (homeGridCacheBean != null) {
                    for (int i = 0; i < homeGridCacheBean.size(); i++) {
                        ArroundTypeBean.DataBean dataBean = new ArroundTypeBean.DataBean();
                        if (i < 9) {
                            dataBean.setLabel(homeGridCacheBean.get(i).getImageName());
                            Log.e("wahaha", homeGridCacheBean.get(i).getImageName());
                            dataBean.setIcon(Environment.getExternalStorageDirectory() + "/junban/" + homeGridCacheBean.get(i).getImageName() + i + ".jpg");
                        } else {
                            dataBean.setLabel("更多");
                            dataBean.setIcon("更多");
                        }
                        gridBean.add(dataBean);
                    }

                }
                arroundTypeAdapter = new ArroundTypeAdapter(R.layout.gv_item_arround_type, gridBean);
                medicalRvGrid.setAdapter(arroundTypeAdapter);
                // Cached entries carry no id, so every tap only reports the lost connection.
                arroundTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ToastUtils.showShort(MedicalCareActivity.this, "网络连接失败");
                    }
                });

            } else {
                setLocation();
            }
        } else {
            if (NetworkUtil.isNetDisconnected(MedicalCareActivity.this)) {
                // Same offline rebuild as with GPS on; isOpenLocal stays false on this route, so
                // tapping no_data_tv can open the location settings.
                HomeBannerCacheBean homeBannerCacheBean = dbController.searchHomeBanner("MedicalCareBanner");
                List<String> stringList = new ArrayList<>();
                if (homeBannerCacheBean != null) {
                    for (int i = 0; i < Integer.parseInt(homeBannerCacheBean.getImageSize()); i++) {
                        stringList.add(Environment.getExternalStorageDirectory() + "/junban/" + "MedicalCare" + i + ".jpg");
                    }

                    //设置banner样式
                    medicalBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    //设置图片加载器
                    medicalBanner.setImageLoader(new MyLoader());
                    //设置图片集合
                    medicalBanner.setImages(stringList);
                    //设置轮播时间
                    medicalBanner.setDelayTime(3000);
                    //设置是否自动轮播（不设置则默认自动）
                    medicalBanner.isAutoPlay(true);
                    //设置指示器位置（当banner模式中有指示器时）
                    medicalBanner.setIndicatorGravity(BannerConfig.CENTER);
                    //banner设置方法全部调用完毕时最后调用
                    medicalBanner.start();
                }

                llArea.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                noDataResult.setVisibility(View.VISIBLE);

                List<HomeGridCacheBean> homeGridCacheBean = dbController.searchHomeGrid("%MedicalCare%");
                gridBean.clear();
                if (homeGridCacheBean != null) {
                    for (int i = 0; i < homeGridCacheBean.size(); i++) {
                        ArroundTypeBean.DataBean dataBean = new ArroundTypeBean.DataBean();
                        if (i < 9) {
                            dataBean.setLabel(homeGridCacheBean.get(i).getImageName());
                            Log.e("wahaha", homeGridCacheBean.get(i).getImageName());
                            dataBean.setIcon(Environment.getExternalStorageDirectory() + "/junban/" + homeGridCacheBean.get(i).getImageName() + i + ".jpg");
                        } else {
                            dataBean.setLabel("更多");
                            dataBean.setIcon("更多");
                        }
                        gridBean.add(dataBean);
                    }

                }
                arroundTypeAdapter = new ArroundTypeAdapter(R.layout.gv_item_arround_type, gridBean);
                medicalRvGrid.setAdapter(arroundTypeAdapter);
                arroundTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ToastUtils.showShort(MedicalCareActivity.this, "网络连接失败");
                    }
                });

            } else {
                Log.e(TAG, "LOCATION GPS服务未开启" + "city is" + (String) SpUtils.get(MedicalCareActivity.this, "city", ""));
                // With nothing saved both lookups give an empty string and localLatLng becomes
                // ",", which sends the saved city, 长春市 by default, to geocoding; otherwise the
                // list loads straight away.
                localLatLng = SpUtils.get(MedicalCareActivity.this, "lng", "") + "," + SpUtils.get(this, "lat", "");
                if (localLatLng.equals(",")) {
                    Log.e(TAG, "LOCATION GPS服务未开启" + "localLatLng is" + localLatLng);
                    getLatlon((String) SpUtils.get(MedicalCareActivity.this, "city", "长春市"));
                } else {
                    getListData(pageIndex);
                }
                Log.e(TAG, "localLatLng is" + localLatLng);
            }
            // Only the GPS-off route sets the city caption here; the GPS-on online route sets it
            // from the location fix in setLocation.
            tv_medical_local_name.setText((String) SpUtils.get(MedicalCareActivity.this, "city", "长春市"));
        }
    }

    /**
     * Returning from the location settings opened by no_data_tv reruns the whole check, so a user
     * who turned GPS on now takes the location-fix route.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1315) {
            Log.e(TAG, "RESULT COME");
            requestPermission();
        }
    }

    private LocationUtil locationUtil;

    /**
     * 开启定位
     */
    private void setLocation() {

        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(this);

        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String cityCode, double lat, double Lon, AMapLocation location) {
                Log.e(TAG, "lnt is" + lat + "lgt is" + Lon);

                localLatLng = location.getLongitude() + "," + location.getLatitude();
                tv_medical_local_name.setText(location.getCity());
                getListData(pageIndex);

            }
        });

    }

    /**
     * Downloads and decodes an image over a blocking HttpURLConnection, so it has to run off the
     * main thread, as both callers do through GlobalThreadPools. A malformed URL returns null at
     * once; a failed connection or read leaves bitmap null, and decodeStream also yields null for
     * data it cannot decode.
     */
    public Bitmap returnBitMap(String url) {
        URL myFileUrl;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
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

    String bitmapName = "fenxiang.jpg";
    String filePath;

    /**
     * Writes the bitmap as bitName.jpg in the junban folder of external storage, creating the
     * folder first; a file of the same name is overwritten. I/O errors are printed and that image
     * is simply not saved.
     */
    public void saveBitmap(Bitmap bitmap, String bitName) {
        // 下载失败时没有图片可保存
        if (bitmap == null) {
            return;
        }

        try {
            String dirName = Environment.getExternalStorageDirectory() + "/junban/";
            File file = new File(dirName);
            if (!file.exists()) {
                file.mkdirs();  // 目录不存在，则创建
            }

            File file2 = new File(dirName, bitName + ".jpg");
            out = new FileOutputStream(file2);
            //背景色填充为白色后以JPEG格式保存
            Bitmap _bitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(_bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);

            _bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Log.e("saveBitMap", "saveBitmap: 图片保存到" + Environment.getExternalStorageDirectory() + "/junban/" + bitmapName);

            filePath = Environment.getExternalStorageDirectory() + "/junban/" + bitName + ".jpg";

            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Banner image loader used for both remote URLs and cached local paths, cast to String. Glide
     * center-crops first and then rounds the corners with a 4-pixel radius, so the rounding
     * applies to the cropped image.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideApp.with(context).load((String) path).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(4))).into(imageView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_care;
    }

    /**
     * Turns a city name into coordinates with the AMap geocoder; the query is asynchronous, so the
     * list load happens in onGeocodeSearched. The first matched address is saved to SpUtils as lat
     * and lng, which lets the next GPS-off start skip geocoding because the saved pair no longer
     * yields ",".
     */
    private void getLatlon(String cityName) {
        //地址转经纬度
        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // Only the success code with at least one address goes on to load the list. Any
                // other code ends silently, with no toast.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longitude = address.getLatLonPoint().getLongitude();
                        address.getAdcode();
                        Log.e("地理编码", "" + address.getAdcode());

                        Log.e("纬度latitude", latitude + "");
                        Log.e("经度longititude", longitude + "");

                        // Longitude comes first, as in every other place localLatLng is built.
                        localLatLng = longitude + "," + latitude;
                        SpUtils.put(MedicalCareActivity.this, "lat", latitude);
                        SpUtils.put(MedicalCareActivity.this, "lng", longitude);
                        getListData(pageIndex);
                    } else {
                        // A successful search with no address shows 地址名出错 and does not load the
                        // list.
                        ToastUtils.show(context, "地址名出错");
                    }
                }
            }
        });
        // 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        GeocodeQuery query = new GeocodeQuery(cityName.trim(), "29");
        geocoderSearch.getFromLocationNameAsyn(query);

    }
}
