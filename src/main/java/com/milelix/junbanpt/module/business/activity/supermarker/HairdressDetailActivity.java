/*
 * Shows a store's detail page for the company id passed in the launch intent: a header view built
 * from several sections sits above a short review list. initView reads the intent extras and
 * creates the list adapter, and initHeadView then fills the header and attaches it to that
 * adapter. initLoad fires separate network requests whose callbacks fill header views and shared
 * fields such as storeDetailBean, the two group-buy lists and isCollected. Later taps on share,
 * collect, call, contact and navigation read those fields, so several of them first check that the
 * detail has loaded. On scroll the header's tab row moves into a pinned top bar, and an EventBus
 * subscriber reloads the detail or closes the page.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.Manifest;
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
import com.milelix.junbanpt.module.business.activity.EvaluateAllActivity;
import com.milelix.junbanpt.module.business.activity.HoursDetailActivity;
import com.milelix.junbanpt.module.business.activity.MyCollectActivity;
import com.milelix.junbanpt.module.business.activity.MyMessageActivity;
import com.milelix.junbanpt.module.business.activity.OrderListActivity;
import com.milelix.junbanpt.module.business.activity.ShopImageActivity;
import com.milelix.junbanpt.module.business.activity.SubbusiActivity;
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
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.bean.TitileBean;
import com.milelix.junbanpt.module.business.view.BusiDetailTabView;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.newmain.activity.AroundDriveActivity;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CheckLocationPermissionUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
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
 * desc:商家详情主页
 */
public class HairdressDetailActivity extends BaseActivity {
    /**
     * ButterKnife injects these views from the activity layout by id; most of the other view
     * fields below are looked up inside the inflated header instead.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Pinned tab bar above the list; the scroll listener in initTab moves groupTab and evaluateTab
     * into it once the header's own tab row scrolls past, and moves them back when it returns.
     */
    @BindView(R.id.topTabLl)
    LinearLayout topTabLl;

    /**
     * Header inflated from head_hairdressdetail and added to evaluateAdapter; the init methods
     * look up most of the fields below inside it rather than in the activity layout.
     */
    private View headView;
    /**
     * Link to the branch list; the sub-store request shows it only when it returns more than one
     * store.
     */
    private TextView branchList;
    /**
     * Tapping this layer shows or hides pinpaicon; requestDetailInfo hides the whole layer when
     * the brand text is empty.
     */
    Layer brandLayer;
    private TextView pinpaicon;
    private ImageView pinpaiConnver;
    //“营业中 10:00~20:00”
    Layer statusTimeLayer;
    /**
     * Both layers fetch the store's service staff again on every tap instead of using companyBean.
     */
    Layer callLayer;
    Layer contactLayer;
    private FoodStarView infoStarView;
    private FoodTagFlowLayout busiTagFlow;
    private TextView storeName;
    private TextView piccount;
    private TextView price;
    private TextView workTime;
    private TextView address;
    private TextView scoreText;
    /**
     * Company id from the intent; it goes into every request URL or body here and is passed on to
     * each child page.
     */
    private String id;
    private String name;

    private RecyclerView picRecycler;
    private BusiDetailPicAdapter infoPicAdapter;
    LinearLayout tabLl;
    Layer moreGroupLayer;
    BusiDetailTabView groupTab, evaluateTab;
    private TextView bottomScoreText;
    private RecyclerView groupRecycler;
    private FoodStarView evaluateStarView;
    private BusiDetailTagAdapter busiTagFlowAdapter;
    private View groupFoodBg;
    private TextView groupmore;
    private TextView evalueateToMore, evalueateToMore1;
    Layer foodToMore, evaluateToMoreLayer, groupToMoreLayer, evaluateToMore;
    private BusiDetailEvaluateAdapter evaluateAdapter;
    private FoodGroupDishAdapter foodGroupDishAdapter;
    /**
     * Business type from the intent; it is forwarded to the group detail and order pages and
     * written into the shared chat message. getStringExtra returns null when the extra is missing,
     * which replaces this empty default.
     */
    private String biztype = "";
    /**
     * Review filter sent by evaluateDetail: 0 for all, and 1, 2, 3 after the photo, low-score and
     * high-score chips (positions 0 to 2) are tapped.
     */
    private int evaluateTag = 0;
    /**
     * Models for the review filter chips; the chip click handler keeps exactly one of them with
     * isCheck set.
     */
    ArrayList<TitileBean> beanArrayList;
    private FoodEvaluateTagAdapter evaluateFlowAdapter;
    private FoodTagFlowLayout evaluateFlow;
    private RecyclerView suggistFoodRecycler;
    private FoodSuggistPicAdapter suggistPicAdapter;
    private ImageView groupArrow;
    /**
     * The same list instance is handed to foodGroupDishAdapter, so it is changed in place and
     * followed by notifyDataSetChanged; assigning a new list would cut it off from the adapter.
     * foodGroupListBeansAll keeps every group so the list can be expanded and collapsed.
     */
    private List<FoodGroupListBean> foodGroupListBeans = new ArrayList<>();
    private List<FoodGroupListBean> foodGroupListBeansAll = new ArrayList<>();

    TextView specialTitle;
    /**
     * Brand section state: true means the brand text is hidden, false means it is shown.
     */
    private boolean type = true;
    /**
     * Group list state: true while all groups are shown, false while only the first three are.
     */
    boolean isChick;

    /**
     * Favorite state: set from the detail's type field and flipped only after a successful collect
     * or uncollect response.
     */
    private boolean isCollected = false;
    /**
     * Last successful service-staff response from getCompany.
     */
    private CompanyBean companyBean;
    private TextView groupTitle;
    /**
     * Null until the detail request succeeds; the share, address and call handlers check it before
     * reading from it.
     */
    private StoreDetailBean storeDetailBean;
    /**
     * Static so the click listeners built inside the static setPopup can dismiss the popup;
     * onDestroy clears it.
     */
    public static TransformersTip transformersTip;
    /**
     * Held in a field so the dialog's own button listeners can dismiss it.
     */
    TDialog tDialogs;

    /**
     * Launch helper; note that the type argument is stored under the extra key "biztype", which
     * initView reads back.
     */
    public static void start(Context context, String id, String type, String name) {
        context.startActivity(new Intent(context, HairdressDetailActivity.class).putExtra("id", id)
                .putExtra("name", name)
                .putExtra("biztype", type));
    }

    /**
     * Sets up the list and its adapter before initHeadView runs, because initHeadView adds the
     * header to evaluateAdapter and would fail if the adapter did not exist yet.
     */
    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        title.setText(name);
        biztype = getIntent().getStringExtra("biztype");
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Review rows do nothing on tap; the all-reviews page is reached through the header links
        // instead.
        evaluateAdapter = new BusiDetailEvaluateAdapter(this, (view, position) -> {

        });
        recycler.setAdapter(evaluateAdapter);
        initHeadView();
        // Share does nothing until the detail has loaded, because the shared message is built
        // entirely from storeDetailBean.
        share.setOnClickListener(v -> {
            if (storeDetailBean != null) {
                shareContacts();
            }
        });
        more.setOnClickListener(v -> {
            setPopup(more, this);
        });
    }

    /**
     * The order matters: initTopInfo looks up address and moreGroupLayer, and initGroupInfo then
     * attaches click listeners to them, so swapping these two calls would hit null fields.
     */
    private void initHeadView() {
        headView = LayoutInflater.from(context).inflate(R.layout.head_hairdressdetail, null);
        initTopInfo();
        initGroupInfo();
        initTab();
        initEvaluateInfo();
        evaluateAdapter.addHeadView(headView);
    }

    private void initEvaluateInfo() {
        evaluateStarView = headView.findViewById(R.id.bottomStarView);
        evaluateFlow = headView.findViewById(R.id.evalueateFlow);
        evalueateToMore = headView.findViewById(R.id.evalueateToMore);
        // Looked up in the activity layout, not the header, so this second all-reviews link sits
        // outside the scrolling list.
        evalueateToMore1 = findViewById(R.id.evalueateToMore1);
        evaluateToMore = headView.findViewById(R.id.evaluateToMoreLayer);
        // Both links open the all-reviews page; the store name is read at tap time, so it is empty
        // if the detail has not loaded yet.
        evaluateToMore.setOnClickListener(v -> startActivity(new Intent(context, EvaluateAllActivity.class)
                .putExtra("id", id)
                .putExtra("storeName", storeName.getText().toString()))
        );
        evalueateToMore1.setOnClickListener(v -> startActivity(new Intent(context, EvaluateAllActivity.class)
                .putExtra("id", id)
                .putExtra("storeName", storeName.getText().toString())));


    }

    private void initTab() {
        tabLl = headView.findViewById(R.id.tabLl);
        evaluateToMoreLayer = headView.findViewById(R.id.evaluateToMoreLayer);
        groupTab = headView.findViewById(R.id.groupTab);
        evaluateTab = headView.findViewById(R.id.evaluateTab);
        // Starts with the group tab selected, matching the list's top position.
        groupTab.setSelect();
        groupTab.setOnClickListener(v -> {
            groupTab.setSelect();
            evaluateTab.setUnSelect();

            // Scrolls by the gap between the tab row's top and the current offset so the row
            // reaches the top of the list; for example, with the row at 800 px and the offset at
            // 300 px the list scrolls by 500 px.
            recycler.smoothScrollBy(0, tabLl.getTop() - recycler.computeVerticalScrollOffset());

        });
        evaluateTab.setUnSelect();
        evaluateTab.setOnClickListener(v -> {
            groupTab.setUnSelect();
            evaluateTab.setSelect();
            // Subtracts the tab row height so the reviews section ends up just below the pinned
            // bar; for example, a layer top of 1500, a tab height of 120 and an offset of 300 give
            // a scroll of 1080 px.
            recycler.smoothScrollBy(0, evaluateToMoreLayer.getTop() - tabLl.getHeight() - recycler.computeVerticalScrollOffset());
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header is the list's first item, so its children's tops line up with the
                // list's scroll offset, and the code compares the two directly.
                int scrollY = recyclerView.computeVerticalScrollOffset();
                int tabLLTop = tabLl.getTop();
                // move the tabs into the pinned top bar once the in-list tab row scrolls out of view
                if (scrollY >= tabLLTop && topTabLl.getVisibility() == View.GONE) {
                    topTabLl.setVisibility(View.VISIBLE);
                    // The tab views are removed from one parent before being added to the other,
                    // because Android throws IllegalStateException when a view that still has a
                    // parent is added again.
                    tabLl.removeAllViews();
                    topTabLl.addView(groupTab);
                    topTabLl.addView(evaluateTab);
                } else if (scrollY <= tabLLTop && topTabLl.getVisibility() == View.VISIBLE) {
                    topTabLl.setVisibility(View.GONE);
                    topTabLl.removeAllViews();
                    tabLl.addView(groupTab);
                    tabLl.addView(evaluateTab);
                }
                // Tab highlight follows the scroll position. The boundary is the bottom of the
                // group section minus the tab height; for example, with the bottom at 1400 and a
                // height of 120, the reviews tab turns on once the offset reaches 1280.
                if (scrollY <= groupFoodBg.getBottom() - tabLl.getHeight() && evaluateTab.isSelected()) {
                    evaluateTab.setUnSelect();
                    groupTab.setSelect();
                } else if (scrollY >= groupFoodBg.getBottom() - tabLl.getHeight() && !evaluateTab.isSelected()) {
                    evaluateTab.setSelect();
                    groupTab.setUnSelect();
                }
            }
        });
    }

    private void initGroupInfo() {
        groupFoodBg = headView.findViewById(R.id.groupFoodBg);
        groupmore = headView.findViewById(R.id.groupmore);
        groupRecycler = headView.findViewById(R.id.groupRecycler);
        groupRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the live foodGroupListBeans list and the "hair" flag.
        foodGroupDishAdapter = new FoodGroupDishAdapter(R.layout.rv_item_group_detail_dish, foodGroupListBeans, "hair");
        groupRecycler.setAdapter(foodGroupDishAdapter);
        foodGroupDishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row opens the group detail only while its sales volume differs from its stock;
                // rows where the two are equal ignore taps.
                if (!foodGroupListBeans.get(position).getSalesVolume().equals(foodGroupListBeans.get(position).getStock())) {
                    startActivity(new Intent(context, HairdressGroupDetailActivity.class)
                            .putExtra("groupId", foodGroupListBeans.get(position).getId())
                            .putExtra("companyId", id)
                            .putExtra("biztype", biztype));
                }
            }

        });
        // Navigation needs the detail to be loaded and the location check to pass; latitude and
        // longitude arrive as strings and are parsed to doubles, and the detail address is sent
        // both as the destination address and as its name.
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storeDetailBean != null && CheckLocationPermissionUtil.checkLocationPermission(HairdressDetailActivity.this, null, 0)) {
                    startActivity(new Intent(context, AroundDriveActivity.class)
                            .putExtra("endLat", Double.parseDouble(storeDetailBean.getLatitude()))
                            .putExtra("endLng", Double.parseDouble(storeDetailBean.getLongitude()))
                            .putExtra("eAddress", storeDetailBean.getDetailAddress())
                            .putExtra("name", storeDetailBean.getDetailAddress())
                            .putExtra("navType", "1"));
                }
            }
        });
        // The submit button inside a row goes straight to order confirmation for that group,
        // without the sold-out check used for row taps.
        foodGroupDishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.submit) {
                    startActivity(new Intent(context, HairdressOrderComfireActivity.class)
                            .putExtra("id", id)
                            .putExtra("groupId", foodGroupListBeans.get(position).getId())
                            .putExtra("biztype", biztype));
                }
            }
        });
        groupToMoreLayer = headView.findViewById(R.id.groupToMoreLayer);
        // Toggles between the first three groups and all of them. For example, with five groups,
        // collapsing shows three rows and the label "更多2个团购"; expanding shows all five and the
        // label "收起团购".
        moreGroupLayer.setOnClickListener(view -> {
            if (isChick) {
                foodGroupListBeans.clear();
                for (int i = 0; i < Math.min(foodGroupListBeansAll.size(), 3); i++) {
                    foodGroupListBeans.add(foodGroupListBeansAll.get(i));
                }
                if (foodGroupListBeansAll.size() > 3) {
                    groupmore.setText("更多" + (foodGroupListBeansAll.size() - 3) + "个团购");
                    groupmore.setVisibility(View.VISIBLE);

                } else {
                    groupmore.setVisibility(View.GONE);
                }
                foodGroupDishAdapter.notifyDataSetChanged();
                isChick = false;
                // The arrow rotates back to 0 when collapsed and to -180 degrees when expanded,
                // mirroring isChick.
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

    private void initTopInfo() {
        branchList = headView.findViewById(R.id.branchList);
        brandLayer = headView.findViewById(R.id.brandLayer);
        pinpaicon = (TextView) headView.findViewById(R.id.pinpaicon);
        pinpaiConnver = (ImageView) headView.findViewById(R.id.pinpaiConnver);
        statusTimeLayer = headView.findViewById(R.id.statusTimeLayer);
        callLayer = (Layer) headView.findViewById(R.id.callLayer);
        contactLayer = (Layer) headView.findViewById(R.id.contactLayer);
        specialTitle = headView.findViewById(R.id.specialTitle);
        infoStarView = headView.findViewById(R.id.starView);
        busiTagFlow = headView.findViewById(R.id.busiTagFlow);
        storeName = headView.findViewById(R.id.busiName);
        price = headView.findViewById(R.id.price);
        workTime = headView.findViewById(R.id.status_time);
        address = headView.findViewById(R.id.addr);
        scoreText = headView.findViewById(R.id.score);
        bottomScoreText = headView.findViewById(R.id.bottomScore);
        picRecycler = headView.findViewById(R.id.picRecycler);
        piccount = headView.findViewById(R.id.count);
        moreGroupLayer = headView.findViewById(R.id.moreGroupLayer);
        groupArrow = headView.findViewById(R.id.groupConnver);

        // Store pictures scroll horizontally.
        picRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Any picture opens the store's gallery page; the tapped position is not passed on.
        infoPicAdapter = new BusiDetailPicAdapter(context, (view, position) -> {
            startActivity(new Intent(context, ShopImageActivity.class).putExtra("id", id));
        });
        picRecycler.setAdapter(infoPicAdapter);
        branchList.setOnClickListener(v -> SubbusiActivity.start(context, id));
        brandLayer.setOnClickListener(v -> {
            // Flips the type flag together with the brand text visibility and the arrow icon, so
            // the three always stay in step.
            if (type) {
                type = false;
                pinpaicon.setVisibility(View.VISIBLE);
                pinpaiConnver.setImageResource(R.mipmap.shangs10_up);
            } else {
                type = true;
                pinpaicon.setVisibility(View.GONE);
                pinpaiConnver.setImageResource(R.mipmap.shangs10);
            }
        });

        collect.setOnClickListener(v -> {
            if (isCollected) {
                uncollect();
            } else {
                collect();
            }
        });
        // Collect stays disabled until requestDetailInfo has read the server's favorite state; a
        // tap before then could not know whether to collect or uncollect.
        collect.setClickable(false);
        // Opens the business-hours page for this company.
        statusTimeLayer.setOnClickListener(v -> {
            startActivity(new Intent(context, HoursDetailActivity.class).putExtra("companyId", id));
        });
        // Runs two requests in a chain: it fetches the service staff, takes the first entry's
        // junbanNumber, looks up the chat user for that number and then starts a single-chat
        // conversation. Taps are filtered through isDoubleClick.
        contactLayer.setOnClickListener(v -> {
            if (!isDoubleClick()) {
                RetrofitManager.sendGetRequest(CommonService.pageService + "?companyId=" + id, CompanyBean.class, new RetrofitManager.AbstractResultHandler<CompanyBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(CompanyBean imageBean) {
                        dissDialog();
                        // A code other than 1, a null staff list and an empty staff list all show
                        // the same "no customer service staff" toast.
                        if (1 == imageBean.code) {
                            if (imageBean.data == null || imageBean.data.size() == 0) {
                                ToastUtils.show(context, "该商家没有设置客服人员");
                            } else {
                                RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYPHONENUMBER + imageBean.data.get(0).junbanNumber, QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {

                                    @Override
                                    public void onBeforeResult() {

                                    }

                                    @Override
                                    public void onResult(QueryNumberTypeBean bean) {
                                        if (bean.getCode() == 1) {
                                            Conversation conversation = new Conversation(Conversation.ConversationType.Single, bean.getData().getId(), 0);
                                            // Passes the looked-up chat number together with the
                                            // first staff member's name and phone, with "5" as the
                                            // sending type.
                                            StartConversationUtils.sendMessage(bean.getData().getJunBanNumber(), imageBean.data.get(0).empName, imageBean.data.get(0).empPhone, "", "5", conversation, (Activity) context);
                                        } else {
                                            ToastUtils.show(context, bean.getMsg());
                                        }

                                    }

                                    @Override
                                    public void onAfterFailure() {
                                    }
                                });
                            }
                        } else {
                            ToastUtils.show(context, "该商家没有设置客服人员");
                        }

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
            }
        });
        // Fetches the staff again and shows a dialog with the first staff member's phone and name;
        // it also needs the store detail to be loaded, and shows the same toast when it is not.
        callLayer.setOnClickListener(v -> {
            if (!isDoubleClick()) {
                RetrofitManager.sendGetRequest(CommonService.pageService + "?companyId=" + id, CompanyBean.class, new RetrofitManager.AbstractResultHandler<CompanyBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(CompanyBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            if (bean.data == null || bean.data.size() == 0) {
                                ToastUtils.show(context, "该商家没有设置客服人员");
                            } else {
                                if (storeDetailBean != null) {
                                    MineFragment1.showMsgDialogs(HairdressDetailActivity.this, "商家电话", bean.data.get(0).empPhone, bean.data.get(0).empName);
                                } else {
                                    ToastUtils.show(context, "该商家没有设置客服人员");
                                }
                            }
                        } else {
                            ToastUtils.show(context, "该商家没有设置客服人员");
                        }

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_hairdress_detail;
    }

    /**
     * Starts four independent request chains; their callbacks can arrive in any order, so each one
     * fills only its own views and fields. getEvaluate also loads the first page of reviews.
     */
    @Override
    public void initLoad() {
        getEvaluate();
        getGroupList();
        getCompany();
        requestDetailInfo();
    }

    /**
     * 请求详情基本信息
     */
    private void requestDetailInfo() {
        // Sends the user's saved latitude and longitude, with an empty string when none is stored,
        // so the server can work out distance. A second request for sub-stores follows in the same
        // method.
        RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + id
                        + "&userLatitude=" + SpUtils.getString(context, "latitude", "")
                        + "&userLongitude=" + SpUtils.getString(context, "longitude", ""),
                new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<StoreDetailBean> result) {
                        if (1 == result.code) {
                            // Stores the detail first, because later taps such as share, address
                            // and call read it from this field.
                            storeDetailBean = result.data;
                            infoStarView.setScore(storeDetailBean.getScore());
                            // An empty brand text hides the brand section; any other text is shown
                            // in pinpaicon.
                            if (!result.data.getBrandCharacteristics().equals("")) {
                                brandLayer.setVisibility(View.VISIBLE);
                                pinpaicon.setText(result.data.getBrandCharacteristics());
                            } else {
                                brandLayer.setVisibility(View.GONE);
                            }
                            scoreText.setText(storeDetailBean.getScore() + "分");
                            storeName.setText(storeDetailBean.getStoreName());
                            // The address plus ">" goes through Html.fromHtml, so any HTML tags or
                            // entities in the address are rendered rather than shown as plain
                            // text.
                            String addrHtml = storeDetailBean.getDetailAddress() + ">";

                            address.setText(Html.fromHtml(addrHtml));
                            String businessStatus;
                            // Status 0 is shown as open, 1 as closed, and any other value as
                            // resting.
                            if (storeDetailBean.getStatus() == 0) {
                                businessStatus = "营业中";
                            } else if (storeDetailBean.getStatus() == 1) {
                                businessStatus = "关店";
                            } else businessStatus = "休息中";
                            String businessTime = "";
                            // Keeps the first five characters of each time, for example "10:00:00"
                            // becomes "10:00", so both values must be at least five characters
                            // long. An end time type of 1 marks an overnight range, giving
                            // "22:00~次日02:00".
                            if (!TextUtils.isEmpty(storeDetailBean.getStartTime()) && !TextUtils.isEmpty(storeDetailBean.getEndTime())) {
                                if (storeDetailBean.getEndTimeType() == 1) {
                                    businessTime = storeDetailBean.getStartTime().substring(0, 5) + "~次日" + storeDetailBean.getEndTime().substring(0, 5);
                                } else {
                                    businessTime = storeDetailBean.getStartTime().substring(0, 5) + "~" + storeDetailBean.getEndTime().substring(0, 5);
                                }
                            }
                            // With auto setting 1 the computed hours are shown; otherwise a fixed
                            // "00:00~24:00" is shown. A closed store (status 1) shows only its
                            // status in both cases.
                            if (storeDetailBean.getAutoSettingStatus() == 1) {

                                if (storeDetailBean.getStatus() == 1) {
                                    workTime.setText(businessStatus);
                                } else {
                                    workTime.setText(businessStatus + " " + businessTime);
                                }
                            } else {
                                if (storeDetailBean.getStatus() == 1) {
                                    workTime.setText(businessStatus);
                                } else {
                                    workTime.setText(businessStatus + " " + "00:00~24:00");
                                }
                            }


                            //图像
                            String logoImage = storeDetailBean.getInstoreImage();
                            // Images and videos are stored as JSON arrays of FilePicBean. Gson
                            // returns null for a null string, and null or empty lists are skipped.
                            // Videos come first, so two videos and three images give "图集(5)" with
                            // the videos leading.
                            List<FilePicBean> imageBeans = new Gson().fromJson(logoImage, new TypeToken<List<FilePicBean>>() {
                            }.getType());
                            String instoreVideo = storeDetailBean.getInstoreVideo();
                            List<FilePicBean> vedioList = new Gson().fromJson(instoreVideo, new TypeToken<List<FilePicBean>>() {
                            }.getType());
                            List<FilePicBean> List = new ArrayList<FilePicBean>() {{
                                if (vedioList != null && !vedioList.isEmpty()) {
                                    addAll(vedioList);
                                }
                                if (imageBeans != null && !imageBeans.isEmpty()) {
                                    addAll(imageBeans);
                                }
                            }};
                            piccount.setText("图集(" + List.size() + ")");
                            infoPicAdapter.setDatas(List);
                            Log.e("infoPicAdapter", "infoPicAdapter===" + infoPicAdapter.getItemCount());
                            //服务设施
                            String serviceSetting = storeDetailBean.getServiceSetting();
                            // Service facilities arrive as comma-separated codes, for example
                            // "1,2" becomes free wifi and free parking; a single code without a
                            // comma is mapped directly, and an empty value hides the tag flow.
                            if (!TextUtils.isEmpty(serviceSetting)) {
                                List<String> serviceSettingList = new ArrayList<>();
                                if (serviceSetting.contains(",")) {
                                    String[] settings = serviceSetting.split(",");
                                    for (String setting : settings) {
                                        serviceSettingList.add(translateServerSetting(setting));
                                    }
                                } else {
                                    serviceSettingList.add(translateServerSetting(serviceSetting));
                                }
                                busiTagFlowAdapter = new BusiDetailTagAdapter(context, serviceSettingList);
                                busiTagFlow.setAdapter(busiTagFlowAdapter);
                            } else {
                                busiTagFlow.setVisibility(View.GONE);
                            }

                            // A detail type of 1 means the user has already favorited the store;
                            // only now is the collect button enabled and its icon drawn.
                            isCollected = storeDetailBean.getType() == 1;
                            collect.setClickable(true);
                            updateCollectImage();
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
        // Shows the branch link only when more than one store comes back; a null, empty or
        // single-entry result hides it.
        RetrofitManager.sendGetRequest(CommonService.getSubStoreByStore + "?companyId=" + id, new TypeToken<BaseRequestResult<List<StoreDetailBean>>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<StoreDetailBean>>>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BaseRequestResult<List<StoreDetailBean>> result) {
                if (result.code == 1) {
                    if (result.data == null || result.data.isEmpty() || result.data.size() <= 1) {
                        branchList.setVisibility(View.GONE);
                    } else {
                        branchList.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Posts the company id as JSON. The first three groups go into the displayed list and all of
     * them into the full list, both of which start empty here. The expand control appears only
     * above three groups, and the whole group section is hidden when there are none.
     */
    private void getGroupList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", id);
        RetrofitManager.sendPostRequestJson(CommonService.hairgroupBuyList, map,
                new TypeToken<BaseRequestResult<List<FoodGroupListBean>>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<FoodGroupListBean>>>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<List<FoodGroupListBean>> result) {
                        if (1 == result.code) {
                            List<FoodGroupListBean> list = result.data;
                            for (int i = 0; i < Math.min(list.size(), 3); i++) {
                                foodGroupListBeans.add(list.get(i));
                            }
                            foodGroupListBeansAll.addAll(list);
                            if (list.size() > 3) {
                                // For example, seven groups give the label "更多4个团购".
                                groupmore.setText("更多" + (list.size() - 3) + "个团购");
                                moreGroupLayer.setVisibility(View.VISIBLE);

                            } else {
                                moreGroupLayer.setVisibility(View.GONE);
                            }
                            foodGroupDishAdapter.notifyDataSetChanged();
                            if (list.size() == 0) {
                                groupToMoreLayer.setVisibility(View.GONE);
                            } else {
                                groupToMoreLayer.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }


    /**
     * Loads the first page of reviews with the current filter, then the review counts used to
     * build the filter chips; the "全部" chip starts checked, which matches evaluateTag's starting
     * value of 0.
     */
    private void getEvaluate() {
        evaluateDetail();
        RetrofitManager.sendGetRequest(CommonService.getEvaluateCountByStore + "?type=0&companyId=" + id,
                new TypeToken<RequestResult<EvaluateCountBean>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<RequestResult<EvaluateCountBean>>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(RequestResult<EvaluateCountBean> result) {
                        if (1 == result.code) {
                            EvaluateCountBean data = result.data;
                            evaluateStarView.setScore(data.getNum());
                            bottomScoreText.setText("" + data.getNum());
                            beanArrayList = new ArrayList<TitileBean>() {{
                                add(new TitileBean("晒图评价 " + data.getPictureEvaluate(), false));
                                add(new TitileBean("低分评价 " + data.getLowEvaluate(), false));
                                add(new TitileBean("优分评价 " + data.getHighEvaluate(), false));
                                add(new TitileBean("全部 ", true));
                            }};
                            // Clears every chip flag, marks the tapped chip, maps positions 0 to 2
                            // to filter values 1 to 3 and the last chip to 0, then reloads the
                            // reviews. The adapter is set again so the flow layout redraws the new
                            // check state.
                            evaluateFlowAdapter = new FoodEvaluateTagAdapter(context, beanArrayList, (view, position) -> {
                                for (TitileBean titileBean : beanArrayList) {
                                    titileBean.isCheck = false;
                                }
                                beanArrayList.get(position).isCheck = true;
                                if (position == 0) {
                                    evaluateTag = 1;
                                    evaluateDetail();
                                } else if (position == 1) {
                                    evaluateTag = 2;
                                    evaluateDetail();
                                } else if (position == 2) {
                                    evaluateTag = 3;
                                    evaluateDetail();
                                } else {
                                    evaluateTag = 0;
                                    evaluateDetail();
                                }
                                evaluateFlow.setAdapter(evaluateFlowAdapter);
                            });
                            evaluateFlow.setAdapter(evaluateFlowAdapter);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    private void evaluateDetail() {
        // Asks for page 1 with up to three records for the current filter and company.
        RetrofitManager.sendGetRequest(CommonService.getEvaluateByStore + "?type=" + evaluateTag + "&companyId=" + id + "&current=1&size=3",
                new TypeToken<RequestResult<BasePageResult<EvaluateListBean>>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<RequestResult<BasePageResult<EvaluateListBean>>>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(RequestResult<BasePageResult<EvaluateListBean>> result) {
                        if (1 == result.code) {
                            List<EvaluateListBean> list = new ArrayList<>();
                            list.clear();
                            // At most the first two records are shown in the header list; for
                            // example, three records give two rows, while one or two records are
                            // shown as they are.
                            if (result.data.records.size() > 2) {
                                for (int i = 0; i < result.data.records.size(); i++) {
                                    if (i < 2) {
                                        list.add(result.data.records.get(i));
                                    } else {
                                        break;
                                    }
                                }
                            } else {
                                list.addAll(result.data.records);
                            }
                            evaluateAdapter.setDatas(list);
                            // Both labels show the server's total for the current filter, not the
                            // number of rows on screen.
                            evalueateToMore.setText("全部" + result.data.total + "条评论");
                            evalueateToMore1.setText("全部" + result.data.total + "条评价");
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    private void getCompany() {
        // Fetches the same service-staff data as the call and contact taps and stores it only when
        // the code is 1.
        RetrofitManager.sendGetRequest(CommonService.pageService + "?companyId=" + id, CompanyBean.class, new RetrofitManager.AbstractResultHandler<CompanyBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CompanyBean bean) {
                if (1 == bean.code) {
                    companyBean = bean;
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    /**
     * 收藏
     */
    private void collect() {
        // Disables the button while the request runs so repeated taps cannot send duplicate
        // requests; onBeforeResult enables it again. The icon and isCollected change only when the
        // server returns code 1.
        collect.setClickable(false);
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", id);
        RetrofitManager.sendPostRequestJson(CommonService.collectStore, map, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onBeforeResult() {
                collect.setClickable(true);
            }

            @Override
            public void onResult(BaseRequestResult result) {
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
        Map<String, Object> map = new HashMap<>();
        // The id is sent as a single value under the key "companyIdList". A failure code shows the
        // server's message, unlike collect, which shows nothing.
        map.put("companyIdList", id);
        RetrofitManager.sendPostRequestJson(CommonService.uncollectStores, map, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onBeforeResult() {
                collect.setClickable(true);
            }

            @Override
            public void onResult(BaseRequestResult result) {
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
        // The icon is derived only from isCollected, so callers update the flag first and then
        // call this method.
        collect.setImageResource(isCollected ? R.drawable.icon_busicollected : R.drawable.icon_busicollect);
    }

    /**
     * Maps the codes "0" to "6" to facility labels; any unknown code falls back to the
     * birthday-discount label, the same label as "4".
     */
    private String translateServerSetting(String setting) {
        String settingStr = "生日优惠";
        if ("0".equals(setting)) {
            settingStr = "免费餐食";
        } else if ("1".equals(setting)) {
            settingStr = "免费wifi";
        } else if ("2".equals(setting)) {
            settingStr = "免费停车";
        } else if ("3".equals(setting)) {
            settingStr = "手机充电";
        } else if ("4".equals(setting)) {
            settingStr = "生日优惠";
        } else if ("5".equals(setting)) {
            settingStr = "免费茶点";
        } else if ("6".equals(setting)) {
            settingStr = "寄存柜";
        }
        return settingStr;
    }

    /**
     * Builds an anchored popup from food_detail_more with three entries that open messages, orders
     * and favorites; each entry starts its page and then dismisses the popup through the static
     * field. Because it is static, it uses the passed-in context rather than this activity's
     * fields.
     */
    public static void setPopup(View anchor, FragmentActivity context) {

        transformersTip = new TransformersTip(anchor, R.layout.food_detail_more) {
            @Override
            protected void initView(View contentView) {
                TextView tv1 = contentView.findViewById(R.id.tv1);
                TextView tv2 = contentView.findViewById(R.id.tv2);
                TextView tv3 = contentView.findViewById(R.id.tv3);
                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, MyMessageActivity.class));
                        transformersTip.dismissTip();
                    }
                });
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OrderListActivity.class);
                        context.startActivity(intent);
                        transformersTip.dismissTip();
                    }
                });
                tv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyCollectActivity.class);
                        context.startActivity(intent);
                        transformersTip.dismissTip();
                    }
                });
            }
        };
        // Fixes the shadow colour, arrow size, position offsets and behaviour; tapping outside the
        // popup closes it and the background is not dimmed.
        transformersTip.setShadowColor(Color.parseColor("#ffffff"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(257);
        transformersTip.setTipOffsetXDp(-60);
        transformersTip.setArrowOffsetXDp(-20);
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /*
     * 分享
     * */
    private void shareContacts() {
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
                                // On API 30 and later, external storage access goes through
                                // isExternalStorageManager instead of the older runtime storage
                                // permissions alone.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // 先判断有没有权限
                                    if (Environment.isExternalStorageManager()) {
                                        CommonUtil.permissionBefore(HairdressDetailActivity.this, "3", new CommonUtil.PermissionApply() {
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(
                                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                        , new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                // Closes the dialog that CommonUtil opened before
                                                                // the permission request, then builds the chat card.
                                                                CommonUtil.dissmissDialog();
                                                                FoodMessageContent foodMessageContent = new FoodMessageContent();
                                                                foodMessageContent.setAddress(storeDetailBean.getDetailAddress());
                                                                foodMessageContent.setName(storeDetailBean.getStoreName());
                                                                foodMessageContent.setId(storeDetailBean.getCompanyId());
                                                                foodMessageContent.setType(biztype);
                                                                // An empty consume standard becomes a price of 0;
                                                                // otherwise the text is parsed as a whole number.
                                                                if (TextUtils.isEmpty(storeDetailBean.getConsumeStandard())) {
                                                                    foodMessageContent.setPrice(0L);
                                                                } else {
                                                                    foodMessageContent.setPrice(Long.parseLong(storeDetailBean.getConsumeStandard()));
                                                                }
                                                                foodMessageContent.setScore(storeDetailBean.getScore() + "");
                                                                // The shop image comes from the logo JSON through
                                                                // ImageUtils, using its preview image rather than
                                                                // the in-store pictures.
                                                                foodMessageContent.setShopImgURL(ImageUtils.getImageByJson(storeDetailBean.getLogoImage()).getPreimage());
                                                                Message message = new Message();
                                                                message.setContent(foodMessageContent);
                                                                Intent intent = new Intent(context, ForwardActivity.class);
                                                                intent.putExtra("message", message);
                                                                intent.putExtra("name", "分享");
                                                                startActivity(intent);
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {

                                                                // Refused permissions are handed to CommonUtil with
                                                                // the same "3" code used in permissionBefore.
                                                                CommonUtil.refusePermission(HairdressDetailActivity.this, refusedPermissions, "3");
                                                            }
                                                        });

                                            }

                                            @Override
                                            public void ok() {
                                                FoodMessageContent foodMessageContent = new FoodMessageContent();
                                                foodMessageContent.setAddress(storeDetailBean.getDetailAddress());
                                                foodMessageContent.setName(storeDetailBean.getStoreName());
                                                foodMessageContent.setId(storeDetailBean.getCompanyId());
                                                foodMessageContent.setType(biztype);
                                                if (TextUtils.isEmpty(storeDetailBean.getConsumeStandard())) {
                                                    foodMessageContent.setPrice(0L);
                                                } else {
                                                    foodMessageContent.setPrice(Long.parseLong(storeDetailBean.getConsumeStandard()));
                                                }
                                                foodMessageContent.setScore(storeDetailBean.getScore() + "");
                                                foodMessageContent.setShopImgURL(ImageUtils.getImageByJson(storeDetailBean.getLogoImage()).getPreimage());
                                                Message message = new Message();
                                                message.setContent(foodMessageContent);
                                                Intent intent = new Intent(context, ForwardActivity.class);
                                                intent.putExtra("message", message);
                                                intent.putExtra("name", "分享");
                                                startActivity(intent);
                                            }
                                        });


                                    } else {
                                        // Without all-files access nothing is shared on this tap;
                                        // RequestPermission handles the request, and the user has
                                        // to tap share again afterwards.
                                        RequestPermission.request(HairdressDetailActivity.this);
                                    }
                                } else {
                                    // Below Android 11 the same permission flow runs without the
                                    // all-files check.
                                    CommonUtil.permissionBefore(HairdressDetailActivity.this, "3", new CommonUtil.PermissionApply() {
                                        @Override
                                        public void apply() {
                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                    , new CheckRequestPermissionsListener() {
                                                        @Override
                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                            CommonUtil.dissmissDialog();
                                                            FoodMessageContent foodMessageContent = new FoodMessageContent();
                                                            foodMessageContent.setAddress(storeDetailBean.getDetailAddress());
                                                            foodMessageContent.setName(storeDetailBean.getStoreName());
                                                            foodMessageContent.setId(storeDetailBean.getCompanyId());
                                                            foodMessageContent.setType(biztype);
                                                            if (TextUtils.isEmpty(storeDetailBean.getConsumeStandard())) {
                                                                foodMessageContent.setPrice(0L);
                                                            } else {
                                                                foodMessageContent.setPrice(Long.parseLong(storeDetailBean.getConsumeStandard()));
                                                            }
                                                            foodMessageContent.setScore(storeDetailBean.getScore() + "");
                                                            foodMessageContent.setShopImgURL(ImageUtils.getImageByJson(storeDetailBean.getLogoImage()).getPreimage());
                                                            Message message = new Message();
                                                            message.setContent(foodMessageContent);
                                                            Intent intent = new Intent(context, ForwardActivity.class);
                                                            intent.putExtra("message", message);
                                                            intent.putExtra("name", "分享");
                                                            startActivity(intent);
                                                        }

                                                        @Override
                                                        public void onPermissionDenied(Permission[] refusedPermissions) {

                                                            CommonUtil.refusePermission(HairdressDetailActivity.this, refusedPermissions, "3");
                                                        }
                                                    });

                                        }

                                        @Override
                                        public void ok() {
                                            FoodMessageContent foodMessageContent = new FoodMessageContent();
                                            foodMessageContent.setAddress(storeDetailBean.getDetailAddress());
                                            foodMessageContent.setName(storeDetailBean.getStoreName());
                                            foodMessageContent.setId(storeDetailBean.getCompanyId());
                                            foodMessageContent.setType(biztype);
                                            if (TextUtils.isEmpty(storeDetailBean.getConsumeStandard())) {
                                                foodMessageContent.setPrice(0L);
                                            } else {
                                                foodMessageContent.setPrice(Long.parseLong(storeDetailBean.getConsumeStandard()));
                                            }
                                            foodMessageContent.setScore(storeDetailBean.getScore() + "");
                                            foodMessageContent.setShopImgURL(ImageUtils.getImageByJson(storeDetailBean.getLogoImage()).getPreimage());
                                            Message message = new Message();
                                            message.setContent(foodMessageContent);
                                            Intent intent = new Intent(context, ForwardActivity.class);
                                            intent.putExtra("message", message);
                                            intent.putExtra("name", "分享");
                                            startActivity(intent);
                                        }
                                    });

                                }
                                // The sheet closes right after the tap, before the permission
                                // outcome, so any later dialogs show over the detail page.
                                tDialogs.dismiss();
                            }
                        });
                        // The WeChat and QQ entries in the shared layout are hidden, leaving only
                        // the in-app share.
                        viewHolder.getView(R.id.tvShareWeiXin).setVisibility(View.GONE);
                        viewHolder.getView(R.id.tvShareQQ).setVisibility(View.GONE);
                    }
                }).create();


        tDialogs.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static popup so it no longer holds the anchor view, and through it this
        // activity, after the page is destroyed.
        transformersTip = null;
    }

    /**
     * Sticky subscription on the main thread, so the latest sticky MsgEvent is delivered as soon
     * as this subscriber registers. A favorite-state refresh event reloads the detail, which
     * resets isCollected and the icon, and a payment-finished event closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MsgEvent msg) {
        String type = msg.getType();
        switch (type) {
            case "美容美发刷新收藏状态":
                requestDetailInfo();
                break;
            case "BusinessPayFinish":
                finish();
                break;
            default:
                break;
        }
    }


}
