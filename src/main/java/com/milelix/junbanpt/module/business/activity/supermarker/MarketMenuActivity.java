/*
 * Shows one supermarket store as three tabs: goods, evaluations and shop info. The goods tab has a
 * category list beside a flat list of goods, plus coupons, a cart and store actions. After
 * initView wires views and helpers from the intent extras, initLoad fetches the store detail. Its
 * success chains the goods list, the evaluation counts and the first evaluation page, so every
 * later step assumes storeDetailBean and contentHelper.busiId are set. getFoods flattens the
 * categories into contentHelper.contentDatas and stamps each item with its category index and list
 * index, which link title clicks to content scrolling. Cart edits go through the ShopCarHelper
 * instance, whose two LiveData streams reload the cart and then push counts, titles, price and
 * cart rows back into this screen.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;
import cn.wildfirechat.message.FoodMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
import com.milelix.junbanpt.module.ai.bean.SuccessBean;
import com.milelix.junbanpt.module.business.activity.ShopQualityActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.adapter.MarketMenuContentAdapter;
import com.milelix.junbanpt.module.business.adapter.BusinessEvaluateAdapter;
import com.milelix.junbanpt.module.business.adapter.ShopDetailCouponAdapter;
import com.milelix.junbanpt.module.business.adapter.ShopMenuTitleAdapter;
import com.milelix.junbanpt.module.business.adapter.SubtractTagAdapter;
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.EvaluateCountBean;
import com.milelix.junbanpt.module.business.bean.EvaluateListBean;
import com.milelix.junbanpt.module.business.bean.FoodTypeTabBean;
import com.milelix.junbanpt.module.business.bean.HealthDetailBean;
import com.milelix.junbanpt.module.business.bean.ShopCarChangeData;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.ShopCouponBean;
import com.milelix.junbanpt.module.business.bean.SkuSpecBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.bean.StoreNewFoodListBean;
import com.milelix.junbanpt.module.business.view.FoodSuggistView;
import com.milelix.junbanpt.module.business.view.LittleShopCarView;
import com.milelix.junbanpt.module.business.view.MakesureDialog;
import com.milelix.junbanpt.module.business.view.ReceiveCouponDialog;
import com.milelix.junbanpt.module.business.view.SelectMarketNormsDialog;
import com.milelix.junbanpt.module.business.view.ShopCarAddView;
import com.milelix.junbanpt.module.business.view.ShopCarView;
import com.milelix.junbanpt.module.business.vm.BaseShopMenuContentHelper;
import com.milelix.junbanpt.module.business.vm.BaseShopcarHelper;
import com.milelix.junbanpt.module.business.vm.ShopCarHelper;
import com.milelix.junbanpt.module.business.vm.ShopMenuContentHelper;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.newmain.activity.AroundDriveActivity;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CheckLocationPermissionUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.SmoothScrollHelper;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.imageloader.ImageLoaderManager;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.FoodStarView;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most network handlers here run their UI work in onResult, so a response arriving after the
 * layout is gone still touches the bound views.
 */
public class MarketMenuActivity extends BaseActivity {

    @BindView(R.id.suggistView)
    FoodSuggistView suggistView;

    List<StoreFoodListBean> suggistDatas;

    HealthDetailBean.DataDTO healthBean;

    @BindView(R.id.titleRecycler)
    RecyclerView titleRecycler;
    @BindView(R.id.contentRecycler)
    RecyclerView contentRecycler;

    /**
     * Left-hand category list; its positions are indexes into titleDatas.
     */
    private ShopMenuTitleAdapter titleAdapter;
    /**
     * Right-hand flat goods list; its positions are indexes into contentHelper.contentDatas.
     */
    private MarketMenuContentAdapter contentAdapter;

    /**
     * Held in a field because the smooth scroller built inside its own override delegates
     * computeScrollVectorForPosition back to it.
     */
    LinearLayoutManager contentLayoutManager;

    /**
     * Categories in display order; an item's superPosition is an index into this list. getFoods
     * puts a synthetic category at index 0, ahead of the server's categories.
     */
    private List<FoodTypeTabBean> titleDatas = new ArrayList<>();
    /**
     * Shared holder of the store id, store name, cart id, store detail and flattened goods list;
     * almost every handler in this class reads from it.
     */
    private BaseShopMenuContentHelper contentHelper;

    /**
     * Reports the content position that scrolling reaches through onChangeTitle and performs moves
     * to a content position. Its allowTitleChange flag gates that reporting.
     */
    private SmoothScrollHelper scrollHelper;

    /**
     * Every add, reduce and clear goes through this helper. Its per-store cart rows are what the
     * cart panel's positions index into.
     */
    private BaseShopcarHelper shopCarHelper;
    /**
     * Built once in initShopCar and reused for each spec choice; which list its position refers to
     * depends on selectNormsType at the moment of selection.
     */
    private SelectMarketNormsDialog selectNormsDialog;
    // 1: opened from the menu list, 3: opened from the suggestion view
    private int selectNormsType;
    @BindView(R.id.shopcarTip)
    ImageView tipText;
    @BindView(R.id.littleShopCar)
    LittleShopCarView shopCarView;
    @BindView(R.id.shopcarCl)
    ShopCarView shopcarCl;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.sale)
    TextView sale;
    @BindView(R.id.bgPic)
    ImageView bgPic;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.view_shop)
    View view_shop;
    @BindView(R.id.view_evaluate)
    View view_evaluate;
    @BindView(R.id.view_goods)
    View view_goods;
    @BindView(R.id.shopBusi)
    LinearLayout shopBusi;
    @BindView(R.id.evaluateLL)
    LinearLayout evaluateLL;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.closedSingle)
    TextView closedSingle;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @BindView(R.id.ll_goods)
    LinearLayout ll_goods;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.couponnum)
    TextView couponnum;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.foodtagLayout)
    FoodTagFlowLayout foodtagLayout;
    @BindView(R.id.takeoutPrice)
    TextView takeoutPrice;
    /**
     * Coupon row, fed by voucherList and laid out by the wrapping flexbox manager set in initView.
     */
    @BindView(R.id.rv)
    RecyclerView rvrvrvrvrv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_zizhi)
    TextView tv_zizhi;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;

    @BindView(R.id.rv_evaluation)
    RecyclerView rv_evaluation;
    @BindView(R.id.bottomStarView)
    FoodStarView evaluateStarView;
    @BindView(R.id.bottomScore)
    TextView bottomScore;

    /**
     * Kept in a field so the click listeners inside the share dialog can dismiss the dialog that
     * contains them.
     */
    TDialog tDialogs;

    /**
     * Passed unchanged into the cart views, every editMarketCar and getCarData call, and the
     * search and detail screens.
     */
    private boolean fromReserve;

    private boolean forAdd;

    private boolean forEdit;

    private String name;
    /**
     * Business type; "14" selects the alternate header image
     */
    private String biztype;

    /**
     * Passed to the search, food detail and order confirmation screens; this class never changes
     * it from -1.
     */
    private int reserveType = -1;

    /**
     * Every extra put here is read back in initView. initView calls biztype.equals, so passing a
     * null biztype throws when the screen opens.
     */
    public static void start(Context context, String busiid, String storeName, String name, String biztype) {
        context.startActivity(new Intent(context, MarketMenuActivity.class)
                .putExtra("busiid", busiid).putExtra("biztype", biztype).putExtra("name", name)
                .putExtra("storeName", storeName));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_market_menu;
    }


    /**
     * Null until getStoreDetail succeeds. The share button, the cart observer and the call handler
     * check it first. The location click, the popup and the share dialog read it directly.
     */
    private StoreDetailBean storeDetailBean = null;

    /**
     * Sent unchanged with the coupon list query and with the coupon dialog.
     */
    private String useScope = "2";
    /**
     * Backing list of shopDetailCouponAdapter. getCoupon clears and refills this same instance, so
     * the adapter keeps seeing it without being rebuilt.
     */
    private List<ShopCouponBean.DataDTO.VoucherListDTO> voucherList = new ArrayList<>();

    private List<String> list = new ArrayList<>();
    /**
     * Backing list of evaluateAdapter. Page 1 replaces its contents and later pages append to it.
     */
    private List<EvaluateListBean> records = new ArrayList<>();

    /**
     * Order matters here. The helpers and busiId must be set before initFoodMenu, initShopCar and
     * getCoupon, because those register observers and build requests that read contentHelper.
     */
    @Override
    public void initView() {

        // Must run before any cart data arrives so the small cart bar renders in the right mode
        // from its first update.
        shopCarView.setFromReserve(fromReserve);

        shopCarHelper = ShopCarHelper.getInstance();
        contentHelper = ShopMenuContentHelper.getInstance();
        contentHelper.busiId = getIntent().getStringExtra("busiid");
        name = getIntent().getStringExtra("name");
        biztype = getIntent().getStringExtra("biztype");
        // Only the exact value "14" picks the alternate header image; every other value, including
        // an empty string, gets the default one.
        if (biztype.equals("14")) {
            bgPic.setImageResource(R.mipmap.shangs112);
        } else {
            bgPic.setImageResource(R.mipmap.shangs111);
        }

        // The header title stays empty; the store name goes into tvname instead, filled from the
        // intent before the detail request returns.
        title.setText("");
        contentHelper.storeName = getIntent().getStringExtra("storeName");
        // Opens search with the must-order flag, then posts the must item ids as a sticky event. A
        // sticky event is also delivered to subscribers that register after posting.
        // Does nothing until storeDetailBean has loaded.
        share.setOnClickListener(v -> {
            if (storeDetailBean == null) {
                return;
            }
            MarketMenuSearchActivity.start(context, fromReserve, reserveType, hasMust, 0, storeDetailBean.getStartingPrice());
            EventBus.getDefault().postSticky(new MsgEvent("MarketFoodMust", GsonUtils.toJson(mustCount)));
        });
        // initFoodMenu registers both cart LiveData observers and builds the list adapters.
        // initShopCar then wires the cart panel and creates the spec dialog that the content
        // adapter's onSelectType uses later.
        initFoodMenu();
        initShopCar();

        tvname.setText(contentHelper.storeName);

        // Coupon chips flow left to right and wrap to a new row when the width runs out, instead
        // of scrolling sideways.
        FlexboxLayoutManager flexboxLayoutManager =
                new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvrvrvrvrv.setLayoutManager(flexboxLayoutManager);


        shopDetailCouponAdapter = new ShopDetailCouponAdapter(R.layout.rv_item_shop_detail_coupon, voucherList);
        rvrvrvrvrv.setAdapter(shopDetailCouponAdapter);
        // Any coupon tap opens a fresh ReceiveCouponDialog for the whole store, whichever chip was
        // tapped. Closing that dialog reloads the coupon row.
        shopDetailCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getReceiveCouponDialog();
                dialog.show();
            }
        });

        // Runs in parallel with initLoad. The coupon row does not wait for the store detail
        // because the query needs only busiId and the saved userId.
        getCoupon();
        // storeDetailBean may still be null here. The popup's only action opens the share dialog,
        // which reads it.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopup(more, MarketMenuActivity.this, storeDetailBean);
            }
        });
        // The action depends on the locally tracked isCollected flag, which getStoreDetail first
        // seeds from the server and collect or uncollect flip only on success.
        collect.setOnClickListener(v -> {
            if (isCollected) {
                uncollect();
            } else {
                collect();
            }
        });
        // Disabled until getStoreDetail has set isCollected from the server, so an early tap
        // cannot collect a store that is already collected.
        collect.setClickable(false);

        initEvaluate();
    }

    /**
     * Sets up the evaluation list and its pull-up paging. Auto-load is off, so pages load only on
     * an explicit pull at the bottom.
     */
    private void initEvaluate() {
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        refreshLayout.setEnableAutoLoadMore(false);
        rv_evaluation.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        evaluateAdapter = new BusinessEvaluateAdapter(R.layout.item_business_evaluation, records);
        rv_evaluation.setAdapter(evaluateAdapter);

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // pageIndex is advanced before the request. If a page fails, the next pull asks for
            // it again. The footer is finished at once, without waiting for the response.
            pageIndex++;
            getEvaluate(pageIndex);
            if (refreshlayout != null) {
                refreshlayout.finishLoadMore();
            }
        });
    }


    private ShopDetailCouponAdapter shopDetailCouponAdapter;

    /**
     * Holds the most recently built coupon dialog; receiveCoupon refreshes this instance after a
     * successful claim.
     */
    ReceiveCouponDialog dialog;

    /**
     * Only builds the dialog; the caller shows it. The listener hands the chosen coupon id to
     * receiveCoupon with isShow true, and dismissal triggers getCoupon so the row reflects any
     * claims made.
     */
    private void getReceiveCouponDialog() {
        dialog = new ReceiveCouponDialog(context, contentHelper.storeName, contentHelper.busiId, useScope, new ReceiveCouponDialog.SelectDishCountListener() {
            @Override
            public void onSelectDishCount(String number) {
                receiveCoupon(number, true);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getCoupon();
            }
        });

    }

    /**
     * Sends the coupon id both in the query string and in the JSON body. A claim counts as done
     * only when code is 1 and data is true. Any other outcome shows the server's msg, and the
     * dialog is left as it is.
     */
    private void receiveCoupon(String id, boolean isShow) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RetrofitManager.sendPostRequestJson(CommonService.receiveCoupon + "?id=" + id, map, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(context) {
            @Override
            public void onResult(SuccessBean bean) {
                if (1 == bean.getCode()) {
                    if (bean.getData()) {
                        ToastUtils.show(context, "\u9886\u53d6\u6210\u529f");
                        // Refreshing the dialog only on success lets the dialog update the coupon
                        // just claimed while it stays open.
                        if (isShow) {
                            dialog.refresh();
                        }
                    } else {
                        ToastUtils.show(context, bean.getMsg());
                    }


                } else {
                    ToastUtils.show(context, bean.getMsg());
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
     * The URL is built by plain concatenation: busiId, the saved userId (empty string when none is
     * stored) and useScope. Only a response with code 1 changes anything on screen; other codes
     * and failures leave the row as it was.
     */
    private void getCoupon() {
        RetrofitManager.sendGetRequest(CommonService.getCoupon + contentHelper.busiId
                        + "&userId=" + SpUtils.get(context, "userId", "")
                        + "&useScope=" + useScope,
                ShopCouponBean.class, new RetrofitManager.AbstractResultHandler<ShopCouponBean>(MarketMenuActivity.this) {
                    @Override
                    public void onResult(ShopCouponBean bean) {
                        if (1 == bean.getCode()) {
                            voucherList.clear();
                            // The coupon chips come from the voucher list, while the count label
                            // and the tag flow below come from the subtract list, so the two can
                            // differ in size.
                            voucherList.addAll(bean.getData().getVoucherList());
                            shopDetailCouponAdapter.notifyDataSetChanged();
                            // Example: a subtract list of 3 entries sets the count label text with
                            // the number 3 and shows the llYouhui row; an empty list hides both.
                            if (bean.getData().getSubtractList().size() > 0) {
                                couponnum.setText(bean.getData().getSubtractList().size() + "\u4e2a\u4f18\u60e0");
                                llYouhui.setVisibility(View.VISIBLE);
                            } else {
                                couponnum.setVisibility(View.GONE);
                                llYouhui.setVisibility(View.GONE);
                            }
                            // A new tag adapter is made per load and stored, so the couponnum
                            // toggle can reapply the same adapter with a different line limit.
                            busiTagFlowAdapter = new SubtractTagAdapter(context, bean.getData().getSubtractList());
                            foodtagLayout.setAdapter(busiTagFlowAdapter);
                            // Starts collapsed at one line, which matches isShow being false; the
                            // couponnum click toggles between this and unlimited lines.
                            foodtagLayout.setMaxLines(1);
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

    private SubtractTagAdapter busiTagFlowAdapter;
    @BindView(R.id.tvname)
    TextView tvname;

    @BindView(R.id.llYouhui)
    LinearLayout llYouhui;

    /**
     * Shown only while the goods tab is selected; the shop and evaluation tabs hide it.
     */
    @BindView(R.id.goodsGroup)
    Group goodsGroup;

    /**
     * Positions in this panel's callbacks index the cart rows from
     * shopCarHelper.getCarDatas(busiId), not contentDatas. The first listener passed to
     * setListener does nothing.
     */
    private void initShopCar() {
        shopcarCl.setFromReserve(fromReserve);
        shopcarCl.setListener((view, i) -> {

        }, new ShopCarAddView.EditShopCarListener() {
            @Override
            public void onReduce(int position) {
                // The progress dialog shown here is dismissed by the editCarLivedata observer once
                // the edit finishes and the cart reload starts.
                showDialog();
                ShopCarContentBean bean = shopCarHelper.getCarDatas(contentHelper.busiId).get(position);
                shopCarHelper.editMarketCar(bean, false, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
                LogUtils.e("onReduce====", "plus=====false");
            }

            @Override
            public void onPlus(int position) {
                // Limits and stock come from the JSON strings stored on the cart row. A
                // limitQuantity of 0 means no limit. Example: limit 2 with skuCount 2 shows the
                // limit toast and sends nothing.
                ShopCarContentBean bean = shopCarHelper.getCarDatas(contentHelper.busiId).get(position);
                if (bean.getSku() != null && !bean.getSku().equals("")) {
                    StoreNewFoodListBean foodBean = new Gson().fromJson(bean.getSku(), StoreNewFoodListBean.class);
                    if (foodBean.getLimitQuantity() != 0 && bean.getSkuCount() >= foodBean.getLimitQuantity()) {
                        ToastUtils.show(context, "\u6b64\u5546\u54c1\u9650\u8d2d" + foodBean.getLimitQuantity() + "\u4efd");
                        return;
                    }
                }


                // Stock is summed over every spec in the row's skuSpec JSON. Example: specs with
                // stock 3 and 2 give 5, so a sixth unit is refused at skuCount 5. With no skuSpec
                // the total stays 0, and every plus is refused.
                int totalStock = 0;
                if (bean.getSkuSpec() != null && !bean.getSkuSpec().equals("")) {
                    List<SkuSpecBean> skuSpecList = new Gson().fromJson(bean.getSkuSpec(), new TypeToken<List<SkuSpecBean>>() {
                    }.getType());
                    for (int i = 0; i < skuSpecList.size(); i++) {
                        totalStock += skuSpecList.get(i).getStock();
                    }
                }

                if (bean.getSkuCount() >= totalStock) {
                    ToastUtils.show(context, "\u6b64\u5546\u54c1\u6ca1\u6709\u5e93\u5b58\u4e86");
                    return;
                }
                // The dialog is shown only after both checks pass, so the early returns above
                // never leave a spinner on screen.
                showDialog();
                LogUtils.e("onPlus====", "plus=====true");
                shopCarHelper.editMarketCar(bean, true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
            }

            @Override
            public void onDelete(int po) {
                // deleteCar runs only when the confirmation callback reports true; a false answer
                // leaves the cart untouched.
                MakesureDialog.create(context, "\u60a8\u786e\u5b9a\u6e05\u7a7a\u8d2d\u7269\u8f66\u5417?", needClearGoods -> {
                    if (needClearGoods) {
                        deleteCar();
                    }
                }, "", false).show();
            }

            @Override
            public void onSelectType(int position) {

            }
        });
        // The chosen spec s comes back with the position passed to show. selectNormsType picks the
        // list to read: 1 reads contentDatas and 3 reads the suggestion view's data. Any other
        // value adds nothing.
        selectNormsDialog = new SelectMarketNormsDialog(context, (s, position) -> {
            LogUtils.i("\u9009\u62e9\u89c4\u683c", String.valueOf(position));
            if (selectNormsType == 1) {
                StoreFoodListBean food = contentHelper.contentDatas.get(position);
                shopCarHelper.editMarketCar(food, s, true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
            } else if (selectNormsType == 3) {
                StoreFoodListBean food = suggistView.suggistDatas.get(position);
                shopCarHelper.editMarketCar(food, s, true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
            }
        });
    }


    /**
     * Links the category list and the content list both ways. Title taps scroll the content, and
     * content scrolling moves the title selection. Also registers the cart observers that keep
     * counts in step.
     */
    private void initFoodMenu() {
        scrollHelper = new SmoothScrollHelper(contentRecycler);

        // position is a content list index. Items in the synthetic first category carry the
        // superPosition of their own category, so syncing is held back until scrolling is past
        // posTuijian - 1. Example: with 4 such items posTuijian is 8, and syncing starts at
        // position 7.
        scrollHelper.setChangeTitleListener(new SmoothScrollHelper.ClickChangeTitleListener() {
            @Override
            public void onChangeTitle(int position) {
                if (position == 0) {
                    titleAdapter.setSelected(0);
                    titleRecycler.scrollToPosition(0);
                } else {
                    if (posTuijian != 0) {
                        // only sync the title once past the recommended section
                        if (position >= posTuijian - 1) {
                            int superPosition = getSuperPositionByChildPosition(position);
                            changeTitleByPosition(superPosition);
                        }
                    } else {
                        int superPosition = getSuperPositionByChildPosition(position);
                        changeTitleByPosition(superPosition);
                    }
                }
            }

            @Override
            public void onChangeTitle() {

            }
        });

        titleRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // Index 0 scrolls straight to the top. The synthetic category's items carry the content
        // positions of their later occurrence, so the generic first-child lookup would land in
        // another category.
        titleAdapter = new ShopMenuTitleAdapter(context, (view, position) -> {
            if (position == 0) {
                titleAdapter.setSelected(position);
                contentRecycler.scrollToPosition(0);
            } else {
                titleAdapter.setSelected(position);
                // suppress title syncing while the content list scrolls to the clicked category
                scrollHelper.allowTitleChange = false;
                int fristPosition = getFristChildPositionBySuperPosition(position);
                scrollHelper.moveToPosition(fristPosition);
            }
        });

        titleRecycler.setAdapter(titleAdapter);

        // Overrides smooth scrolling so category jumps use a scroller whose timing is capped in
        // calculateTimeForScrolling.
        contentLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    // cap the scroll distance used for timing so long jumps stay quick
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // Example: a jump of 10000 px is timed as if it were 3000 px, so long
                        // jumps take no longer than a 3000 px scroll; short jumps keep their
                        // normal duration.
                        return super.calculateTimeForScrolling(dx > 3000 ? 3000 : dx);
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return contentLayoutManager.computeScrollVectorForPosition(targetPosition);
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
        contentRecycler.setLayoutManager(contentLayoutManager);
        // A tap opens the item's detail screen with its list position. It also posts the
        // must-order ids as a sticky event so that screen can read them even if it subscribes
        // after this post.
        contentAdapter = new MarketMenuContentAdapter(context, (view, position) -> {
            MarketFoodDetailActivity.start(context, contentHelper.contentDatas.get(position).getId(), true, fromReserve, reserveType, hasMust, position);
            EventBus.getDefault().postSticky(new MsgEvent("MarketFoodMust", GsonUtils.toJson(mustCount)));
        }, new ShopCarAddView.EditShopCarListener() {
            // Positions here index contentDatas. Only an item with exactly one spec passes its
            // spec list; items with none or several pass null, leaving the choice of spec to the
            // cart helper.
            @Override
            public void onReduce(int position) {
                showDialog();
                if (contentHelper.contentDatas.get(position).getSkuSpecList() != null && contentHelper.contentDatas.get(position).getSkuSpecList().size() == 1) {
                    shopCarHelper.editMarketCar(contentHelper.contentDatas.get(position), contentHelper.contentDatas.get(position).getSkuSpecList(),
                            false, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
                } else {
                    shopCarHelper.editMarketCar(contentHelper.contentDatas.get(position), null, false, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
                }
                LogUtils.e("onReduce====", "onReduce====false");
            }

            @Override
            public void onPlus(int position) {
                // Same limit rule as the cart panel, but the count checked is the item's count
                // from the last cart sync. Example: limit 1 and count 1 refuses the plus.
                if (contentHelper.contentDatas.get(position).getLimitQuantity() != 0 && contentHelper.contentDatas.get(position).getCount() >= contentHelper.contentDatas.get(position).getLimitQuantity()) {
                    ToastUtils.show(context, "\u6b64\u5546\u54c1\u9650\u8d2d" + contentHelper.contentDatas.get(position).getLimitQuantity() + "\u4efd");
                    return;
                }


                // Stock is the sum over the item's spec list. An item with no specs totals 0, so
                // its plus is always refused with the stock toast.
                int totalStock = 0;
                if (contentHelper.contentDatas.get(position).getSkuSpecList() != null && contentHelper.contentDatas.get(position).getSkuSpecList().size() != 0) {
                    for (int i = 0; i < contentHelper.contentDatas.get(position).getSkuSpecList().size(); i++) {
                        totalStock += contentHelper.contentDatas.get(position).getSkuSpecList().get(i).getStock();
                    }
                }

                if (contentHelper.contentDatas.get(position).getCount() >= totalStock) {
                    ToastUtils.show(context, "\u6b64\u5546\u54c1\u6ca1\u6709\u5e93\u5b58\u4e86");
                    return;
                }
                showDialog();
                if (contentHelper.contentDatas.get(position).getSkuSpecList() != null && contentHelper.contentDatas.get(position).getSkuSpecList().size() == 1) {
                    LogUtils.e("onPlus====", "onPluscarId====" + contentHelper.carId);
                    shopCarHelper.editMarketCar(contentHelper.contentDatas.get(position), contentHelper.contentDatas.get(position).getSkuSpecList(),
                            true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
                } else {
                    LogUtils.e("onPlus====", "onPluscarId====" + contentHelper.carId);
                    shopCarHelper.editMarketCar(contentHelper.contentDatas.get(position), null, true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
                }
                LogUtils.e("onPlus====", "onPlus====true");
            }

            @Override
            public void onDelete(int position) {

            }

            // The type is set before showing so the dialog's callback resolves the returned
            // position against contentDatas.
            @Override
            public void onSelectType(int position) {
                selectNormsType = 1;
                selectNormsDialog.show(contentHelper.contentDatas.get(position), position);
            }
        });
        contentRecycler.setAdapter(contentAdapter);

        // Each change carries a busiId, and only changes for this store are applied. The packaging
        // fee applies only while at least one listed item has a count. Example: counts 0, 2 and 0
        // total 2, so the store's packagePrice is shown; all zero clears it.
        shopCarHelper.shopCarChangeLivedata.observe(MarketMenuActivity.this, shopCarChangeData -> {
            if (shopCarChangeData.busiId.equals(contentHelper.busiId)) {

                updateCarData(shopCarChangeData);
                if (contentHelper.contentDatas != null && contentHelper.contentDatas.size() != 0) {
                    int totalSkuCount = 0;
                    for (StoreFoodListBean data : contentHelper.contentDatas) {
                        totalSkuCount += data.getCount();
                    }

                    if (totalSkuCount > 0) {
                        // Before the store detail has loaded, a non-empty cart leaves the
                        // packaging fee unchanged rather than parsing a missing price.
                        if (storeDetailBean != null)
                            shopCarView.setDaobao(Double.parseDouble(storeDetailBean.getPackagePrice()));
                    } else {
                        shopCarView.setDaobao(0);
                    }
                } else {
                    shopCarView.setDaobao(0);
                }


            }
        });

        // Fires after each cart edit. It reloads this store's cart from the helper and closes the
        // progress dialog opened by the plus or reduce handler.
        shopCarHelper.editCarLivedata.observe(MarketMenuActivity.this, new Observer() {
            @Override
            public void onChanged(Object o) {
                shopCarHelper.getCarData(contentHelper.busiId, contentHelper.storeName, fromReserve);
                dissDialog();
            }
        });
        // Opening the panel and submitting both require a non-empty cart for this store. Submit
        // hands only the cart id and reserveType to the confirmation screen.
        shopCarView.setCarOpenListener(new LittleShopCarView.ShopCarListener() {
            @Override
            public void openCar() {
                List<ShopCarContentBean> datas = shopCarHelper.getCarDatas(contentHelper.busiId);
                if (datas != null && !datas.isEmpty()) {
                    shopcarCl.open();
                }
            }

            @Override
            public void submit() {
                List<ShopCarContentBean> datas = shopCarHelper.getCarDatas(contentHelper.busiId);
                if (datas != null && !datas.isEmpty()) {
                    MarketMakesureActivity.start(context, reserveType, contentHelper.carId, false);
                } else {
                    ToastUtils.show(context, "\u8bf7\u9009\u62e9\u83dc\u54c1");
                }
            }
        });
    }

    /**
     * Number of entries in contentDatas whose businessSign is 0. Those items appear twice in the
     * flat list, once in the synthetic category and once in their own, so this counts each of them
     * twice.
     */
    private int posTuijian = 0;

    /**
     * Syncs item counts, titles, price and cart view with the current cart contents
     */
    private void updateCarData(ShopCarChangeData shopCarChangeData) {
        // Counts are written onto the items first, because the adapter refresh, the suggestion
        // view and updateTitleCount all read those counts.
        if (titleDatas == null) {
            return;
        }
        if (contentHelper.busiId.equals(shopCarChangeData.busiId)) {
            for (int i = 0; i < contentHelper.contentDatas.size(); i++) {
                StoreFoodListBean foodListBean = contentHelper.contentDatas.get(i);
                // An item that sits in the list twice is the same object, so it receives the same
                // count at both positions.
                int skuCount = shopCarHelper.getSkuCount(contentHelper.busiId, foodListBean);
                foodListBean.setCount(skuCount);
            }
            contentAdapter.setDatas(contentHelper.contentDatas);
            suggistView.refresh(shopCarHelper.getCarDatas(contentHelper.busiId));
            updateTitleCount();
            updatePrice();
            updateShopCar(shopCarHelper.getCarDatas(contentHelper.busiId));
        }
    }

    /**
     * Sums item counts per category. Every category starts at 0, so a category emptied by the cart
     * drops back to 0 instead of keeping its old total.
     */
    private void updateTitleCount() {
        Map<Integer, Integer> superCountMap = new HashMap<>();
        for (int i = 0; i < titleDatas.size(); i++) {
            superCountMap.put(i, 0);
        }
        // The set collapses the repeated entries of items listed in both the synthetic category
        // and their own, so each item is counted once, under its own category.
        Set<StoreFoodListBean> set = new HashSet<>(contentHelper.contentDatas);

        for (StoreFoodListBean foodListBean : set) {
            // Example: two items in category 2 with counts 3 and 1 give category 2 a total of 4;
            // items with count 0 are skipped.
            if (foodListBean.getCount() > 0) {
                int superPosition = foodListBean.getSuperPosition();
                int totalCount;
                if (superCountMap.containsKey(superPosition)) {
                    totalCount = superCountMap.get(superPosition) + foodListBean.getCount();
                } else {
                    totalCount = foodListBean.getCount();
                }
                superCountMap.put(superPosition, totalCount);
            }
        }
        for (int i = 0; i < titleDatas.size(); i++) {
            // Titles whose name contains the marker used for the synthetic category at index 0 are
            // skipped, so that title keeps the count it was given in getFoods.
            if (!titleDatas.get(i).getName().contains("\u63a8\u8350")) {
                if (superCountMap.containsKey(i))
                    titleDatas.get(i).setCount(superCountMap.get(i));
            }
        }

        titleAdapter.setDatas(titleDatas);
    }


    private void updatePrice() {
        shopCarView.updatePrice(contentHelper.busiId);
    }

    private void updateShopCar(List<ShopCarContentBean> datas) {
        shopcarCl.updateShopCar(datas);
    }

    /**
     * The adapter's highlighted section is always updated, even when the title selection does not
     * change. The title list scrolls only when the target lies 2 or more rows from either visible
     * edge. Example: visible rows 3 to 8 and target 5 gives |5 - 3| = 2, so it scrolls.
     */
    private void changeTitleByPosition(int superPosition) {
        contentAdapter.showTitlePosition = superPosition;
        if (titleDatas.isEmpty() || titleAdapter.selectPosition == superPosition) {
            return;
        } else {
            titleAdapter.setSelected(superPosition);
            if (Math.abs(superPosition - titleRecycler.getChildLayoutPosition(titleRecycler.getChildAt(0))) >= 2
                    || Math.abs(superPosition - titleRecycler.getChildLayoutPosition(titleRecycler.getChildAt(titleRecycler.getChildCount() - 1))) >= 2)
                titleRecycler.scrollToPosition(superPosition);
        }
    }

    /**
     * Content position of the first item in the given title category
     */
    private int getFristChildPositionBySuperPosition(int superPosition) {
        // Needs the category to hold at least one item. For index 0 the first item's
        // contentPosition points at its occurrence in its own category, which is why title taps on
        // index 0 skip this lookup.
        return titleDatas.get(superPosition).getSkuList().get(0).getContentPosition();
    }

    /**
     * For an item from the synthetic first category this returns its own category's index, not 0.
     */
    private int getSuperPositionByChildPosition(int childSubPosition) {
        return contentHelper.contentDatas.get(childSubPosition).getSuperPosition();
    }

    /**
     * The progress dialog opened here is closed by a failed or rejected store detail request, or
     * by the goods list response that follows it.
     */
    @Override
    public void initLoad() {
        showDialog();
        getStoreDetail();
    }

    /**
     * Stored in a field so the popup's own click handler can dismiss it.
     */
    public TransformersTip transformersTip;

    /**
     * Sends the store id with the user's saved latitude and longitude (empty strings when none are
     * saved). A non-1 code or missing data stops the chain, so goods, counts and evaluations are
     * not requested.
     */
    private void getStoreDetail() {
        RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + contentHelper.busiId +
                        "&userLatitude=" + SpUtils.get(context, "latitude", "") +
                        "&userLongitude=" + SpUtils.get(context, "longitude", "")
                , new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<StoreDetailBean> bean) {
                        if (bean.code != 1 || bean.data == null) {
                            dissDialog();
                            return;
                        }
                        // Stored in both places: contentHelper carries it for other users of that
                        // helper, and the field feeds this screen's null checks and cart price
                        // setup.
                        contentHelper.storeDetailBean = bean.data;
                        storeDetailBean = bean.data;


                        score.setText(bean.data.getScore() + "\u5206");
                        sale.setText("\u6708\u552e" + bean.data.getSalesQuantity());

                        if (!TextUtils.isEmpty(storeDetailBean.getStartTime()) && !TextUtils.isEmpty(storeDetailBean.getEndTime())) {

                            // An end-time type of 1 picks a different label format for a delivery
                            // window that ends on the following day; any other type joins the two
                            // times directly.
                            if (storeDetailBean.getEndTimeType() == 1) {
                                tv_time.setText("\u914d\u9001\u65f6\u95f4\uff1a" + bean.data.getStartTime() + "-\u6b21\u65e5" + bean.data.getEndTime());
                            } else {
                                tv_time.setText("\u914d\u9001\u65f6\u95f4\uff1a" + bean.data.getStartTime() + "-" + bean.data.getEndTime());
                            }


                        }


                        // A type of 1 marks the store as already collected by this user; any other
                        // value means not collected.
                        if (bean.data.getType() == 1) {
                            isCollected = true;
                        } else {
                            isCollected = false;
                        }
                        // The logo is stored as JSON; the image is loaded only when that JSON
                        // yields a picture bean.
                        FilePicBean filePicBean = ImageLoaderManager.getImageBeanFromJson(bean.data.getLogoImage());
                        if (filePicBean != null) {
                            ImageUtils.loadRectImage(context, filePicBean.getPreimage(), iv);
                        }

                        collect.setClickable(true);
                        tv_location.setText(bean.data.getDetailAddress());

                        updateCollectImage();

                        // getFoods runs only from here, so storeDetailBean is set before it reads
                        // the starting price.
                        getHotFoods();

                        getEvaluateCountByStore();

                        // Resets paging so the first pull-up after a reload asks for page 2.
                        pageIndex = 1;
                        getEvaluate(pageIndex);

                        // A status of 0 shows the cart; any other status shows the closed label
                        // and hides the small cart bar, so nothing can be submitted.
                        if (storeDetailBean.getStatus() != 0) {
                            closedSingle.setVisibility(View.VISIBLE);
                            shopCarView.setVisibility(View.GONE);
                        } else {
                            closedSingle.setVisibility(View.GONE);
                            shopCarView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the cart on return from another screen, but only while the cart panel view is
        // visible, so edits made elsewhere appear here.
        if (shopcarCl.getVisibility() == View.VISIBLE) {
            shopCarHelper.getCarData(contentHelper.busiId, contentHelper.storeName, fromReserve);
        }

    }

    /**
     * Whether the store has items that must be ordered, and their ids
     */
    private boolean hasMust = false;
    /**
     * Filled in getFoods. A must-order item inside the synthetic category is seen twice there, so
     * its id is added twice.
     */
    private List<String> mustCount = new ArrayList<>();

    private void getHotFoods() {
        getFoods();
    }

    /**
     * Evaluation filter sent as the type parameter: "0" for tv_four, "1" for tv_one, "2" for
     * tv_two and "3" for tv_three.
     */
    private String evaluateTag = "0";
    /**
     * Page of evaluations last requested, starting at 1.
     */
    private int pageIndex = 1;
    BusinessEvaluateAdapter evaluateAdapter;


    /**
     * Builds both lists from the category response. A synthetic category of items with
     * businessSign 0 comes first, and the server's categories follow. Every item is then flattened
     * into contentDatas and stamped with the indexes used by title taps and scroll syncing.
     */
    private void getFoods() {
        RetrofitManager.sendGetRequest(CommonService.marketFoodList + "?companyId=" + contentHelper.busiId
                , new TypeToken<BaseRequestResult<List<FoodTypeTabBean>>>() {
                }.getType()
                , new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<FoodTypeTabBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<List<FoodTypeTabBean>> bean) {
                        // The progress dialog from initLoad closes here whatever the code, so a
                        // rejected goods response still clears the spinner.
                        dissDialog();
                        if (bean.code == 1) {
                            // A fresh flat list is created on each response, even before the data
                            // checks, so earlier content indexes no longer apply.
                            contentHelper.contentDatas = new ArrayList<>();
                            if (bean.data != null && !bean.data.isEmpty()) {
                                // synthetic "recommended" category made of all items with businessSign == 0
                                FoodTypeTabBean titleBean = new FoodTypeTabBean();
                                titleBean.setId("1");
                                titleBean.setName("\u63a8\u8350");
                                titleBean.setCount(0);
                                titleBean.setNo(0);
                                List<StoreFoodListBean> storeFoodListBeans = new ArrayList<>();

                                // Items are added by reference, so an item in the synthetic
                                // category is the same object as in its own category.
                                for (FoodTypeTabBean foodBean : bean.data) {
                                    for (StoreFoodListBean storeFoodListBean : foodBean.getSkuList()) {
                                        if (storeFoodListBean.getBusinessSign() == 0) {
                                            storeFoodListBeans.add(storeFoodListBean);
                                        }
                                    }
                                }
                                titleBean.setSkuList(storeFoodListBeans);
                                titleDatas.add(titleBean);
                                titleDatas.addAll(bean.data);
                            }


                            if (titleDatas != null && !titleDatas.isEmpty()) {
                                // flatten all categories into the content list, recording each item's positions
                                for (int superIndex = 0; superIndex < titleDatas.size(); superIndex++) {
                                    FoodTypeTabBean foodTypeTabBean = titleDatas.get(superIndex);
                                    for (int childSubPosition = 0; childSubPosition < foodTypeTabBean.getSkuList().size(); childSubPosition++) {
                                        StoreFoodListBean storeFoodListBean = foodTypeTabBean.getSkuList().get(childSubPosition);

                                        // hasMust is only ever set to true here, never back to
                                        // false.
                                        hasMust |= storeFoodListBean.isMust();
                                        if (storeFoodListBean.isMust()) {
                                            mustCount.add(storeFoodListBean.getId());
                                        }
                                        // An item listed twice gets these three values written
                                        // twice, and its second occurrence wins. Example: an item
                                        // at content index 1 and again at 9 keeps contentPosition
                                        // 9 and its own category as superPosition.
                                        storeFoodListBean.setSubPosition(childSubPosition);
                                        storeFoodListBean.setSuperPosition(superIndex);
                                        // contentPosition is the item's index in contentDatas,
                                        // taken from the list size just before the item is added.
                                        storeFoodListBean.setContentPosition(contentHelper.contentDatas.size());
                                        contentHelper.contentDatas.add(storeFoodListBean);
                                        LogUtils.e("contentBean==", "contentBean==" + storeFoodListBean.getPackagePrice());
                                    }

                                }
                                titleAdapter.setDatas(titleDatas);
                                contentAdapter.setDatas(contentHelper.contentDatas);

                                // Counts duplicated references too. Example: 4 items with
                                // businessSign 0 sit twice each in the list, so posTuijian reaches
                                // 8.
                                for (int i = 0; i < contentHelper.contentDatas.size(); i++) {
                                    if (contentHelper.contentDatas.get(i).getBusinessSign() == 0) {
                                        posTuijian++;
                                    }
                                }
                                // Selects the first title and makes the adapter highlight section
                                // 0 before any scrolling happens.
                                changeTitleByPosition(0);
                                // Loads the cart only after contentDatas exists, so the change
                                // observer can map cart counts onto the listed items.
                                shopCarHelper.getCarData(contentHelper.busiId, contentHelper.storeName, fromReserve);

                                // Gives the cart bar the store's starting price and whether a
                                // must-order item exists, then the ids it checks against.
                                shopCarView.initData(storeDetailBean.getStartingPrice(), hasMust);
                                shopCarView.setMustFood(mustCount);
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }


    /**
     * Empties the whole cart by cart id. Success triggers a server reload and also clears all
     * local state at once, so the list and titles show zero without waiting for the reload.
     */
    private void deleteCar() {

        RetrofitManager.sendPostRequestJson(CommonService.deleteCar + "?cartId=" + contentHelper.carId, null, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onResult(BaseRequestResult bean) {
                if (bean.code == 1) {
                    shopCarHelper.getCarData(contentHelper.busiId, contentHelper.storeName, fromReserve);

                    // Clears the helper, the cart bar, the packaging fee, every item count and
                    // every title count, the synthetic one included.
                    shopCarHelper.clear(contentHelper.busiId);
                    shopCarView.clearData();
                    shopCarView.setDaobao(0);
                    for (StoreFoodListBean data : contentHelper.contentDatas) {
                        data.setCount(0);
                    }
                    for (int i = 0; i < titleDatas.size(); i++) {
                        titleDatas.get(i).setCount(0);
                    }
                    shopCarView.initData(storeDetailBean.getStartingPrice(), hasMust);
                    titleAdapter.setDatas(titleDatas);
                    contentAdapter.setDatas(contentHelper.contentDatas);
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {
                // Runs before the result is handled, so the panel closes whether or not the delete
                // succeeds.
                shopcarCl.close();
            }
        });

    }

    /**
     * Sticky delivery means a "BusinessFinish" event posted before this subscriber registered
     * still reaches it and closes the screen. Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MsgEvent msgEvent) {
        switch (msgEvent.getType()) {
            case "BusinessFinish":
                finish();
                break;
        }
    }

    @OnClick({R.id.back, R.id.tv_one, R.id.tv_two, R.id.couponnum, R.id.tv_zizhi, R.id.tv_three, R.id.tv_four,
            R.id.tv_message, R.id.tv_call, R.id.ll_goods, R.id.tv_location, R.id.ll_evaluate, R.id.ll_shop})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_location:
                // Navigation starts only once location permission is granted. The store's latitude
                // and longitude strings are parsed as doubles, and the detail address serves as
                // both the destination address and the name.
                if (CheckLocationPermissionUtil.checkLocationPermission(this, null, 0)) {
                    startActivity(new Intent(context, AroundDriveActivity.class)
                            .putExtra("endLat", Double.parseDouble(storeDetailBean.getLatitude()))
                            .putExtra("endLng", Double.parseDouble(storeDetailBean.getLongitude()))
                            .putExtra("eAddress", storeDetailBean.getDetailAddress())
                            .putExtra("name", storeDetailBean.getDetailAddress())
                            .putExtra("navType", "1"));
                }
                break;
            case R.id.tv_zizhi:
                startActivity(new Intent(context, ShopQualityActivity.class)
                        .putExtra("id", contentHelper.busiId));
                break;
            // Two chained requests: first the store's customer service staff, then the user behind
            // the first staff member's number. A code-1 user lookup opens a single chat with that
            // user; any other code shows the lookup's message.
            case R.id.tv_message:
                RetrofitManager.sendGetRequest(CommonService.pageService + "?companyId=" + contentHelper.busiId
                        , CompanyBean.class, new RetrofitManager.AbstractResultHandler<CompanyBean>(this) {
                            @Override
                            public void onBeforeResult() {
                            }

                            @Override
                            public void onResult(CompanyBean bean) {
                                dissDialog();
                                if (1 == bean.code) {

                                    // A missing or empty staff list, like a non-1 code, shows the
                                    // same toast and opens nothing.
                                    if (bean.data == null || bean.data.size() == 0) {
                                        ToastUtils.show(context, "\u8be5\u5546\u5bb6\u6ca1\u6709\u8bbe\u7f6e\u5ba2\u670d\u4eba\u5458");
                                    } else {
                                        RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYPHONENUMBER + bean.data.get(0).junbanNumber
                                                , QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(MarketMenuActivity.this.context) {
                                                    @Override
                                                    public void onResult(QueryNumberTypeBean bean1) {

                                                        if (bean1.getCode() == 1) {
                                                            Conversation conversation = new Conversation(Conversation.ConversationType.Single, bean1.getData().getId(), 0);
                                                            StartConversationUtils.sendMessage(bean1.getData().getJunBanNumber(), bean.data.get(0).empName, bean.data.get(0).empPhone, "", "5", conversation, (Activity) context);
                                                        } else {
                                                            ToastUtils.show(MarketMenuActivity.this.context, bean1.getMsg());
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

                                } else {
                                    ToastUtils.show(context, "\u8be5\u5546\u5bb6\u6ca1\u6709\u8bbe\u7f6e\u5ba2\u670d\u4eba\u5458");
                                }
                            }

                            @Override
                            public void onAfterFailure() {
                                dissDialog();
                            }
                        });
                break;
            // Each filter chip maps to one evaluation type through selectTag; see evaluateTag for
            // the mapping.
            case R.id.tv_four:
                selectTag("0");
                break;
            case R.id.tv_three:
                selectTag("3");
                break;
            case R.id.tv_two:
                selectTag("2");
                break;
            case R.id.tv_one:
                selectTag("1");
                break;
            // Looks up the first staff member and shows their phone and name in a dialog. The
            // dialog appears only once the store detail has loaded; otherwise the no-staff toast
            // is shown.
            case R.id.tv_call:
                RetrofitManager.sendGetRequest(CommonService.pageService + "?companyId=" + contentHelper.busiId
                        , CompanyBean.class, new RetrofitManager.AbstractResultHandler<CompanyBean>(this) {
                            @Override
                            public void onBeforeResult() {
                            }

                            @Override
                            public void onResult(CompanyBean bean) {
                                dissDialog();
                                if (1 == bean.code) {

                                    if (bean.data == null || bean.data.size() == 0) {
                                        ToastUtils.show(context, "\u8be5\u5546\u5bb6\u6ca1\u6709\u8bbe\u7f6e\u5ba2\u670d\u4eba\u5458");
                                    } else {
                                        if (storeDetailBean != null) {
                                            MineFragment1.showMsgDialogs(MarketMenuActivity.this, "\u5546\u5bb6\u7535\u8bdd", bean.data.get(0).empPhone, bean.data.get(0).empName);
                                        } else {
                                            ToastUtils.show(context, "\u8be5\u5546\u5bb6\u6ca1\u6709\u8bbe\u7f6e\u5ba2\u670d\u4eba\u5458");
                                        }
                                    }

                                } else {
                                    ToastUtils.show(context, "\u8be5\u5546\u5bb6\u6ca1\u6709\u8bbe\u7f6e\u5ba2\u670d\u4eba\u5458");
                                }
                            }

                            @Override
                            public void onAfterFailure() {
                                dissDialog();
                            }
                        });
                break;
            case R.id.back:
                finish();
                break;
            // Toggles the subtract tags between one line and unlimited lines. The adapter is set
            // again so the flow layout lays the tags out under the new limit.
            case R.id.couponnum:
                if (isShow) {
                    isShow = false;
                    foodtagLayout.setMaxLines(1);
                    foodtagLayout.setAdapter(busiTagFlowAdapter);
                } else {
                    isShow = true;
                    foodtagLayout.setMaxLines(Integer.MAX_VALUE);
                    foodtagLayout.setAdapter(busiTagFlowAdapter);
                }
                break;
            // The three tab branches follow one pattern: the chosen label gets 18 sp bold and its
            // indicator, the others get 16 sp normal, and only the chosen tab's content is shown.
            // The coupon label and llYouhui row show only on the goods tab.
            case R.id.ll_shop:
                tv_shop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv_evaluate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_goods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_shop.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_evaluate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_goods.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                view_evaluate.setVisibility(View.GONE);
                view_goods.setVisibility(View.GONE);
                view_shop.setVisibility(View.VISIBLE);
                goodsGroup.setVisibility(View.GONE);

                shopBusi.setVisibility(View.VISIBLE);
                evaluateLL.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                couponnum.setVisibility(View.GONE);
                llYouhui.setVisibility(View.GONE);
                break;
            case R.id.ll_evaluate:
                tv_evaluate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv_goods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_shop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_evaluate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_goods.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_shop.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                view_evaluate.setVisibility(View.VISIBLE);
                view_goods.setVisibility(View.GONE);
                view_shop.setVisibility(View.GONE);
                goodsGroup.setVisibility(View.GONE);

                shopBusi.setVisibility(View.GONE);
                evaluateLL.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                couponnum.setVisibility(View.GONE);
                llYouhui.setVisibility(View.GONE);
                break;
            case R.id.ll_goods:
                tv_goods.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv_evaluate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_shop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_goods.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_evaluate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_shop.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                view_evaluate.setVisibility(View.GONE);
                view_goods.setVisibility(View.VISIBLE);
                view_shop.setVisibility(View.GONE);
                goodsGroup.setVisibility(View.VISIBLE);

                shopBusi.setVisibility(View.GONE);
                evaluateLL.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);

                // On the goods tab the coupon label counts the voucher list, unlike getCoupon,
                // which counts the subtract list.
                if (voucherList.size() > 0) {
                    couponnum.setText(voucherList.size() + "\u4e2a\u4f18\u60e0");
                    couponnum.setVisibility(View.VISIBLE);
                    llYouhui.setVisibility(View.VISIBLE);
                } else {
                    couponnum.setVisibility(View.GONE);
                    llYouhui.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Highlights the chosen chip with the orange text color and light background, and resets the
     * other three. The tag is saved and page 1 is reloaded, which replaces the list. An unknown
     * tag leaves the colors alone but still reloads.
     */
    private void selectTag(String tag) {
        if (tag.equals("0")) {
            tv_one.setTextColor(getResources().getColor(R.color.ff3333));
            tv_one.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_two.setTextColor(getResources().getColor(R.color.ff3333));
            tv_two.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_three.setTextColor(getResources().getColor(R.color.ff3333));
            tv_three.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_four.setTextColor(getResources().getColor(R.color.color_FF5000));
            tv_four.setBackgroundResource(R.drawable.bg_color_ffe5d9_4);
        } else if (tag.equals("1")) {
            tv_one.setTextColor(getResources().getColor(R.color.color_FF5000));
            tv_one.setBackgroundResource(R.drawable.bg_color_ffe5d9_4);
            tv_two.setTextColor(getResources().getColor(R.color.ff3333));
            tv_two.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_three.setTextColor(getResources().getColor(R.color.ff3333));
            tv_three.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_four.setTextColor(getResources().getColor(R.color.ff3333));
            tv_four.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
        } else if (tag.equals("2")) {
            tv_one.setTextColor(getResources().getColor(R.color.ff3333));
            tv_one.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_two.setTextColor(getResources().getColor(R.color.color_FF5000));
            tv_two.setBackgroundResource(R.drawable.bg_color_ffe5d9_4);
            tv_three.setTextColor(getResources().getColor(R.color.ff3333));
            tv_three.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_four.setTextColor(getResources().getColor(R.color.ff3333));
            tv_four.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
        } else if (tag.equals("3")) {
            tv_one.setTextColor(getResources().getColor(R.color.ff3333));
            tv_one.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_two.setTextColor(getResources().getColor(R.color.ff3333));
            tv_two.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_three.setTextColor(getResources().getColor(R.color.color_FF5000));
            tv_three.setBackgroundResource(R.drawable.bg_color_ffe5d9_4);
            tv_four.setTextColor(getResources().getColor(R.color.ff3333));
            tv_four.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
        }
        evaluateTag = tag;
        pageIndex = 1;
        getEvaluate(1);
    }

    /**
     * Loads one page of store evaluations for the current tag
     *
     * @param id page number, starting at 1
     */
    private void getEvaluate(int id) {
        // Requests 10 records per page for the current evaluateTag. Page 1 replaces the list and
        // any other page appends, so the list stays in page order only if pages arrive in request
        // order.
        RetrofitManager.sendGetRequest(CommonService.getEvaluateByStore + "?type=" + evaluateTag + "&companyId=" + contentHelper.busiId + "&current=" + id + "&size=10"
                , new TypeToken<RequestResult<BasePageResult<EvaluateListBean>>>() {
                }.getType()
                , new RetrofitManager.AbstractResultHandler<RequestResult<BasePageResult<EvaluateListBean>>>(context) {
                    @Override
                    public void onResult(RequestResult<BasePageResult<EvaluateListBean>> result) {
                        if (1 == result.code) {
                            if (id == 1) {
                                records.clear();
                            }
                            records.addAll(result.data.records);
                            evaluateAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                        // Rolls back the page only if no newer request changed pageIndex
                        // meanwhile. Example: page 3 fails while pageIndex is 3, so it becomes 2.
                        // If selectTag has reset pageIndex to 1 in between, it stays 1.
                        if (id > 1 && pageIndex == id) pageIndex--;
                    }

                    @Override
                    public void onBeforeResult() {
                        dissDialog();
                    }
                });
    }

    /**
     * Loads the evaluation counts and the store score
     */
    private void getEvaluateCountByStore() {
        // Always asks with type 0, so the chip counts and the score do not depend on the selected
        // filter.
        RetrofitManager.sendGetRequest(CommonService.getEvaluateCountByStore + "?type=0&companyId=" + contentHelper.busiId
                , new TypeToken<RequestResult<EvaluateCountBean>>() {
                }.getType()
                , new RetrofitManager.AbstractResultHandler<RequestResult<EvaluateCountBean>>(context) {
                    @Override
                    public void onResult(RequestResult<EvaluateCountBean> result) {
                        dissDialog();
                        if (1 == result.code) {
                            EvaluateCountBean countBean = result.data;
                            tv_one.setText("\u6652\u56fe\u8bc4\u4ef7 " + countBean.getPictureEvaluate());
                            tv_two.setText("\u4f4e\u5206\u8bc4\u4ef7 " + countBean.getLowEvaluate());
                            tv_three.setText("\u4f18\u5206\u8bc4\u4ef7 " + countBean.getHighEvaluate());
                            // The "all" chip gets its label with no number appended, unlike the
                            // other three chips.
                            tv_four.setText("\u5168\u90e8 " + "");
                            // The same value num drives both the star view and the numeric score
                            // beside it.
                            evaluateStarView.setScore(countBean.getNum());
                            bottomScore.setText(String.valueOf(countBean.getNum()));

                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onBeforeResult() {
                    }
                });
    }


    /**
     * Whether the subtract tags are expanded to all lines; toggled only by the couponnum click.
     */
    private boolean isShow = false;

    /**
     * Local collected state, seeded by getStoreDetail and flipped only by successful collect or
     * uncollect responses.
     */
    private boolean isCollected = false;

    /**
     * The button is disabled while the request is in flight and re-enabled in onBeforeResult. Only
     * a code-1 response flips isCollected and the icon; other codes change nothing and show
     * nothing.
     */
    private void collect() {
        collect.setClickable(false);
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", contentHelper.busiId);
        RetrofitManager.sendPostRequestJson(CommonService.collectStore, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onResult(BaseRequestResult bean) {
                if (bean.code == 1) {
                    isCollected = true;
                    updateCollectImage();
                    ToastUtils.show(context, "\u6536\u85cf\u6210\u529f");
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {
                collect.setClickable(true);
            }
        });
    }

    /**
     * Sends the single store id under the list-named key companyIdList. Unlike collect, a non-1
     * code shows the server's msg.
     */
    private void uncollect() {
        collect.setClickable(false);
        Map<String, Object> params = new HashMap<>();
        params.put("companyIdList", contentHelper.busiId);
        RetrofitManager.sendPostRequestJson(CommonService.uncollectStores, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onResult(BaseRequestResult bean) {
                if (bean.code == 1) {
                    isCollected = false;
                    updateCollectImage();
                    ToastUtils.show(context, "\u53d6\u6d88\u6210\u529f");
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {
                collect.setClickable(true);
            }
        });
    }

    /**
     * Draws the filled or outline icon from isCollected, so it must run after every change of that
     * flag.
     */
    private void updateCollectImage() {
        collect.setImageResource(isCollected ? R.drawable.icon_busicollected : R.drawable.icon_busicollect);
    }


    /**
     * The tip is assigned inside the expression that sets its shadow color, so the field is set
     * before show() and before its tv1 listener can call dismissTip.
     */
    public void setPopup(View clickView, final FragmentActivity avitivity, StoreDetailBean itemData) {
        (transformersTip = new TransformersTip(clickView, R.layout.shop_detail_more) {
            @Override
            protected void initView(View view) {
                TextView tv1 = view.findViewById(R.id.tv1);
                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareContacts();
                        transformersTip.dismissTip();
                    }
                });
            }
        }).setShadowColor(Color.parseColor("#ffffff"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(257);
        transformersTip.setTipOffsetXDp(-60);
        transformersTip.setArrowOffsetXDp(-20);
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();

    }

    /**
     * Builds a bottom share dialog with only the cancel and in-app share actions; the two other
     * share entries are hidden. The dialog cannot be dismissed by tapping outside it.
     */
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
                                //具有界外访问存储权限,但是没开
                                if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                                    // On API 30 and above without all-files access, only the
                                    // access request is made and nothing is shared; the user has
                                    // to tap share again afterwards.
                                    RequestPermission.request(MarketMenuActivity.this);
                                } else {
                                    // The apply path requests read and write storage permissions
                                    // and shares only once both are granted. The ok path builds
                                    // and forwards the same message directly.
                                    CommonUtil.permissionBefore(MarketMenuActivity.this, "3", new CommonUtil.PermissionApply() {
                                        @Override
                                        public void apply() {
                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                    new CheckRequestPermissionsListener() {
                                                        @Override
                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                            CommonUtil.dissmissDialog();
                                                            FoodMessageContent foodMessageContent = new FoodMessageContent();
                                                            foodMessageContent.setAddress(storeDetailBean.getDetailAddress());
                                                            foodMessageContent.setName(storeDetailBean.getStoreName());
                                                            foodMessageContent.setId(storeDetailBean.getCompanyId());
                                                            foodMessageContent.setType(biztype);
                                                            // An empty consume standard is sent as price 0;
                                                            // otherwise the string is parsed as a whole number,
                                                            // so "35" becomes 35.
                                                            if (TextUtils.isEmpty(storeDetailBean.getConsumeStandard()))
                                                                foodMessageContent.setPrice(0);
                                                            else
                                                                foodMessageContent.setPrice(Long.parseLong(storeDetailBean.getConsumeStandard()));
                                                            foodMessageContent.setScore(storeDetailBean.getScore() + "");
                                                            // The shop image URL is the preview image decoded
                                                            // from the logo JSON.
                                                            foodMessageContent.setShopImgURL(ImageUtils.getImageByJson(storeDetailBean.getLogoImage()).getPreimage());
                                                            Message message = new Message();
                                                            message.setContent(foodMessageContent);
                                                            // The message goes to the forward screen, which lets
                                                            // the user choose where to send the store card.
                                                            Intent intent = new Intent(context, ForwardActivity.class);
                                                            intent.putExtra("message", message);
                                                            intent.putExtra("name", "\u5206\u4eab");
                                                            startActivity(intent);
                                                        }

                                                        @Override
                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                            CommonUtil.refusePermission(MarketMenuActivity.this, refusedPermissions, "3");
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
                                            if (TextUtils.isEmpty(storeDetailBean.getConsumeStandard()))
                                                foodMessageContent.setPrice(0);
                                            else
                                                foodMessageContent.setPrice(Long.parseLong(storeDetailBean.getConsumeStandard()));
                                            foodMessageContent.setScore(storeDetailBean.getScore() + "");
                                            foodMessageContent.setShopImgURL(ImageUtils.getImageByJson(storeDetailBean.getLogoImage()).getPreimage());
                                            Message message = new Message();
                                            message.setContent(foodMessageContent);
                                            Intent intent = new Intent(context, ForwardActivity.class);
                                            intent.putExtra("message", message);
                                            intent.putExtra("name", "\u5206\u4eab");
                                            startActivity(intent);
                                        }
                                    });
                                }
                                // Runs in both branches, so the dialog closes as soon as share is
                                // tapped, even while the permission request is still pending.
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


}
