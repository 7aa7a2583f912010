/*
 * Shows a screen of nearby medical places: a grid of category labels loaded from the label
 * endpoint, and a paged list of places near the user. initLoad calls requestPermission, which
 * checks the GPS provider and the fine-location permission. setLocation then takes a single fix,
 * stores "longitude,latitude" and the city, and asks for a list page. Pull-to-refresh and
 * load-more move pageIndex and call getListData; a non-empty first page goes through mHandler,
 * which reveals the list area. An AreaMsgEvent of type near changes the area labels, replaces
 * localLatLng and restarts from page 1.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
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
import com.milelix.junbanpt.module.ai.bean.AreaMsgEvent;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.arround.ArroundBusActivity;
import com.milelix.junbanpt.module.arround.FoodTypeActivity;
import com.milelix.junbanpt.module.arround.LableMainActivity;
import com.milelix.junbanpt.module.arround.adapter.ArroundPlaceAdapter;
import com.milelix.junbanpt.module.arround.adapter.ArroundTypeAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.bean.ArroundTypeBean;
import com.milelix.junbanpt.module.arround.util.SelectAllDialog;
import com.milelix.junbanpt.module.arround.util.SelectNearDialog;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMedicalCareActivity extends BaseActivity {

    private static final String TAG = "NewMedicalCareActivity";
    @BindView(R.id.medical_ll_top)
    RelativeLayout medicalLL;//最上边
    @BindView(R.id.tv_medical_title_name)
    TextView medicalTitleTv;//标题字体展示及点击
    @BindView(R.id.medical_rv_grid)
    RecyclerView medicalRvGrid;//gv
    @BindView(R.id.iv_medical_back)
    ImageView ivMedicalBack;//返回按钮
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新
    @BindView(R.id.no_data_result)
    RelativeLayout noDataResult;//未查询到结果的提示区域RelativeLayout
    @BindView(R.id.no_data_rl)
    RelativeLayout noDataRl;//未开启定位提示区域RelativeLayout
    @BindView(R.id.no_data_tv)
    TextView noDataTv;//前往开启定位的跳转
    @BindView(R.id.ll_area)
    LinearLayout llArea;//最外层列表区域LinearLayout
    @BindView(R.id.rl_bus)
    RelativeLayout rlBus;
    @BindView(R.id.tv_bus)
    TextView tvBus;//第二个区域的选择名称
    @BindView(R.id.iv2)
    ImageView iv2;//第二个区域的箭头图标
    @BindView(R.id.tv)
    TextView tv;//商圈-
    @BindView(R.id.iv)
    ImageView iv;//箭头图标
    /**
     * Location query value in "longitude,latitude" order, sent as the location parameter; it stays
     * empty until the location callback or a near event sets it.
     */
    private String localLatLng = "";
    /**
     * Sent as the keywords parameter of every list request; initView sets it before any request
     * can run.
     */
    private String name = "";
    /**
     * City from the location fix, passed as the cityName extra to every category screen opened
     * from the grid; it stays empty until the first fix arrives.
     */
    private String cityName = "";
    /**
     * One-based page of the list request. Refresh and near events reset it to 1, load-more adds 1
     * before the request, and a failed later page moves it back by one.
     */
    private int pageIndex = 1;
    /**
     * Starts at 1 and grows by one for each label with status "1", so n enabled labels leave count
     * at n + 1. With 9 enabled labels, count is 10 and the 更多 item is added.
     */
    private int count = 1;
    private ArroundTypeAdapter arroundTypeAdapter;
    /**
     * Grid items. The copy step runs while the size is at most 8, so at most 9 labels are kept,
     * plus an optional 更多 entry. It is never cleared, which relies on getGridData running once.
     */
    private List<ArroundTypeBean.DataBean> gridBean = new ArrayList<>();
    /**
     * Single backing list for the place adapters; both the adapter built in initView and the one
     * built in mHandler wrap this same object, so clear and addAll here are what they display.
     */
    private List<ArroundPlaceBean.DataBean> beans = new ArrayList<>();
    /**
     * Non-null between receiving an event and finishing a near event. While it is non-null, the
     * popup dismiss listeners leave the tab highlight alone.
     */
    private AreaMsgEvent areaMsgEvent;//area用户最后选择的数据
    private ArroundPlaceAdapter arroundPlaceAdapter;
    private LocationManager lm;
    /**
     * Set to true when requestPermission finds the GPS provider enabled; no code here sets it back
     * to false. Grid clicks and the settings link both test it.
     */
    private boolean isOpenLocal = false;
    SelectNearDialog selectNearDialog;//选择地铁沿线等PopUpWinDow对话框
    SelectNearDialog selectNearDialog2;//选择商圈等PopUpWinDow对话框
    private LocationUtil locationUtil;//定位封装工具类
    private boolean isGrant = false; //权限控制
    private boolean isVisibility = false;//存在未启用的类目时显示--更多--


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_medical_care;
    }

    @Override
    public void initView() {
        name = "医疗";
        // Five columns, so the largest grid (nine labels plus 更多) fills exactly two rows.
        medicalRvGrid.setLayoutManager(new GridLayoutManager(this, 5));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Built over beans, so later changes to that list show after notifyDataSetChanged without
        // a new adapter.
        arroundPlaceAdapter = new ArroundPlaceAdapter(this, beans, "美食");
        rvList.setAdapter(arroundPlaceAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        // Automatic load-more is off, so the next page is only requested when the user pulls up
        // past the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新的回调，从第一页重新请求
                pageIndex = 1;
                // finishRefresh runs right after the request starts, without waiting for the
                // reply; the loading dialog from getListData covers the wait instead.
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载的回调，请求下一页
                pageIndex = pageIndex + 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        //初始化类目数据
        getGridData();
        //初始化区域选择弹出框
        selectNearDialog = new SelectNearDialog(this, llArea, "1", 0, 0);
        // The fourth argument marks the popup: "1" for the metro-line popup and "0" for the
        // business-district popup. These match the msg values handled in onMsgEvent.
        selectNearDialog2 = new SelectNearDialog(this, llArea, "0", 0, 0);
        // The district popup's dismiss listener is set once, here. The metro popup's listener is
        // set again each time it is shown from onViewClicked.
        selectNearDialog2.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only resets the district tab when no event is pending. A near event sets
                // areaMsgEvent before dismissing the popups, so its highlight survives that
                // dismissal.
                if (areaMsgEvent == null) {
                    tv.setTextColor(ContextCompat.getColor(NewMedicalCareActivity.this, R.color.color_3));
                    iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                }
            }
        });
    }

    @Override
    public void initLoad() {
        //首先判断是否开启了定位，或者定位权限
        requestPermission();

    }

    @OnClick({R.id.iv_medical_back, R.id.no_data_tv, R.id.rl_bus, R.id.rl_shop, R.id.tv_medical_title_name})
    public void onViewClicked(View view) {
        // The back icon and the title text both close the screen.
        switch (view.getId()) {
            case R.id.iv_medical_back:
            case R.id.tv_medical_title_name:
                finish();
                break;
            case R.id.no_data_tv:
                // The settings jump only happens while location is off. Request code 1315 is
                // matched in onActivityResult, which checks the GPS state again.
                if (!isOpenLocal) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1315);
                }
                break;
            case R.id.rl_bus:
                // Opens the metro-line popup. The apply path first requests coarse and fine
                // location through SoulPermission; the ok path goes straight to the toggle. Both
                // end in the same step: dismiss if the popup is showing, otherwise highlight tab 1
                // and show it.
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                if (selectNearDialog != null && selectNearDialog.mPopupWindow.isShowing()) {
                                    selectNearDialog.dismiss();
                                } else {
                                    selectedTab(1);
                                    selectNearDialog.show();
                                    // Replaces the dismiss listener on every show. On close with
                                    // no pending event, it returns the metro label and arrow to
                                    // gray.
                                    selectNearDialog.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            if (areaMsgEvent == null) {
                                                tvBus.setTextColor(ContextCompat.getColor(NewMedicalCareActivity.this, R.color.color_3));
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
                                        tvBus.setTextColor(ContextCompat.getColor(NewMedicalCareActivity.this, R.color.color_3));
                                        iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.rl_shop:
                // Same permission flow as rl_bus, but it toggles the district popup and highlights
                // tab 0. That popup keeps the dismiss listener set in initView.
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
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
        }
    }

    private void getGridData() {
        // Fetches level-2 labels for typeCode biz_med. Labels with status "1" are counted, and
        // only their label, icon and id are copied into gridBean. Status "0" only sets
        // isVisibility; any other status is skipped.
        RetrofitManager.sendGetRequest(Constant.getLabel + "?level=2&typeCode=biz_med", ArroundTypeBean.class, new RetrofitManager.AbstractResultHandler<ArroundTypeBean>(this) {
            @Override
            public void onResult(ArroundTypeBean bean) {
                List<ArroundTypeBean.DataBean> data = bean.getData();
                if (data != null) {
                    Log.e("gridBean", "gridBean.size is" + beans.size());
                    for (int i = 0; i < data.size(); i++) {
                        // Example: 12 labels, 11 with status "1" and 1 with "0". The first 9
                        // enabled labels are copied, count ends at 12 and isVisibility becomes
                        // true, so the grid shows 10 items with 更多 last.
                        if ("1".equals(data.get(i).getStatus())) {
                            count = count + 1;
                            Log.e("gridBean", "getStatus========" + count);
                            if (gridBean.size() <= 8) {
                                ArroundTypeBean.DataBean data0 = new ArroundTypeBean.DataBean();
                                data0.setLabel(data.get(i).getLabel());
                                data0.setIcon(data.get(i).getIcon());
                                data0.setId(data.get(i).getId());
                                Log.e("gridBean", "gridBean========" + gridBean.size());
                                gridBean.add(data0);
                            }
                        } else if ("0".equals(data.get(i).getStatus())) {
                            isVisibility = true;
                        }
                    }
                    //添加“更多”项
                    if (isVisibility || count > 9) {
                        ArroundTypeBean.DataBean data0 = new ArroundTypeBean.DataBean();
                        data0.setLabel("更多");
                        data0.setIcon("更多");
                        data0.setId("0");
                        gridBean.add(data0);
                    }
                    arroundTypeAdapter = new ArroundTypeAdapter(R.layout.gv_item_arround_type, gridBean);
                    if (arroundTypeAdapter != null) {
                        medicalRvGrid.setAdapter(arroundTypeAdapter);
                        //添加点击监听事件--未开启定位时提示打开定位
                        arroundTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Every grid click needs isOpenLocal; otherwise only a toast
                                // appears. The item is chosen by its label text, so routing
                                // depends on the exact strings 更多, 地铁站 and 公交站.
                                if (isOpenLocal) {
                                    //点击列表数据内容，对更多，地铁站，公交站，进行区分
                                    if ("更多".equals(gridBean.get(position).getLabel())) {
                                        // Under 更多, the title text picks the target: 出行, 生活 or 景点
                                        // open a SelectAllDialog in place, and any other title
                                        // opens FoodTypeActivity with the title and cityName.
                                        if ("出行".equals(medicalTitleTv.getText().toString()) || "生活".equals(medicalTitleTv.getText().toString()) || "景点".equals(medicalTitleTv.getText().toString())) {
                                            //点击出行、生活、景点下的更多
                                            SelectAllDialog selectAllDialog = new SelectAllDialog(NewMedicalCareActivity.this, medicalTitleTv, medicalTitleTv.getText().toString(), "id", cityName);
                                            selectAllDialog.show();
                                        } else {
                                            //点击其他类目下的更多
                                            Intent intent = new Intent(NewMedicalCareActivity.this, FoodTypeActivity.class);
                                            intent.putExtra("id", "id");
                                            intent.putExtra("name", medicalTitleTv.getText().toString());
                                            intent.putExtra("cityName", cityName);
                                            startActivity(intent);
                                        }
                                    } else if ("地铁站".equals(gridBean.get(position).getLabel()) | "公交站".equals(gridBean.get(position).getLabel())) {
                                        //点击地铁站或者公交站的时候
                                        Intent intent = new Intent(NewMedicalCareActivity.this, ArroundBusActivity.class);
                                        intent.putExtra("name", medicalTitleTv.getText().toString());
                                        intent.putExtra("id", gridBean.get(position).getId());
                                        intent.putExtra("tname", gridBean.get(position).getLabel());
                                        intent.putExtra("cityName", cityName);
                                        Log.e(TAG, "name is " + medicalTitleTv.getText().toString() + " id is " + gridBean.get(position).getId() + " tname is " + gridBean.get(position).getLabel());
                                        startActivity(intent);
                                    } else {
                                        //传递内容到类目下的数据展现界面
                                        Intent intent = new Intent(NewMedicalCareActivity.this, LableMainActivity.class);
                                        intent.putExtra("name", medicalTitleTv.getText().toString());
                                        intent.putExtra("id", gridBean.get(position).getId());
                                        intent.putExtra("tname", gridBean.get(position).getLabel());
                                        intent.putExtra("cityName", cityName);
                                        Log.e(TAG, "name is " + medicalTitleTv.getText().toString() + " id is " + gridBean.get(position).getId() + " tname is " + gridBean.get(position).getLabel());
                                        startActivity(intent);
                                    }
                                } else {
                                    ToastUtils.showShort(NewMedicalCareActivity.this, "打开定位查看周边更多内容");
                                }
                            }
                        });
                    }
                } else {
                    // A null data list leaves the grid without an adapter, so no categories
                    // appear.
                    ToastUtils.showShort(NewMedicalCareActivity.this, "请联系管理员，数据为null");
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

    //获取到定位地理位置后，在进行添加数据给List
    private void getListData(int page) {
        // Opens the loading dialog before the request. The query is built by concatenation: with
        // keywords 医疗, location "116.4,39.9" and page 2, the suffix is
        // "?insider=1&keywords=医疗&location=116.4,39.9&page=2". The no-token request variant is
        // used.
        showDialog();
        Log.e(TAG, "?insider=1&keywords=" + name + "&location=" + localLatLng + "&page=" + page);
        RetrofitManager.sendGetNoTokenRequest(CommonService.listAround + "?insider=1&keywords=" + name + "&location=" + localLatLng + "&page=" + page, ArroundPlaceBean.class, new RetrofitManager.AbstractResultHandler<ArroundPlaceBean>(this) {
            @Override
            public void onResult(ArroundPlaceBean bean) {

                // Only code 1 counts as success. The loading dialog is closed in onBeforeResult,
                // whatever the outcome.
                if (1 == bean.getCode()) {
                    dissDialog();
                    // Page 1 refills the backing list the adapter holds. The handler then
                    // builds a fresh adapter around it. Later pages append to that same list, so
                    // the adapter sees them after notifyDataSetChanged.
                    if (page == 1) {
                        beans.clear();
                        beans.addAll(bean.getData());
                        arroundPlaceAdapter.notifyDataSetChanged();
                        rvList.scrollToPosition(0);
                        Log.e("SFSDFSFFSAD", "rvList.size is" + beans.size());
                        // An empty first page posts nothing, so the list area is left as it was
                        // and the adapter shows the emptied list.
                        if (beans.size() != 0) {
                            // Message 1 makes mHandler show the list area and bind a new adapter
                            // over beans.
                            Message message = new Message();
                            message.what = 1;
                            mHandler.sendMessage(message);
                        }
                    } else {
                        // arroundPlaceAdapter is set in initView, so this works after an empty or
                        // failed page 1 too.
                        beans.addAll(bean.getData());
                        arroundPlaceAdapter.notifyDataSetChanged();
                        dissDialog();
                    }
                } else {
                    // A non-success code only changes the screen for page 1. On later pages the
                    // list stays, and pageIndex goes back so that page is asked for again.
                    if (page == 1) {
                        llArea.setVisibility(View.GONE);
                        noDataResult.setVisibility(View.VISIBLE);
                    } else if (pageIndex == page) {
                        // pageIndex is only moved back if it still equals this page. A refresh
                        // that has since reset it to 1 is left alone. Example: a load-more to page
                        // 3 fails, pageIndex goes from 3 to 2, and the next pull asks for page 3
                        // again.
                        pageIndex--;
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                // A transport failure on page 1 only closes the dialog; the screen keeps whatever
                // it showed. On a later page, pageIndex is moved back, as for a non-success code.
                dissDialog();
                if (page > 1 && pageIndex == page) {
                    pageIndex--;
                }
            }

            @Override
            public void onBeforeResult() {
                dissDialog();
            }
        });
    }

    private Handler mHandler = new Handler() {
        // This Handler is made with the no-argument constructor while the activity is constructed,
        // so it is tied to that thread's looper. UI changes in handleMessage therefore run on the
        // main thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dissDialog();
                    // Reveals the list and the refresh area and hides the location-off hint.
                    // noDataResult is not touched, so a no-result view from an earlier page 1
                    // stays as it was.
                    llArea.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    noDataRl.setVisibility(View.GONE);
                    // A new adapter over the same beans list replaces the one from initView, so
                    // later load-more pages notify this newer adapter.
                    arroundPlaceAdapter = new ArroundPlaceAdapter(NewMedicalCareActivity.this, beans, "美食");
                    rvList.setAdapter(arroundPlaceAdapter);
                    break;
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not read: on return from the location settings,
        // requestPermission checks the GPS provider again and, if it is on and permission is
        // granted, starts a new location fix.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1315) {
            Log.e(TAG, "RESULT COME");
            requestPermission();
        }
    }

    /**
     * 根据选择条件的变化进行字体的颜色改变
     *
     * @param index 初始化popupwindow的的Mark标志，用来判断是那个popupwindow
     */
    private void selectedTab(int index) {
        switch (index) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(final AreaMsgEvent areaMsgEvent) {
        // Stored before the popups are dismissed, so a dismiss listener that runs during those
        // calls sees a pending event and keeps the highlight. A dismiss event stays stored until
        // the next near event clears it.
        this.areaMsgEvent = areaMsgEvent;
        Log.e("name", "name=====" + areaMsgEvent.getType()+"==="+areaMsgEvent.getInfo()+"======="+areaMsgEvent.getArea());
        if (areaMsgEvent.getType().equals("near")) {
            //刷新列表数据
            if (selectNearDialog.isShow()) {
                selectNearDialog.dismiss();
            }
            if (selectNearDialog2.isShow()) {
                selectNearDialog2.dismiss();
            }
            // msg "0" comes from the district popup and "1" from the metro popup. An empty content
            // resets both labels to their defaults and grays the sending tab. A non-empty content
            // names that tab and resets the other tab's label to its default.
            if (areaMsgEvent.getMsg().equals("0")) {
                if (TextUtils.isEmpty(areaMsgEvent.getContect())) {
                    tv.setText("商圈");
                    tvBus.setText("地铁沿线");
                    tv.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                } else {
                    tv.setText(areaMsgEvent.getContect());
                    tvBus.setText("地铁沿线");
                }
            } else if (areaMsgEvent.getMsg().equals("1")) {
                if (TextUtils.isEmpty(areaMsgEvent.getContect())) {
                    tv.setText("商圈");
                    tvBus.setText("地铁沿线");
                    tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                } else {
                    tvBus.setText(areaMsgEvent.getContect());
                    tv.setText("商圈");
                }
            }
            // With no info, location falls back to the stored "lng" and "lat" values, joined in
            // the same longitude-first order that setLocation uses.
            if (TextUtils.isEmpty(areaMsgEvent.getInfo())) {
                localLatLng = (String) SpUtils.get(this, "lng", "") + "," + (String) SpUtils.get(this, "lat", "");
            } else {
                localLatLng = areaMsgEvent.getInfo();
            }
            // Any near event restarts paging from page 1, so the list is replaced, not appended.
            pageIndex = 1;
            getListData(pageIndex);
            Log.e("name", "name=====" + name + "===" + areaMsgEvent.getInfo()+"======="+areaMsgEvent.getArea());
            // Cleared after handling, so later popup closes can return their tab to gray.
            this.areaMsgEvent = null;
        } else if (areaMsgEvent.getType().equals("dismiss")) {
            //弹出框关闭时恢复对应区域的颜色
            if (areaMsgEvent.getInfo().equals("0")) {
                tv.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
            } else if (areaMsgEvent.getInfo().equals("1")) {
                tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
            }

        }
    }

    //权限申请与定位的实现
    public void requestPermission() {
        // Only the GPS provider is checked. If it is off, the list and refresh areas are hidden
        // and the hint with the settings link is shown.
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Log.e(TAG, "LOCATION GPS服务已开启");
            isOpenLocal = true;
            //判断定位权限是否开启
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(this, "没有权限");

            } else {
                //开启定位
                setLocation();
            }
        } else {
            //定位服务未开启
            Log.e(TAG, "LOCATION GPS服务未开启");
            llArea.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            noDataRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 定位实现封装实现工具类
     * 异步回调，获取当前位置后请求列表数据
     */
    private void setLocation() {
        // Each call makes a new LocationUtil set to take a single fix. The callback then stores
        // the position and city and requests the list.
        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(this);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String address, double lnt, double lgt, AMapLocation aMapLocation) {
                Log.e("MedicalCareActivity", "lnt is" + lnt + "lgt is" + lgt);
                // Longitude and latitude are read from the AMapLocation object, not from the
                // numeric arguments, giving a value like "116.40,39.90".
                localLatLng = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                cityName = aMapLocation.getCity();
                // Requests the current pageIndex, which is 1 on the first load but may be higher
                // if the user has paged before a later fix.
                getListData(pageIndex);
            }
        });
    }

}
