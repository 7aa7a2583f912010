/*
 * Shows a food screen with three parts: a banner carousel, a grid of food categories and a paged
 * list of nearby places around a location. When the network is up, banner and category data come
 * from the server, and a row count plus each cell label are written through DbController. The
 * images are saved as JPEG files under /junban/ on external storage, named so that the offline
 * branch of requestPermission can rebuild the same banner and grid from those rows. The location
 * string localLatLng and the page number pageIndex are shared state. Refresh and load-more, the
 * one-shot location fix, city geocoding and AreaMsgEvent area choices each update them and then
 * call getListData. Two SelectNearDialog popups drive the 商圈 and 地铁沿线 filter tabs, and the tab
 * colors are reset by dismiss listeners unless an area event is being handled.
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
import com.milelix.junbanpt.module.ai.WebViewActivity;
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
 * 美食
 */
public class DeliciousFoodActivity extends BaseActivity {
    /**
     * Fields that ButterKnife fills from the layout that getLayoutId returns; each one matches the
     * view id in its annotation.
     */
    @BindView(R.id.iv_food_back)
    ImageView ivFoodBack;
    @BindView(R.id.food_ll_top)
    RelativeLayout foodLL;
    @BindView(R.id.tv_food_title_name)
    TextView foodTitleTv;
    @BindView(R.id.tv_food_local_name)
    TextView tv_food_local_name;
    @BindView(R.id.food_banner)
    Banner foodBanner;
    @BindView(R.id.no_data_rl)
    RelativeLayout noDataRl;
    @BindView(R.id.no_data_result)
    RelativeLayout noDataResult;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.food_rv_grid)
    RecyclerView foodRvGrid;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_bus)
    RelativeLayout rlBus;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_bus)
    TextView tvBus;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv2)
    ImageView iv2;
    /**
     * Latest area event. onMsgEvent sets it before it dismisses the popups, so their dismiss
     * listeners see it as non-null and leave the tab highlighted. The "near" branch clears it at
     * the end, while the "dismiss" branch leaves it set.
     */
    private AreaMsgEvent areaMsgEvent;
    private static final String TAG = "DeliciousFoodActivity";
    private LocationUtil locationUtil;
    /**
     * Location sent as the location query parameter, always as longitude then latitude. For
     * example, longitude 125.3 and latitude 43.8 give "125.3,43.8". It stays empty until
     * setLocation, getLatlon, the saved preferences or an area event fills it.
     */
    private String localLatLng = "";
    /**
     * Sent as the keywords parameter of the nearby-place request; initView sets it to 美食.
     */
    private String name = "";
    private ArroundTypeAdapter arroundTypeAdapter;
    private ArroundPlaceAdapter arroundPlaceAdapter;
    /**
     * One-based page sent to the server. Refresh and a "near" area event reset it to 1, load-more
     * adds 1, and a failed page above 1 is rolled back in getListData.
     */
    private int pageIndex = 1;
    /**
     * Starts at 1 and goes up once per label with status "1" in getGridData. Nine or more such
     * labels therefore push it past 9, and that appends the 更多 cell.
     */
    private int count = 1;
    /**
     * Banner image URLs. jumpPath runs in parallel, so index i of each list belongs to the same
     * banner slide.
     */
    private ArrayList<String> listPath = new ArrayList<>();
    private List<String> jumpPath=new ArrayList<>();
    /**
     * Cells shown in the category grid: at most nine labels, plus the 更多 cell when one is added.
     * The online and offline paths both fill it, and the grid adapter holds this same list.
     */
    private List<ArroundTypeBean.DataBean> gridBean = new ArrayList<>();
    /**
     * List wrapped by arroundPlaceAdapter. getListData only clears it and adds to it, and never
     * replaces it, so any adapter built on it sees the updates.
     */
    private List<ArroundPlaceBean.DataBean> beans = new ArrayList<>();
    private LocationManager lm;
    /**
     * Becomes true once the GPS provider is seen enabled, and nothing in this class sets it back
     * to false. no_data_tv opens the location settings only while it is false.
     */
    private boolean isOpenLocal = false;
    private boolean isGrant = false;
    /**
     * Set when any category has status "0", which forces the 更多 cell onto the grid even with fewer
     * than nine visible labels.
     */
    private boolean isVisibility;
    /**
     * Popup opened from the rl_bus (地铁沿线) tab; its dismiss listener is set again each time it
     * opens.
     */
    SelectNearDialog selectNearDialog;
    /**
     * Popup opened from the rl_shop (商圈) tab; its dismiss listener is set once, in initView.
     */
    SelectNearDialog selectNearDialog2;
    /**
     * Local cache store. The banner image count and the grid labels are written here online and
     * read back in requestPermission when offline.
     */
    DbController dbController;
    FileOutputStream out;
    /**
     * Path of the last file written by saveBitmap. It is assigned from the download threads.
     */
    String filePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delicious_food;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Wires the views and starts the banner and category requests. The place list itself is loaded
     * only later, once requestPermission has found a location.
     */
    @Override
    public void initView() {
        // Must be assigned before getAdMain and getGridData run, because their success callbacks
        // write cache rows through it.
        dbController = DbController.getInstance(this);
        name = "美食";
        getAdMain();
        // The category grid has five columns, so nine labels plus 更多 fill two rows.
        foodRvGrid.setLayoutManager(new GridLayoutManager(this, 5));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        arroundPlaceAdapter = new ArroundPlaceAdapter(this, beans, "美食");
        rvList.setAdapter(arroundPlaceAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        // Without auto load-more, the next page is fetched only when the user pulls up past the
        // end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes getListData's success path clear beans instead of appending to it.
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    // The header closes at once, without waiting for the response. The loading
                    // dialog that getListData shows covers the wait.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request goes out. If that page fails, getListData
                // lowers it again, so the next pull asks for the same page.
                pageIndex = pageIndex + 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        getGridData();
        selectNearDialog = new SelectNearDialog(DeliciousFoodActivity.this, llArea, "1", 0, 0);
        selectNearDialog2 = new SelectNearDialog(DeliciousFoodActivity.this, llArea, "0", 0, 0);
        // Fires when the 商圈 popup closes. If no area event is being handled, the user closed it
        // without choosing, so the tab goes back to gray with a down arrow.
        selectNearDialog2.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (areaMsgEvent == null) {
                    tv.setTextColor(ContextCompat.getColor(DeliciousFoodActivity.this, R.color.color_3));
                    iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                }
            }
        });
    }

    /**
     * Checks the GPS provider and the network state and picks a data source; no runtime permission
     * is requested here.
     */
    @Override
    public void initLoad() {
        requestPermission();
    }


    /**
     * Position 0 highlights the 商圈 tab (tv, iv) and grays the 地铁沿线 tab (tvBus, iv2), and position
     * 1 does the reverse. Any other value changes nothing.
     */
    private void selectedTab(int position) {
        switch (position) {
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

    /**
     * Requests the banner list with type=1. On success it fills listPath and jumpPath and starts
     * the carousel. It also saves each image as DeliciousFoodBanner0.jpg, DeliciousFoodBanner1.jpg
     * and so on, and stores their count under the key DeliciousFoodBanner for the offline rebuild.
     */
    private void getAdMain() {
        final String url = Constant.rotationChat + "?type=" + 1;
        RetrofitManager.sendGetRequest(url, BannerBean.class,
                new RetrofitManager.AbstractResultHandler<BannerBean>(this) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onResult(final BannerBean bannerBean) {
                        // Only code 1 counts as success. Other codes and failures leave the banner
                        // as it was, because the failure callbacks are empty.
                        if (1 == bannerBean.getCode()) {
                            Log.e("wahaha DeliciousFoodBanner", bannerBean.getData().size() + "");
                            // The downloads run on their own thread because returnBitMap makes a
                            // blocking HttpURLConnection call, which Android rejects on the main
                            // thread. The index i in each file name must match the index the
                            // offline loop uses to rebuild paths.
                            new Thread() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < bannerBean.getData().size(); i++) {
                                        Bitmap bitmap = returnBitMap(bannerBean.getData().get(i).getUrl());
                                        saveBitmap(bitmap, "DeliciousFoodBanner" + i);
                                    }
                                }
                            }.start();
                            // Only the image count is cached, as a string. For example, three
                            // images store "3", and offline that becomes DeliciousFoodBanner0.jpg
                            // to DeliciousFoodBanner2.jpg. The row is written while the downloads
                            // may still be running.
                            HomeBannerCacheBean homeBannerCacheBean= new HomeBannerCacheBean();
                            homeBannerCacheBean.setKey("DeliciousFoodBanner");
                            homeBannerCacheBean.setImageSize(bannerBean.getData().size()+"");
                            dbController.insertHomeBanner(homeBannerCacheBean);
                            //重置数据
                            listPath.clear();
                            // Both lists are cleared together so that slide i and link i stay
                            // paired after a new response.
                            jumpPath.clear();
                            for (int i = 0; i < bannerBean.getData().size(); i++) {
                                listPath.add(bannerBean.getData().get(i).getUrl());
                                jumpPath.add(bannerBean.getData().get(i).getUrlLink());
                            }
                            // The carousel starts only with at least one image. Each slide shows
                            // for 3000 ms and has a centered circle indicator.
                            if (listPath.size() > 0) {
                                foodBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                                foodBanner.setImageLoader(new MyLoader());
                                foodBanner.setImages(listPath);
                                foodBanner.setDelayTime(3000);
                                foodBanner.isAutoPlay(true);
                                foodBanner.setIndicatorGravity(BannerConfig.CENTER);
                                foodBanner.start();
                            }
                        }
                    }

                });
        // Registered as soon as the request is sent, before any response arrives. The position it
        // receives indexes jumpPath, which holds the links from the latest successful response.
        foodBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // With no network, a tap only shows a toast.
                if (NetworkUtil.isNetDisconnected(DeliciousFoodActivity.this)) {
                    ToastUtils.showShort(DeliciousFoodActivity.this, "网络连接失败");

                } else {
                    Log.e("position===","position===="+position+"jumpPath"+jumpPath.size()+jumpPath.get(0)+"1");
                    // Login state is stored as a string. Any value other than "true", including
                    // the "" default, opens the login prompt instead of the link.
                    String sfFoodTypeLogin = (String) SpUtils.get(DeliciousFoodActivity.this, "isLogin", "");
                    if (!sfFoodTypeLogin.equals("true")) {
                        MineFragment.loginNoPop(DeliciousFoodActivity.this);
                    }else {
                        Log.e("position===","position===="+position+"jumpPath"+jumpPath.size()+jumpPath.get(position));
                        String url= jumpPath.get(position);
                        // An empty link, or one that does not start with "http", does nothing. The
                        // prefix check accepts both http and https addresses.
                        if (!TextUtils.isEmpty(url)) {
                            if(url.startsWith("http")){
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Dispatches taps on the back arrow, the title, the settings prompt and the two filter tabs.
     */
    @OnClick({R.id.iv_food_back, R.id.tv_food_title_name, R.id.no_data_tv, R.id.rl_bus, R.id.rl_shop, R.id.tv_food_local_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bus:
                // Both callbacks toggle the 地铁沿线 popup. apply() first asks SoulPermission for
                // coarse and fine location and toggles only when both are granted.
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void ok() {
                        // Tapping the tab while its popup is showing closes the popup instead of
                        // reopening it.
                        if (selectNearDialog != null && selectNearDialog.mPopupWindow.isShowing()) {
                            selectNearDialog.dismiss();
                        } else {
                            selectedTab(1);
                            selectNearDialog.show();
                            // Puts the tab back to gray when the popup closes and no area event is
                            // being handled.
                            selectNearDialog.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    if (areaMsgEvent == null) {
                                        tvBus.setTextColor(ContextCompat.getColor(DeliciousFoodActivity.this, R.color.color_3));
                                        iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        // Same toggle as in ok(), run once the location
                                        // permissions have been granted.
                                        if (selectNearDialog != null && selectNearDialog.mPopupWindow.isShowing()) {
                                            selectNearDialog.dismiss();
                                        } else {
                                            selectedTab(1);
                                            selectNearDialog.show();
                                            selectNearDialog.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                @Override
                                                public void onDismiss() {
                                                    if (areaMsgEvent == null) {
                                                        tvBus.setTextColor(ContextCompat.getColor(DeliciousFoodActivity.this, R.color.color_3));
                                                        iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                                                    }
                                                }
                                            });
                                        }

                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // Refusal is handed to CommonUtil with the same "5" that
                                        // permissionBefore received.
                                        CommonUtil.refusePermission(context, refusedPermissions, "5");
                                    }
                                });
                    }
                });

                break;
            case R.id.rl_shop:
                // Same permission flow for the 商圈 popup. Its dismiss listener comes from initView,
                // so none is set here.
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void ok() {
                        if (selectNearDialog2 != null && selectNearDialog2.mPopupWindow.isShowing()) {
                            selectNearDialog2.dismiss();
                        } else {
                            selectedTab(0);
                            selectNearDialog2.show();
                        }

                    }

                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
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
                                        CommonUtil.refusePermission(context, refusedPermissions, "5");
                                    }
                                });
                    }
                });

                break;
            case R.id.iv_food_back:
            // The title text closes the screen just like the back arrow.
            case R.id.tv_food_title_name:
                finish();
                break;
            case R.id.no_data_tv:
                // The settings prompt opens only while GPS has not been seen enabled. Request code
                // 1315 brings control back to onActivityResult, which runs the check again.
                if (isOpenLocal == false) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1315);
                }
                break;
        }
    }

    /**
     * 分类
     */
    private void getGridData() {
        // Requests the level-2 labels of typeCode biz_food. Labels with status "1" become grid
        // cells, up to nine. A status "0" label, or nine or more visible labels, adds the 更多 cell.
        // Each cell's label is cached under the key DeliciousFood plus its index, and its icon is
        // downloaded for offline use.
        String typeCode = "biz_food";
        final String url = Constant.getLabel + "?level=2" + "&typeCode=" + typeCode;
        RetrofitManager.sendGetRequest(url, ArroundTypeBean.class,
                new RetrofitManager.AbstractResultHandler<ArroundTypeBean>(this) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onResult(final ArroundTypeBean mainBean) {
                        List<ArroundTypeBean.DataBean> dataBeans = mainBean.getData();
                        if (dataBeans != null) {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                if ("1".equals(dataBeans.get(i).getStatus())) {
                                    count++;
                                    Log.e("gridBean", "getStatus========" + count);
                                    // Because of the size check, cells are added while the list
                                    // holds eight or fewer, so it stops at nine. For example,
                                    // twelve status "1" labels add only the first nine and raise
                                    // count to 13, so 更多 becomes the tenth cell.
                                    if (gridBean.size() <= 8) {
                                        ArroundTypeBean.DataBean dataBean = new ArroundTypeBean.DataBean();
                                        dataBean.setLabel(dataBeans.get(i).getLabel());
                                        dataBean.setIcon(dataBeans.get(i).getIcon());
                                        dataBean.setId(dataBeans.get(i).getId());
                                        Log.e("gridBean", "gridBean========" + gridBean.size());
                                        gridBean.add(dataBean);
                                    }
                                } else if ("0".equals(dataBeans.get(i).getStatus())) {
                                    isVisibility = true;
                                }

                            }
                            // The 更多 cell is a marker: label and icon are both "更多" and id is "0".
                            // The click handler and the icon download loop recognise it by that
                            // text.
                            if (isVisibility || count > 9) {
                                ArroundTypeBean.DataBean dataBean = new ArroundTypeBean.DataBean();
                                dataBean.setLabel("更多");
                                dataBean.setIcon("更多");
                                dataBean.setId("0");
                                gridBean.add(dataBean);
                            }
                            HomeBannerCacheBean homeBannerCacheBean= new HomeBannerCacheBean();
                            homeBannerCacheBean.setKey("DeliciousFoodGrid");
                            homeBannerCacheBean.setImageSize(gridBean.size()+"");
                            // One cache row per cell, under the keys DeliciousFood0,
                            // DeliciousFood1 and so on. Index 9 is always stored as 更多, which is
                            // where the marker lands when nine labels come before it.
                            for (int i = 0; i <gridBean.size() ; i++) {
                                HomeGridCacheBean homeGridCacheBean=new HomeGridCacheBean();
                                homeGridCacheBean.setKey("DeliciousFood"+i);
                                if(i!=9){
                                    homeGridCacheBean.setImageName(gridBean.get(i).getLabel());
                                }else {
                                    homeGridCacheBean.setImageName("更多");
                                }

                                dbController.insertHomeGrid(homeGridCacheBean);
                            }
                            // The icon downloads block, so they run off the main thread while the
                            // grid is shown with the URLs.
                            new Thread() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < gridBean.size(); i++) {
                                        Log.e("wahaha", gridBean.get(i).getIcon());
                                        // Only real labels among the first nine cells have icon URLs to fetch.
                                        // Each file is named label + index, which is the same name
                                        // the offline rebuild uses to find it.
                                        if (i<9 && !"更多".equals(gridBean.get(i).getIcon())){
                                            Bitmap bitmap = returnBitMap(gridBean.get(i).getIcon());
                                            saveBitmap(bitmap, gridBean.get(i).getLabel()+i);
                                        }

                                    }

                                }
                            }.start();
                            // The adapter is built only after gridBean is complete, so the first
                            // layout already shows every cell.
                            arroundTypeAdapter = new ArroundTypeAdapter(R.layout.gv_item_arround_type, gridBean);
                            foodRvGrid.setAdapter(arroundTypeAdapter);
                            arroundTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // 更多 opens the full category list for biz_food, passing the
                                    // city currently shown in the header.
                                    if (("更多").equals(gridBean.get(position).getLabel())) {
                                        Log.e(TAG, "COME FoodTypeActivity");
                                        Intent intent = new Intent(DeliciousFoodActivity.this, LifeTypeActivity.class);
                                        intent.putExtra("id", "id");
                                        intent.putExtra("typeCode", "biz_food");
                                        intent.putExtra("cityName", tv_food_local_name.getText().toString());
                                        startActivity(intent);

                                    } else if (("地铁站").equals(gridBean.get(position).getLabel()) | ("公交站").equals(gridBean.get(position).getLabel())) {
                                        Intent intent = new Intent(DeliciousFoodActivity.this, ArroundBusActivity.class);
                                        intent.putExtra("name", foodTitleTv.getText().toString());
                                        intent.putExtra("id", gridBean.get(position).getId());
                                        intent.putExtra("tname", gridBean.get(position).getLabel());
                                        intent.putExtra("cityName", tv_food_local_name.getText().toString());
                                        Log.e(TAG, "name is " + foodTitleTv.getText().toString() + " id is " + gridBean.get(position).getId() + " tname is " + gridBean.get(position).getLabel());
                                        startActivity(intent);
                                    } else {
                                        // Any other label opens LableMainActivity with the page
                                        // title, the label id and name, and the current city.
                                        Intent intent = new Intent(DeliciousFoodActivity.this, LableMainActivity.class);
                                        intent.putExtra("name", foodTitleTv.getText().toString());
                                        intent.putExtra("id", gridBean.get(position).getId());
                                        intent.putExtra("tname", gridBean.get(position).getLabel());
                                        intent.putExtra("cityName", tv_food_local_name.getText().toString());
                                        Log.e(TAG, "name is " + foodTitleTv.getText().toString() + " id is " + gridBean.get(position).getId() + " tname is " + gridBean.get(position).getLabel());
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            // A response with no data list only shows a toast, and the grid stays
                            // empty.
                            ToastUtils.showShort(DeliciousFoodActivity.this, "请联系管理员，数据为null");
                        }
                    }
                });
    }

    /**
     * 周边列表
     *
     * @param pageIndex
     */
    private void getListData(final int pageIndex) {
        // The loading dialog shown here is closed on every path: by mHandler for a non-empty first
        // page, and directly everywhere else.
        showDialog();
        Log.e("SFSDFSFFSAD","name is"+name);
        // For example, with name 美食, location "125.3,43.8" and page 2, this ends in
        // "?insider=1&keywords=美食&location=125.3,43.8&page=2".
        final String url = CommonService.listAround + "?insider=" + 1 + "&keywords=" + name + "&location=" + localLatLng + "&page=" + pageIndex;
        RetrofitManager.sendGetNoTokenRequest(url, ArroundPlaceBean.class,
                new RetrofitManager.AbstractResultHandler<ArroundPlaceBean>(this) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                        // The rollback happens only while the field still equals this request's
                        // page. A refresh that set the field back to 1 in the meantime is then not
                        // undone. For example, a failed page 3 returns the field from 3 to 2.
                        if (pageIndex > 1 && DeliciousFoodActivity.this.pageIndex == pageIndex) {
                            DeliciousFoodActivity.this.pageIndex--;
                        }
                    }

                    @Override
                    public void onResult(final ArroundPlaceBean mainBean) {
                        if (1 == mainBean.getCode()) {
                            // Page 1 replaces the list, and later pages append to it.
                            if (pageIndex == 1) {
                                beans.clear();
                                // The list the adapter holds now holds the response's places.
                                beans.addAll(mainBean.getData());
                                arroundPlaceAdapter.notifyDataSetChanged();
                                rvList.scrollToPosition(0);
                                Log.e("SFSDFSFFSAD","rvList.size is"+beans.size());
                                // A non-empty first page goes through mHandler, which shows the
                                // list area and hides the no-location panel. An empty one only
                                // rebinds the adapter, and the panels' visibility is left
                                // unchanged.
                                if (beans.size() != 0) {
                                    Message message = new Message();
                                    message.what = 1;
                                    mHandler.sendMessage(message);
                                } else {
                                    dissDialog();
                                    arroundPlaceAdapter = new ArroundPlaceAdapter(DeliciousFoodActivity.this, beans,"美食");
                                    rvList.setAdapter(arroundPlaceAdapter);
                                }

                            } else {
                                // Later pages append and notify. An empty page adds nothing and
                                // keeps pageIndex where it is.
                                beans.addAll(mainBean.getData());
                                arroundPlaceAdapter.notifyDataSetChanged();
                                dissDialog();
                            }
                        } else {
                            dissDialog();
                            ToastUtils.showShort(DeliciousFoodActivity.this, mainBean.getMsg());
                            // A non-1 code shows the server's message and rolls the page back
                            // under the same rule as a failure.
                            if (pageIndex > 1 && DeliciousFoodActivity.this.pageIndex == pageIndex) {
                                DeliciousFoodActivity.this.pageIndex--;
                            }
                        }
                    }
                });
    }

    /**
     * Built with the no-argument constructor on the thread that creates the activity, so
     * handleMessage runs on that thread's looper. Only what == 1 is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    dissDialog();
                    llArea.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    noDataRl.setVisibility(View.GONE);
                    // A fresh adapter is built on every first page, over the same beans list
                    // (getListData refills it). Later pages call addAll on that same list and only
                    // notify, so the adapter must keep holding the list that beans points to.
                    arroundPlaceAdapter = new ArroundPlaceAdapter(DeliciousFoodActivity.this, beans,"美食");
                    rvList.setAdapter(arroundPlaceAdapter);
                    break;
            }
        }
    };

    /**
     * 权限
     */
    public void requestPermission() {
        // Chooses one of four paths by GPS state and network state. With no network, both GPS
        // states rebuild the banner and grid from the cache. With GPS and network, a one-shot fix
        // is taken. With network but no GPS, saved coordinates are used, or the saved city is
        // geocoded.
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; other location providers do not count as enabled here.
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            // LOCATION GPS服务已经开启
            Log.e(TAG, "LOCATION GPS服务已开启");
            isOpenLocal = true;
            if(NetworkUtil.isNetDisconnected(this)){
                Log.e("wahaha","no Internet ");
                //banner加载
                HomeBannerCacheBean  homeBannerCacheBean= dbController.searchHomeBanner("DeliciousFoodBanner");
                List<String>  listPath=new ArrayList<>();
                if(homeBannerCacheBean!=null){
                    for (int i = 0; i <Integer.parseInt(homeBannerCacheBean.getImageSize()) ; i++) {
                        listPath.add(Environment.getExternalStorageDirectory()+"/junban/DeliciousFoodBanner"+i+".jpg");
                    }
                    foodBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    foodBanner.setImageLoader(new MyLoader());
                    foodBanner.setImages(listPath);
                    foodBanner.setDelayTime(3000);
                    foodBanner.isAutoPlay(true);
                    foodBanner.setIndicatorGravity(BannerConfig.CENTER);
                    foodBanner.start();
                }
                // Offline, the list and its filter bar are hidden and the noDataResult panel is
                // shown instead.
                llArea.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                noDataResult.setVisibility(View.VISIBLE);
                //grid加载
                List<HomeGridCacheBean>  homeGridCacheBeans = dbController.searchHomeGrid("%DeliciousFood%");
                // Cleared so that the cached cells replace anything an earlier online load put
                // there.
                gridBean.clear();
                if(homeGridCacheBeans!=null){
                    for (int i = 0; i <homeGridCacheBeans.size() ; i++) {
                        ArroundTypeBean.DataBean dataBean = new ArroundTypeBean.DataBean();
                        if(i<9){
                            dataBean.setLabel(homeGridCacheBeans.get(i).getImageName());
                            Log.e("wahaha",homeGridCacheBeans.get(i).getImageName());
                            dataBean.setIcon(Environment.getExternalStorageDirectory()+"/junban/"+homeGridCacheBeans.get(i).getImageName()+i+".jpg");
                        }else {
                            dataBean.setLabel("更多");
                            dataBean.setIcon("更多");
                        }

                        gridBean.add(dataBean);
                    }
                }
                arroundTypeAdapter = new ArroundTypeAdapter(R.layout.gv_item_arround_type, gridBean);
                foodRvGrid.setAdapter(arroundTypeAdapter);
                // Offline grid cells only show a network toast when tapped.
                arroundTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ToastUtils.showShort(DeliciousFoodActivity.this, "网络连接失败");
                    }
                });
            }else {
                // GPS and network are both available, so the list waits for a fresh location fix.
                setLocation();
            }

        } else {
            // LOCATION GPS服务未开启
            if(NetworkUtil.isNetDisconnected(this)){
                // Same cache rebuild as the GPS-on offline path above.
                HomeBannerCacheBean  homeBannerCacheBean= dbController.searchHomeBanner("DeliciousFoodBanner");
                List<String>  listPath=new ArrayList<>();
                if(homeBannerCacheBean!=null){
                    for (int i = 0; i <Integer.parseInt(homeBannerCacheBean.getImageSize()) ; i++) {
                        listPath.add(Environment.getExternalStorageDirectory()+"/junban/DeliciousFoodBanner"+i+".jpg");
                    }
                    foodBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    foodBanner.setImageLoader(new MyLoader());
                    foodBanner.setImages(listPath);
                    foodBanner.setDelayTime(3000);
                    foodBanner.isAutoPlay(true);
                    foodBanner.setIndicatorGravity(BannerConfig.CENTER);
                    foodBanner.start();
                }
                llArea.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                noDataResult.setVisibility(View.VISIBLE);
                List<HomeGridCacheBean>  homeGridCacheBeans = dbController.searchHomeGrid("%DeliciousFood%");
                gridBean.clear();
                if(homeGridCacheBeans!=null){
                    for (int i = 0; i <homeGridCacheBeans.size() ; i++) {
                        ArroundTypeBean.DataBean dataBean = new ArroundTypeBean.DataBean();
                        if(i<9){
                            dataBean.setLabel(homeGridCacheBeans.get(i).getImageName());
                            Log.e("wahaha",homeGridCacheBeans.get(i).getImageName());
                            dataBean.setIcon(Environment.getExternalStorageDirectory()+"/junban/"+homeGridCacheBeans.get(i).getImageName()+i+".jpg");
                        }else {
                            dataBean.setLabel("更多");
                            dataBean.setIcon("更多");
                        }

                        gridBean.add(dataBean);
                    }
                }
                arroundTypeAdapter = new ArroundTypeAdapter(R.layout.gv_item_arround_type, gridBean);
                foodRvGrid.setAdapter(arroundTypeAdapter);
                arroundTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ToastUtils.showShort(DeliciousFoodActivity.this, "网络连接失败");
                    }
                });
            }else {
                Log.e(TAG, "LOCATION GPS服务未开启" + "city is" + (String) SpUtils.get(this, "city", ""));
                // Coordinates saved earlier, for example by getLatlon. If both are missing the
                // result is exactly ",", which triggers geocoding of the saved city, or of 长春市
                // when no city is saved.
                localLatLng = (String) SpUtils.get(this, "lng", "") + "," + (String) SpUtils.get(this, "lat", "");
                if (localLatLng.equals(",")) {
                    Log.e(TAG, "LOCATION GPS服务未开启" + "localLatLng is" + localLatLng);
                    getLatlon((String) SpUtils.get(this, "city", "长春市"));
                } else {
                    getListData(pageIndex);
                }
                Log.e(TAG, "localLatLng is" + localLatLng);
            }
            // Without GPS, the header shows the saved city; with GPS, setLocation sets it from the
            // fix instead.
            tv_food_local_name.setText((String) SpUtils.get(DeliciousFoodActivity.this, "city", "长春市"));

        }
    }

    /**
     * Code 1003 sets the header city from the "city" extra when data is present. Code 1315 is the
     * return from the location settings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003:
                if (data != null) {
                    tv_food_local_name.setText(data.getStringExtra("city"));
                }
                break;
            case 1315:
                //获取系统定位
                Log.e(TAG, "RESULT COME");
                // Runs the GPS and network check again, so GPS that was just enabled now leads to
                // setLocation.
                requestPermission();
                break;
            default:
                break;
        }
    }

    /**
     * eventBus接收
     *
     * @param msgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(AreaMsgEvent msgEvent) {
        // Assigned before the popups are dismissed below, so their dismiss listeners see a
        // non-null event and keep the chosen tab's highlight.
        areaMsgEvent = msgEvent;
        Log.e("name", "name====="+areaMsgEvent.getType() + "===" + areaMsgEvent.getInfo() + "=======" + msgEvent.getArea());
        // A "near" event means an area was chosen: both popups close, the tab labels update, and
        // page 1 is loaded for the new location.
        if (msgEvent.getType().equals("near")) {
            if (selectNearDialog.isShow()) {
                selectNearDialog.dismiss();
            }
            if (selectNearDialog2.isShow()) {
                selectNearDialog2.dismiss();
            }

            // Message "0" belongs to the 商圈 tab and "1" to the 地铁沿线 tab. Empty content means the
            // choice was cleared, so both labels go back to their defaults and that tab is grayed.
            // Otherwise the chosen text replaces that tab's label and the other tab gets its
            // default label back.
            if (msgEvent.getMsg().equals("0")) {
                if (TextUtils.isEmpty(msgEvent.getContect())) {
                    tv.setText("商圈");
                    tvBus.setText("地铁沿线");
                    tv.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                } else {
                    tv.setText(msgEvent.getContect());
                    tvBus.setText("地铁沿线");
                }
            } else if (msgEvent.getMsg().equals("1")) {
                if (TextUtils.isEmpty(msgEvent.getContect())) {
                    tv.setText("商圈");
                    tvBus.setText("地铁沿线");
                    tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                } else {
                    tvBus.setText(msgEvent.getContect());
                    tv.setText("商圈");
                }
            }
            // Empty info falls back to the saved coordinates. Otherwise info is sent verbatim as
            // the location parameter.
            if (TextUtils.isEmpty(msgEvent.getInfo())) {
                localLatLng = (String) SpUtils.get(DeliciousFoodActivity.this, "lng", "") + "," +
                        (String) SpUtils.get(DeliciousFoodActivity.this, "lat", "");
            } else {
                localLatLng = msgEvent.getInfo();
            }
            // Page 1 makes getListData replace the list rather than append to it.
            pageIndex = 1;
            getListData(1);

            Log.e("name", "name=====" + name + "===" + msgEvent.getInfo() + "=======" + msgEvent.getArea());
            // Cleared so that a popup closed later without a choice grays its tab again.
            areaMsgEvent = null;

        } else if (msgEvent.getType().equals("dismiss")) {
            // A "dismiss" event grays one tab: info "0" grays 商圈 and "1" grays 地铁沿线. In this
            // branch areaMsgEvent stays set.
            if (msgEvent.getInfo().equals("0")) {
                tv.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
            } else if (msgEvent.getInfo().equals("1")) {
                tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
            }
        }
    }

    /**
     * 定位
     */
    private void setLocation() {
        // Requests a single location fix. The callback builds localLatLng in
        // longitude-then-latitude order from the AMapLocation, shows its city, and loads the
        // current page. The lnt and lgt arguments are only logged.
        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(this);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String country, double lnt, double lgt, AMapLocation location) {
                Log.e("MedicalCareActivity", "lnt is" + lnt + "lgt is" + lgt);
                localLatLng = location.getLongitude() + "," + location.getLatitude();
                tv_food_local_name.setText(location.getCity());
                getListData(pageIndex);
            }
        });
    }

    /**
     * 通过Url获取Bitmap
     */
    public Bitmap returnBitMap(String url) {
        // Returns null when the URL is malformed or an IOException occurs, and BitmapFactory also
        // returns null for data it cannot decode. It blocks on the network, so the callers run it
        // on background threads.
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return bitmap;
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

    /**
     * 通过获取到的Bitmap 保存到本地
     */
    public void saveBitmap(Bitmap bm, String picName) {
        // 下载失败时没有图片可保存
        if (bm == null) {
            // Download failures reach here as null, so a null bitmap writes no file and leaves any
            // older file with that name in place.
            return;
        }
        try {
            // Every cached image goes into the same /junban/ folder, created with parents on first
            // use.
            String path = Environment.getExternalStorageDirectory() + "/junban/";
            File filedir = new File(path);
            if (!filedir.exists()) {
                filedir.mkdirs();
            }
            File f = new File(path, picName + ".jpg");
            // FileOutputStream truncates an existing file, so a new download with the same name
            // replaces the old image.
            FileOutputStream out = new FileOutputStream(f);
            // JPEG stores no alpha, so the image is drawn onto an opaque white bitmap first, and
            // transparent areas come out white. It is then written at quality 100.
            Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bm, 0, 0, null);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Log.e("saveBitMap", "saveBitmap: 图片保存到"+Environment.getExternalStorageDirectory()+"/junban/" + picName + ".jpg");
            filePath = Environment.getExternalStorageDirectory() + "/junban/" + picName + ".jpg";
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 城市地理编码
     *
     * @param address
     */
    private void getLatlon(final String address) {
        // Geocodes a city name with AMap and uses the first match. The coordinates are saved under
        // "lat" and "lng", so a later start without GPS can skip geocoding, and then the current
        // page is loaded. A non-success rCode does nothing.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this.context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = geocodeAddress.getLatLonPoint().getLatitude();//纬度
                        double longititude = geocodeAddress.getLatLonPoint().getLongitude();//经度
                        String adcode = geocodeAddress.getAdcode();//区域编码
                        Log.e("地理编码", adcode + "");
                        Log.e("纬度latitude", latitude + "");
                        Log.e("经度longititude", longititude + "");
                        // Same longitude-then-latitude order as the other location sources.
                        localLatLng = longititude + "," + latitude;
                        //纬度
                        SpUtils.put(DeliciousFoodActivity.this, "lat", latitude);
                        //经度
                        SpUtils.put(DeliciousFoodActivity.this, "lng", longititude);
                        getListData(pageIndex);
                    } else {
                        ToastUtils.show(context, "地址名出错");
                    }
                }
            }
        });
        GeocodeQuery geocodeQuery = new GeocodeQuery(address.trim(), "29");// 其中第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        // The search runs asynchronously, and its result arrives in onGeocodeSearched above.
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);// 设置异步地理编码请求
    }

    /**
     * 加载图片库
     */
    private class MyLoader extends ImageLoader {
        /**
         * Banner image loader. The path is a URL when online and a local file path when offline,
         * and Glide loads both. It center-crops first and then rounds the corners by 4 px, so the
         * rounding applies to the cropped shape.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideApp.with(context).load(((String) path)).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(4))).into(imageView);
        }
    }

}
