/*
 * Shows one store's menu: a category list beside a flat dish list that scroll together, a cart bar
 * with a cart sheet, coupon chips, a health-based suggestion panel, a favourite toggle and a share
 * sheet. initView reads the launch extras, picks a pair of singleton helpers (reserve or normal)
 * and wires every view; initLoad then runs the chained requests getStoreDetail, getHotFoods and
 * getFoods, which fill titleDatas and contentHelper.contentDatas and ask the cart helper for cart
 * data. Every plus, minus or spec choice goes through shopCarHelper.editCar; the helper's LiveData
 * then triggers a cart reload and updateCarData, which copies counts back into dishes, category
 * badges, price and both cart views. In add or edit mode the cart bar's submit returns to the
 * caller with a result instead of opening the confirm screen.
 */
package com.milelix.junbanpt.module.business.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.transformerstip.TransformersTip;
import cn.wildfirechat.message.FoodMessageContent;
import cn.wildfirechat.message.Message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.DoubleUtils;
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
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.bean.SuccessBean;
import com.milelix.junbanpt.module.business.adapter.ShopDetailCouponAdapter;
import com.milelix.junbanpt.module.business.adapter.ShopMenuContentAdapter;
import com.milelix.junbanpt.module.business.adapter.ShopMenuTitleAdapter;
import com.milelix.junbanpt.module.business.adapter.SubtractTagAdapter;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.DiseaseListBean;
import com.milelix.junbanpt.module.business.bean.FoodTypeTabBean;
import com.milelix.junbanpt.module.business.bean.HealthDetailBean;
import com.milelix.junbanpt.module.business.bean.ShopCarChangeData;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.ShopCouponBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.bean.SuggistFoodResultBean;
import com.milelix.junbanpt.module.business.view.FoodSuggistView;
import com.milelix.junbanpt.module.business.view.LittleShopCarView;
import com.milelix.junbanpt.module.business.view.MakesureDialog;
import com.milelix.junbanpt.module.business.view.ReceiveCouponDialog;
import com.milelix.junbanpt.module.business.view.SelectFoodNormsDialog;
import com.milelix.junbanpt.module.business.view.ShopCarAddView;
import com.milelix.junbanpt.module.business.view.ShopCarView;
import com.milelix.junbanpt.module.business.vm.BaseShopMenuContentHelper;
import com.milelix.junbanpt.module.business.vm.BaseShopcarHelper;
import com.milelix.junbanpt.module.business.vm.ReserveShopCarHelper;
import com.milelix.junbanpt.module.business.vm.ReserveShopMenuContentHelper;
import com.milelix.junbanpt.module.business.vm.ShopCarHelper;
import com.milelix.junbanpt.module.business.vm.ShopMenuContentHelper;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SmoothScrollHelper;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopMenuActivity extends BaseActivity {

    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.openSuggist)
    LinearLayout openSuggist;
    @BindView(R.id.suggistView)
    FoodSuggistView suggistView;
    @BindView(R.id.shopcarCl)
    ShopCarView shopcarCl;
    @BindView(R.id.contentRecycler)
    RecyclerView contentRecycler;
    @BindView(R.id.titleRecycler)
    RecyclerView titleRecycler;
    @BindView(R.id.littleShopCar)
    LittleShopCarView shopCarView;
    @BindView(R.id.shopcarTip)
    ImageView tipText;

    /**
     * Category tabs in display order; a tab's index is the superPosition stamped on each of its
     * dishes in getFoods, and the "商家招牌" tab, when added by getHotFoods, comes first.
     */
    private List<FoodTypeTabBean> titleDatas = new ArrayList<>();
    private ShopMenuTitleAdapter titleAdapter;
    /**
     * Singleton chosen in initView; its busiId, storeName and carId go into every cart call, and
     * its contentDatas is the flat dish list that content adapter positions index.
     */
    private BaseShopMenuContentHelper contentHelper;
    private ShopMenuContentAdapter contentAdapter;
    /**
     * Cart singleton chosen by fromReserve; its two LiveData fields drive the refresh after every
     * cart change.
     */
    private BaseShopcarHelper shopCarHelper;
    //平滑滚动辅助类
    private SmoothScrollHelper scrollHelper;
    /**
     * Set in initFoodMenu to a manager whose smooth scroll time is capped, so jumps from the
     * category list stay short.
     */
    LinearLayoutManager contentLayoutManager;
    // 用于筛选规格的dialog
    private SelectFoodNormsDialog selectNormsDialog;
    /**
     * Set right before selectNormsDialog.show so the dialog callback knows whether its position
     * indexes contentDatas or suggistView.suggistDatas.
     */
    private int selectNormsType; // 1 content, 3 suggest
    /**
     * Null until getStoreDetail succeeds; getFoods and deleteCar read its starting price and
     * shareContacts returns early while it is null.
     */
    private StoreDetailBean storeDetailBean;
    /**
     * True only via startForAdd; together with forEdit it suppresses the loading dialog on cart
     * edits and turns submit into a result return, and on its own it skips loading the server cart
     * in getFoods and onResume.
     */
    private boolean forAdd;
    /**
     * True only via startForEdit; unlike forAdd it does not stop the server cart from loading.
     */
    private boolean forEdit;

    // 是否来自预约点餐
    private boolean fromReserve;
    /**
     * Stays -1 when the extra is missing, as with start callers that pass nothing else; it decides
     * useScope and is forwarded to detail, search and confirm screens.
     */
    private int reserveType = -1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvname)
    TextView tvname;
    @BindView(R.id.couponnum)
    TextView couponnum;
    @BindView(R.id.foodtagLayout)
    FoodTagFlowLayout foodtagLayout;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.takeoutPrice)
    TextView takeoutPrice;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Adapter over voucherList; any item click opens the receive-coupon dialog rather than acting
     * on that item.
     */
    private ShopDetailCouponAdapter shopDetailCouponAdapter;
    /**
     * Replaced with a new instance on each coupon click by getReceiveCouponDialog; receiveCoupon
     * refreshes whichever instance is current.
     */
    ReceiveCouponDialog dialog;
    /**
     * "0" when reserveType is 3 and "1" otherwise; sent with the coupon query and to the
     * receive-coupon dialog.
     */
    private String useScope = "";
    /**
     * Backing list handed to shopDetailCouponAdapter; getCoupon clears and refills this same list
     * so the adapter keeps its reference.
     */
    private List<ShopCouponBean.DataDTO.VoucherListDTO> voucherList = new ArrayList<>();
    /**
     * Disease labels filled by getHealthDetail and handed to the suggestion panel; cleared on each
     * successful dictionary load.
     */
    private List<String> list = new ArrayList<>();
    //必点标记
    private boolean hasMust = false;
    /**
     * Ids of must-order dishes outside the "商家招牌" tab; serialized to JSON and posted as a sticky
     * "FoodMust" event whenever detail or search is opened.
     */
    private List<String> mustcount = new ArrayList<>();
    /**
     * Set from the store detail (type 1 means collected) and then flipped only by a successful
     * collect or uncollect.
     */
    private boolean isCollected = false;

    // 建议菜品
    List<StoreFoodListBean> suggistDatas;
    /**
     * Health record from getHealth; may be null, and is passed to the suggestion panel as it
     * stands.
     */
    HealthDetailBean.DataDTO healthBean;

    /**
     * Plain entry without a result; fromNewCar is stored under the "fromreserve" key, so it
     * decides which helper pair initView uses.
     */
    public static void start(Context context, String busiId, String storeName, boolean fromNewCar, int reserveType) {
        context.startActivity(new Intent(context, ShopMenuActivity.class)
                .putExtra("busiid", busiId)
                .putExtra("fromreserve", fromNewCar)
                .putExtra("reservetype", reserveType)
                .putExtra("storeName", storeName));
    }

    /**
     * The sku list is stored on the reserve cart singleton before launch so it is in place when
     * the new screen starts; ctx must be an Activity because of the cast, and the request code is
     * 2023.
     */
    public static void startForAdd(Context ctx, String busiId, String storeName, int reserveType, List<CreateOrderResultBean.OrderPayList.SkuList> skuList) {
        ReserveShopCarHelper.getInstance().skuList = skuList;
        ((Activity) ctx).startActivityForResult(new Intent(ctx, ShopMenuActivity.class)
                .putExtra("busiid", busiId)
                .putExtra("reservetype", reserveType)
                .putExtra("fromreserve", true)
                .putExtra("foradd", true)
                .putExtra("storeName", storeName), 2023);
    }

    /**
     * Same as startForAdd except for the "foredit" flag and request code 2024; neither launcher
     * sets both flags.
     */
    public static void startForEdit(Context ctx, String busiId, String storeName, int reserveType,  List<CreateOrderResultBean.OrderPayList.SkuList> skuList
                                    ) {

        ReserveShopCarHelper.getInstance().skuList = skuList;
        ((Activity) ctx).startActivityForResult(new Intent(ctx, ShopMenuActivity.class)
                .putExtra("busiid", busiId)
                .putExtra("reservetype", reserveType)
                .putExtra("fromreserve", true)
                .putExtra("foredit", true)
                .putExtra("storeName", storeName), 2024);
    }

    /**
     * Extras are read first because the helpers, useScope and busiId must be set before the views
     * are wired and before getCoupon sends its request.
     */
    @Override
    public void initView() {
        fromReserve = getIntent().getBooleanExtra("fromreserve", false);
        reserveType = getIntent().getIntExtra("reservetype", -1);
        // For example reserveType 3 gives useScope "0", while the -1 default or any other value
        // gives "1".
        if (reserveType == 3) {
            useScope = "0";
        } else {
            useScope = "1";
        }
        forAdd = getIntent().getBooleanExtra("foradd", false);
        forEdit = getIntent().getBooleanExtra("foredit", false);
        // The cart bar needs the reserve flag before any cart data reaches it.
        shopCarView.setFromReserve(fromReserve);
        // The reserve and normal helpers are separate singletons, so carts built in the two flows
        // are kept apart.
        if (fromReserve) {
            shopCarHelper = ReserveShopCarHelper.getInstance();
        } else {
            shopCarHelper = ShopCarHelper.getInstance();
        }
        if (fromReserve) {
            contentHelper = ReserveShopMenuContentHelper.getInstance();
        } else {
            contentHelper = ShopMenuContentHelper.getInstance();
        }
        // Every request URL in this screen and every editCar call read busiId and storeName from
        // the helper, so these two lines must run before getCoupon and before initLoad.
        contentHelper.busiId = getIntent().getStringExtra("busiid");
        contentHelper.storeName = getIntent().getStringExtra("storeName");

        // The share view opens ShopMenuSearchActivity; the must-order ids follow as a sticky
        // event, which EventBus keeps so the new screen can still receive it after it registers.
        share.setOnClickListener(view -> {
            ShopMenuSearchActivity.start(context, fromReserve, reserveType, hasMust, 0);
            EventBus.getDefault().postSticky(new MsgEvent("FoodMust", GsonUtils.toJson(mustcount)));

        });
        initFoodMenu();
        initSuggistView();
        initShopCar();

        tvname.setText(contentHelper.storeName);


        // Coupon chips lay out left to right and wrap onto new rows when a row is full.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(FlexDirection.ROW); //设置主轴排列方式
        manager.setFlexWrap(FlexWrap.WRAP);  //设置是否换行
        manager.setJustifyContent(JustifyContent.FLEX_START);
        rv.setLayoutManager(manager);

        shopDetailCouponAdapter = new ShopDetailCouponAdapter(R.layout.rv_item_shop_detail_coupon, voucherList);
        rv.setAdapter(shopDetailCouponAdapter);

        // Any chip click builds a fresh receive-coupon dialog for the whole store and shows it.
        shopDetailCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getReceiveCouponDialog();
                dialog.show();
            }
        });
        // Loads the coupon list at once, independent of the initLoad chain.
        getCoupon();
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopup(more, ShopMenuActivity.this, storeDetailBean);
            }
        });

        // Chooses the request from the current isCollected state; both requests disable this view
        // while they run.
        collect.setOnClickListener(v -> {
            if (isCollected) {
                uncollect();
            } else {
                collect();
            }
        });
        // Disabled until getStoreDetail has read the real collected state and enabled it.
        collect.setClickable(false);

        back.setOnClickListener(v -> finish());
    }

    /**
     * Kept in a field so the popup's own click handler can dismiss it.
     */
    public TransformersTip transformersTip;

    /**
     * Builds a new dialog each time; its claim callback calls receiveCoupon with isShow true so
     * the open dialog refreshes, and closing it reloads the chip list so claimed coupons show up.
     */
    private void getReceiveCouponDialog() {
        dialog = new ReceiveCouponDialog(context, contentHelper.storeName, contentHelper.busiId, useScope,new ReceiveCouponDialog.SelectDishCountListener() {
            @Override
            public void onSelectDishCount(String id) {
                receiveCoupon(id, true);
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
     * The id goes both into the query string and the JSON body; success needs code 1 and data
     * true, and any other outcome shows the server message.
     */
    private void receiveCoupon(String id, boolean isShow) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RetrofitManager.sendPostRequestJson(CommonService.receiveCoupon + "?id=" + id, params, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(SuccessBean bean) {
                if (1 == bean.getCode()) {
                    if (bean.getData()) {
                        ToastUtils.show(context, "领取成功");
                        // Only a caller that has the dialog open passes true, since refresh acts
                        // on the dialog field.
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
        });
    }

    /**
     * busiId is appended directly to CommonService.getCoupon, followed by the stored userId (empty
     * if none) and useScope; a code other than 1 leaves chips and labels unchanged.
     */
    private void getCoupon() {
        RetrofitManager.sendGetRequest(CommonService.getCoupon + contentHelper.busiId + "&userId=" + SpUtils.get(context, "userId", "") + "&useScope=" + useScope, ShopCouponBean.class, new RetrofitManager.AbstractResultHandler<ShopCouponBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ShopCouponBean bean) {
                if (1 == bean.getCode()) {
                    voucherList.clear();
                    voucherList.addAll(bean.getData().getVoucherList());
                    shopDetailCouponAdapter.notifyDataSetChanged();
                    // The label counts subtract entries, not vouchers; for example 3 entries show
                    // "3个优惠" and 0 hides the label.
                    if (bean.getData().getSubtractList().size() > 0) {
                        couponnum.setText(bean.getData().getSubtractList().size() + "个优惠");
                        couponnum.setVisibility(View.VISIBLE);
                    } else {
                        couponnum.setVisibility(View.GONE);
                    }
                    // The tag layout gets a new adapter on every load so it always reflects the
                    // latest subtract list.
                    SubtractTagAdapter adapter = new SubtractTagAdapter(context, bean.getData().getSubtractList());
                    foodtagLayout.setAdapter(adapter);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Wires the cart sheet, whose positions index shopCarHelper.getCarDatas(busiId), and builds
     * the spec dialog shared by the dish list and the suggestion panel.
     */
    private void initShopCar() {

        shopcarCl.setFromReserve(fromReserve);
        // The sheet's row click listener does nothing.
        shopcarCl.setListener((view, position) -> {
        }, new ShopCarAddView.EditShopCarListener() {
            @Override
            public void onPlus(int position) {
                // A second tap inside the fast-click window is dropped so one tap cannot send two
                // edits.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The loading dialog is shown only in the normal flow; the editCarLivedata
                // observer dismisses it once the edit reports back.
                if (!forAdd && !forEdit) {
                    showDialog();
                }
                LogUtils.e("onPlus====", "plus=====true");
                // The row is looked up in the cart list as held now, so the position must match
                // what the sheet displays.
                ShopCarContentBean carContent = shopCarHelper.getCarDatas(contentHelper.busiId).get(position);
                shopCarHelper.editCar(carContent, true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
            }

            @Override
            public void onReduce(int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (!forAdd && !forEdit) {
                    showDialog();
                }
                ShopCarContentBean carContent = shopCarHelper.getCarDatas(contentHelper.busiId).get(position);
                shopCarHelper.editCar(carContent, false, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
                LogUtils.e("onReduce====", "plus=====false");
            }

            @Override
            public void onDelete(int position) {
                // Delete empties the whole cart after the user confirms, not just the tapped row.
                MakesureDialog.create(context, "您确定清空购物车吗?", (b) -> {
                    if (b) {
                        deleteCar();
                    }
                }, "", false).show();

            }

            @Override
            public void onSelectType(int position) {

            }
        });

        // The position means different lists depending on selectNormsType; any value other than 1
        // or 3 ignores the choice, and the choice is always added with plus set to true.
        selectNormsDialog = new SelectFoodNormsDialog(context, (selectedNorms, position) -> {
            LogUtils.i("选择规格", String.valueOf(position));
            if (selectNormsType == 1) {
                StoreFoodListBean content = contentHelper.contentDatas.get(position);
                shopCarHelper.editCar(content, selectedNorms, true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
            } else if (selectNormsType == 3) {
                StoreFoodListBean content = suggistView.suggistDatas.get(position);
                shopCarHelper.editCar(content, selectedNorms, true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
            }
        });
    }

    /**
     * Ties the category list and dish list together through SmoothScrollHelper, using each dish's
     * superPosition to find its tab and each tab's first contentPosition to find its dishes, and
     * registers the cart observers and cart bar callbacks.
     */
    private void initFoodMenu() {
        scrollHelper = new SmoothScrollHelper(contentRecycler);
        // The no-argument callback reapplies the tab selected now; the other maps a dish position
        // to its tab.
        scrollHelper.setChangeTitleListener(new SmoothScrollHelper.ClickChangeTitleListener() {
            @Override
            public void onChangeTitle() {
                changeTitleByPosition(titleAdapter.selectPosition);
            }

            @Override
            public void onChangeTitle(int childPosition) {
                changeTitleByPosition(getSuperPositionByChildPosition(childPosition));
            }
        });

        titleRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // A tab tap selects it at once, clears allowTitleChange before the content scroll starts,
        // then moves the dish list to the tab's first dish.
        titleAdapter = new ShopMenuTitleAdapter(context, (view, position) -> {
            titleAdapter.setSelected(position);
            scrollHelper.allowTitleChange = false;
            scrollHelper.moveToPosition(getFristChildPositionBySuperPosition(position));
        });
        titleRecycler.setAdapter(titleAdapter);
        // Smooth scrolls use a scroller whose duration is computed for at most 3000 pixels, so a
        // long jump takes no longer than a 3000-pixel scroll; for example a 9000-pixel jump is
        // timed as 3000.
        contentLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        if (dx > 3000) {
                            dx = 3000;
                        }
                        return super.calculateTimeForScrolling(dx);
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Direction comes from the outer manager, which the scroller needs to know
                        // which way to move.
                        return contentLayoutManager.computeScrollVectorForPosition(targetPosition);
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
        contentRecycler.setLayoutManager(contentLayoutManager);
        // A dish tap opens its detail with the current flow flags, and the must-order ids follow
        // as a sticky event.
        contentAdapter = new ShopMenuContentAdapter(context, (view, position) -> {

            FoodDetailActivity.start(context, contentHelper.contentDatas.get(position).getId(), true, fromReserve, reserveType, hasMust, 0);
            EventBus.getDefault().postSticky(new MsgEvent("FoodMust", GsonUtils.toJson(mustcount)));

        }, new ShopCarAddView.EditShopCarListener() {
            @Override
            public void onPlus(int position) {

                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                if (!forAdd && !forEdit) {
                    showDialog();
                }
                LogUtils.e("onPlus====", "onPluscarId====" + contentHelper.carId);
                StoreFoodListBean content = contentHelper.contentDatas.get(position);
                // Plus and minus from the list pass null specs; dishes that need a spec go through
                // onSelectType and the spec dialog instead.
                shopCarHelper.editCar(content, null, true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);

                LogUtils.e("onPlus====", "onPlus====true");
            }

            @Override
            public void onReduce(int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (!forAdd && !forEdit) {
                    showDialog();
                }
                StoreFoodListBean content = contentHelper.contentDatas.get(position);
                shopCarHelper.editCar(content, null, false, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
                LogUtils.e("onReduce====", "onReduce====false");
            }

            @Override
            public void onDelete(int position) {

            }

            @Override
            public void onSelectType(int position) {
                // Marks the dish list as the source so the dialog callback reads contentDatas.
                selectNormsType = 1;
                selectNormsDialog.show(contentHelper.contentDatas.get(position), position);
            }
        });
        contentRecycler.setAdapter(contentAdapter);


        // Observation is tied to this activity's lifecycle; changes for a different busiId are
        // ignored.
        shopCarHelper.shopCarChangeLivedata.observe(this, new Observer<ShopCarChangeData>() {
            @Override
            public void onChanged(ShopCarChangeData shopCarChangeData) {
                if (shopCarChangeData.busiId.equals(contentHelper.busiId))
                    updateCarData(shopCarChangeData);
            }
        });

        // After any cart edit the cart is fetched again for this store and the loading dialog
        // shown by the edit handlers is closed.
        shopCarHelper.editCarLivedata.observe(this, new Observer() {
            @Override
            public void onChanged(Object json) {
                shopCarHelper.getCarData(contentHelper.busiId, contentHelper.storeName, fromReserve);
                dissDialog();
            }
        });

        // openCar opens the sheet only when this store's cart has items, so an empty cart never
        // shows an empty sheet.
        shopCarView.setCarOpenListener(new LittleShopCarView.ShopCarListener() {
            @Override
            public void openCar() {
                List<ShopCarContentBean> shopCarDatas = shopCarHelper.getCarDatas(contentHelper.busiId);
                if (shopCarDatas == null || shopCarDatas.isEmpty()) {
                    return;
                }
                shopcarCl.open();
            }

            @Override
            public void submit() {
                // Both add and edit mode return result code 2023, even when launched with request
                // code 2024, and leave without checking the cart.
                if (forAdd || forEdit) {
                    setResult(2023);
                    finish();
                } else {
                    List<ShopCarContentBean> list = shopCarHelper.getCarDatas(contentHelper.busiId);
                    if (list == null || list.isEmpty()) {
                        ToastUtils.show(context, "请选择菜品");
                    } else {
                        // The normal flow needs a non-empty cart and passes carId, set on the
                        // helper elsewhere, to the confirm screen.
                        ReserveMakesureActivity.start(context, reserveType, contentHelper.carId, false);
                    }
                }
            }
        });
    }

    /**
     * Turns a cart change into UI state: dish counts first, then the suggestion panel, tab badges,
     * price and cart sheet, since updateTitleCount sums the counts set in the first loop.
     */
    private void updateCarData(ShopCarChangeData data) {

        if (titleDatas == null) {
            return;
        }

        if (!contentHelper.busiId.equals(data.busiId)) {
            return;
        }

        for (StoreFoodListBean b : contentHelper.contentDatas) {
            // Each dish's count is asked from the helper for this store, so a dish missing from
            // the cart gets the count the helper returns for it.
            int count = shopCarHelper.getSkuCount(contentHelper.busiId, b);
            b.setCount(count);
        }

        contentAdapter.setDatas(contentHelper.contentDatas);
        suggistView.refresh(shopCarHelper.getCarDatas(contentHelper.busiId));

        updateTitleCount();

        updatePrice();

        updateShopCar(shopCarHelper.getCarDatas(contentHelper.busiId));
    }

    /**
     * 更新title菜品数量
     */
    private void updateTitleCount() {
        // Every tab starts at 0 so a tab whose dishes were all removed shows 0 rather than a stale
        // count.
        HashMap<Integer, Integer> super2count = new HashMap<>();
        for (int i = 0; i < titleDatas.size(); i++) {
            super2count.put(i, 0);
        }

        // Counts are summed per superPosition; for example two dishes of tab 2 with counts 1 and 3
        // give tab 2 a badge of 4.
        for (StoreFoodListBean b : contentHelper.contentDatas) {
            if (b.getCount() > 0) {
                int superPosition = b.getSuperPosition();
                int currentCount = super2count.containsKey(superPosition) ? super2count.get(superPosition) : 0;
                currentCount += b.getCount();
                super2count.put(superPosition, currentCount);
            }
        }

        for (int i = 0; i < titleDatas.size(); i++) {
            // The "商家招牌" tab is skipped, so its badge keeps the 0 set when it was created.
            if (!titleDatas.get(i).getName().contains("商家招牌") && super2count.containsKey(i)) {
                titleDatas.get(i).setCount(super2count.get(i));
            }
        }

        titleAdapter.setDatas(titleDatas);
    }

    /**
     * 更新购物车价格
     */
    private void updatePrice() {
        // The cart bar computes the price itself from this store's cart.
        shopCarView.updatePrice(contentHelper.busiId);
    }

    private void updateShopCar(List<ShopCarContentBean> list) {
        shopcarCl.updateShopCar(list);
    }


    /**
     * The first tap fetches health data and then suggestions; later taps reopen the panel from
     * suggistDatas, which stays null or empty until a suggestion load succeeds, so a failed load
     * is retried on the next tap.
     */
    private void initSuggistView() {
        openSuggist.setOnClickListener(view -> {
            if (suggistDatas == null || suggistDatas.size() == 0) {
                getHealth();
            } else {
                suggistView.open();
                suggistView.refresh(shopCarHelper.getCarDatas(contentHelper.busiId));
            }
        });
        // A suggested dish tap opens the same detail screen as the dish list, with the must-order
        // ids sent along.
        suggistView.setListener((view, position) -> {
            FoodDetailActivity.start(context, suggistView.suggistDatas.get(position).getId(), true, fromReserve, reserveType, hasMust, 0);
            EventBus.getDefault().postSticky(new MsgEvent("FoodMust", GsonUtils.toJson(mustcount)));

        }, new ShopCarAddView.EditShopCarListener() {
            @Override
            public void onPlus(int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (!forAdd && !forEdit) {
                    showDialog();
                }
                // Positions here index the panel's own list, not contentDatas.
                StoreFoodListBean content = suggistView.suggistDatas.get(position);
                shopCarHelper.editCar(content, null, true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
            }

            @Override
            public void onReduce(int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (!forAdd && !forEdit) {
                    showDialog();
                }
                StoreFoodListBean content = suggistView.suggistDatas.get(position);
                shopCarHelper.editCar(content, null, false, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
            }

            @Override
            public void onDelete(int position) {

            }

            @Override
            public void onSelectType(int position) {
                // Marks the suggestion panel as the source so the dialog callback reads
                // suggistView.suggistDatas.
                selectNormsType = 3;
                selectNormsDialog.show(suggistView.suggistDatas.get(position), position);
            }
        });
    }


    /**
     * showTitlePosition is set even when the tab does not change; selection and scrolling are
     * skipped when there are no tabs or the tab is already selected.
     */
    private void changeTitleByPosition(int superPosition) {
        contentAdapter.showTitlePosition = superPosition;
        if (titleDatas.isEmpty() || titleAdapter.selectPosition == superPosition) {
            return;
        }
        titleAdapter.setSelected(superPosition);
        // 只有跳着滚动时 才需要滚动到顶部 如果是顺着来的话 不需要滚动，是否是顺着来的判断可以 用 superposition左右正负positon 的差值的绝对值

        int lastVisiableItem = titleRecycler.getChildLayoutPosition(titleRecycler.getChildAt(titleRecycler.getChildCount() - 1));
        // Both visible ends come from the rows laid out now, so the check needs the category list
        // to have at least one child.
        int firstVisiableItem = titleRecycler.getChildLayoutPosition(titleRecycler.getChildAt(0));

        // The list scrolls unless the target is within one row of both visible ends; for example
        // with rows 3 to 8 visible and target 9, the distance from 3 is 6, so it scrolls to 9.
        if (Math.abs(superPosition - firstVisiableItem) >= 2 || Math.abs(superPosition - lastVisiableItem) >= 2) {
            titleRecycler.scrollToPosition(superPosition);
        }
    }

    /**
     * Reads the first dish of the tab, whose contentPosition getFoods set, so the tab must hold at
     * least one dish.
     */
    private int getFristChildPositionBySuperPosition(int superPosition) {
        return titleDatas.get(superPosition).getSkuList().get(0).getContentPosition();
    }

    /**
     * The content position must lie within contentDatas.
     */
    private int getSuperPositionByChildPosition(int contentPosition) {
        return contentHelper.contentDatas.get(contentPosition).getSuperPosition();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_menu;
    }

    /**
     * The loading dialog stays up through the whole getStoreDetail, getHotFoods, getFoods chain;
     * each step closes it on failure and getFoods closes it at the end.
     */
    @Override
    public void initLoad() {
        showDialog();
        getStoreDetail();
    }

    /**
     * Latitude and longitude come from stored prefs, empty if none; a code other than 1 or missing
     * data closes the dialog and stops the chain, so the menu loads only after storeDetailBean is
     * set.
     */
    private void getStoreDetail() {

        RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + contentHelper.busiId + "&userLatitude=" + SpUtils.get(context, "latitude", "") + "&userLongitude=" + SpUtils.get(context, "longitude", ""), new TypeToken<BaseRequestResult<StoreDetailBean>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(BaseRequestResult<StoreDetailBean> result) {
                if (result.code != 1 || result.data == null) {
                    dissDialog();
                    return;
                }
                contentHelper.storeDetailBean = result.data;
                storeDetailBean = result.data;

                score.setText(result.data.getScore() + "分");
                // Type 1 is read as already collected, and only now can the collect view be
                // tapped.
                isCollected = result.data.getType() == 1;
                collect.setClickable(true);
                updateCollectImage();
                getHotFoods();
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });

    }

    /**
     * When the cart sheet view is visible and the screen is not in add mode, the cart is fetched
     * again on each resume so changes made on screens opened from here show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (shopcarCl.getVisibility() == View.VISIBLE && !forAdd) {
            shopCarHelper.getCarData(contentHelper.busiId, contentHelper.storeName, fromReserve);
        }
    }


    /**
     * On code 1 the record is kept; disease labels are loaded only when data exists, but
     * suggestions are requested either way.
     */
    private void getHealth() {

        RetrofitManager.sendGetRequest(CommonService.detailHealthRecord, HealthDetailBean.class, new RetrofitManager.AbstractResultHandler<HealthDetailBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(HealthDetailBean bean) {
                if (1 == bean.getCode()) {
                    healthBean = bean.getData();
                    if (bean.getData() != null)
                        getHealthDetail(healthBean.getSpecialDiseases());
                    getSuggistFoods();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * The signature dishes come from the suggestion endpoint with businessSign 0; skuScope is 2 in
     * the reserve flow and 1 otherwise.
     */
    private void getHotFoods() {
        String url = CommonService.getsearchSuggistFoodList + "?companyId=" + contentHelper.busiId + "&businessSign=0&skuScope=" + (fromReserve ? 2 : 1);
        RetrofitManager.sendGetRequest(url, new TypeToken<BaseRequestResult<List<StoreFoodListBean>>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<StoreFoodListBean>>>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(BaseRequestResult<List<StoreFoodListBean>> result) {
                if (result.code == 1) {
                    // The signature tab is added only when there are dishes, before getFoods
                    // appends the categories, so it sits at index 0.
                    if (result.data != null && !result.data.isEmpty()) {
                        FoodTypeTabBean bean = new FoodTypeTabBean();
                        bean.setName("商家招牌");
                        bean.setCount(0);
                        bean.setSkuList(result.data);
                        titleDatas.add(bean);
                    }
                }
                // getFoods runs whatever the code, so a failed signature list still loads the
                // menu.
                getFoods();
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Flattens all tabs into contentDatas; for example tabs A with 2 dishes and B with 1 give
     * entries 0 and 1 (super 0, sub 0 and 1) and entry 2 (super 1, sub 0), each contentPosition
     * being its own index.
     */
    private void getFoods() {
        RetrofitManager.sendGetRequest(CommonService.getAllFoodList + "?companyId=" + contentHelper.busiId + "&skuScope=" + (fromReserve ? 2 : 1), new TypeToken<BaseRequestResult<List<FoodTypeTabBean>>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<FoodTypeTabBean>>>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(BaseRequestResult<List<FoodTypeTabBean>> result) {
                if (result.code == 1) {
                    // A fresh list replaces the helper's old one, so positions from an earlier
                    // load no longer apply.
                    contentHelper.contentDatas = new ArrayList<>();

                    if (result.data != null && !result.data.isEmpty()) {

                        titleDatas.addAll(result.data);
                    }
                    // Views are not touched once the activity is finishing.
                    if (titleDatas != null && !titleDatas.isEmpty() && !isFinishing()) {
                        for (int i = 0; i < titleDatas.size(); i++) {
                            FoodTypeTabBean titleBean = titleDatas.get(i);
                            for (int j = 0; j < titleBean.getSkuList().size(); j++) {
                                StoreFoodListBean contentBean = titleBean.getSkuList().get(j);
                                // hasMust counts signature dishes too, while the must-order id
                                // list leaves them out.
                                hasMust |= contentBean.isMust();
                                if (!titleBean.getName().contains("商家招牌") && contentBean.isMust()) {
                                    mustcount.add(contentBean.getId());
                                }
                                contentBean.setSubPosition(j);
                                contentBean.setSuperPosition(i);
                                contentBean.setContentPosition(contentHelper.contentDatas.size());
                                contentHelper.contentDatas.add(contentBean);


                                LogUtils.e("contentBean==", "contentBean==" + contentBean.getPackagePrice());
                            }
                        }
                        titleAdapter.setDatas(titleDatas);
                        contentAdapter.setDatas(contentHelper.contentDatas);
                        // Selects the first tab, which keeps the title list in step with the top
                        // of the dish list.
                        changeTitleByPosition(0);

                        // Add mode does not fetch the server cart here.
                        if (!forAdd) {

                            shopCarHelper.getCarData(contentHelper.busiId, contentHelper.storeName, fromReserve);
                        }

                        // storeDetailBean was set by getStoreDetail before this chain started, so
                        // the starting price is available.
                        shopCarView.initData(storeDetailBean.getStartingPrice(), hasMust);
                        shopCarView.setMustFood(mustcount);
                    }

                }

                // Closes the loading dialog whatever the code, ending the initLoad chain.
                dissDialog();
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Joins the label ids with commas, for example ["a","b"] becomes "a,b" and an empty list
     * becomes "", and asks the suggestion endpoint for matching dishes.
     */
    private void getFoodBySuggistTag(List<String> list, String sugguest) {
        StringBuffer buffer = new StringBuffer();
        for (String s : list) {
            buffer.append(s);
            buffer.append(",");
        }
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        String tags = buffer.toString();

        String url = CommonService.getsearchSuggistFoodList + "?companyId=" + contentHelper.busiId + "&skuScope=" + (fromReserve ? 2 : 1) + "&nutriLabelIds=" + tags;
        RetrofitManager.sendGetRequest(url, new TypeToken<BaseRequestResult<List<StoreFoodListBean>>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<StoreFoodListBean>>>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(BaseRequestResult<List<StoreFoodListBean>> result) {
                if (result.code == 1) {
                    List<StoreFoodListBean> data = result.data;

                    // A new list is made even for null data, so the panel gets an empty list and
                    // the next tap fetches again.
                    suggistDatas = new ArrayList<>();
                    if (result.data != null) {

                        for (int i = 0; i < data.size(); i++) {
                            StoreFoodListBean b = data.get(i);
                            b.setSubPosition(i);
                            // Every suggested dish gets the same contentPosition, one past the
                            // last dish in contentDatas, and no superPosition is set here.
                            b.setContentPosition(contentHelper.contentDatas.size());
                            suggistDatas.add(b);
                        }
                    }

                    if (!isFinishing()) {


                        suggistView.updateData(suggistDatas);

                        // ShopMenuActivity.this.list is the disease label field; the bare name
                        // list here is the label id parameter.
                        suggistView.healthData(healthBean, ShopMenuActivity.this.list, sugguest);

                        suggistView.open();
                        // Counts are pushed to the panel only when this store's cart has items.
                        if (shopCarHelper.getCarDatas(contentHelper.busiId) == null || shopCarHelper.getCarDatas(contentHelper.busiId).isEmpty()) {

                        } else {
                            suggistView.refresh(shopCarHelper.getCarDatas(contentHelper.busiId));
                        }

                    }

                }


            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * On code 1 the label ids and suggestion text from the result go to getFoodBySuggistTag; other
     * codes leave the panel closed.
     */
    private void getSuggistFoods() {

        RetrofitManager.sendGetRequest(CommonService.getHealthSuggist, new TypeToken<BaseRequestResult<SuggistFoodResultBean>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<SuggistFoodResultBean>>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(BaseRequestResult<SuggistFoodResultBean> result) {
                if (result.code == 1) {
                    getFoodBySuggistTag(result.data.nutriLabelIds, result.data.suggestion);
                }

            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Sends carId as a query parameter with no body; the sheet closes before the result is
     * handled, whatever it is.
     */
    private void deleteCar() {
        RetrofitManager.sendPostRequestJson(CommonService.deleteCar + "?cartId=" + contentHelper.carId, null, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onBeforeResult() {
                shopcarCl.close();
            }

            @Override
            public void onResult(BaseRequestResult result) {
                // On success the server cart is fetched again, the helper's local copy for this
                // store is cleared, and dish and tab counts are zeroed locally so the screen
                // updates without waiting.
                if (result.code == 1) {
                    shopCarHelper.getCarData(contentHelper.busiId, contentHelper.storeName, fromReserve);
                    shopCarHelper.clear(contentHelper.busiId);
                    shopCarView.initData(storeDetailBean.getStartingPrice(), hasMust);
                    shopCarView.clearData();

                    for (StoreFoodListBean b : contentHelper.contentDatas) {
                        b.setCount(0);
                    }
                    for (int i = 0; i < titleDatas.size(); i++) {
                        titleDatas.get(i).setCount(0);
                    }
                    titleAdapter.setDatas(titleDatas);
                    contentAdapter.setDatas(contentHelper.contentDatas);
                }

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Loads the disease dictionary and keeps the labels of the diseases listed in the record; the
     * handler is built on the application context.
     */
    private void getHealthDetail(String specialDiseas) {
        String url = CommonService.getDictDataListByDictType + "disease_type";
        RetrofitManager.sendGetRequest(url, DiseaseListBean.class, new RetrofitManager.AbstractResultHandler<DiseaseListBean>(MyApplication.getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(DiseaseListBean bean) {
                if (1 == bean.getCode()) {//code 1为正常返回
                    list.clear();
                    // A disease label is kept when its dictValue occurs inside the specialDiseas
                    // string with no digit beside it, so "1" is not found in "10".
                    for (DiseaseListBean.DataDTO dto : bean.getData()) {
                        // For example with specialDiseas "1,10" both values "1" and "10" match,
                        // while "0" matches nothing.
                        if (Pattern.compile("(?<!\\d)" + Pattern.quote(dto.getDictValue()) + "(?!\\d)").matcher(specialDiseas).find())
                            list.add(dto.getDictLabel());
                    }
                }

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * As a sticky subscriber it also receives a "BusinessFinish" event posted before it
     * registered; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MsgEvent event) {
        switch (event.getType()) {
            case "BusinessFinish":
                finish();
                break;
        }
    }

    /**
     * 收藏店铺
     */
    private void collect() {
        // The view stays disabled while the request runs and is enabled again in onBeforeResult;
        // only code 1 marks the store collected, other codes change nothing.
        collect.setClickable(false);
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", contentHelper.busiId);
        RetrofitManager.sendPostRequestJson(CommonService.collectStore, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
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
        Map<String, Object> params = new HashMap<>();
        // The store id goes under "companyIdList"; a code other than 1 shows the server message
        // and keeps the collected state.
        params.put("companyIdList", contentHelper.busiId);
        RetrofitManager.sendPostRequestJson(CommonService.uncollectStores, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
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

    /**
     * The icon always follows isCollected, so it is redrawn after every state change.
     */
    private void updateCollectImage() {
        collect.setImageResource(isCollected ? R.drawable.icon_busicollected : R.drawable.icon_busicollect);
    }

    /**
     * Builds a tip anchored at the given view from the shop_detail_more layout; its tv1 entry
     * opens the share sheet and then dismisses the tip.
     */
    public void setPopup(View anchorView, FragmentActivity context, StoreDetailBean item) {
        (transformersTip = new TransformersTip(anchorView, R.layout.shop_detail_more) {
            @Override
            protected void initView(View contentView) {
                TextView tv1 = contentView.findViewById(R.id.tv1);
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
     * Held in a field so the sheet's own buttons can dismiss it.
     */
    TDialog tDialogs;

    /**
     * Offers only the in-app share: the WeChat and QQ entries are hidden, and the share and cancel
     * buttons both close the sheet.
     */
    private void shareContacts() {
        if (storeDetailBean == null) {
            return;
        }

        (tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_share)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) this, 1.0f)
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
                                // On Android 11 and later all-files access must already be
                                // granted; without it the user is sent to request it and nothing
                                // is shared.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    if (Environment.isExternalStorageManager()) {

                                        // permissionBefore gets the "3" key; its apply callback
                                        // asks for storage read and write, while its ok callback
                                        // shares at once.
                                        CommonUtil.permissionBefore(ShopMenuActivity.this, "3", new CommonUtil.PermissionApply() {
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                        new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                CommonUtil.dissmissDialog();

                                                                // The card carries the store address, name, company
                                                                // id, type "11", price, score and logo image; every
                                                                // share path builds the same card.
                                                                FoodMessageContent content = new FoodMessageContent();
                                                                content.setAddress(storeDetailBean.getDetailAddress());
                                                                content.setName(storeDetailBean.getStoreName());
                                                                content.setId(storeDetailBean.getCompanyId());
                                                                content.setType("11");
                                                                // An empty consume standard gives price 0; a value
                                                                // that is not a whole number makes Long.parseLong
                                                                // throw NumberFormatException.
                                                                if (TextUtils.isEmpty(storeDetailBean.getConsumeStandard())) {
                                                                    content.setPrice(0);
                                                                } else {
                                                                    content.setPrice(Long.parseLong(storeDetailBean.getConsumeStandard()));
                                                                }
                                                                content.setScore(storeDetailBean.getScore() + "");
                                                                // The logo field holds JSON that ImageUtils parses,
                                                                // and its preimage URL becomes the card image.
                                                                content.setShopImgURL(ImageUtils.getImageByJson(storeDetailBean.getLogoImage()).getPreimage());
                                                                Message message = new Message();
                                                                message.setContent(content);
                                                                Intent intent = new Intent(context, ForwardActivity.class);
                                                                // The forward screen receives the message and "分享"
                                                                // as its name extra.
                                                                intent.putExtra("message", message);
                                                                intent.putExtra("name", "分享");
                                                                startActivity(intent);
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                // Refused permissions go to CommonUtil with the same
                                                                // "3" key used to ask for them.
                                                                CommonUtil.refusePermission(ShopMenuActivity.this, refusedPermissions, "3");
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void ok() {

                                                FoodMessageContent content = new FoodMessageContent();
                                                content.setAddress(storeDetailBean.getDetailAddress());
                                                content.setName(storeDetailBean.getStoreName());
                                                content.setId(storeDetailBean.getCompanyId());
                                                content.setType("11");
                                                if (TextUtils.isEmpty(storeDetailBean.getConsumeStandard())) {
                                                    content.setPrice(0);
                                                } else {
                                                    content.setPrice(Long.parseLong(storeDetailBean.getConsumeStandard()));
                                                }
                                                content.setScore(storeDetailBean.getScore() + "");
                                                content.setShopImgURL(ImageUtils.getImageByJson(storeDetailBean.getLogoImage()).getPreimage());
                                                Message message = new Message();
                                                message.setContent(content);
                                                Intent intent = new Intent(context, ForwardActivity.class);
                                                intent.putExtra("message", message);
                                                intent.putExtra("name", "分享");
                                                startActivity(intent);

                                            }
                                        });

                                    } else {
                                        // Without all-files access only the permission request is
                                        // started.
                                        RequestPermission.request(ShopMenuActivity.this);
                                    }
                                } else {
                                    // Before Android 11 the same permission flow runs without the
                                    // all-files check.
                                    CommonUtil.permissionBefore(ShopMenuActivity.this, "3", new CommonUtil.PermissionApply() {
                                        @Override
                                        public void apply() {
                                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                    new CheckRequestPermissionsListener() {
                                                        @Override
                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                            CommonUtil.dissmissDialog();

                                                            FoodMessageContent content = new FoodMessageContent();
                                                            content.setAddress(storeDetailBean.getDetailAddress());
                                                            content.setName(storeDetailBean.getStoreName());
                                                            content.setId(storeDetailBean.getCompanyId());
                                                            content.setType("11");
                                                            if (TextUtils.isEmpty(storeDetailBean.getConsumeStandard())) {
                                                                content.setPrice(0);
                                                            } else {
                                                                content.setPrice(Long.parseLong(storeDetailBean.getConsumeStandard()));
                                                            }
                                                            content.setScore(storeDetailBean.getScore() + "");
                                                            content.setShopImgURL(ImageUtils.getImageByJson(storeDetailBean.getLogoImage()).getPreimage());
                                                            Message message = new Message();
                                                            message.setContent(content);
                                                            Intent intent = new Intent(context, ForwardActivity.class);
                                                            intent.putExtra("message", message);
                                                            intent.putExtra("name", "分享");
                                                            startActivity(intent);

                                                        }

                                                        @Override
                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                            CommonUtil.refusePermission(ShopMenuActivity.this, refusedPermissions, "3");
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void ok() {

                                            FoodMessageContent content = new FoodMessageContent();
                                            content.setAddress(storeDetailBean.getDetailAddress());
                                            content.setName(storeDetailBean.getStoreName());
                                            content.setId(storeDetailBean.getCompanyId());
                                            content.setType("11");
                                            if (TextUtils.isEmpty(storeDetailBean.getConsumeStandard())) {
                                                content.setPrice(0);
                                            } else {
                                                content.setPrice(Long.parseLong(storeDetailBean.getConsumeStandard()));
                                            }
                                            content.setScore(storeDetailBean.getScore() + "");
                                            content.setShopImgURL(ImageUtils.getImageByJson(storeDetailBean.getLogoImage()).getPreimage());
                                            Message message = new Message();
                                            message.setContent(content);
                                            Intent intent = new Intent(context, ForwardActivity.class);
                                            intent.putExtra("message", message);
                                            intent.putExtra("name", "分享");
                                            startActivity(intent);

                                        }
                                    });
                                }
                                // The sheet closes right after the click, before any permission
                                // result arrives.
                                tDialogs.dismiss();
                            }
                        });

                        // Only the in-app share and cancel remain visible.
                        viewHolder.getView(R.id.tvShareWeiXin).setVisibility(View.GONE);
                        viewHolder.getView(R.id.tvShareQQ).setVisibility(View.GONE);
                    }
                })
                .create())
                .show();

    }

}
