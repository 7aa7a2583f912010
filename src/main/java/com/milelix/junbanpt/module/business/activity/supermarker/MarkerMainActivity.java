/*
 * Lists supermarket stores for one business type, fetched page by page from the server and
 * narrowed by three dropdown filters: nearby area or distance, category, and store filters.
 * initView wires the views, reads the stored location and builds the three popup windows. initLoad
 * then fetches categories and area counts, and the category request's onBeforeResult starts the
 * first store request, so the windows must exist before initLoad runs. Filter choices write shared
 * fields (nearbyCode, selectDistance, typesId, typesId1) and call refresh. requestList turns those
 * fields, plus the filter window's selections, into the query. Pull-to-refresh, load-more and
 * event-bus messages also lead back to requestList.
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
import com.milelix.junbanpt.module.business.adapter.MarkerMainAdapter;
import com.milelix.junbanpt.module.business.bean.BusiCategoryBean;
import com.milelix.junbanpt.module.business.bean.CityBusiCountListBean;
import com.milelix.junbanpt.module.business.bean.FoodFilterBean;
import com.milelix.junbanpt.module.business.bean.MarketStoreDetailBean;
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

public class MarkerMainActivity extends BaseActivity {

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
     * Header text colours: clickColor for a header whose popup is open or has a choice,
     * normalColor otherwise.
     */
    private int clickColor;
    private int normalColor;
    /**
     * Arrow drawables matched to the header states that changeType applies.
     */
    private int unselectIcon = R.drawable.filter_arrowdown;
    private int selectingIcon = R.drawable.filter_arrowup;
    private int selectedIcon = R.drawable.filter_arrowdown_select;
    /**
     * Header states passed to changeType; any value other than NORMAL or SELECTING is drawn as
     * selected.
     */
    private final int NORMAL=1;
    private final int SELECTING=2;
    private final int SELECTED=3;
    /**
     * Pick which header changeType restyles; any value other than TAG_NEARBY or TAG_TYPES restyles
     * the filter header.
     */
    private final int TAG_NEARBY=1;
    private final int TAG_TYPES=2;
    private final int TAG_FILTER=3;
    /**
     * Stay 0 unless initView finds a stored adCode longer than three characters; they are passed
     * only to the search screen.
     */
    private double lati;
    private double longi;
    private FoodNearbyWindow nearbyWindow;
    private FoodTypesWindow typesWindow;
    private MarkerFilterWindow filterWindow;
    /**
     * Null until a nearby option is picked. requestList sends it as distance or as districtCode,
     * depending on selectDistance.
     */
    private String nearbyCode;
    /**
     * Category code; null or empty means no category parameters are sent.
     */
    private String typesId;
    private boolean selectDistance;
    /**
     * Set to "1" when the chosen category name starts with 全, which makes requestList add the
     * level=2 parameters.
     */
    private String typesId1="";
    private String biztype = "";
    /**
     * Derived from the stored adCode. They stay empty strings when no usable code is stored and
     * are still sent that way.
     */
    private String cityCode="",provinceCode = "";
    /**
     * Backing list shared with the adapter. A page-1 response replaces it; later pages append to
     * it.
     */
    private List<MarketStoreDetailBean> beans=new ArrayList<>();
    private MarkerMainAdapter adapter;
    private int page = 1, size = 20;

    /**
     * Passes the header title as "name" and the business type as "biztype", which initView reads
     * back.
     */
    public static void start(Context context,String title, String biztype) {
        context.startActivity(new Intent(context, MarkerMainActivity.class).putExtra("name", title).putExtra("biztype", biztype));
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_marker_main;
    }

    @Override
    public void initView() {
        biztype = getIntent().getStringExtra("biztype");
        title.setText(getIntent().getStringExtra("name"));
        clickColor= Color.parseColor("#F86031");
        normalColor= ContextCompat.getColor(context, R.color.color_3);
        // Tapping a header first highlights it and then opens its popup below it. The popup's
        // dismiss listener later decides the final look.
        nearbyRl.setOnClickListener(view -> {
            changeType(SELECTED,TAG_NEARBY);
            nearbyWindow.showAsDropDown(nearbyRl);
        });
        toOrderLayer.setOnClickListener(v -> startActivity(new Intent(context,OrderListActivity.class)));
        typeRl.setOnClickListener(view -> {
            changeType(SELECTED,TAG_TYPES);
            typesWindow.showAsDropDown(typeRl);
        });
        // Example: adCode "440305" gives cityCode "440300" and provinceCode "440000". The length
        // check ensures substring(0,4) has four characters to take.
        if (SpUtils.getString(context,"adCode","").length()>3){
            cityCode=SpUtils.getString(context,"adCode","").substring(0,4)+"00";
            provinceCode=SpUtils.getString(context,"adCode","").substring(0,2)+"0000";
            lati=Double.parseDouble(SpUtils.getString(context,"latitude","0"));
            longi=Double.parseDouble(SpUtils.getString(context,"longitude","0"));
        }
        filterRl.setOnClickListener(view -> {
            changeType(SELECTED,TAG_FILTER);
            filterWindow.showAsDropDown(filterRl);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));

        smartRefreshLayout.setRefreshHeader(new MyHeaderView(context));
        smartRefreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load off, the next page is requested only when the user pulls up.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed right after the request is issued, not when its response
                // arrives.
                refresh();
                if (refreshLayout != null) refreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadmore();
                if (refreshLayout != null) refreshLayout.finishLoadMore();
            }
        });
        // The adapter holds the same beans list, so changing beans and calling
        // notifyDataSetChanged is enough to redraw rows.
        adapter=new MarkerMainAdapter(R.layout.rv_item_marker_main,beans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the menu of the tapped store, passing this screen's title and business
                // type along.
                MarketMenuActivity.start(context,beans.get(position).getCompanyId(),beans.get(position).getStoreName(),getIntent().getStringExtra("name"),biztype);
            }
        });

        initNearbyWindow();
        initTypesWindow();
        initFilterWindow();
        // The search screen gets the stored coordinates and region codes with a fixed label.
        searchView.setOnClickListener(v->FoodSearchActivity.start(context,lati,longi,provinceCode,cityCode,"商超",false));
    }
    /**
     * A pick stores the area or distance code and reloads from page 1. On dismiss, the header
     * stays highlighted only once a code has been picked.
     */
    private void initNearbyWindow() {
        nearbyWindow = new FoodNearbyWindow(context);
        nearbyWindow.selectLivedata.observe(this, areaBean -> {
            // a count of -1 marks a distance option rather than a district
            selectDistance=areaBean.getCount()==-1;
            nearbyCode =areaBean.getNameCode();
            if ("不限".equals(areaBean.getName())){
                nearbyText.setText("附近");
            }else {
                nearbyText.setText(areaBean.getName());
            }
            changeType(SELECTED,TAG_NEARBY);
            refresh();
        });
        nearbyWindow.setOnDismissListener(() -> {
            if (nearbyCode ==null)changeType(NORMAL,TAG_NEARBY);
            else changeType(SELECTED,TAG_NEARBY);
        });
    }

    private void initTypesWindow() {
        typesWindow = new FoodTypesWindow(context);
        // A null pick means all categories. It clears both category fields, so requestList sends
        // no category parameters.
        typesWindow.selectLivedata.observe(this, categoriesBean -> {
            if (categoriesBean==null){
                typesId =null;
                typesId1="";
                typeText.setText("全部分类");
                changeType(SELECTED,TAG_TYPES);
            }else {
                typesId =categoriesBean.getCode();
                // Example: a name beginning with 全 gives typesId1 "1"; any other name clears it.
                if (categoriesBean.getName().startsWith("全")){
                    typesId1="1";
                }else{
                    typesId1="";
                }
                typeText.setText(categoriesBean.getName());
                changeType(SELECTED,TAG_TYPES);
            }
            refresh();
        });
        typesWindow.setOnDismissListener(() -> {if (typesId ==null)changeType(NORMAL,TAG_TYPES); else changeType(SELECTED,TAG_TYPES);});
    }
    private void initFilterWindow() {
        filterWindow = new MarkerFilterWindow(context,false);
        filterWindow.setOnDismissListener(() -> {
            if (filterWindow.makesure)refresh();
        });
        // Closing the filter popup always returns its header to the normal look.
        filterWindow.setOnDismissListener(() -> changeType(NORMAL,TAG_FILTER));
    }

    /**
     * The state picks the colour and icon; the tag picks which of the three headers receives them.
     */
    private void changeType(int type,int functionTag) {
        int color;
        int icon;
        if (type == NORMAL) {
            color = normalColor;
            icon = unselectIcon;
        }
        else if (type == SELECTING) {
            color = clickColor;
            icon = selectingIcon;
        }
        else{
            color = clickColor;
            icon = selectedIcon;
        }
        if (functionTag == TAG_NEARBY) {
            nearbyText.setTextColor(color);
            nearbyArrow.setImageResource(icon);
        }
        else if (functionTag == TAG_TYPES) {
            typeText.setTextColor(color);
            typeArrow.setImageResource(icon);
        }
        else {
            filterText.setTextColor(color);
            filterArrow.setImageResource(icon);
        }
    }

    @Override
    public void initLoad() {
        // Only two requests start here; the store list itself is requested from getTypes'
        // onBeforeResult.
        getTypes();
        getNearByDatas();
    }

    private void getNearByDatas() {
        // With no stored adCode, cityCode and provinceCode go out as empty values.
        String url=CommonService.getBusiAreaAndCount+"?cityCode="+cityCode+"&provinceCode="+provinceCode+"&bizType="+biztype;

        RetrofitManager.sendGetRequest(url, new TypeToken<BaseRequestResult<List<CityBusiCountListBean>>>(){}.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<CityBusiCountListBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<List<CityBusiCountListBean>> entity) {
                        // Only code 1 fills the nearby window; other codes leave its areas
                        // unchanged.
                        if (entity.code==1){
                            nearbyWindow.setAreaDatas(entity.data);
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }
    /**
     * 获取分类列表
     */
    private void getTypes() {
        String url1 = CommonService.getFoodHomeCategoryList+"?bizType="+biztype;
        RetrofitManager.sendGetRequest(url1, new TypeToken<BaseRequestResult<List<BusiCategoryBean>>>(){}.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<BusiCategoryBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<List<BusiCategoryBean>> entity) {
                        if (entity.code==1){
                            List<BusiCategoryBean> data= entity.data;
                            typesWindow.setDatas(data);
                            filterWindow.setDatas1("0");
                        }
                    }

                    @Override
                    public void onBeforeResult() {
                        // 分类列表跟请求列表进度依赖在了一起
                        getDatas();
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    /**
     * Requests the current page without resetting it, unlike refresh.
     */
    private void getDatas() {
        requestList();
    }

    /**
     * Resetting to page 1 makes the response replace the list instead of appending.
     */
    private void refresh() {
        page = 1;
        requestList();
    }

    /**
     * The page is raised before the request; a failure lowers it again in onAfterFailure.
     */
    private void loadmore() {
        page++;
        requestList();
    }
    public void requestList() {
        // Keeps the page at 0 or higher, for example after a failure decrement.
        if (this.page < 0) this.page = 0;
        // The location is read fresh from storage on each request, with empty values when none is
        // stored, rather than taken from lati and longi.
        String parms = "?bizType=" + biztype + "&current=" + this.page + "&size=" + this.size + "&userLatitude=" + SpUtils.get(context,"latitude","") + "&userLongitude=" + SpUtils.get(context,"longitude","");

        // When typesId1 is "1" as well, both lines run, so the category parameters appear twice:
        // first with level=3, then with level=2.
        if (!TextUtils.isEmpty(typesId)) parms += "&mainCode=" + typesId+ "&sideLineCode=" + typesId+"&level=3";
        if (typesId1.equals("1")) parms += "&mainCode=" + typesId+ "&sideLineCode=" + typesId+"&level=2";
        if (!TextUtils.isEmpty(nearbyCode)) {
            if (selectDistance) parms += "&distance=" + nearbyCode;
            else parms += "&districtCode=" + nearbyCode;
        }

        // Each recognised promotion label maps to a code, the codes are joined with commas and the
        // trailing comma is cut; for example 满减活动 and 满返活动 give "1,2".
        if (!filterWindow.getEvnData1().isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            for (FoodFilterBean bean : filterWindow.getEvnData1()) {
                if (bean.getContent().equals("满减活动")) {
                    buffer.append("1");
                    buffer.append(",");
                } else if (bean.getContent().equals("领满减券")) {
                    buffer.append("0");
                    buffer.append(",");
                } else if (bean.getContent().equals("满返活动")) {
                    buffer.append("2");
                    buffer.append(",");
                }
            }
            buffer.deleteCharAt(buffer.length() - 1);
            parms+="&couponType="+buffer.toString();
        }
        // Same scheme for opening status: 营业中 maps to 1 and 24小时营业 maps to 0, so both together
        // give "1,0".
        if (!filterWindow.getEvnData().isEmpty()){
            StringBuffer buffer=new StringBuffer();
            for (FoodFilterBean bean:filterWindow.getEvnData()){
                if (bean.getContent().equals("营业中")){
                    buffer.append("1");
                    buffer.append(",");
                }else if (bean.getContent().equals("24小时营业")){
                    buffer.append("0");
                    buffer.append(",");
                }
            }
            buffer.deleteCharAt(buffer.length()-1);
            parms += "&autoSettingStatus="+buffer.toString();
        }

        String url = CommonService.marketPageList + parms;
        // Captures the page this request asks for, so the callbacks can compare it with the page
        // current when they run.
        final int requestPage = this.page;

        RetrofitManager.sendGetRequest(url, new TypeToken<BaseRequestResult<BasePageResult<MarketStoreDetailBean>>>() {}.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<BasePageResult<MarketStoreDetailBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<BasePageResult<MarketStoreDetailBean>> entity) {
                        // A later page answered after a refresh belongs to the old list.
                        if (requestPage > 1 && page < requestPage) return;
                        // Only code 1 changes the list: page 1 replaces the rows and later pages
                        // append to them.
                        if (entity.code == 1) {
                            if (requestPage==1)beans.clear();
                            beans.addAll(entity.data.records);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // Undoes the increment from loadmore so the next pull asks for the same
                        // page again, unless a newer request has moved the page since.
                        if (page == requestPage) page--;
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }
    /**
     * As a sticky subscriber it also receives the latest matching event posted before
     * registration, delivered on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msgEvent) {
        String commentstr = msgEvent.getType();
        // One message reloads from page 1 and another closes the screen; any other type is
        // ignored.
        switch (commentstr) {
            case "超市购物筛选刷新":
                refresh();
                break;
            case "BusinessPayFinish":
                finish();
                break;
        }
    }
}
