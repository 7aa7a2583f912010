/*
 * Lists group-buy stores of one business type, given at launch, as a paged list with
 * pull-to-refresh and load-more. Three drop-down windows set the filter state: area or distance,
 * category, and service and sideline options. requestList reads that state, together with the page
 * counter and the location saved in SpUtils, into one query string. initView must run before
 * initLoad, because the windows created there receive the data from initLoad's three requests. Any
 * filter change or matching bus event resets to page 1, which replaces the list instead of
 * appending to it.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BasePageResult;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.activity.FoodSearchActivity;
import com.milelix.junbanpt.module.business.activity.OrderListActivity;
import com.milelix.junbanpt.module.business.adapter.HairDressMainAdapter;
import com.milelix.junbanpt.module.business.bean.BusiCategoryBean;
import com.milelix.junbanpt.module.business.bean.CityBusiCountListBean;
import com.milelix.junbanpt.module.business.bean.FoodFilterBean;
import com.milelix.junbanpt.module.business.bean.HairStoreDetailBean;
import com.milelix.junbanpt.module.business.view.CommonSearchView;
import com.milelix.junbanpt.module.business.view.FoodNearbyWindow;
import com.milelix.junbanpt.module.business.view.FoodTypesWindow;
import com.milelix.junbanpt.module.business.view.MarkerFilterWindow;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HairdressMainActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.nearbyText)
    TextView nearbyText;
    @BindView(R.id.typeText)
    TextView typeText;
    @BindView(R.id.filterText)
    TextView filterText;

    @BindView(R.id.nearbyArrow)
    ImageView nearbyArrow;
    @BindView(R.id.typeArrow)
    ImageView typeArrow;
    @BindView(R.id.filterArrow)
    ImageView filterArrow;

    @BindView(R.id.nearbyRl)
    RelativeLayout nearbyRl;
    @BindView(R.id.typeRl)
    RelativeLayout typeRl;
    @BindView(R.id.filterRl)
    RelativeLayout filterRl;

    @BindView(R.id.toOrderLayer)
    Layer toOrderLayer;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.searchView)
    CommonSearchView searchView;

    /**
     * Arrow drawables for the three states that changeType can show: idle, open, and chosen.
     */
    private int unselectIcon = R.drawable.filter_arrowdown;
    private int selectingIcon = R.drawable.filter_arrowup;
    private int selectedIcon = R.drawable.filter_arrowdown_select;

    private int clickColor;
    private int normalColor;

    /**
     * Status values passed to changeType; any value other than NORMAL or SELECTING is drawn as
     * SELECTED.
     */
    private final int NORMAL = 1;
    private final int SELECTING = 2;
    private final int SELECTED = 3;

    /**
     * Picks which filter row changeType restyles; any value other than the first two falls to the
     * filter row.
     */
    private final int TAG_NEARBY = 1;
    private final int TAG_TYPES = 2;
    private final int TAG_FILTER = 3;

    private FoodNearbyWindow nearbyWindow;
    private FoodTypesWindow typesWindow;
    private MarkerFilterWindow filterWindow;

    /**
     * Stay 0 unless a saved adCode is present, and are passed only to the search screen.
     */
    private double lati;
    private double longi;
    /**
     * Category code from the types window; null means nothing is chosen, which the dismiss
     * listener reads to show the idle style.
     */
    private String typesId;
    /**
     * Set to "1" when the chosen category name starts with 全; starts as "" so the equals check in
     * requestList cannot fail on null.
     */
    private String typesId1 = "";
    /**
     * Area code or distance value from the nearby window; null means no choice yet, and
     * selectDistance decides which query parameter carries it.
     */
    private String nearbyCode;// 附近

    private String cityCode = "";
    private String provinceCode = "";

    private boolean selectDistance;

    private String biztype = "";

    private List<HairStoreDetailBean> beans = new ArrayList<>();
    private HairDressMainAdapter adapter;

    /**
     * page is 1-based; page 1 replaces the list, higher pages append. size is the page size sent
     * to the server.
     */
    private int page = 1;
    private int size = 20;

    /**
     * The two extras are read back in initView: "name" becomes the title and is passed on to the
     * detail screen, and "biztype" is sent with every request.
     */
    public static void start(Context context, String biztype, String title) {
        context.startActivity(new Intent(context, HairdressMainActivity.class).putExtra("name", title).putExtra("biztype", biztype));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_marker_main;
    }

    @Override
    public void initView() {
        title.setText(getIntent().getStringExtra("name"));
        biztype = getIntent().getStringExtra("biztype");
        clickColor = Color.parseColor("#F86031");
        normalColor = ContextCompat.getColor(context, R.color.color_3);
        // Each row first shows its chosen style, then opens its window; the window's dismiss
        // listener sets the final style.
        nearbyRl.setOnClickListener(v -> {
            changeType(SELECTED, TAG_NEARBY);
            nearbyWindow.showAsDropDown(nearbyRl);
        });
        toOrderLayer.setOnClickListener(v -> startActivity(new Intent(context, OrderListActivity.class)));
        typeRl.setOnClickListener(v -> {
            changeType(SELECTED, TAG_TYPES);
            typesWindow.showAsDropDown(typeRl);
        });
        // Region codes are derived from the saved adCode, for example "440305" gives cityCode
        // "440300" and provinceCode "440000". Codes of 3 characters or fewer leave both empty and
        // the coordinates at 0.
        if (SpUtils.getString(context, "adCode", "").length() > 3) {
            cityCode = SpUtils.getString(context, "adCode", "").substring(0, 4) + "00";
            provinceCode = SpUtils.getString(context, "adCode", "").substring(0, 2) + "0000";
            lati = Double.parseDouble(SpUtils.getString(context, "latitude", "0"));
            longi = Double.parseDouble(SpUtils.getString(context, "longitude", "0"));
        }

        filterRl.setOnClickListener(v -> {
            changeType(SELECTED, TAG_FILTER);
            filterWindow.showAsDropDown(filterRl);
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        smartRefreshLayout.setRefreshHeader(new MyHeaderView(context));
        smartRefreshLayout.setRefreshFooter(new MyFooterView(context));
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // The spinner is closed as soon as the request is sent, not when the response arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        // Same as refresh: the footer closes right after loadmore sends its request, and a failure
        // is handled by the page rollback in requestList.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadmore();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        adapter = new HairDressMainAdapter(R.layout.rv_item_hairdress, beans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes beans, the same list the adapter shows, so it stays valid while
                // beans is changed only together with notifyDataSetChanged.
                HairdressDetailActivity.start(context, beans.get(position).getCompanyId(), biztype, getIntent().getStringExtra("name"));
            }
        });


        initNearbyWindow();
        initTypesWindow();
        initFilterWindow();

        // The search screen gets the coordinates and region codes derived above, plus the fixed
        // label 商超 and false.
        searchView.setOnClickListener(v -> FoodSearchActivity.start(context, lati, longi, provinceCode, cityCode,"商超", false));
    }


    /**
     * A chosen entry with count -1 is treated as a distance option; any other count is treated as
     * an area code. The option named 不限 puts the default label 附近 back on the row, but it still
     * stores its code and reloads.
     */
    private void initNearbyWindow() {
        nearbyWindow = new FoodNearbyWindow(context);
        nearbyWindow.selectLivedata.observe(this, foodNearbyBean -> {


            selectDistance = (foodNearbyBean.getCount() == -1);
            nearbyCode = foodNearbyBean.getNameCode();
            if ("不限".equals(foodNearbyBean.getName())) {
                nearbyText.setText("附近");
            } else {
                nearbyText.setText(foodNearbyBean.getName());
            }
            changeType(SELECTED, TAG_NEARBY);
            refresh();
        });
        // Leaves the row highlighted only when a choice has been stored.
        nearbyWindow.setOnDismissListener(() -> {
            if (nearbyCode == null) {
                changeType(NORMAL, TAG_NEARBY);
            } else {
                changeType(SELECTED, TAG_NEARBY);
            }
        });

    }

    private void initTypesWindow() {
        typesWindow = new FoodTypesWindow(context);
        // A null bean clears the category, so requestList sends no mainCode. A name starting with
        // 全 sets typesId1, which adds the level=2 parameter to the query.
        typesWindow.selectLivedata.observe(this, typesBean -> {
            if (typesBean == null) {
                typesId = null;
                typesId1 = "";
                typeText.setText("全部分类");
                changeType(SELECTED, TAG_TYPES);
            } else {

                typesId = typesBean.getCode();
                if (typesBean.getName().startsWith("全")) {
                    typesId1 = "1";
                } else {
                    typesId1 = "";
                }
                typeText.setText(typesBean.getName());
                changeType(SELECTED, TAG_TYPES);
            }
            refresh();
        });
        typesWindow.setOnDismissListener(() -> {
            if (typesId == null) {
                changeType(NORMAL, TAG_TYPES);
            } else {
                changeType(SELECTED, TAG_TYPES);
            }
        });
    }

    private void initFilterWindow() {
        // The window's own makesure flag records whether the user confirmed the choice, and
        // getEvnData and getEvnData1 expose the selections that requestList reads.
        filterWindow = new MarkerFilterWindow(context, true);
        filterWindow.setOnDismissListener(() -> {
            if (filterWindow.makesure) {
                refresh();
            }
        });
        filterWindow.setOnDismissListener(()->{
            changeType(NORMAL, TAG_FILTER);
        });
    }


    /**
     * Example: changeType(SELECTED, TAG_TYPES) paints typeText in the orange clickColor and sets
     * typeArrow to selectedIcon.
     */
    private void changeType(int status, int position) {
        int color;
        int icon;
        switch (status) {
            case NORMAL:
                color = normalColor;
                icon = unselectIcon;
                break;
            case SELECTING:
                color = clickColor;
                icon = selectingIcon;
                break;
            case SELECTED:
            default:
                color = clickColor;
                icon = selectedIcon;
                break;
        }
        if (position == TAG_NEARBY) {
            nearbyText.setTextColor(color);
            nearbyArrow.setImageResource(icon);
        } else if (position == TAG_TYPES) {
            typeText.setTextColor(color);
            typeArrow.setImageResource(icon);
        } else {
            filterText.setTextColor(color);
            filterArrow.setImageResource(icon);
        }
    }


    @Override
    public void initLoad() {
        getTypes();
        getTypes1();
        getNearByDatas();
    }


    private void getNearByDatas() {
        // Area list for the nearby window, scoped by the region codes from initView; these are
        // empty when no adCode was saved.
        String path = CommonService.getBusiAreaAndCount + "?cityCode=" + cityCode + "&provinceCode=" + provinceCode + "&bizType=" + biztype;
        RetrofitManager.sendGetRequest(path,
                new TypeToken<BaseRequestResult<List<CityBusiCountListBean>>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<CityBusiCountListBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<List<CityBusiCountListBean>> result) {
                        // Only code 1 counts as success; other responses leave the window's data
                        // unchanged.
                        if (result.code == 1) {
                            nearbyWindow.setAreaDatas(result.data);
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

    private void getTypes() {
        RetrofitManager.sendGetRequest(CommonService.getFoodHomeCategoryList + "?bizType=" + biztype,
                new TypeToken<BaseRequestResult<List<BusiCategoryBean>>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<BusiCategoryBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<List<BusiCategoryBean>> result) {
                        if (result.code == 1) {
                            List<BusiCategoryBean> data = result.data;
                            typesWindow.setDatas(data);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {
                        getDatas();
                    }
                });
    }

    private void getTypes1() {
        RetrofitManager.sendGetRequest(CommonService.listThirdCategory + "?bizType=" + biztype,
                new TypeToken<BaseRequestResult<List<BusiCategoryBean>>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<BusiCategoryBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<List<BusiCategoryBean>> result) {
                        // Fills the filter window's options, then calls setDatas1 with "1".
                        if (result.code == 1) {
                            List<BusiCategoryBean> data = result.data;
                            filterWindow.setDatas(data);
                            filterWindow.setDatas1("1");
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

    private void getDatas() {
        requestList();
    }


    /**
     * Any change of filter resets to page 1, so the response replaces the list instead of
     * appending to it.
     */
    private void refresh() {
        page = 1;
        requestList();
    }

    private void loadmore() {
        ++page;
        requestList();
    }


    public void requestList() {
        // Clamps a counter that failed rollbacks have pushed below 0.
        if (page < 0) {
            page = 0;
        }
        // Latitude and longitude are read from SpUtils on each request, not from lati and longi,
        // so they are sent even when no adCode was saved.
        String path = CommonService.groupBuyAllList + "?current=" + page
                + "&bizType=" + biztype
                + "&size=" + size
                + "&userLatitude=" + SpUtils.get(context, "latitude", "")
                + "&userLongitude=" + SpUtils.get(context, "longitude", "");

        if (!TextUtils.isEmpty(typesId)) {
            path = path + "&mainCode=" + typesId + "&level=3";
        }
        if (typesId1.equals("1")) {
            path = path + "&mainCode=" + typesId + "&level=2";
        }
        // Example: a distance option with code 3000 adds &distance=3000, while an area option adds
        // &districtCode= with its area code.
        if (!TextUtils.isEmpty(nearbyCode)) {
            if (selectDistance) {
                path = path + "&distance=" + nearbyCode;
            } else {
                path = path + "&districtCode=" + nearbyCode;
            }
        }
        // Each known service label maps to a numeric code followed by a comma, and the last comma
        // is then removed. For example, free wifi plus free parking gives "1,2". Labels not in
        // this chain add nothing.
        if (!filterWindow.getEvnData().isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            for (FoodFilterBean data : filterWindow.getEvnData()) {
                if (data.getContent().equals("免费茶点")) {
                    buffer.append("5");
                    buffer.append(",");

                } else if (data.getContent().equals("免费wifi")) {
                    buffer.append("1");
                    buffer.append(",");

                } else if (data.getContent().equals("免费停车")) {
                    buffer.append("2");
                    buffer.append(",");

                } else if (data.getContent().equals("手机充电")) {
                    buffer.append("3");
                    buffer.append(",");

                } else if (data.getContent().equals("寄存柜")) {
                    buffer.append("6");
                    buffer.append(",");

                }
            }
            buffer.deleteCharAt(buffer.length() - 1);
            path += "&serviceSettingList=" + buffer.toString();
        }
        // Sideline options are sent as their own codes, joined by commas in selection order.
        if (!filterWindow.getEvnData1().isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            for (FoodFilterBean data : filterWindow.getEvnData1()) {
                buffer.append(data.getCode());
                buffer.append(",");
            }
            buffer.deleteCharAt(buffer.length() - 1);
            path += "&sidelineCode=" + buffer.toString();
        }


        RetrofitManager.sendGetRequest(path,
                new TypeToken<BaseRequestResult<BasePageResult<HairStoreDetailBean>>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<BasePageResult<HairStoreDetailBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<BasePageResult<HairStoreDetailBean>> result) {
                        if (result.code == 1) {
                            // Page 1 replaces the contents; any other page appends the records to
                            // the current list.
                            if (page == 1) {
                                beans.clear();
                            }
                            beans.addAll(result.data.records);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // Rolls back the counter so the next load-more asks for the same page
                        // again. A failed refresh leaves page at 0, so a load-more then requests
                        // page 1.
                        page--;
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });

    }

    /**
     * Sticky delivery on the main thread means an event posted before this activity subscribed is
     * still received. Only the type 美容美发筛选刷新 is handled, by reloading from page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        switch (event.getType()) {
            case "美容美发筛选刷新": {
                refresh();
            }break;

        }

    }
}
