/*
 * Shows one store's detail page as a single vertical RecyclerView. Its adapter holds the latest
 * reviews, and an inflated header and footer carry the store info, photo strip, signature dishes,
 * set meals, tab strip and review summary. initView reads the store id from the intent and wires
 * all header views; initLoad then fires independent requests whose callbacks fill those views in
 * whatever order they return. The storeDetailBean and companyBean they store back the order
 * buttons, navigation, sharing and contact actions. Scrolling moves the three tabs between the
 * header and a pinned top bar and keeps the selected tab matching the visible section.
 */
package com.milelix.junbanpt.module.business.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.transformerstip.TransformersTip;
import cn.wildfirechat.message.FoodMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BasePageResult;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.base.RequestResult;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.business.adapter.BusiDetailEvaluateAdapter;
import com.milelix.junbanpt.module.business.adapter.BusiDetailPicAdapter;
import com.milelix.junbanpt.module.business.adapter.BusiDetailTagAdapter;
import com.milelix.junbanpt.module.business.adapter.FoodEvaluateTagAdapter;
import com.milelix.junbanpt.module.business.adapter.FoodGroupDishAdapter;
import com.milelix.junbanpt.module.business.adapter.FoodSuggistPicAdapter;
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.EvaluateCountBean;
import com.milelix.junbanpt.module.business.bean.EvaluateListBean;
import com.milelix.junbanpt.module.business.bean.FoodGroupListBean;
import com.milelix.junbanpt.module.business.bean.FoodTypeTabBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.bean.TitileBean;
import com.milelix.junbanpt.module.business.view.BusiDetailTabView;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.newmain.activity.AroundDriveActivity;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CheckLocationPermissionUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.FoodStarView;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:商家详情
 */
public class BusinessDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;//返回键
    @BindView(R.id.collect)
    ImageView collect;//收藏
    @BindView(R.id.share)
    ImageView share;//分享
    @BindView(R.id.more)
    ImageView more;//更多
    /**
     * Shown by updateStatus only when the store status is not 0, replacing the ordering buttons.
     */
    @BindView(R.id.closedSingle)
    TextView closedSingle;
    /**
     * Single-button variants, shown by updateStatus when exactly one of the reserve and takeout
     * settings is 0.
     */
    @BindView(R.id.toReserveSingle)
    TextView toReserveSingle;//到店预约
    @BindView(R.id.toTakeoutSingle)
    TextView toTakeoutSingle;//外卖
    /**
     * Bottom bar holding the two-button layout; updateStatus hides it when neither reserving nor
     * takeout is enabled.
     */
    @BindView(R.id.orderBg)
    ConstraintLayout orderBg;//底部背景
    @BindView(R.id.toReserve)
    TextView toReserve;//到店预约
    @BindView(R.id.toTakeout)
    TextView toTakeout;//外卖
    /**
     * Hosts the whole page: the header view, the short review list and the footer all live in this
     * one list, so its scroll offset drives the tab logic.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Container outside the list that the tab views are moved into once the header's tab strip
     * scrolls out of sight.
     */
    @BindView(R.id.topTabLl)
    LinearLayout topTabLl;
    private TextView scoreText;//线上评分
    private FoodStarView infoStarView;
    private FoodTagFlowLayout busiTagFlow;//服务标签
    private BusiDetailTagAdapter busiTagFlowAdapter;
    private TextView branchList;//分店列表
    private TextView storeName;//店名
    private TextView price;//人均
    private TextView workTime;//营业状态
    private TextView address;//详细地址
    private TextView piccount;
    private RecyclerView picRecycler;
    private BusiDetailPicAdapter infoPicAdapter;
    /**
     * Clickable groups of header views; each is found in the header and gets its listener in the
     * init method that uses it.
     */
    Layer statusTimeLayer, callLayer, contactLayer, moreGroupLayer;
    /*------------------------评价信息-----------------------------*/
    private FoodStarView evaluateStarView;//底部评分
    private TextView bottomScoreText;
    private FoodTagFlowLayout evaluateFlow;
    private FoodEvaluateTagAdapter evaluateFlowAdapter;
    private BusiDetailEvaluateAdapter evaluateAdapter;
    /**
     * The four review filter tags (with-photos, low, high, all) built from the count response;
     * only the last one starts selected.
     */
    ArrayList<TitileBean> beanArrayList;
    Layer evaluateToMore;
    @SuppressLint("StaticFieldLeak")
    public static TransformersTip transformersTip;
    /*-----------------------底部评论查看更多--------------------------*/
    private View footView;
    TextView evaluatemore;
    /*------------------------推荐菜品信息---------------------------*/
    private View suggistFoodBg;
    TextView specialTitle;
    private FoodSuggistPicAdapter suggistPicAdapter;
    private RecyclerView suggistFoodRecycler;
    Layer foodToMore;
    /*-----------------------套餐信息---------------------------------*/
    private View groupFoodBg;
    private RecyclerView groupRecycler;
    private FoodGroupDishAdapter foodGroupDishAdapter;
    private TextView groupTitle, groupmore;
    Layer groupToMoreLayer;
    private ImageView groupArrow;
    /*-----------------------头部信息-----------------------------------*/
    private View headView;
    private double lati;//纬度
    private double longi;//经度

    /*---------------------tab相关-------------------------------------*/
    LinearLayout tabLl;
    BusiDetailTabView groupTab, evaluateTab, foodTab;
    /*-----------------------点击加载更多状态---------------------------*/
    boolean isChick = false;
    /*---------------------切换评论状态-------------------------------*/
    private int evaluateTag = 0;
    /**
     * Backing list handed to foodGroupDishAdapter by reference, so clearing or filling it and then
     * notifying the adapter changes what is displayed; holds at most three meals while collapsed.
     */
    private List<FoodGroupListBean> foodGroupListBeans = new ArrayList<>();//套餐列表
    /**
     * Every set meal returned by the server, kept so the list can be expanded and collapsed
     * without another request.
     */
    private List<FoodGroupListBean> foodGroupListBeansAll = new ArrayList<>();//套餐列表
    private String id;
    /*---------------------------dialog弹窗---------------------------*/
    TDialog tDialogs;
    /**
     * Mirrors the server's collected flag; read by the collect button to choose between collect
     * and uncollect, and by updateCollectImage.
     */
    private boolean isCollected = false;//收藏状态
    /**
     * Null until getCompany gets a successful response; the contact and call actions use its first
     * staff entry.
     */
    private CompanyBean companyBean;//商家客服
    LocationUtil locationUtil;
    /**
     * Null until the detail request succeeds; the order buttons, navigation and share actions all
     * read from it.
     */
    private StoreDetailBean storeDetailBean;//商家详情

    /**
     * 跳转到商家详情
     *
     * @param context
     * @param id
     */
    public static void start(Context context, String id) {
        // The store id travels as the "id" extra, which initView reads back.
        Intent intent = new Intent(context, BusinessDetailActivity.class).putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_detail;
    }

    @Override
    public void initView() {
        // Store id used as companyId in every request and passed on to each page opened from here.
        id = getIntent().getStringExtra("id");
        //初始化评论列表
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before initHeadView, because that method attaches the header and
        // footer to it.
        evaluateAdapter = new BusiDetailEvaluateAdapter(this, (v, position) -> {
        });
        recycler.setAdapter(evaluateAdapter);

        //初始化头部信息
        initHeadView();

        // Registered only after initHeadView, because evaluatemore is looked up from the footer
        // there; the store name is read from the header text at click time.
        evaluatemore.setOnClickListener(v -> {
            startActivity(new Intent(context, EvaluateAllActivity.class).putExtra("id", id).putExtra("storeName", storeName.getText().toString()));
        });
        share.setOnClickListener(v -> {
            shareContacts();
        });
        more.setOnClickListener(v -> {
            setPopup(more, this);
        });
        // These buttons are made visible only by updateStatus, which runs after the detail request
        // has filled storeDetailBean.
        toReserve.setOnClickListener(v -> {
            BusiReserveSelectTimeActivity.start(context, storeDetailBean.getCompanyId(), false);
        });
        toTakeout.setOnClickListener(v -> {
            // Range 1 is the case where updateStatus labels the button as out of delivery range,
            // so a tap then does nothing.
            if (storeDetailBean.getRange() != 1) {
                ShopMenuActivity.start(context, storeDetailBean.getCompanyId(), storeDetailBean.getStoreName(), false, 3);
            }
        });
        toReserveSingle.setOnClickListener(v -> {
            BusiReserveSelectTimeActivity.start(context, storeDetailBean.getCompanyId(), false);
        });
        toTakeoutSingle.setOnClickListener(v -> {
            if (storeDetailBean.getRange() != 1) {
                ShopMenuActivity.start(context, storeDetailBean.getCompanyId(), storeDetailBean.getStoreName(), false, 3);
            }
        });
    }

    /**
     * 初始化头部信息
     */
    private void initHeadView() {
        // The init steps below share this header: initTopInfo finds views that initGroupInfo uses
        // (address, groupTitle, moreGroupLayer, groupArrow), and initTab reads the section views
        // found by the two steps before it, so the order matters.
        headView = LayoutInflater.from(context).inflate(R.layout.head_busidetail, null);
        initTopInfo();
        //初始化商家推荐菜品
        initSuggistInfo();
        //初始化套餐信息
        initGroupInfo();
        //初始化Tab
        initTab();
        //初始化评价信息
        initEvaluateInfo();
        // Added after all header views are wired, so the list shows the finished header above the
        // reviews.
        evaluateAdapter.addHeadView(headView);
        footView = LayoutInflater.from(context).inflate(R.layout.foot_business_detail, null);
        evaluatemore = footView.findViewById(R.id.evaluatemore);
        evaluateAdapter.addFootView(footView);
    }

    /**
     * 初始化顶部店铺信息
     */
    private void initTopInfo() {
        // Some views of later sections (set-meal title, dish title, bottom score, expand layer and
        // arrow) are also looked up here, so they exist before the init steps that use them run.
        branchList = headView.findViewById(R.id.branchList);
        statusTimeLayer = headView.findViewById(R.id.statusTimeLayer);
        callLayer = headView.findViewById(R.id.callLayer);
        contactLayer = headView.findViewById(R.id.contactLayer);
        groupTitle = headView.findViewById(R.id.groupTitle);
        specialTitle = headView.findViewById(R.id.specialTitle);
        infoStarView = headView.findViewById(R.id.starView);
        busiTagFlow = headView.findViewById(R.id.busiTagFlow);
        storeName = headView.findViewById(R.id.busiName);
        price = headView.findViewById(R.id.price);
        workTime = headView.findViewById(R.id.status_time);
        address = headView.findViewById(R.id.addr);
        scoreText = headView.findViewById(R.id.score);
        bottomScoreText = headView.findViewById(R.id.bottomScore);
        //初始化图集
        picRecycler = headView.findViewById(R.id.picRecycler);
        piccount = headView.findViewById(R.id.count);
        moreGroupLayer = headView.findViewById(R.id.moreGroupLayer);
        groupArrow = headView.findViewById(R.id.groupConnver);
        picRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Any photo tapped opens the store's full image page; the position is not used.
        infoPicAdapter = new BusiDetailPicAdapter(context, (v, position) -> {
            startActivity(new Intent(context, ShopImageActivity.class).putExtra("id", id));
        });
        picRecycler.setAdapter(infoPicAdapter);
        branchList.setOnClickListener(v -> SubbusiActivity.start(context, id));
        // Chooses the request from the current flag; each request flips the flag only when the
        // server reports success.
        collect.setOnClickListener(v -> {
            if (isCollected) {
                uncollect();
            } else {
                collect();
            }
        });
        // Kept disabled until the detail response has set isCollected, so the first tap cannot act
        // on the default false value.
        collect.setClickable(false);
        statusTimeLayer.setOnClickListener(v -> {
            // The hours page receives the store id under the key companyId rather than id.
            startActivity(new Intent(context, HoursDetailActivity.class).putExtra("companyId", id));
        });
        contactLayer.setOnClickListener(v -> {
            // Opens a one-to-one chat with the first listed staff member's IM user; with no staff
            // loaded or listed, a toast says the store has set no customer service staff.
            if (companyBean != null && companyBean.data != null && !companyBean.data.isEmpty()) {
                if (companyBean.data.size() > 0) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, companyBean.data.get(0).imUserId, 0);
                    StartConversationUtils.sendMessage(companyBean.data.get(0).junbanNumber, companyBean.data.get(0).empName, companyBean.data.get(0).empPhone, "", "5", conversation, (Activity) context);
                }
            } else {
                ToastUtils.show(context, "该商家没有设置客服人员");
            }

        });
        callLayer.setOnClickListener(v -> {
            if (companyBean != null && companyBean.data != null && !companyBean.data.isEmpty()) {
                // Shows a dialog with the first staff member's phone and name, with the same toast
                // fallback as the chat action.
                MineFragment1.showMsgDialogs(this, "商家电话", companyBean.data.get(0).empPhone, companyBean.data.get(0).empName);
            } else {
                ToastUtils.show(context, "该商家没有设置客服人员");
            }
        });
    }

    /**
     * 初始化商家推荐菜品
     */
    private void initSuggistInfo() {
        suggistFoodBg = headView.findViewById(R.id.suggistFoodBg);
        suggistFoodRecycler = headView.findViewById(R.id.specialRecycler);
        suggistFoodRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Every dish tile and the "more" layer lead to the same full menu page for this store.
        suggistPicAdapter = new FoodSuggistPicAdapter(context, (v, position) -> {
            //推荐菜品，进入菜单列表
            BusiFoodListActivity.start(context, id);
        });
        suggistFoodRecycler.setAdapter(suggistPicAdapter);
        foodToMore = headView.findViewById(R.id.foodToMoreLayer);
        foodToMore.setOnClickListener(v -> {
            //进入菜单列表
            BusiFoodListActivity.start(context, id);
        });
    }

    /**
     * 初始化套餐信息
     */
    private void initGroupInfo() {
        groupFoodBg = headView.findViewById(R.id.groupFoodBg);
        groupmore = headView.findViewById(R.id.groupmore);
        groupRecycler = headView.findViewById(R.id.groupRecycler);
        groupRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Passes the field list itself, so later changes to foodGroupListBeans reach the adapter
        // once it is notified.
        foodGroupDishAdapter = new FoodGroupDishAdapter(R.layout.rv_item_group_detail_dish, foodGroupListBeans, "group");
        groupRecycler.setAdapter(foodGroupDishAdapter);
        foodGroupDishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the displayed list, which matches the adapter's rows in
                // both the collapsed and expanded states; the detail page gets the store id and
                // the meal name.
                startActivity(new Intent(context, GroupDetailActivity.class).putExtra("id", id).putExtra("name", foodGroupListBeans.get(position).getMealName()));
            }
        });
        // Navigation to the store, opened only when the location permission check passes;
        // coordinates arrive as strings and are parsed with Double.parseDouble, so they must be
        // numeric.
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLocationPermissionUtil.checkLocationPermission(BusinessDetailActivity.this, null, 0)) {
                    //导航到商家
                    startActivity(new Intent(context, AroundDriveActivity.class).putExtra("endLat", Double.parseDouble(storeDetailBean.getLatitude())).putExtra("endLng", Double.parseDouble(storeDetailBean.getLongitude())).putExtra("eAddress", storeDetailBean.getDetailAddress()).
                            putExtra("name", storeDetailBean.getDetailAddress()).putExtra("navType", "1"));
                }

            }
        });
        foodGroupDishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The order button opens the set-meal order page only when stock is above zero;
                // out-of-stock taps do nothing.
                if (view.getId() == R.id.submit) {
                    if (foodGroupListBeans.get(position).getStockNum() > 0) {
                        startActivity(new Intent(context, GroupOrderComfireActivity.class).putExtra("id", id).putExtra("groupId", foodGroupListBeans.get(position).getId()));
                    }
                }
            }
        });
        groupToMoreLayer = headView.findViewById(R.id.groupToMoreLayer);
        // Toggles between the first three meals and all meals. With 5 meals, collapsing shows 3
        // and "更多2个团购" ("2 more group deals"); expanding shows all 5, the label becomes "收起团购"
        // ("collapse group deals") and the arrow turns 180 degrees.
        moreGroupLayer.setOnClickListener(v -> {
            if (isChick) {
                foodGroupListBeans.clear();
                // Math.min keeps the copy in range when fewer than three meals exist.
                for (int i = 0; i < Math.min(foodGroupListBeansAll.size(), 3); i++) {
                    foodGroupListBeans.add(foodGroupListBeansAll.get(i));
                }
                // With three or fewer meals the "more" label is hidden after collapsing.
                if (foodGroupListBeansAll.size() > 3) {
                    groupmore.setText("更多" + (foodGroupListBeansAll.size() - 3) + "个团购");
                    groupmore.setVisibility(View.VISIBLE);
                } else {
                    groupmore.setVisibility(View.GONE);
                }
                foodGroupDishAdapter.notifyDataSetChanged();
                isChick = false;
                groupArrow.animate().rotation(0);
            } else {
                isChick = true;
                groupmore.setText("收起团购");
                foodGroupListBeans.clear();
                foodGroupListBeans.addAll(foodGroupListBeansAll);
                groupArrow.animate().rotation(-180);
                foodGroupDishAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        tabLl = headView.findViewById(R.id.tabLl);
        foodTab = headView.findViewById(R.id.foodTab);
        groupTab = headView.findViewById(R.id.groupTab);
        evaluateTab = headView.findViewById(R.id.evaluateTab);
        // Each tab scrolls by the target position minus the current offset, because smoothScrollBy
        // takes a distance. For example, tab strip top 900 and offset 300 give a scroll of 600,
        // which brings the strip to the top where the pinned bar takes over.
        groupTab.setOnClickListener(v -> {
            groupTab.setSelect();
            evaluateTab.setUnSelect();
            foodTab.setUnSelect();
            recycler.smoothScrollBy(0, tabLl.getTop() - recycler.computeVerticalScrollOffset());
        });
        foodTab.setOnClickListener(v -> {
            groupTab.setUnSelect();
            evaluateTab.setUnSelect();
            foodTab.setSelect();
            // Targets the set-meal section's bottom minus the tab height, so the dish section
            // starts just under the pinned tabs.
            recycler.smoothScrollBy(0, groupFoodBg.getBottom() - tabLl.getHeight() - recycler.computeVerticalScrollOffset());
        });
        evaluateTab.setOnClickListener(v -> {
            groupTab.setUnSelect();
            foodTab.setUnSelect();
            evaluateTab.setSelect();
            // Targets the end of the dish section, so the reviews start just under the pinned
            // tabs.
            recycler.smoothScrollBy(0, suggistFoodBg.getBottom() - tabLl.getHeight() - recycler.computeVerticalScrollOffset());
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Total vertical scroll, compared with header-relative positions of the tab strip
                // and section views.
                int distance = recyclerView.computeVerticalScrollOffset();
                int height = tabLl.getTop();
                // A view can have only one parent, so the tabs are removed from one container
                // before being added to the other. The visibility checks make each move happen
                // once per crossing of the strip's top.
                if (distance >= height && topTabLl.getVisibility() == View.GONE) {
                    topTabLl.setVisibility(View.VISIBLE);
                    tabLl.removeAllViews();
                    topTabLl.addView(groupTab);
                    topTabLl.addView(foodTab);
                    topTabLl.addView(evaluateTab);
                } else if (distance <= height && topTabLl.getVisibility() == View.VISIBLE) {
                    topTabLl.setVisibility(View.GONE);
                    topTabLl.removeAllViews();
                    tabLl.addView(groupTab);
                    tabLl.addView(foodTab);
                    tabLl.addView(evaluateTab);
                }

                // Chooses the tab for the visible section. For example, with the set-meal bottom
                // at 1500, the dish bottom at 2400 and tab height 120, an offset up to 1380
                // selects set meals, 2280 or more selects reviews, and anything between selects
                // dishes. The isSelected check skips re-selecting set meals on every scroll event.
                if (distance <= groupFoodBg.getBottom() - tabLl.getHeight() && groupTab.isSelected() == false) {
                    evaluateTab.setUnSelect();
                    foodTab.setUnSelect();
                    groupTab.setSelect();
                } else if (distance >= suggistFoodBg.getBottom() - tabLl.getHeight()) {
                    evaluateTab.setSelect();
                    foodTab.setUnSelect();
                    groupTab.setUnSelect();
                } else if (distance >= groupFoodBg.getBottom() - tabLl.getHeight() && distance <= suggistFoodBg.getBottom() - tabLl.getHeight()) {
                    evaluateTab.setUnSelect();
                    groupTab.setUnSelect();
                    foodTab.setSelect();
                }
            }
        });
    }

    /**
     * 初始化评价信息
     */
    private void initEvaluateInfo() {
        evaluateStarView = headView.findViewById(R.id.bottomStarView);
        evaluateFlow = headView.findViewById(R.id.evalueateFlow);
        evaluateToMore = headView.findViewById(R.id.evaluateToMoreLayer);
        // Opens the full review list with the store name taken from the header text at click time.
        evaluateToMore.setOnClickListener(v -> {
            startActivity(new Intent(context, EvaluateAllActivity.class).putExtra("id", id).putExtra("storeName", storeName.getText().toString()));
        });
    }

    @Override
    public void initLoad() {
        getLocation();
        getFoodList();
        getEvaluate();
        getGroupList();
        getCompany();
    }

    /**
     * Only forwards to requestDetailInfo; the user's coordinates come from values saved in
     * SpUtils, not from a location lookup here.
     */
    private void getLocation() {
        requestDetailInfo();
    }

    private void requestDetailInfo() {
        // The user's saved latitude and longitude (empty string when not saved) go in the query.
        RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + id + "&userLatitude=" + SpUtils.getString(context, "latitude", "") + "&userLongitude=" + SpUtils.getString(context, "longitude", ""),
                new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<StoreDetailBean> result) {
                        // Code 1 is treated as success by every request in this class; any other
                        // code leaves the views untouched.
                        if (1 == result.code) {
                            storeDetailBean = result.data;
                            infoStarView.setScore(storeDetailBean.getScore());
                            scoreText.setText(storeDetailBean.getScore() + "分");
                            storeName.setText(storeDetailBean.getStoreName());
                            // Appends a link-colored "到这去" ("go here") after the address;
                            // Html.fromHtml turns the font tag into styled text.
                            String html = storeDetailBean.getDetailAddress() + ">" + "<font color='#3F5DFF'>到这去</font>";
                            address.setText(Html.fromHtml(html));
                            // Price per person, shown as "¥" + value + "/人" ("per person"); the
                            // view is hidden when the value is empty.
                            if (!TextUtils.isEmpty(storeDetailBean.getConsumeStandard())) {
                                price.setText("¥" + storeDetailBean.getConsumeStandard() + "/人");
                            } else {
                                price.setVisibility(View.GONE);
                            }
                            String status = "";
                            // Status 0 is open, 1 is closed, and any other value is shown as
                            // resting.
                            if (storeDetailBean.getStatus() == 0) {
                                status = "营业中";
                            } else if (storeDetailBean.getStatus() == 1) {
                                status = "关店";
                            } else {
                                status = "休息中";
                            }
                            String time = "";
                            // Uses the first five characters of each time, so both must have at
                            // least five. For example, "09:30:00" and "02:00:00" with end type 1
                            // give "09:30~次日02:00", where 次日 means the next day.
                            if (!TextUtils.isEmpty(storeDetailBean.getStartTime()) && !TextUtils.isEmpty(storeDetailBean.getEndTime())) {
                                if(storeDetailBean.getEndTimeType()==1){
                                    time=storeDetailBean.getStartTime().substring(0, 5) + "~次日" + storeDetailBean.getEndTime().substring(0, 5);

                                }else{
                                    time=storeDetailBean.getStartTime().substring(0, 5) + "~" + storeDetailBean.getEndTime().substring(0, 5);
                                }
                            }
                            // Only stores with auto setting 1 show their own hours; all others
                            // display 00:00~24:00.
                            if (storeDetailBean.getAutoSettingStatus() == 1) {
                                workTime.setText(status + " " + time);
                            } else {
                                workTime.setText(status + " 00:00~24:00");
                            }
                            String instoreImage = storeDetailBean.getInstoreImage();
                            // Both fields hold JSON arrays of FilePicBean; Gson returns null for
                            // null input, which the null checks below cover.
                            List<FilePicBean> list = new Gson().fromJson(instoreImage, new TypeToken<List<FilePicBean>>() {
                            }.getType());
                            String instoreVideo = storeDetailBean.getInstoreVideo();
                            List<FilePicBean> videos = new Gson().fromJson(instoreVideo, new TypeToken<List<FilePicBean>>() {
                            }.getType());
                            // Videos come first, then images; for example, 1 video and 4 images
                            // give "图集(5)" (album of 5) and a strip of five items.
                            List<FilePicBean> pics = new ArrayList<FilePicBean>() {
                                {
                                    if (videos != null && !videos.isEmpty()) {
                                        addAll(videos);
                                    }
                                    if (list != null && !list.isEmpty()) {
                                        addAll(list);
                                    }
                                }
                            };

                            piccount.setText("图集(" + pics.size() + ")");
                            infoPicAdapter.setDatas(pics);
                            Log.e("infoPicAdapter", "infoPicAdapter===" + infoPicAdapter.getItemCount());
                            // Comma-separated service codes, each turned into a label; for
                            // example, "0,2" gives free meals and free parking. An empty value
                            // hides the tag row.
                            String serviceSetting = storeDetailBean.getServiceSetting();
                            if (!TextUtils.isEmpty(serviceSetting)) {
                                List<String> list1 = new ArrayList<>();
                                if (serviceSetting.contains(",")) {
                                    String[] split = serviceSetting.split(",");
                                    for (String s : split) {
                                        list1.add(translateServerSetting(s));
                                    }
                                } else {
                                    list1.add(translateServerSetting(serviceSetting));
                                }
                                busiTagFlowAdapter = new BusiDetailTagAdapter(context, list1);
                                busiTagFlow.setAdapter(busiTagFlowAdapter);
                            } else {
                                busiTagFlow.setVisibility(View.GONE);
                            }
                            // Type 1 from the server means this user has collected the store.
                            isCollected = storeDetailBean.getType() == 1 ? true : false;
                            // The response can arrive after the page starts finishing; the collect
                            // button and bottom bar are then left alone.
                            if (!isFinishing()) {
                                collect.setClickable(true);
                                updateCollectImage();
                                updateStatus();
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onBeforeResult() {
                    }
                });
        //查询是否有分店  有显示没有不显示
        RetrofitManager.sendGetRequest(CommonService.getSubStoreByStore + "?companyId=" + id,
                new TypeToken<BaseRequestResult<List<StoreDetailBean>>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<StoreDetailBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<List<StoreDetailBean>> result) {
                        if (result.code == 1) {
                            if (result.data != null && !result.data.isEmpty()) {
                                branchList.setVisibility(View.VISIBLE);
                            } else {
                                branchList.setVisibility(View.GONE);
                            }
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

    /**
     * Decides the bottom bar from store status and the two settings, where a setting of 0 means
     * that service is offered. Open with both offered: two buttons. Open with neither offered: the
     * bar is hidden. Open with one offered: only that single button. Not open: only the closed
     * label. Range 1 relabels takeout as out of delivery range.
     */
    private void updateStatus() {
        if (storeDetailBean.getStatus() == 0) {
            if (storeDetailBean.getReserveSetting() == 0 && storeDetailBean.getTakeOutSetting() == 0) {
                toReserve.setVisibility(View.VISIBLE);
                toTakeout.setVisibility(View.VISIBLE);
                if (storeDetailBean.getRange() == 1) {
                    toTakeout.setText("超出配送范围");
                } else {
                    toTakeout.setText("外卖");
                }
            } else if (storeDetailBean.getReserveSetting() != 0 && storeDetailBean.getTakeOutSetting() != 0) {
                orderBg.setVisibility(View.GONE);
            } else {
                if (storeDetailBean.getReserveSetting() == 0) {
                    toReserveSingle.setVisibility(View.VISIBLE);
                }
                if (storeDetailBean.getTakeOutSetting() == 0) {
                    toTakeoutSingle.setVisibility(View.VISIBLE);
                    if (storeDetailBean.getRange() == 1) toTakeoutSingle.setText("超出配送范围");
                }
            }
        } else {
            closedSingle.setVisibility(View.VISIBLE);
        }
    }

    private void getFoodList() {
        // businessSign=0 requests the store's signature dishes; the title shows their count, for
        // example "商家招牌（6）" ("signature dishes (6)").
        RetrofitManager.sendGetRequest(CommonService.getFoodListByStore + "?businessSign=0&companyId=" + id,
                new TypeToken<BaseRequestResult<List<StoreFoodListBean>>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<StoreFoodListBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<List<StoreFoodListBean>> result) {
                        if (1 == result.code) {
                            List<StoreFoodListBean> data = result.data;
                            suggistPicAdapter.setDatas(data);
                            if (data != null && data.size() > 0) {
                                specialTitle.setText("商家招牌（" + data.size() + "）");
                            } else {
                                specialTitle.setText("商家招牌");
                                // With no signature dishes, the strip falls back to the first menu
                                // category.
                                getOtherFoodList();
                            }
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

    /**
     * Fetches the full menu grouped by category and shows only the first category's items in the
     * dish strip; an empty or failed result leaves the strip as the signature request left it.
     */
    private void getOtherFoodList() {
        RetrofitManager.sendGetRequest(CommonService.getAllFoodList + "?companyId=" + id,
                new TypeToken<BaseRequestResult<List<FoodTypeTabBean>>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<FoodTypeTabBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<List<FoodTypeTabBean>> result) {
                        if (result.code == 1) {
                            if (result.data != null && result.data.size() > 0) {
                                suggistPicAdapter.setDatas(result.data.get(0).getSkuList());
                            }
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

    private void getGroupList() {
        Map<String, Object> parames = new HashMap<>();
        parames.put("companyId", id);
        // POST with a JSON body holding companyId, unlike the GET requests with query strings used
        // elsewhere.
        RetrofitManager.sendPostRequestJson(CommonService.groupBuyList,
                parames, new TypeToken<BaseRequestResult<List<FoodGroupListBean>>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<FoodGroupListBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<List<FoodGroupListBean>> result) {
                        if (1 == result.code) {
                            List<FoodGroupListBean> data = result.data;
                            // With meals, the title shows the count; with none, the expand label
                            // and arrow are hidden.
                            if (data != null && data.size() > 0) {
                                groupTitle.setText("到店套餐（" + data.size() + "）");
                            } else {
                                groupTitle.setText("到店套餐");
                                groupmore.setVisibility(View.GONE);
                                groupArrow.setVisibility(View.GONE);
                            }
                            // A null list becomes empty, so the loops and size checks below work
                            // unchanged.
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            // Both lists are only appended to here; they start empty and initLoad
                            // calls this once, so the displayed list gets the first three meals
                            // and the full list gets all of them.
                            for (int i = 0; i < Math.min(data.size(), 3); i++) {
                                foodGroupListBeans.add(data.get(i));
                            }
                            foodGroupListBeansAll.addAll(data);
                            // For example, 7 meals give "更多4个团购" ("4 more group deals") and show
                            // the expand layer; 3 or fewer hide it.
                            if (data.size() > 3) {
                                groupmore.setText("更多" + (data.size() - 3) + "个团购");
                                moreGroupLayer.setVisibility(View.VISIBLE);
                            } else {
                                moreGroupLayer.setVisibility(View.GONE);
                            }
                            // With no set meals, the group tab and its section header are hidden
                            // and the food tab becomes the selected default.
                            if (foodGroupListBeans.size() == 0) {
                                groupTab.setVisibility(View.GONE);
                                groupToMoreLayer.setVisibility(View.GONE);
                                groupTab.setUnSelect();
                                foodTab.setSelect();
                                evaluateTab.setUnSelect();
                            } else {
                                groupTab.setVisibility(View.VISIBLE);
                                groupToMoreLayer.setVisibility(View.VISIBLE);
                                groupTab.setSelect();
                                foodTab.setUnSelect();
                                evaluateTab.setUnSelect();
                            }
                            // The adapter shares foodGroupListBeans, so notifying it shows the
                            // rows just added.
                            foodGroupDishAdapter.notifyDataSetChanged();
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

    private void getEvaluate() {
        // Loads the three newest reviews first, then fetches the counts for the review summary.
        evaluateDetail();
        RetrofitManager.sendGetRequest(CommonService.getEvaluateCountByStore + "?type=0&companyId=" + id, new TypeToken<RequestResult<EvaluateCountBean>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<RequestResult<EvaluateCountBean>>(context) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResult(RequestResult<EvaluateCountBean> result) {
                        if (1 == result.code) {
                            EvaluateCountBean data = result.data;
                            // One average value drives both the star view and the numeric score
                            // text.
                            evaluateStarView.setScore(data.getNum());
                            bottomScoreText.setText(data.getNum() + "");
                            // Tag labels carry their counts: with photos, low-score, high-score,
                            // then "全部" ("all"), which starts selected.
                            beanArrayList = new ArrayList<TitileBean>() {
                                {
                                    add(new TitileBean("晒图评价 " + data.getPictureEvaluate(), false));
                                    add(new TitileBean("低分评价 " + data.getLowEvaluate(), false));
                                    add(new TitileBean("优分评价 " + data.getHighEvaluate(), false));
                                    add(new TitileBean("全部 ", true));
                                }
                            };
                            evaluateFlowAdapter = new FoodEvaluateTagAdapter(context, beanArrayList, (v, position) -> {
                                synchronized (this) {
                                    // Maps tag position to the pos extra of the full review page:
                                    // with photos gives "1", low gives "2", high gives "3", and
                                    // "all" or any other position gives "0".
                                    if (position == 0) {
                                        startActivity(new Intent(context, EvaluateAllActivity.class).putExtra("id", id).putExtra("pos", "1").putExtra("storeName", storeName.getText().toString()));
                                    } else if (position == 1) {
                                        startActivity(new Intent(context, EvaluateAllActivity.class).putExtra("id", id).putExtra("pos", "2").putExtra("storeName", storeName.getText().toString()));

                                    } else if (position == 2) {
                                        startActivity(new Intent(context, EvaluateAllActivity.class).putExtra("id", id).putExtra("pos", "3").putExtra("storeName", storeName.getText().toString()));

                                    } else {
                                        startActivity(new Intent(context, EvaluateAllActivity.class).putExtra("id", id).putExtra("pos", "0").putExtra("storeName", storeName.getText().toString()));

                                    }
                                }
                            });
                            evaluateFlow.setAdapter(evaluateFlowAdapter);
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

    private void evaluateDetail() {
        // Always asks for page 1 with size 3, so the page shows at most three reviews, while the
        // footer reports the server's total.
        RetrofitManager.sendGetRequest(CommonService.getEvaluateByStore + "?type=" + evaluateTag + "&companyId=" + id + "&current=1&size=3", new TypeToken<RequestResult<BasePageResult<EvaluateListBean>>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<RequestResult<BasePageResult<EvaluateListBean>>>(context) {
                    @Override
                    public void onResult(RequestResult<BasePageResult<EvaluateListBean>> result) {
                        if (1 == result.code) {
                            List<EvaluateListBean> datas = result.data.records;
                            if (datas != null) {
                                // A null records list keeps whatever the adapter already held.
                                evaluateAdapter.setDatas(datas);
                            }
                            // For example, a total of 128 gives "全部128条评论" ("all 128 reviews").
                            evaluatemore.setText("全部" + result.data.total + "条评论");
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

    private void getCompany() {
        // The whole response is parsed straight into CompanyBean, which carries its own code and
        // the staff list.
        RetrofitManager.sendGetRequest(CommonService.pageService + "?companyId=" + id,
                CompanyBean.class, new RetrofitManager.AbstractResultHandler<CompanyBean>(this) {
                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(CompanyBean bean) {
                        // A non-1 code leaves companyBean null, so the contact actions keep
                        // showing their no-staff toast.
                        if (1 == bean.code) {
                            companyBean = bean;
                        }
                    }

                });
    }


    /**
     * 收藏
     */
    private void collect() {
        // Disabled while the request is outstanding, so repeated taps cannot send duplicate
        // requests; onBeforeResult enables it again.
        collect.setClickable(false);
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", id);
        RetrofitManager.sendPostRequestJson(CommonService.collectStore, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {

            @Override
            public void onBeforeResult() {
                collect.setClickable(true);
            }

            @Override
            public void onResult(BaseRequestResult result) {
                // The flag and icon change only on success; other codes give no feedback.
                if (result.code == 1) {
                    isCollected = true;
                    updateCollectImage();
                    ToastUtils.show(context, "收藏成功");
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * 取消收藏
     */
    private void uncollect() {
        collect.setClickable(false);
        Map<String, Object> params = new HashMap<>();
        // The single store id is sent under the key companyIdList.
        params.put("companyIdList", id);
        RetrofitManager.sendPostRequestJson(CommonService.uncollectStores, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onBeforeResult() {
                collect.setClickable(true);
            }

            @Override
            public void onResult(BaseRequestResult result) {
                // Success clears the flag and icon; any other code shows the server's message
                // instead.
                if (result.code == 1) {
                    isCollected = false;
                    updateCollectImage();
                    ToastUtils.show(context, "取消成功");
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    private void updateCollectImage() {
        // The icon always follows isCollected, so every path that changes the flag calls this
        // afterwards.
        collect.setImageResource(isCollected ? R.drawable.icon_busicollected : R.drawable.icon_busicollect);
    }

    /**
     * 转换服务设置
     *
     * @param str 服务设置字符型数字
     * @return 对应服务
     */
    private String translateServerSetting(String str) {
        // Maps "0" to free meals, "1" to free wifi, "2" to free parking and "3" to phone charging;
        // any other value, including null, maps to a birthday discount.
        String res = "0".equals(str) ? "免费餐食" : "1".equals(str) ? "免费wifi" : ("2".equals(str) ? "免费停车" : ("3".equals(str) ? "手机充电" : "生日优惠"));
        return res;
    }

    /**
     * 设置整个popup
     */
    public static void setPopup(View view, FragmentActivity context) {
        // Menu anchored to the given view with three entries that open messages, orders and
        // collections; each entry closes the tip through the static field after starting its page.
        transformersTip = new TransformersTip(view, R.layout.food_detail_more) {
            @Override
            protected void initView(View contentView) {
                TextView menuMessage = contentView.findViewById(R.id.tv1);
                TextView menuOrder = contentView.findViewById(R.id.tv2);
                TextView menuCollect = contentView.findViewById(R.id.tv3);
                menuMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, MyMessageActivity.class));
                        transformersTip.dismissTip();
                    }
                });
                menuOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OrderListActivity.class);
                        context.startActivity(intent);
                        transformersTip.dismissTip();
                    }
                });
                menuCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyCollectActivity.class);
                        context.startActivity(intent);
                        transformersTip.dismissTip();
                    }
                });
            }
        }.setShadowColor(Color.parseColor("#ffffff"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(257);
        transformersTip.setTipOffsetXDp(-60);
        transformersTip.setArrowOffsetXDp(-20);
        transformersTip.setBackgroundDimEnabled(false);
        // Touching outside the tip closes it, and the screen behind is not dimmed.
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * 分享
     */
    private void shareContacts() {
        // Bottom sheet of share targets; only the in-app share is wired, and the other two targets
        // are hidden in bindView.
        tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_share)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On Android 11 and later, all-files access is checked first;
                                // without it, RequestPermission.request is called and nothing is
                                // shared on this tap.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    boolean empty = Environment.isExternalStorageManager();
                                    if (!empty) {
                                        RequestPermission.request(BusinessDetailActivity.this);
                                    } else {
                                        // permissionBefore calls either apply, which asks for read
                                        // and write storage and then builds the share card once
                                        // both are granted, or ok, which builds it directly.
                                        CommonUtil.permissionBefore(BusinessDetailActivity.this, "3", new CommonUtil.PermissionApply() {// 申请权限
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(READ_EXTERNAL_STORAGE,
                                                        WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                        CommonUtil.dissmissDialog();
                                                        // Share card for the chat forwarding page, with type
                                                        // "12", the store's address, name, id, price, score
                                                        // and logo preview.
                                                        FoodMessageContent mess = new FoodMessageContent();
                                                        mess.setAddress(storeDetailBean.getDetailAddress());
                                                        mess.setName(storeDetailBean.getStoreName());
                                                        mess.setId(storeDetailBean.getCompanyId());
                                                        mess.setType("12");
                                                        if (TextUtils.isEmpty(storeDetailBean.getConsumeStandard())) {
                                                            mess.setPrice(0);
                                                        } else {
                                                            // The price is parsed as a whole number, so "58"
                                                            // becomes 58 while a value such as "58.5" throws
                                                            // NumberFormatException; an empty value gives 0.
                                                            mess.setPrice(Long.parseLong(storeDetailBean.getConsumeStandard()));
                                                        }
                                                        mess.setScore(storeDetailBean.getScore() + "");
                                                        // The logo field holds image JSON; ImageUtils turns
                                                        // it into an object whose preview URL goes into the
                                                        // card.
                                                        mess.setShopImgURL(ImageUtils.getImageByJson(storeDetailBean.getLogoImage()).getPreimage());
                                                        Message messageI = new Message();
                                                        messageI.setContent(mess);
                                                        // The card is wrapped in a Message and handed to
                                                        // ForwardActivity, where the user picks who receives
                                                        // it.
                                                        Intent intent = new Intent(context, ForwardActivity.class);
                                                        intent.putExtra("message", messageI);
                                                        intent.putExtra("name", "分享");
                                                        startActivity(intent);
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                        // Refused permissions go to the shared handler with
                                                        // the same scene code "3" used when the request
                                                        // started.
                                                        CommonUtil.refusePermission(BusinessDetailActivity.this, refusedPermissions, "3");
                                                    }
                                                });

                                            }

                                            @Override
                                            public void ok() {
                                                FoodMessageContent mess = new FoodMessageContent();
                                                mess.setAddress(storeDetailBean.getDetailAddress());
                                                mess.setName(storeDetailBean.getStoreName());
                                                mess.setId(storeDetailBean.getCompanyId());
                                                mess.setType("12");
                                                if (TextUtils.isEmpty(storeDetailBean.getConsumeStandard())) {
                                                    mess.setPrice(0);
                                                } else {
                                                    mess.setPrice(Long.parseLong(storeDetailBean.getConsumeStandard()));
                                                }
                                                mess.setScore(storeDetailBean.getScore() + "");
                                                mess.setShopImgURL(ImageUtils.getImageByJson(storeDetailBean.getLogoImage()).getPreimage());
                                                Message messageI = new Message();
                                                messageI.setContent(mess);
                                                Intent intent = new Intent(context, ForwardActivity.class);
                                                intent.putExtra("message", messageI);
                                                intent.putExtra("name", "分享");
                                                startActivity(intent);
                                            }
                                        });
                                    }

                                } else {
                                    // Below Android 11 there is no all-files check; the same
                                    // permission-then-share flow runs directly.
                                    CommonUtil.permissionBefore(BusinessDetailActivity.this, "3", new CommonUtil.PermissionApply() {// 申请权限
                                        @Override
                                        public void apply() {
                                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(READ_EXTERNAL_STORAGE,
                                                    WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                                                @Override
                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                    CommonUtil.dissmissDialog();
                                                    FoodMessageContent mess = new FoodMessageContent();
                                                    mess.setAddress(storeDetailBean.getDetailAddress());
                                                    mess.setName(storeDetailBean.getStoreName());
                                                    mess.setId(storeDetailBean.getCompanyId());
                                                    mess.setType("12");
                                                    if (TextUtils.isEmpty(storeDetailBean.getConsumeStandard())) {
                                                        mess.setPrice(0);
                                                    } else {
                                                        mess.setPrice(Long.parseLong(storeDetailBean.getConsumeStandard()));
                                                    }
                                                    mess.setScore(storeDetailBean.getScore() + "");
                                                    mess.setShopImgURL(ImageUtils.getImageByJson(storeDetailBean.getLogoImage()).getPreimage());
                                                    Message messageI = new Message();
                                                    messageI.setContent(mess);
                                                    Intent intent = new Intent(context, ForwardActivity.class);
                                                    intent.putExtra("message", messageI);
                                                    intent.putExtra("name", "分享");
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                    CommonUtil.refusePermission(BusinessDetailActivity.this, refusedPermissions, "3");
                                                }
                                            });

                                        }

                                        @Override
                                        public void ok() {
                                            FoodMessageContent mess = new FoodMessageContent();
                                            mess.setAddress(storeDetailBean.getDetailAddress());
                                            mess.setName(storeDetailBean.getStoreName());
                                            mess.setId(storeDetailBean.getCompanyId());
                                            mess.setType("12");
                                            if (TextUtils.isEmpty(storeDetailBean.getConsumeStandard())) {
                                                mess.setPrice(0);
                                            } else {
                                                mess.setPrice(Long.parseLong(storeDetailBean.getConsumeStandard()));
                                            }
                                            mess.setScore(storeDetailBean.getScore() + "");
                                            mess.setShopImgURL(ImageUtils.getImageByJson(storeDetailBean.getLogoImage()).getPreimage());
                                            Message messageI = new Message();
                                            messageI.setContent(mess);
                                            Intent intent = new Intent(context, ForwardActivity.class);
                                            intent.putExtra("message", messageI);
                                            intent.putExtra("name", "分享");
                                            startActivity(intent);
                                        }
                                    });
                                }
                                // The sheet closes as soon as the share option is tapped, while
                                // the permission and forward steps carry on.
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareWeiXin).setVisibility(View.GONE);
                        viewHolder.getView(R.id.tvShareQQ).setVisibility(View.GONE);
                    }
                })
                .create();
        tDialogs.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static tip reference so the popup and its views are not held after the page
        // is destroyed.
        transformersTip = null;
    }

    /**
     * Sticky main-thread subscriber: an event posted before registration is still delivered, and
     * UI calls here run on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msg) {
        String msgType = msg.getType();
        switch (msgType) {
            // When a business payment finishes, this page closes; every other event type is
            // ignored.
            case "BusinessPayFinish":
                finish();
                break;
        }
    }

}
