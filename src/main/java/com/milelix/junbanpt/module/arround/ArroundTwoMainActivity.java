/*
 * Shows the nearby places for one category passed in the intent. A grid of sub-category tiles
 * comes from the tag tree, and below it is a paged list of places around a "longitude,latitude"
 * string held in lat. initView reads the intent and takes the location from saved values or a
 * fresh one-shot fix, then loads the tiles and prepares voice dictation. The list reloads at page
 * 1 when SelectAddressActivity returns an address or when the shop-district or subway popups send
 * an AreaMsgEvent, and pull-up appends later pages. Dictated speech is joined from its segments
 * and, once final, opens LableMainActivity with the text.
 */
package com.milelix.junbanpt.module.arround;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.iflytek.cloud.RecognizerResult;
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
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.bean.AreaMsgEvent;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.arround.adapter.ArroundPlaceAdapter;
import com.milelix.junbanpt.module.arround.adapter.ArroundTypeAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.bean.ArroundTypeBean;
import com.milelix.junbanpt.module.arround.util.SelectAllDialog;
import com.milelix.junbanpt.module.arround.util.SelectNearDialog;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CheckLocationPermissionUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ArroundTwoMainActivity extends BaseActivity {

    private static final String TAG = "ArroundTwoMainActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.ll_area)
    LinearLayout llArea;

    @BindView(R.id.tv_bus)
    TextView tvBus;

    @BindView(R.id.view)
    View view;

    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.iv_voice)
    ImageView ivVoice;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_near)
    TextView tvNear;

    @BindView(R.id.rv_grid)
    RecyclerView rvGrid;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;

    @BindView(R.id.et)
    EditText et;

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.iv2)
    ImageView iv2;

    /**
     * Tiles for rvGrid: at most nine tags from getGridData plus an optional trailing "更多" tile.
     * The grid's click handler indexes into this same list.
     */
    private List<ArroundTypeBean.DataBean> gridBean = new ArrayList<>();
    /**
     * Root tag id from the intent. It is sent as rootId when loading tiles and passed on when the
     * "更多" tile is tapped.
     */
    private String id = "";
    /**
     * Despite the name, holds "longitude,latitude" as one string, the form getListData sends as
     * the location parameter.
     */
    private String lat = "";
    /**
     * Category name from the intent, sent as the keywords parameter of every list request.
     */
    private String name = "";
    /**
     * Starts at 1 and gains one for each tag with status "1", so count > 9 means more than eight
     * such tags came back.
     */
    private int count = 1;
    @BindView(R.id.rl_bus)
    RelativeLayout rlBus;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    private List<ArroundPlaceBean.DataBean> beans = new ArrayList<>();
    private ArroundPlaceAdapter arroundPlaceAdapter;
    private ArroundTypeAdapter arroundTypeAdapter;
    /**
     * Page last requested. Refresh and every location change reset it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Popup for the shop-district tab (rl_shop). A new instance replaces it each time the tab is
     * opened.
     */
    SelectNearDialog selectNearDialog;
    /**
     * Popup for the subway tab (rl_bus), with the same lifecycle as selectNearDialog.
     */
    SelectNearDialog selectNearDialog2;
    /**
     * Indices picked in the shop-district popup, parsed from an AreaMsgEvent item, where -1 means
     * nothing is picked. A pick in one tab resets the other tab's pair to -1, and the pair is
     * handed to the next popup built for its tab.
     */
    private int itemOneShop = -1;
    private int itemTwoShop = -1;
    private int itemOneSubWay = -1;
    private int itemTwoSubWay = -1;
    /**
     * Non-null only while onMsgEvent handles an event. The subway popup's dismiss listener reads
     * it.
     */
    private AreaMsgEvent areaMsgEvent;
    private String cityName = "";
    /**
     * Set when any tag has status "0". Together with count it decides whether the "更多" tile is
     * appended.
     */
    private boolean isVisiable;
    private IatUtil iatUtil; // 语音听写对象
    private VoicePopWindow voicePopWindow;
    private LocationUtil locationUtil;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 按 sn 顺序保存的听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_arround_main;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        // The "美食" category hides the tv_near shortcut, which would otherwise open a "附近美食" list.
        if ("美食".equals(getIntent().getStringExtra("name"))) {
            tvNear.setVisibility(View.GONE);
        }
        cityName = getIntent().getStringExtra("cityName");
        Log.e(TAG, "cityName is " + cityName);

        // The area filter row (shop districts and subway lines) stays visible only when the city
        // is "长春市".
        if (!cityName.equals("长春市")) {
            llArea.setVisibility(View.GONE);
        }
        // The header's right icon is shown here; tapping it opens MapLocationActivity through
        // onViewClicked.
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setBackgroundResource(R.mipmap.icon_arround_maporother);
        tvName.setText(getIntent().getStringExtra("name"));
        name = getIntent().getStringExtra("name");
//商圈
        selectNearDialog = new SelectNearDialog(this, llArea, "1", itemOneShop, itemTwoShop);
//地铁
        selectNearDialog2 = new SelectNearDialog(this, llArea, "0", itemOneSubWay, itemTwoSubWay);
        // Both popups are built here, before any tab is tapped, so onMsgEvent can call isShow on
        // them. This listener resets the shop tab's colour and arrow when the subway popup closes
        // while no AreaMsgEvent is being handled.
        selectNearDialog2.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (areaMsgEvent == null) {
                    tv.setTextColor(ContextCompat.getColor(ArroundTwoMainActivity.this, R.color.color_3));
                    iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                }
            }
        });

        // With no saved "arroundPoiName", a one-shot location fix is requested and no list request
        // is sent here; lat is filled only if that fix succeeds. Otherwise lat is rebuilt from the
        // saved "arroundlng" and "arroundlat" (longitude first) and page 1 loads at once. In both
        // branches the location label stays hidden until setLocation succeeds.
        if (TextUtils.isEmpty((String) SpUtils.get(this, "arroundPoiName", ""))) {
            setLocation();
            tvLocation.setVisibility(View.GONE);
        } else {
            tvLocation.setVisibility(View.GONE);
            tvLocation.setText((String) SpUtils.get(this, "arroundPoiName", ""));
            lat = (String) SpUtils.get(this, "arroundlng", "") + "," + (String) SpUtils.get(this, "arroundlat", "");
            getListData(1);
        }
        et.setHint("搜附近");
        // Because the field is not focusable, a tap goes to onViewClicked, which opens
        // SearchHistoryActivity instead of allowing typing here.
        et.setFocusable(false);
        // Five columns, so at most ten tiles fill two rows.
        rvGrid.setLayoutManager(new GridLayoutManager(this, 5));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        refreshLayout.setEnableAutoLoadMore(false);//关闭自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which makes getListData replace the list instead of
                // appending to it.
                pageIndex = 1;
                getListData(pageIndex);

                if (refreshLayout != null) {
                    // The header closes right after the request is sent, not when its response
                    // arrives.
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent. getListData's failure handler
                // lowers it again so the next pull retries the same page.
                pageIndex++;
                getListData(pageIndex);

                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Tiles do not depend on the location, so they are requested even while lat is still
        // empty.
        getGridData();
        setIat();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after SelectAddressActivity or a
        // permission screen closes.
        CheckLocationPermissionUtil.checkLocationPermission(this, null, 0);
    }

    private void setPermission() {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        ), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] permissions) {
                setLocation();
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
            }
        });
    }

    /**
     * Requests one location fix. On success (error code 0) it stores the POI name, city, latitude
     * and longitude under "poiName", "city", "lat" and "lng", the last two of which onMsgEvent
     * reads back as a fallback. It then sets lat as "longitude,latitude" and shows the POI name. A
     * failed fix leaves lat and the label unchanged.
     */
    private void setLocation() {
        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(this);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String province, double latitude, double longitude, AMapLocation
                    mapLocation) {
                if (mapLocation.getErrorCode() == 0) {
                    SpUtils.put(ArroundTwoMainActivity.this, "poiName", mapLocation.getPoiName());
                    SpUtils.put(ArroundTwoMainActivity.this, "city", mapLocation.getCity());
                    SpUtils.put(ArroundTwoMainActivity.this, "lat", mapLocation.getLatitude());
                    SpUtils.put(ArroundTwoMainActivity.this, "lng", mapLocation.getLongitude());
                    lat = mapLocation.getLongitude() + "," + mapLocation.getLatitude();
                    tvLocation.setVisibility(View.VISIBLE);
                    tvLocation.setText(mapLocation.getPoiName());
                    Log.e("setLocation", "setLocation===");
                }
            }
        });
    }

    /**
     * Loads the second-level tags under rootId id and turns them into tiles. For example, eleven
     * status-"1" tags raise count to 12 and give nine tiles plus "更多". Eight status-"1" tags and
     * no status-"0" tag give count 9 and no extra tile.
     */
    private void getGridData() {
        RetrofitManager.sendGetRequest(CommonService.ARROUNDLABEL + "tag/treeByRootId?level=2&rootId=" + id,
                ArroundTypeBean.class, new RetrofitManager.AbstractResultHandler<ArroundTypeBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(ArroundTypeBean arroundTypeBean) {
                        List<ArroundTypeBean.DataBean> data = arroundTypeBean.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if ("1".equals(data.get(i).getStatus())) {
                                count += 1;
                                Log.e("gridBean", "getStatus========" + count);
                                // The size check runs before each add, so sizes 0 through 8 each
                                // let one more tag in, stopping at nine tiles.
                                if (gridBean.size() <= 8) {

                                    ArroundTypeBean.DataBean bean = new ArroundTypeBean.DataBean();
                                    bean.setLabel(data.get(i).getLabel());
                                    bean.setIcon(data.get(i).getIcon());
                                    bean.setId(data.get(i).getId());
                                    Log.e("gridBean", "gridBean========" + gridBean.size());
                                    gridBean.add(bean);
                                }
                            } else if ("0".equals(data.get(i).getStatus())) {
                                isVisiable = true;
                            }
                        }
                        if (isVisiable || count > 9) {
                            ArroundTypeBean.DataBean bean = new ArroundTypeBean.DataBean();
                            bean.setLabel("更多");
                            bean.setIcon("更多");
                            // The "更多" tile gets id "0" and is always placed last, after the real
                            // tags.
                            bean.setId("0");
                            gridBean.add(bean);
                        }
                        // The adapter wraps gridBean itself, so a click position indexes straight
                        // into it.
                        arroundTypeAdapter = new ArroundTypeAdapter(R.layout.gv_item_arround_type, gridBean);
                        rvGrid.setAdapter(arroundTypeAdapter);
                        arroundTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tiles are told apart by label text, so this check reads the
                                // label, not the id "0". For "出行", "生活" and "景点", a
                                // SelectAllDialog opens on this screen; other categories open
                                // FoodTypeActivity.
                                if ("更多".equals(gridBean.get(position).getLabel())) {
                                    if ("出行".equals(tvName.getText().toString()) || "生活".equals(tvName.getText().toString()) || "景点".equals(tvName.getText().toString())) {
                                        new SelectAllDialog(ArroundTwoMainActivity.this, tvName, tvName.getText().toString(), id,cityName).show();
                                    } else {

                                        Intent intent = new Intent(ArroundTwoMainActivity.this, FoodTypeActivity.class);
                                        intent.putExtra("id", id);
                                        intent.putExtra("name", tvName.getText().toString());
                                        intent.putExtra("cityName", cityName);

                                        startActivity(intent);
                                    }

                                } else {
                                    Intent intent;
                                    // Tiles labelled "地铁站" or "公交站" open ArroundBusActivity and
                                    // all others open LableMainActivity. Both get the category
                                    // name, the tile's id and label, and the city.
                                    if ("地铁站".equals(gridBean.get(position).getLabel()) || "公交站".equals(gridBean.get(position).getLabel())) {
                                        intent = new Intent(ArroundTwoMainActivity.this, ArroundBusActivity.class);
                                    } else {
                                        intent = new Intent(ArroundTwoMainActivity.this, LableMainActivity.class);
                                    }

                                    intent.putExtra("name", tvName.getText().toString());
                                    intent.putExtra("id", gridBean.get(position).getId());
                                    intent.putExtra("tname", gridBean.get(position).getLabel());
                                    intent.putExtra("cityName", cityName);
                                    startActivity(intent);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Requests one page of places for the keyword name around lat, without a token. Page 1
     * replaces the list, and an empty page 1 shows tvResult in place of the list. Later pages are
     * appended to the list the adapter already holds.
     */
    private void getListData(int i) {
        String url = CommonService.listAround + "?insider=1&keywords=" + name + "&location=" + lat + "&page="
                + i;
        RetrofitManager.sendGetNoTokenRequest(url, ArroundPlaceBean.class, new RetrofitManager.AbstractResultHandler<ArroundPlaceBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ArroundPlaceBean labelDetailsBean) {

                // A response with any other code leaves the list as it was.
                if (1 == labelDetailsBean.getCode()) {
                    if (i == 1) {
                        beans.clear();
                        // beans now points to the response's own list, so a new adapter is built
                        // around it below.
                        beans = labelDetailsBean.getData();
                        // Jumps to the top so a reload after a location change starts from the
                        // first place.
                        rvList.scrollToPosition(0);
                        Log.e("SFSDFSFFSAD", "rvList.size is" + beans.size());

                        if (beans.size() != 0) {
                            tvResult.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            arroundPlaceAdapter = new ArroundPlaceAdapter(ArroundTwoMainActivity.this, beans, tvName.getText().toString());
                            rvList.setAdapter(arroundPlaceAdapter);

                        } else {
                            // When page 1 is empty, the whole refresh layout is hidden along with
                            // the list, and tvResult is shown.
                            tvResult.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // beans is the list the current adapter holds, so adding to it and
                        // notifying is enough for pages after the first.
                        beans.addAll(labelDetailsBean.getData());
                        if (arroundPlaceAdapter != null) {
                            arroundPlaceAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            @Override
            public void onAfterFailure() {
                // Rolls back a failed load-more so the next pull asks for the same page: with
                // pageIndex 3 and page 3 failing, pageIndex returns to 2. The pageIndex == i check
                // leaves the value alone if a refresh has since reset it to 1. A failed page 1
                // never changes it.
                if (i > 1 && pageIndex == i) pageIndex--;
            }

        });
    }


    /**
     * Creates the dictation helper once per screen. Its results go to printResult, and an error
     * closes the voice popup opened by the iv_voice tap.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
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


    private void printResult(RecognizerResult results, boolean isLast) {
        // Each call receives one segment. The segment's text is stored under its "sn", so a
        // repeated sn overwrites the earlier text instead of adding to it. The full text is then
        // rebuilt from all stored segments in insertion order, for example sn 1 "ab" and sn 2 "c"
        // give "abc". If the JSON cannot be read, sn stays null and the segment is stored under
        // the null key.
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
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        if (isLast) {
            // Runs only on the final segment. A result that is only a full stop, or blank text,
            // just closes the popup. Otherwise the text is shown, and after one second
            // LableMainActivity opens with it as "tname" and "周边" as "name".
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {

                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {

                    voicePopWindow.setContent(resultBuffer.toString().trim());

                    // The recognized text stays shown in the popup for one second before
                    // LableMainActivity opens. The runnable passes the untrimmed text.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(ArroundTwoMainActivity.this, LableMainActivity.class);
                            intent.putExtra("tname", resultBuffer.toString());
                            intent.putExtra("name", "周边");
                            startActivity(intent);
                            voicePopWindow.dismiss();
                        }
                    }, 1000 * 1);
                } else {
                    voicePopWindow.dismiss();
                }
            } else {
                voicePopWindow.dismiss();
            }

        }
    }

    /**
     * Handles header and filter taps. Location, area and voice actions go through
     * CommonUtil.permissionBefore, with "5" for location and "1" for recording. Its apply() path
     * requests the permissions through SoulPermission and, once they are granted, closes
     * CommonUtil's dialog before acting. Its ok() path acts at once, so each action's code appears
     * twice.
     */
    @OnClick({R.id.iv_voice, R.id.rl_bus, R.id.rl_shop, R.id.tv_location, R.id.tv_near, R.id.iv_back, R.id.ivMore, R.id.et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et:
                Intent intent = new Intent(this, SearchHistoryActivity.class);
                intent.putExtra("cityName", cityName);
                startActivity(intent);
                break;
            case R.id.ivMore:

                // Passes the category name from the starting intent, not the current text of
                // tvName, together with the city.
                startActivity(new Intent(this, MapLocationActivity.class).putExtra("name", getIntent().getStringExtra("name")).putExtra("cityName", cityName));
                break;
            case R.id.iv_back:
                finish();

                break;
            case R.id.tv_near:
                // Opens LableMainActivity for "附近美食" with an empty id. Unlike the other list
                // screens opened here, no city is passed.
                Intent intent1 = new Intent(this, LableMainActivity.class);
                intent1.putExtra("name", tvName.getText().toString());
                intent1.putExtra("id", "");
                intent1.putExtra("tname", "附近美食");

                startActivity(intent1);
                break;
            case R.id.tv_location:

                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        ), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] permissions) {
                                CommonUtil.dissmissDialog();
                                // Request code 1001 brings the picked address back through
                                // onActivityResult, which reloads the list around it.
                                startActivityForResult(new Intent(ArroundTwoMainActivity.this, SelectAddressActivity.class).putExtra("type", "other").putExtra("name", tvLocation.getText().toString()), 1001);
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(context, refusedPermissions, "5");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        startActivityForResult(new Intent(ArroundTwoMainActivity.this, SelectAddressActivity.class).putExtra("type", "other").putExtra("name", tvLocation.getText().toString()), 1001);
                    }
                });

                break;
            case R.id.rl_shop:
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        ), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] permissions) {
                                CommonUtil.dissmissDialog();
                                // A second tap while the popup is showing closes it. Otherwise the
                                // shop tab is highlighted and a new popup opens with the last
                                // picked shop indices.
                                if (selectNearDialog != null && selectNearDialog.mPopupWindow.isShowing()) {
                                    selectNearDialog.dismiss();
                                } else {
                                    selectedTab(0);
                                    selectNearDialog = new SelectNearDialog(ArroundTwoMainActivity.this, llArea, "0", itemOneShop, itemTwoShop);
                                    selectNearDialog.show();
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
                            selectedTab(0);
                            selectNearDialog = new SelectNearDialog(ArroundTwoMainActivity.this, llArea, "0", itemOneShop, itemTwoShop);
                            selectNearDialog.show();
                        }
                    }
                });

                break;
            case R.id.rl_bus:
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        ), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] permissions) {
                                CommonUtil.dissmissDialog();
                                // The same toggle for the subway tab, using selectNearDialog2 and
                                // the subway indices.
                                if (selectNearDialog2 != null && selectNearDialog2.mPopupWindow.isShowing()) {
                                    selectNearDialog2.dismiss();
                                } else {
                                    selectedTab(1);
                                    selectNearDialog2 = new SelectNearDialog(ArroundTwoMainActivity.this, llArea, "1", itemOneSubWay, itemTwoSubWay);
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
                            selectedTab(1);
                            selectNearDialog2 = new SelectNearDialog(ArroundTwoMainActivity.this, llArea, "1", itemOneSubWay, itemTwoSubWay);
                            selectNearDialog2.show();
                        }
                    }
                });

                break;
            case R.id.iv_voice:
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                Manifest.permission.RECORD_AUDIO
                        ), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] permissions) {
                                CommonUtil.dissmissDialog();
                                // A fresh popup is made for each session. Clearing mIatResults
                                // keeps segments from the previous dictation out of the new text.
                                voicePopWindow = new VoicePopWindow(ArroundTwoMainActivity.this, R.layout.activity_arround_bus);
                                mIatResults.clear();
                                iatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(ArroundTwoMainActivity.this, refusedPermissions, "1");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        voicePopWindow = new VoicePopWindow(ArroundTwoMainActivity.this, R.layout.activity_arround_bus);
                        mIatResults.clear();
                        iatUtil.starIat();
                    }
                });

                break;
        }
    }

    @Override
    public void initLoad() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时释放连接
        if (null != iatUtil.mIat) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
    }

    /**
     * Highlights one filter tab and greys the other. Index 0 is the shop tab (tv, iv) and 1 is the
     * subway tab (tvBus, iv2); the active tab gets color_7880E6 and the up arrow. Any other index
     * changes nothing.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 from SelectAddressActivity is handled, and null data keeps the current
        // location and list. Otherwise the returned "lat" extra replaces lat as given, the label
        // shows the returned name, and page 1 reloads.
        switch (requestCode) {
            case 1001:
                if (null != data) {
                    lat = data.getStringExtra("lat");
                    tvLocation.setText(data.getStringExtra("name"));
                    pageIndex = 1;
                    getListData(1);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneEvent(MsgEvent msgEvent) {
        // Any MsgEvent of type "finish" closes this screen. Other event types are ignored here.
        if ("finish".equals(msgEvent.getType())) {
            this.finish();
        }
    }

    /**
     * Handles the filter popups' events. A "near" event carries a selection: item holds two
     * indices as "a&b", msg names the tab ("0" shop, "1" subway), contect the label and info the
     * location. A "dismiss" event only resets the colour and arrow of the tab named by info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(AreaMsgEvent areaMsgEvent) { //事件更新ui
        // Stored first and cleared only at the end of the "near" branch. The subway popup's
        // dismiss listener therefore sees a non-null event while this handler closes the popups,
        // and leaves the shop tab as it is.
        this.areaMsgEvent = areaMsgEvent;
        Log.e("name", "name=====" + areaMsgEvent.getType() + "===" + areaMsgEvent.getInfo() + "=======" + areaMsgEvent.getArea());
        if (areaMsgEvent.getType().equals("near")) {
            // For example, item "2&5" with msg "0" sets itemOneShop to 2, itemTwoShop to 5 and
            // both subway indices to -1, so only one tab keeps a selection.
            String[] itemPosition = areaMsgEvent.getItem().split("&");
            if (selectNearDialog.isShow()) {
                selectNearDialog.dismiss();
            }
            if (selectNearDialog2.isShow()) {
                selectNearDialog2.dismiss();
            }
            if (areaMsgEvent.getMsg().equals("0")) {
                itemOneShop = Integer.parseInt(itemPosition[0]);
                itemTwoShop = Integer.parseInt(itemPosition[1]);
                itemOneSubWay = -1;
                itemTwoSubWay = -1;
                // An empty contect means the selection was cleared: both labels return to their
                // defaults and the shop tab is greyed. Otherwise the shop label shows the choice
                // and the subway label resets.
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
                itemOneSubWay = Integer.parseInt(itemPosition[0]);
                itemTwoSubWay = Integer.parseInt(itemPosition[1]);
                itemOneShop = -1;
                itemTwoShop = -1;
                // Mirrors the shop case for the subway tab, greying tvBus and iv2 when the
                // selection is cleared.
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

            // When the event has no location, the one setLocation saved under "lng" and "lat" is
            // used, longitude first, to match getListData's format.
            if (TextUtils.isEmpty(areaMsgEvent.getInfo())) {
                lat = (String) SpUtils.get(this, "lng", "") + "," + (String) SpUtils.get(this, "lat", "");
            } else {
                lat = areaMsgEvent.getInfo();

            }
            // Every "near" event, including a cleared selection, reloads the list from page 1.
            pageIndex = 1;
            getListData(1);
            Log.e("name", "name=====" + name + "===" + areaMsgEvent.getInfo() + "=======" + areaMsgEvent.getArea());

            this.areaMsgEvent = null;
        } else if (areaMsgEvent.getType().equals("dismiss")) {
            // A "dismiss" event names its tab in info; any value other than "0" or "1" changes
            // nothing.
            if (areaMsgEvent.getInfo().equals("0")) {
                tv.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
            } else if (areaMsgEvent.getInfo().equals("1")) {
                tvBus.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);

            }
        }
    }
}
