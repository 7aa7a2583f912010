/*
 * Shows a paged store list (bizType 11) under three filter tabs: area or distance, category, and a
 * price and service filter. Each tab opens a dropdown window, and the window's choice is stored in
 * a field. requestList turns those fields into query parameters. initView wires the clicks, reads
 * the stored location, builds the adapter and creates the three windows. initLoad then fetches the
 * first page, the category list and the area counts. refresh and loadmore move the page counter,
 * and the result handler either replaces or appends to currentDatas; changeType keeps each tab's
 * text color and arrow icon in step with its state.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.business.adapter.FoodListAdapter;
import com.milelix.junbanpt.module.business.bean.BusiCategoryBean;
import com.milelix.junbanpt.module.business.bean.CityBusiCountListBean;
import com.milelix.junbanpt.module.business.bean.FoodFilterBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.view.CommonSearchView;
import com.milelix.junbanpt.module.business.view.FoodFilterWindow;
import com.milelix.junbanpt.module.business.view.FoodNearbyWindow;
import com.milelix.junbanpt.module.business.view.FoodTypesWindow;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoodHomeActivity extends BaseActivity {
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
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.searchView)
    CommonSearchView searchView;

    /**
     * Both colors are assigned in initView, so changeType must not run before it or the tabs get
     * color 0.
     */
    private int clickColor;
    private int normalColor;

    /**
     * Arrow icons per tab state: NORMAL uses unselectIcon, SELECTING uses selectingIcon, and
     * anything else uses selectedIcon.
     */
    private int unselectIcon = R.drawable.filter_arrowdown;
    private int selectingIcon = R.drawable.filter_arrowup;
    private int selectedIcon = R.drawable.filter_arrowdown_select;
    //正常状态下
    private final int NORMAL = 1;
    //点击但未确认选中
    private final int SELECTING = 2;
    //已选中
    private final int SELECTED = 3;

    /**
     * Tab tags for changeType; any tag other than TAG_NEARBY or TAG_TYPES restyles the filter tab.
     */
    private final int TAG_NEARBY = 1;
    private final int TAG_TYPES = 2;
    private final int TAG_FILTER = 3;
    private FoodNearbyWindow nearbyWindow;
    private FoodTypesWindow typesWindow;
    private FoodFilterWindow filterWindow;

    /**
     * Null until the nearby window emits a choice; while it is null, closing that window puts the
     * tab back to NORMAL. requestList sends it as distance or districtCode depending on
     * selectDistance.
     */
    private String nearbyCode;
    private String typesId;
    /**
     * Set to "1" when the chosen category name starts with 全; requestList then also sends
     * FoodTypesWindow.fatherCode with level 2.
     */
    private String typesId1 = "";

    /**
     * Both stay empty unless the stored adCode is longer than 3 characters, and are then sent as
     * empty query values.
     */
    private String cityCode = "";
    private String provinceCode = "";
    /**
     * True when the chosen nearby item has count -1, which makes nearbyCode a distance rather than
     * a district code.
     */
    private boolean selectDistance;
    /**
     * Parsed from stored strings that default to "0", so with nothing stored both are 0.0; they
     * are only passed on to the search screen.
     */
    private double lati, longi;

    private LocationUtil locationUtil;

    public static void start(Context context) {
        Intent it = new Intent(context, FoodHomeActivity.class);
        context.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_foodhome;
    }

    @Override
    public void initView() {
        clickColor = Color.parseColor("#F86031");
        normalColor = ContextCompat.getColor(context, R.color.color_3);

        // The tab is marked SELECTED before its dropdown shows; the window's dismiss listener
        // later drops it back to NORMAL if nothing was chosen. nearbyWindow is created further
        // down in initView, which is safe because the listener only runs on a click.
        nearbyRl.setOnClickListener(v -> {
            changeType(SELECTED, TAG_NEARBY);
            nearbyWindow.showAsDropDown(nearbyRl);
        });

        toOrderLayer.setOnClickListener(v -> {
            startActivity(new Intent(context, OrderListActivity.class));
        });

        typeRl.setOnClickListener(v -> {
            changeType(SELECTED, TAG_TYPES);
            typesWindow.showAsDropDown(typeRl);
        });

        // Derives region codes from the stored adCode by zero-filling its prefix: "440305" gives
        // cityCode "440300" and provinceCode "440000". The length check keeps substring(0, 4) in
        // range.
        if (SpUtils.getString(context, "adCode", "").length() > 3) {
            cityCode = SpUtils.getString(context, "adCode", "").substring(0, 4) + "00";
            provinceCode = SpUtils.getString(context, "adCode", "").substring(0, 2) + "0000";
        }
        lati = Double.parseDouble(SpUtils.getString(context, "latitude", "0"));
        longi = Double.parseDouble(SpUtils.getString(context, "longitude", "0"));

        filterRl.setOnClickListener(v -> {
            changeType(SELECTED, TAG_FILTER);
            filterWindow.showAsDropDown(filterRl);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, a new page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // loadmore only sends the request, so the footer is closed at once, before the
                // response arrives. The no-more-data state is set later in requestList's handler.
                loadmore();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });

        // The lambdas read the adapter field when an item is clicked, by which time the assignment
        // on this line has finished.
        adapter = new FoodListAdapter(context, (view, position) -> {
            BusinessDetailActivity.start(context, adapter.getItem(position).getCompanyId());
        }, new FoodListAdapter.CLickListListener() {
            @Override
            public void showTip(int position) {
                FoodHomeTipActivity.start(context);
            }

            @Override
            public void toReserve(int position) {
                BusiReserveSelectTimeActivity.start(context, adapter.getItem(position).getCompanyId(), false);
            }

            @Override
            public void toTakeOut(int position) {
                StoreDetailBean bean = adapter.getItem(position);
                ShopMenuActivity.start(context,bean.getCompanyId(), bean.getStoreName(), false,3);
            }
        }, FoodListAdapter.SHOW_TYPE.SHOW_AS_FOODHOME);
        recyclerView.setAdapter(adapter);

        //附近
        initNearbyWindow();

        initTypesWindow();

        initFilterWindow();

        searchView.setOnClickListener(v -> {
            FoodSearchActivity.start(context, lati, longi, provinceCode, cityCode, "美食",false);
        });
        // A voice search result opens the same search screen as a tap, but with the last argument
        // true instead of false; the recognized content is not passed on.
        searchView.searchVoiceLiveData.observe(this,content -> {
            FoodSearchActivity.start(context, lati, longi, provinceCode, cityCode, "美食",true);
        });
    }

    @Override
    public void initLoad() {
        // Relies on initView having run first: requestList reads filterWindow, and the two
        // response handlers write into nearbyWindow and typesWindow. The area request also uses
        // the cityCode and provinceCode computed there.
        getDatas();
        getTypes();
        getNearByDatas();
    }

    private void initNearbyWindow() {
        nearbyWindow = new FoodNearbyWindow(context);
        // Each choice resets to page 1 through refresh. The name 不限 shows the default tab label 附近
        // instead of the item's name.
        nearbyWindow.selectLivedata.observe(this, value -> {
            selectDistance = value.getCount() == -1;
            nearbyCode = value.getNameCode();
            if ("不限".equals(value.getName())) {
                nearbyText.setText("附近");
            } else {
                nearbyText.setText(value.getName());
            }
            changeType(SELECTED, TAG_NEARBY);
            refresh();
        });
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
        typesWindow.selectLivedata.observe(this, new Observer<BusiCategoryBean>() {
            @Override
            public void onChanged(BusiCategoryBean value) {
                // A null value clears the category filter, so no mainCode is sent. The tab is
                // still styled SELECTED so the 全部分类 label stands out, until the dismiss listener
                // sees typesId null and sets it to NORMAL.
                if (value == null) {
                    typesId = null;
                    typesId1 = "";
                    typeText.setText("全部分类");
                    changeType(SELECTED, TAG_TYPES);//这个地方为了显示
                } else {
                    typesId = value.getCode();
                    if (value.getName().startsWith("全")) {
                        typesId1 = "1";
                    } else {
                        typesId1 = "";
                    }
                    typeText.setText(value.getName());
                    changeType(SELECTED, TAG_TYPES);
                }
                refresh();
            }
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
        filterWindow = new FoodFilterWindow(context);
        // The filter tab always returns to NORMAL on dismiss, and the list reloads only when the
        // window's makesure flag is set.
        filterWindow.setOnDismissListener(() -> {
            changeType(NORMAL, TAG_FILTER);
            if (filterWindow.makesure) {
                refresh();
            }
        });
    }

    /**
     * Applies one state's color and arrow icon to one tab. Any type other than NORMAL or SELECTING
     * is treated as SELECTED.
     */
    private void changeType(int type, int tag) {

        int color, icon;
        if (type == NORMAL) {
            color = normalColor;
            icon = unselectIcon;
        } else if (type == SELECTING) {
            color = clickColor;
            icon = selectingIcon;
        } else {
            color = clickColor;
            icon = selectedIcon;
        }
        if (tag == TAG_NEARBY) {
            nearbyText.setTextColor(color);
            nearbyArrow.setImageResource(icon);
        } else if (tag == TAG_TYPES) {
            typeText.setTextColor(color);
            typeArrow.setImageResource(icon);
        } else {
            filterText.setTextColor(color);
            filterArrow.setImageResource(icon);
        }
    }

    private void getNearByDatas() {

        // Loads per-area counts for the current city and province into the nearby window. A result
        // code other than 1 is ignored, leaving the window without area data.
        RetrofitManager.sendGetRequest(CommonService.getBusiAreaAndCount + "?cityCode=" + cityCode
                + "&provinceCode=" + provinceCode + "&bizType=11", new TypeToken<BaseRequestResult<List<CityBusiCountListBean>>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<CityBusiCountListBean>>>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(BaseRequestResult<List<CityBusiCountListBean>> result) {
                if (result.code == 1) {
                    nearbyWindow.setAreaDatas(result.data);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    private void getTypes() {
        RetrofitManager.sendGetRequest(CommonService.getFoodHomeCategoryList + "?bizType=11",
                new TypeToken<BaseRequestResult<List<BusiCategoryBean>>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<BusiCategoryBean>>>(context) {

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(BaseRequestResult<List<BusiCategoryBean>> result) {
                        // The category window receives data only on code 1; otherwise it keeps
                        // whatever it had.
                        if (result.code == 1) {
                            List<BusiCategoryBean> data = result.data;
                            typesWindow.setDatas(data);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    private void getDatas() {
        requestList();
    }

    /**
     * Starts over from page 1; the handler sees requestPage 1 and clears currentDatas before
     * adding the new records.
     */
    private void refresh() {
        page = 1;
        requestList();
    }

    /**
     * Moves the counter forward before the request; onAfterFailure steps it back so a failed page
     * can be retried.
     */
    private void loadmore() {
        page++;
        requestList();
    }

    /**
     * Pages are 1-based with 10 records each; page is the last page requested, not the last one
     * received.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Accumulates records across pages and is handed to the adapter again after every successful
     * response.
     */
    List<StoreDetailBean> currentDatas = new ArrayList<>();
    private FoodListAdapter adapter;

    public void requestList() {
        if (page < 0) {
            page = 0;
        }
        // Coordinates are read again from SpUtils here rather than from the lati and longi fields.
        String url = CommonService.getFoodHomeList + "?current=" + page + "&bizType=11&size=" + size +
                "&userLatitude=" + SpUtils.get(context, "latitude", "") + "&userLongitude=" + SpUtils.get(context, "longitude", "");
        if (!TextUtils.isEmpty(typesId)) {
            url += "&mainCode=" + typesId + "&level=3";
        }
        // When typesId is set and typesId1 is "1", the URL carries mainCode twice, once with level
        // 3 and once with level 2.
        if (typesId1.equals("1")) {
            url += "&mainCode=" + FoodTypesWindow.fatherCode + "&level=2";
        }

        if (!TextUtils.isEmpty(nearbyCode)) {
            if (selectDistance) {
                url += "&distance=" + nearbyCode;
            } else {
                url += "&districtCode=" + nearbyCode;
            }
        }
        // A value of -1 marks an unset price bound, and both bounds must be set for either to be
        // sent; for example 50 and 100 add minPrice=50&maxPrice=100.
        if (filterWindow.priceLow != -1 && filterWindow.priceHigh != -1) {
            url += "&minPrice=" + filterWindow.priceLow + "&maxPrice=" + filterWindow.priceHigh;
        }
        // Selected 预定 and 外卖 entries each add a flag with value 0. With both selected the URL
        // gains reserveSetting=0 followed by takeOutSetting=0.
        if (!filterWindow.getEvnData1().isEmpty()) {
            String takeout = "";
            String reserve = "";
            for (FoodFilterBean bean : filterWindow.getEvnData1()) {
                if (bean.getContent().equals("预定") && bean.isSelected()) {
                    reserve = "&reserveSetting=0";
                }
                if (bean.getContent().equals("外卖") && bean.isSelected()) {
                    takeout = "&takeOutSetting=0";
                }
            }
            url += (reserve + takeout);
        }

        // Joins the service ids with commas: [2, 5] builds "2,5," and deleteCharAt drops the
        // trailing comma. The isEmpty check keeps deleteCharAt from running on an empty buffer.
        if (!filterWindow.getEvnData().isEmpty()) {
            StringBuffer serviceList = new StringBuffer();
            for (Integer s : filterWindow.getEvnData()) {
                serviceList.append(s).append(",");
            }
            serviceList.deleteCharAt(serviceList.length() - 1);
            url += "&serviceSettingList=" + serviceList.toString();
        }
        // Captures the page this request was sent for, so the handler can compare it with page
        // once the response arrives.
        final int requestPage = page;
        RetrofitManager.sendGetRequest(url, new TypeToken<BaseRequestResult<BasePageResult<StoreDetailBean>>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<BasePageResult<StoreDetailBean>>>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(BaseRequestResult<BasePageResult<StoreDetailBean>> result) {
                if (result.code == 1) {
                    // Drops a response for a page beyond the current counter. For example, page 3
                    // is loading when a refresh resets page to 1; the page-3 response then fails 3
                    // > 1 and is not added to the fresh list.
                    if (requestPage > page) {
                        return;
                    }
                    // Page 1 replaces the list. A later page that returns no records marks the
                    // footer as having no more data, and the empty page is still appended.
                    if (requestPage == 1) {
                        currentDatas.clear();
                    } else if (result.data.records.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    currentDatas.addAll(result.data.records);

                    adapter.setDatas(currentDatas);
                }
            }

            @Override
            public void onAfterFailure() {
                // A failed request rolls the counter back, but never below 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    /**
     * Being sticky, a pay-finish event posted before this subscriber registers is still delivered
     * on registration, and the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MsgEvent messageEvent){
        switch (messageEvent.getType()){
            case "BusinessPayFinish":
                finish();
                break;
        }
    }
}
