/*
 * Runs the checkout screen for a convenience-store order: it gathers the delivery address, time,
 * dish count, remark and coupons, then creates the order and opens payment. initView reads the
 * intent extras and wires the dialogs and list callbacks. Each onResume calls getCompany, which
 * loads the store and chains getAddr plus either getCart (new order) or getCoupon (edit).
 * getCoupon then calls getSubCoupon, which ends in getActualyPice to refresh the totals.
 * createTakeoutOrder posts the order, fetches its detail and shows PayDialog. In edit mode
 * initView dereferences createOrderResultBean, which only onEvent fills from a sticky
 * MarketONEMORE event, so that event must be delivered before initView runs.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import cn.wildfirechat.model.Conversation;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.Property.bean.MyAddressBean;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.activity.AddRemarkActivity;
import com.milelix.junbanpt.module.business.activity.PayFailActivity;
import com.milelix.junbanpt.module.business.activity.PaySuccessActivity;
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.FoodSubmitBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.ShopCarListBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.bean.SubUseCouponBean;
import com.milelix.junbanpt.module.business.bean.TakeoutTimeBean;
import com.milelix.junbanpt.module.business.bean.UseCouponBean;
import com.milelix.junbanpt.module.business.view.MarketMakesureFoodRecyclerView;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.module.business.view.SelectAddrDialog;
import com.milelix.junbanpt.module.business.view.SelectSendtimeDialog1;
import com.milelix.junbanpt.module.business.view.ShopCouponDialog;
import com.milelix.junbanpt.module.business.vm.BaseShopMenuContentHelper;
import com.milelix.junbanpt.module.business.vm.BaseShopcarHelper;
import com.milelix.junbanpt.module.business.vm.BusiOrderVm;
import com.milelix.junbanpt.module.business.vm.ShopCarHelper;
import com.milelix.junbanpt.module.business.vm.ShopMenuContentHelper;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.Utils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.SelectDishCountDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields below are shared state between the dialog callbacks and the chained network
 * callbacks. The selection fields feed createTakeoutOrder, and the coupon fields feed
 * getActualyPice.
 */
public class MarketMakesureActivity extends BaseActivity {
    @BindView(R.id.payMakeSure)
    TextView payMakeSure;
    @BindView(R.id.makeSure)
    TextView makesure;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.payPrice)
    TextView payPriceText;
    @BindView(R.id.descContent)
    TextView takeoutDescEt;
    @BindView(R.id.addrLayer)
    Layer addrLayer;
    @BindView(R.id.dishCountLayer)
    Layer dishCountLayer;
    @BindView(R.id.sendTypeLayer)
    Layer sendTypeLayer;
    @BindView(R.id.addr)
    TextView addrText;
    @BindView(R.id.addrDescText)
    TextView addrDescText;
    @BindView(R.id.sendType)
    TextView sendTypeText;
    @BindView(R.id.bottomDescGroup)
    ConstraintLayout bottomdescGroup;
    @BindView(R.id.price)
    TextView tv_totalPrice;
    @BindView(R.id.tvdiscountPrice)
    TextView tv_discountPrice;
    @BindView(R.id.custom)
    ImageView custom;

    @BindView(R.id.foodRecycler)
    MarketMakesureFoodRecyclerView foodRecycler;

    @BindView(R.id.payBottomGroup)
    Group payBottomGroup;

    //提交的地址
    private MyAddressBean.Data submitAddrBean;
    //配送时间
    private TakeoutTimeBean submitTimeBean;
    //份数
    private String submitDishCount;

    /**
     * The three selector dialogs are built once in initView and write back into submitAddrBean,
     * submitTimeBean and submitDishCount through their callbacks.
     */
    private SelectAddrDialog selectAddrDialog;
    private SelectSendtimeDialog1 selectSendtimeDialog;
    private SelectDishCountDialog selectDishCountDialog;
    /**
     * Rebuilt on every tap of the fee notice. The close button in its layout dismisses whichever
     * instance this field holds at that moment.
     */
    TDialog tDialog;

    private PayDialog payDialog;

    /**
     * Singletons obtained in initView. contentHelper.busiId supplies the companyId for every
     * request on this screen, and shopCarHelper holds the local cart that is cleared after a new
     * order succeeds.
     */
    private BaseShopcarHelper shopCarHelper;
    private BaseShopMenuContentHelper contentHelper;
    /**
     * Set to "2" in initView and passed to ShopCouponDialog. The coupon list URLs in getCoupon and
     * getSubCoupon append a literal 2 instead.
     */
    private String useScope;
    /**
     * Comes from the intent and defaults to 0. In getCart, 1 skips the early-pay price text, and 3
     * makes price follow totalPrice instead of allPrice.
     */
    private int reserveType;
    /**
     * Stays null until the first successful getCompany. The getCompany callback returns early
     * while it is null, so the address, cart and coupon loads never run without it.
     */
    StoreDetailBean storeDetailBean;
    private String orderId;
    private CreateOrderResultBean createOrderResultBean;
    /**
     * An empty string means no coupon is selected, and it is sent as-is in the order's couponId
     * parameter.
     */
    private String couponId = "";
    /**
     * Read from the intent and used only by deleteCar to remove the server-side cart after a new
     * order succeeds.
     */
    private String cartId = "";
    /**
     * The amount as a string. It is sent as dueChargePrice in both coupon queries and passed to
     * ShopCouponDialog. getCart sets it for new orders, and initView sets it from skuAmountPrice
     * in edit mode.
     */
    private String price = "";
    /**
     * Copied from the chosen coupon. "0" means that coupon cannot be combined with the subtract
     * coupon, so getSubCoupon then zeroes subPrice.
     */
    private String usedTogether = "1";
    /**
     * couponPrice and subPrice are the two discount parts. getActualyPice adds them up and
     * subtracts the sum from the list's totalPrice.
     */
    private double couponPrice = 0.0;
    private double subPrice = 0.0;
    /**
     * Kept from the last successful getSubCoupon so the coupon dialog callback can restore the
     * subtract coupon. It is null before that.
     */
    SubUseCouponBean.DataDTO subUseCouponBean;
    private boolean isCheck = true;
    /**
     * True when the screen re-orders an existing order. The items, store and address then come
     * from createOrderResultBean instead of the cart.
     */
    private boolean isEdit = false;

    ShopCouponDialog dialog;//优惠券弹窗

    /**
     * The extra keys used here must match the ones initView reads: reservetype, isEdit and cartId.
     */
    public static void start(Context context, int reservetype, String cartid, boolean isEdit) {
        context.startActivity(new Intent(context, MarketMakesureActivity.class)
                .putExtra("reservetype", reservetype)
                .putExtra("isEdit", isEdit)
                .putExtra("cartId", cartid));
    }

    @Override
    public void initView() {
        // Missing extras fall back to 0 and false. A missing cartId leaves the field null.
        reserveType = getIntent().getIntExtra("reservetype", 0);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        cartId = getIntent().getStringExtra("cartId");
        useScope = "2";

        shopCarHelper = ShopCarHelper.getInstance();
        contentHelper = ShopMenuContentHelper.getInstance();

        // A null selection is ignored, so the previous address and its texts stay as they were.
        selectAddrDialog = new SelectAddrDialog(context, submitAddrBean -> {
            if (submitAddrBean != null) {
                this.submitAddrBean = submitAddrBean;
                addrDescText.setVisibility(View.VISIBLE);
                addrText.setText(submitAddrBean.getAddress());
                addrDescText.setText(submitAddrBean.getConsigneeName() + " " + submitAddrBean.getConsigneePhone());
            }
        });

        // The default time has an empty date string. createTakeoutOrder then sends an empty
        // deliveryTime.
        submitTimeBean = new TakeoutTimeBean("", "尽快送达");
        selectSendtimeDialog = new SelectSendtimeDialog1(context, submitTimeBean -> {
            this.submitTimeBean = submitTimeBean;
            // The default label is shown as is. Any picked time is wrapped as "大约 … 送达".
            if ("尽快送达".equals(submitTimeBean.timeString)) {
                sendTypeText.setText(this.submitTimeBean.timeString);
            } else {
                sendTypeText.setText("大约" + this.submitTimeBean.timeString + "送达");
            }

        });
        // Stores the chosen count string. createTakeoutOrder sends the 无需餐具 choice as an empty
        // deliveryTableNum.
        selectDishCountDialog = new SelectDishCountDialog(context, count -> submitDishCount = count);

        addrLayer.setOnClickListener(view -> selectAddrDialog.show());
        sendTypeLayer.setOnClickListener(view -> {
            selectSendtimeDialog.show();
        });
        dishCountLayer.setOnClickListener(view -> selectDishCountDialog.show());

        // Points contentHelper at the earlier order's seller and prefills the address from its
        // takeout info. Every later request and the submitted order then target that store.
        if (isEdit) {
            contentHelper.busiId = createOrderResultBean.sellerCompanyId;
            contentHelper.storeName = createOrderResultBean.sellerCompanyName;
            MyAddressBean.Data addressBean = new MyAddressBean.Data();
            addressBean.setAddress(createOrderResultBean.takeoutInfo.deliveryAddress);
            addressBean.setConsigneeName(createOrderResultBean.takeoutInfo.deliveryName);
            addressBean.setConsigneePhone(createOrderResultBean.takeoutInfo.deliveryPhone);
            this.submitAddrBean = addressBean;
            if (!TextUtils.isEmpty(createOrderResultBean.takeoutInfo.deliveryInfo)) {
                takeoutDescEt.setText(createOrderResultBean.takeoutInfo.deliveryInfo);
            }
            addrDescText.setVisibility(View.VISIBLE);
            addrText.setText(submitAddrBean.getAddress());
            addrDescText.setText(submitAddrBean.getConsigneeName() + " " + submitAddrBean.getConsigneePhone());
        }

        // Only the food list is shown at first. The pay bar and the confirm label are hidden.
        payBottomGroup.setVisibility(View.INVISIBLE);
        makesure.setVisibility(View.INVISIBLE);
        foodRecycler.setVisibility(View.VISIBLE);

        // In edit mode the list is filled from the earlier order, and price is taken from its
        // skuAmountPrice. getCoupon, reached through getCompany, then queries coupons against that
        // amount.
        if (isEdit) {
            foodRecycler.setTakeoutDatas(createOrderResultBean, reserveType);
            price = createOrderResultBean.skuAmountPrice + "";
        }
        // The phone action fetches the store's staff page and shows the first employee's phone and
        // name. When storeDetailBean has not loaded yet, it shows the same toast as a store
        // without staff.
        foodRecycler.setCallListener(new MarketMakesureFoodRecyclerView.OnCallListener() {
            @Override
            public void OnCallListener() {
                RetrofitManager.sendGetRequest(CommonService.pageService + "?companyId=" + contentHelper.busiId,
                        CompanyBean.class,
                        new RetrofitManager.AbstractResultHandler<CompanyBean>(MarketMakesureActivity.this.context) {
                            @Override
                            public void onResult(CompanyBean result) {
                                dissDialog();
                                if (1 == result.code) {
                                    if (result.data != null && result.data.size() != 0) {
                                        if (storeDetailBean != null)
                                            MineFragment1.showMsgDialogs(MarketMakesureActivity.this, "商家电话", result.data.get(0).empPhone, result.data.get(0).empName);
                                        else
                                            ToastUtils.show(context, "该商家没有设置客服人员");
                                    } else {
                                        ToastUtils.show(context, "该商家没有设置客服人员");
                                    }
                                } else {
                                    ToastUtils.show(context, "该商家没有设置客服人员");
                                }
                            }

                            @Override
                            public void onBeforeResult() {
                            }

                            @Override
                            public void onAfterFailure() {
                                dissDialog();
                            }
                        });
            }
        });
        // The chat action chains two requests. The first fetches the store's staff page. The
        // second looks up the first employee's junbanNumber to get an account id, and then opens a
        // single chat with that account.
        foodRecycler.setMsgListener(new MarketMakesureFoodRecyclerView.OnMesgListener() {
            @Override
            public void OnMesgListener() {
                RetrofitManager.sendGetRequest(CommonService.pageService + "?companyId=" + contentHelper.busiId,
                        CompanyBean.class,
                        new RetrofitManager.AbstractResultHandler<CompanyBean>(MarketMakesureActivity.this.context) {
                            @Override
                            public void onResult(CompanyBean result) {
                                dissDialog();
                                if (1 == result.code) {
                                    if (result.data != null && result.data.size() != 0) {
                                        String s = Constant.GETUSERINFOBYPHONENUMBER + result.data.get(0).junbanNumber;
                                        RetrofitManager.sendGetRequest(s, QueryNumberTypeBean.class,
                                                new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(MarketMakesureActivity.this.context) {
                                                    @Override
                                                    public void onResult(QueryNumberTypeBean numberBean) {
                                                        if (numberBean.getCode() == 1) {
                                                            Conversation conversation = new Conversation(Conversation.ConversationType.Single,
                                                                    numberBean.getData().getId(), 0);
                                                            StartConversationUtils.sendMessage(numberBean.getData().getJunBanNumber(),
                                                                    result.data.get(0).empName, result.data.get(0).empPhone, "",
                                                                    "5", conversation, (Activity) MarketMakesureActivity.this.context);

                                                        } else {
                                                            // On a failed lookup the server's message is shown.
                                                            // Failures of this inner request are silent.
                                                            ToastUtils.show(MarketMakesureActivity.this.context, numberBean.getMsg());
                                                        }
                                                    }

                                                    @Override
                                                    public void onBeforeResult() {
                                                    }

                                                    @Override
                                                    public void onAfterFailure() {
                                                    }
                                                });

                                    } else {
                                        ToastUtils.show(context, "该商家没有设置客服人员");
                                    }
                                } else {
                                    ToastUtils.show(context, "该商家没有设置客服人员");
                                }
                            }

                            @Override
                            public void onBeforeResult() {
                            }

                            @Override
                            public void onAfterFailure() {
                                dissDialog();
                            }
                        });
            }
        });
        // Tapping the store title reopens the store menu, using the id and name from
        // storeDetailBean, so it relies on getCompany having loaded it.
        foodRecycler.setfoodTitleListener(new MarketMakesureFoodRecyclerView.OnfoodTitleListener() {
            @Override
            public void OnfoodTitleListener() {
                MarketMenuActivity.start(context, storeDetailBean.getCompanyId(), storeDetailBean.getStoreName(), "超市/便利店","12");
            }
        });
        // The list reports the current order price, which the coupon dialog uses together with the
        // field price.
        foodRecycler.setChangeCouponListener(new MarketMakesureFoodRecyclerView.OnChangeCouponListener() {
            @Override
            public void onChangeCouponListener(String orderprice) {
                getCouponDialog(orderprice);
            }
        });
        // Shows a bottom sheet explaining the store's deposit. For example, a deposit of 30 reads
        // as prepaying 30% of the total.
        foodRecycler.setFeeListener(new MarketMakesureFoodRecyclerView.OnFeeListener() {
            @Override
            public void onFeeListener() {
                tDialog = new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_fee_notice)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(MarketMakesureActivity.this, 1.0f)
                        .setCancelableOutside(true)
                        .setOnBindViewListener(new OnBindViewListener() {

                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                TextView tv_detail = viewHolder.getView(R.id.tv_detail);
                                tv_detail.setText("商家要求预约每单需预付总额的" + storeDetailBean.getDeposit() + "%");
                                viewHolder.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
            }
        });

        // The service icon shows a fixed platform-service contact, regardless of the store.
        custom.setOnClickListener(view -> {
            MineFragment1.showMsgDialogs(this, "商家电话", "13800000000", "平台客服");
        });

        // The submit button runs createTakeoutOrder, which checks the price and the selections
        // before posting the order.
        submit.setOnClickListener(view -> createTakeoutOrder());

        // Opens the remark editor with request code 1001. onActivityResult takes the text back
        // when the result code is 201.
        takeoutDescEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddRemarkActivity.class);
                startActivityForResult(intent, 1001);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user returns from a payment app, the pay dialog's order is queried for its
        // status. getCompany then restarts the whole load chain, so the address, cart or coupons
        // and the totals refresh on every resume.
        if (!isFinishing()) {
            if (payDialog != null) {
                TestActivity.getPayType(payDialog.getOrderNo(), context, payDialog);
            }
            getCompany();
        }
    }

    /**
     * Removes the server cart identified by cartId. The response is not checked, and the callbacks
     * do nothing.
     */
    private void deleteCar() {
        RetrofitManager.sendPostRequestJson(CommonService.deleteCar + "?cartId=" + cartId,
                null,
                BaseRequestResult.class,
                new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
                    @Override
                    public void onResult(BaseRequestResult result) {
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
     * A new dialog is built on each call with the list's order price, the stored price, the store
     * and the scope. Its callback changes the coupon state and then recomputes the totals.
     */
    private void getCouponDialog(String orderPrice) {
        dialog = new ShopCouponDialog(context, orderPrice, price, contentHelper.busiId, useScope, contentHelper.storeName, new ShopCouponDialog.SelectDishCountListener() {
            @Override
            public void onSelectDishCount(UseCouponBean.DataDTO.AvailableListDTO selectDishCount) {
                // If the picked coupon is checked, it replaces the current coupon. With
                // usedTogether "0" the subtract coupon is dropped; otherwise it is applied again.
                // If unchecked, the coupon is cleared and the subtract coupon restored. Both
                // branches read subUseCouponBean, which stays null until getSubCoupon succeeds.
                if (selectDishCount.isCheck()) {
                    foodRecycler.setVoupon(selectDishCount);
                    // Discount prices arrive as strings and are parsed here. A non-numeric value
                    // would throw.
                    couponPrice = Double.parseDouble(selectDishCount.getDiscountPrice());
                    couponId = selectDishCount.getId();

                    if (selectDishCount.getUsedTogether().equals("0")) {
                        foodRecycler.setSubUseVoupon(null);
                        subPrice = 0.00;
                    } else {
                        if (subUseCouponBean != null) foodRecycler.setSubVoupon(subUseCouponBean);
                        if (subUseCouponBean != null && subUseCouponBean.getSubtractCoupon() != null) {
                            subPrice = Double.parseDouble(subUseCouponBean.getSubtractCoupon().getDiscountPrice());
                        } else {
                            subPrice = 0.00;
                        }
                    }

                } else {
                    foodRecycler.setVoupon(null);
                    couponPrice = 0.00;
                    couponId = "";
                    if (subUseCouponBean != null) foodRecycler.setSubVoupon(subUseCouponBean);
                    if (subUseCouponBean != null && subUseCouponBean.getSubtractCoupon() != null) {
                        subPrice = Double.parseDouble(subUseCouponBean.getSubtractCoupon().getDiscountPrice());
                    } else {
                        subPrice = 0.00;
                    }
                }
                // Always recomputes the displayed discount and total from the updated couponPrice
                // and subPrice.
                getActualyPice();
            }
        });
        dialog.show();
    }

    @Override
    public void initLoad() {
        // Only makes the bottom description area visible. The data loading starts from onResume
        // through getCompany.
        bottomdescGroup.setVisibility(View.VISIBLE);
    }

    private void getCompany() {
        // The store detail request carries the user's saved coordinates. When none are saved,
        // empty strings are sent.
        String url = CommonService.getBusiDetailInfo + "?companyId=" + contentHelper.busiId + "&userLatitude=" + SpUtils.get(context, "latitude", "")
                + "&userLongitude=" + SpUtils.get(context, "longitude", "");
        // A TypeToken is needed because the result type is generic, which a plain class literal
        // cannot express.
        Type type = new TypeToken<BaseRequestResult<StoreDetailBean>>() {
        }.getType();
        RetrofitManager.sendGetRequest(url, type,
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<StoreDetailBean> result) {
                        if (result.code == 1) {
                            storeDetailBean = result.data;

                            // The time picker is limited to the store's opening hours before the
                            // store is handed to the food list.
                            selectSendtimeDialog.initTime(storeDetailBean.getStartTime(), storeDetailBean.getEndTime(), storeDetailBean.getEndTimeType());
                            foodRecycler.setCompany(storeDetailBean);

                        }
                        // These calls also run when code is not 1, with whatever storeDetailBean
                        // held before, and are skipped while none has loaded. Edit mode skips the
                        // cart because its items come from the event's order.
                        if (storeDetailBean == null) return;
                        getAddr();
                        if (!isEdit) {
                            getCart();
                        } else {
                            getCoupon();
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
     * Loads the cart for this store with skuStatus=1, the user id and a "latitude,longitude"
     * location. The store name is URI-encoded because it may contain non-ASCII text.
     */
    private void getCart() {
        RetrofitManager.sendGetRequest(CommonService.getCarDatasByStore + "?companyId=" +
                        contentHelper.busiId + "&companyName=" + Uri.encode(contentHelper.storeName)
                        + "&skuStatus=1&userId=" + SpUtils.get(MyApplication.getContext(), "userId", "") +
                        "&userLocation=" + SpUtils.get(MyApplication.getContext(), "latitude", "") + "," +
                        SpUtils.get(MyApplication.getContext(), "longitude", ""),
                new TypeToken<BaseRequestResult<List<ShopCarListBean>>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<ShopCarListBean>>>(MyApplication.getContext()) {
                    @Override
                    public void onResult(BaseRequestResult<List<ShopCarListBean>> result) {

                        List<ShopCarListBean> data = result.data;
                        if (data != null && !data.isEmpty()) {
                            // Only the first cart group is used, as the request is already
                            // filtered by companyId.
                            ShopCarListBean shopCarListBean = data.get(0);
                            List<ShopCarContentBean> submitData = new ArrayList<>();
                            submitData.addAll(shopCarListBean.getSkuCartPutawayList());
                            // The list computes its prices from the items, the delivery price and
                            // the package price, which is parsed from a string.
                            foodRecycler.setCarDatas(submitData, reserveType, storeDetailBean.getDeliveryPrice(), Double.parseDouble(storeDetailBean.getPackagePrice()));
                            // Except for reserveType 1, the pay text shows the list's early-pay
                            // amount.
                            if (reserveType != 1)
                                payPriceText.setText(Utils.formate(foodRecycler.earlyPayPrice));
                        }
                        // This runs even when the cart is empty, using whatever totals the list
                        // already holds. For reserveType 3, price is the list's totalPrice. For
                        // any other type it is allPrice.
                        if (reserveType == 3) {
                            price = foodRecycler.totalPrice + "";
                        } else {
                            price = foodRecycler.allPrice + "";
                        }
                        // Coupons are queried only after price is known, because price is sent as
                        // dueChargePrice.
                        getCoupon();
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
     * Fetches the usable coupons for the amount in price and auto-selects the one with the largest
     * discount. It then hands over to getSubCoupon for the subtract coupon.
     */
    private void getCoupon() {
        RetrofitManager.sendGetRequest(CommonService.getUserCouponList + contentHelper.busiId + "&userId="
                        + SpUtils.get(context, "userId", "") + "&useScope=" + 2
                        + "&dueChargePrice=" + price,
                UseCouponBean.class,
                new RetrofitManager.AbstractResultHandler<UseCouponBean>(context) {
                    @Override
                    public void onResult(UseCouponBean result) {
                        if (!isFinishing()) {
                            if (1 == result.getCode()) {
                                // A successful reply resets the selection first, so an empty list
                                // leaves no coupon applied. A reply with another code keeps the
                                // previous selection.
                                couponId = "";
                                couponPrice = 0.0;
                                usedTogether = "1";
                                if (result.getData() != null && result.getData().getAvailableList() != null) {
                                    foodRecycler.setVouponList(result.getData().getAvailableList());
                                    if (result.getData().getAvailableList() != null && result.getData().getAvailableList().size() > 0) {
                                        // pick the coupon with the largest discount
                                        int index;
                                        // Ties keep the earlier coupon because the comparison is a
                                        // strict >. For example, discounts 5, 8, 8 select index 1
                                        // with couponPrice 8.
                                        double iMax = Double.parseDouble(result.getData().getAvailableList().get(0).getDiscountPrice());
                                        index = 0;
                                        for (int i = 0; i < result.getData().getAvailableList().size(); i++) {
                                            if (Double.parseDouble(result.getData().getAvailableList().get(i).getDiscountPrice()) > iMax) {
                                                iMax = Double.parseDouble(result.getData().getAvailableList().get(i).getDiscountPrice());
                                                index = i;
                                            }
                                        }
                                        // The chosen coupon's usedTogether decides in getSubCoupon
                                        // whether the subtract coupon may also apply.
                                        usedTogether = result.getData().getAvailableList().get(index).getUsedTogether();
                                        couponId = result.getData().getAvailableList().get(index).getId();
                                        couponPrice = Double.parseDouble(result.getData().getAvailableList().get(index).getDiscountPrice());
                                    }
                                }
                            }
                            // Runs whatever the result code was, provided the activity is still
                            // alive. The totals are therefore recomputed only through
                            // getSubCoupon.
                            getSubCoupon();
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
     * Fetches the store's subtract coupon for the same price and decides between it and the
     * auto-selected coupon. It then updates the totals.
     */
    private void getSubCoupon() {
        RetrofitManager.sendGetRequest(CommonService.getUserCoupon + contentHelper.busiId + "&userId="
                        + SpUtils.get(context, "userId", "") + "&useScope=" + 2
                        + "&dueChargePrice=" + price,
                SubUseCouponBean.class,
                new RetrofitManager.AbstractResultHandler<SubUseCouponBean>(context) {
                    @Override
                    public void onResult(SubUseCouponBean result) {
                        if (1 == result.getCode()) {
                            subUseCouponBean = result.getData();
                            foodRecycler.setSubVoupon(result.getData());
                            // With no subtract coupon, subPrice resets to 0.
                            if (result.getData().getSubtractCoupon() != null) {
                                subPrice = Double.parseDouble(result.getData().getSubtractCoupon().getDiscountPrice());
                            } else {
                                subPrice = 0.00;
                            }
                            // For example, a subtract coupon of 10 against a coupon of 8 drops the
                            // coupon, giving a discount of 10. With a subtract coupon of 5 and a
                            // coupon of 8, usedTogether "0" drops the subtract coupon (discount
                            // 8), while "1" keeps both (13). Equal amounts keep the coupon.
                            if (subPrice > couponPrice) {
                                foodRecycler.setVoupon(null);
                                couponPrice = 0.00;
                                couponId = "";
                            } else {
                                if (usedTogether.equals("0")) {
                                    foodRecycler.setSubUseVoupon(null);
                                    subPrice = 0.00;
                                }
                            }
                            // Reached only on code 1. Otherwise the displayed totals stay as they
                            // were.
                            getActualyPice();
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
     * The last total discount, written only by getActualyPice.
     */
    double discountprice = 0.00;

    /**
     * For example, totalPrice 50, subPrice 5 and couponPrice 8 give a discount of 13 and a shown
     * total of 37. The list also receives the discount so that its own result price matches.
     */
    private void getActualyPice() {
        discountprice = subPrice + couponPrice;
        foodRecycler.setPrice(discountprice);
        double actualyPice = foodRecycler.totalPrice - discountprice;
        tv_discountPrice.setText("已优惠¥" + Utils.formate(discountprice));
        tv_totalPrice.setText(Utils.formate(actualyPice));
    }

    /**
     * Runs on every onResume through getCompany; the preselected address below is applied only
     * while no address is chosen.
     */
    private void getAddr() {
        // Splits the user's saved addresses into those inside and outside the store's delivery
        // radius for the address dialog. storeDetailBean must be loaded, which getCompany ensures
        // before calling this.
        RetrofitManager.sendGetRequest(Constant.QUERYALLADDRESS,
                MyAddressBean.class,
                new RetrofitManager.AbstractResultHandler<MyAddressBean>(context) {
                    @Override
                    public void onResult(MyAddressBean result) {
                        if (result.getCode() == 1) {
                            List<MyAddressBean.Data> canUseAddressList = new ArrayList<>();
                            List<MyAddressBean.Data> cannotUseAddressList = new ArrayList<>();
                            // Returns before touching any views once the activity is finishing.
                            if (isFinishing()) return;
                            for (MyAddressBean.Data datum : result.getData()) {
                                // An address without coordinates cannot be measured, so it is
                                // listed as unusable.
                                if (TextUtils.isEmpty(datum.getLatitude()) || TextUtils.isEmpty(datum.getLongitude())) {
                                    cannotUseAddressList.add(datum);
                                    continue;
                                }
                                LatLng userLatlng = new LatLng(Double.parseDouble(datum.getLatitude()), Double.parseDouble(datum.getLongitude()));
                                LatLng storeLatlng = new LatLng(Double.parseDouble(storeDetailBean.getLatitude()),
                                        Double.parseDouble(storeDetailBean.getLongitude()));

                                // AMap returns the straight-line distance in meters between the
                                // store and the address.
                                float calculateLineDistance = AMapUtils.calculateLineDistance(storeLatlng, userLatlng);

                                float oneKilo = 1000;
                                // distributionScope is read as kilometers, and "0" falls back to 1
                                // km. For example, "3" gives a 3000 m limit.
                                if (storeDetailBean.getDistributionScope().equals("0")) {
                                    oneKilo = 1000;
                                } else {
                                    oneKilo = 1000 * Float.parseFloat(storeDetailBean.getDistributionScope());
                                }

                                // Only distances strictly beyond the limit are excluded. An
                                // address exactly on the boundary stays usable.
                                if (calculateLineDistance > oneKilo) {
                                    cannotUseAddressList.add(datum);
                                } else {
                                    canUseAddressList.add(datum);
                                    // An in-range address with getDefaultAddress() equal to 0 is
                                    // preselected. If several match, the first one in the list
                                    // wins.
                                    if (datum.getDefaultAddress() == 0 && submitAddrBean == null) {
                                        submitAddrBean = datum;
                                        addrDescText.setVisibility(View.VISIBLE);
                                        addrText.setText(datum.getAddress());
                                        addrDescText.setText(datum.getConsigneeName() + " " + datum.getConsigneePhone());
                                    }
                                }
                            }

                            // The dialog is refreshed with both lists on every load, so it follows
                            // any address edits made elsewhere.
                            selectAddrDialog.setAddr(canUseAddressList, cannotUseAddressList);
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
     * Checks run in this order: the price the list displays, then the address, then the time. Only
     * when all pass is the order posted with a loading dialog shown.
     */
    private void createTakeoutOrder() {
        // Parses the list's displayed result price. For example, "0.00" stops here with a toast,
        // so a coupon combination that covers the whole price cannot be submitted.
        double actualPayPrice = Double.parseDouble(foodRecycler.resultPriceText.getText().toString());
        if (actualPayPrice<=0){
            ToastUtils.show(context,"请重新选择优惠方案，支付金额不能为0或负数");
            return;
        }

        if (submitAddrBean == null) {
            ToastUtils.show(context, "请选择地址");
        } else if (submitTimeBean == null) {
            ToastUtils.show(context, "请选择送达时间");
        } else {
            // Every outcome below ends in dissDialog: the outer failure, a non-1 code, and both
            // branches of the order-detail request.
            showDialog();

            // The buyer fields come from saved preferences. Missing values are sent as empty
            // strings.
            Map<String, Object> param = new HashMap<>();
            param.put("buyerAccountId", SpUtils.get(context, "userId", "").toString());
            param.put("buyerImUserId", SpUtils.get(context, "imUserId", "").toString());
            param.put("buyerName", SpUtils.get(context, "nickName", "").toString());
            param.put("buyerPhone", SpUtils.get(context, "userName", "").toString());
            param.put("deliveryAddress", submitAddrBean.getAddress());
            param.put("deliveryInfo", takeoutDescEt.getText().toString());
            param.put("deliveryName", submitAddrBean.getConsigneeName());
            param.put("couponId", couponId);
            param.put("deliveryPhone", submitAddrBean.getConsigneePhone());
            param.put("deliveryTableNum", "无需餐具".equals(submitDishCount) ? "" : submitDishCount);
            // With the default time the date is empty and deliveryTime is sent empty. Otherwise it
            // is "date time".
            param.put("deliveryTime", TextUtils.isEmpty(submitTimeBean.dateString) ? "" :
                    submitTimeBean.dateString + " " + submitTimeBean.timeString);
            param.put("sellerCompanyId", contentHelper.busiId);

            // A new order submits the local cart for this store. Edit mode rebuilds the list from
            // the first pay list of the earlier order.
            if (!isEdit) {
                param.put("skuList", shopCarHelper.getFoodCarSubmitData(contentHelper.busiId));
            } else {
                List<FoodSubmitBean> submitData = new ArrayList<>();
                for (CreateOrderResultBean.OrderPayList.SkuList order : createOrderResultBean.orderPayList.get(0).skuList) {
                    String s = GsonUtils.toJson(order.specList);
                    // Falls back to the item's id when it has no skuId. Each item's spec list is
                    // sent as a JSON string.
                    String skuId = TextUtils.isEmpty(order.skuId)?order.id:order.skuId;
                    submitData.add(new FoodSubmitBean(order.skuVersion, skuId, s, order.amount));
                }
                param.put("skuList", submitData);
            }

            RetrofitManager.sendPostRequestJson(CommonService.marketOrderCreate,
                    param,
                    new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
                    }.getType(),
                    new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {
                        @Override
                        public void onResult(BaseRequestResult<CreateOrderResultBean> result) {
                            // On success a new order clears both the server cart and the local
                            // cart. Edit mode leaves them untouched.
                            if (1 == result.code) {
                                if (!isEdit) {
                                    deleteCar();
                                    shopCarHelper.clear(contentHelper.busiId);
                                }
                                CreateOrderResultBean createOrderResultBean = result.data;

                                // The created order's serial is used to fetch its detail. The
                                // first pay entry's id and due price then drive the payment
                                // dialog, and orderId keeps the serial for the result screens.
                                BusiOrderVm.getInstance().getOrderDetail(createOrderResultBean.serial, new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {
                                    @Override
                                    public void onResult(BaseRequestResult<CreateOrderResultBean> result) {
                                        dissDialog();
                                        if (result.code == 1) {
                                            CreateOrderResultBean data = result.data;
                                            orderId = data.serial;
                                            List<CreateOrderResultBean.OrderPayList> orderPayList = data.orderPayList;
                                            if (orderPayList != null && orderPayList.size() > 0) {
                                                String id = orderPayList.get(0).id;
                                                // The pay dialog is created only once and reused, so
                                                // onResume can query the status of its current
                                                // order.
                                                if (payDialog == null) initPayDialog();
                                                payDialog.show(id, orderPayList.get(0).duePayPrice);
                                            } else {
                                                ToastUtils.show(context, "订单信息错误");
                                            }

                                        }
                                    }

                                    @Override
                                    public void onBeforeResult() {
                                    }

                                    @Override
                                    public void onAfterFailure() {
                                        dissDialog();
                                    }
                                });
                            } else {
                                // The server message is shown, and the loading dialog is closed.
                                ToastUtils.show(context, result.msg);
                                dissDialog();
                            }
                        }

                        @Override
                        public void onBeforeResult() {

                        }

                        @Override
                        public void onAfterFailure() {
                            dissDialog();
                        }
                    });
        }
    }


    /**
     * Each of the three payment outcomes dismisses the dialog, opens a screen for orderId, posts a
     * sticky BusinessFinish event for the previous screens and closes this one.
     */
    private void initPayDialog() {
        payDialog = new PayDialog(context, new PayDialog.PayResult() {
            @Override
            public void onCancle() {
                payDialog.dismiss();
                // A cancelled payment leads to the order detail screen, so the unpaid order can
                // still be found.
                context.startActivity(new Intent(context, MarketOrderActivity.class).putExtra("orderid", orderId));
                EventBus.getDefault().postSticky(new MsgEvent("BusinessFinish", ""));//通知上页面关闭
                finish();
            }

            @Override
            public void onSuccess() {
                Log.e("onSuccess", "onSuccess===========");
                payDialog.dismiss();
                PaySuccessActivity.start(context, true, "4", orderId);
                EventBus.getDefault().postSticky(new MsgEvent("BusinessFinish", ""));//通知上页面关闭
                finish();
            }

            @Override
            public void onFail() {
                Log.e("onFail", "onFail===========");
                payDialog.dismiss();
                PayFailActivity.start(context, true, "4", orderId);
                EventBus.getDefault().postSticky(new MsgEvent("BusinessFinish", ""));//通知上页面关闭
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus. This includes the MarketONEMORE order and
        // any BusinessFinish event that was posted just before finishing.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Because the subscription is sticky, a MarketONEMORE event posted before this screen opened
     * is delivered on registration. It stores the order that edit mode reads. Other event types
     * are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msg) {
        LogUtils.e("TAKEOUTONEMORE====", "============" + msg.getContect());
        switch (msg.getType()) {
            case "MarketONEMORE":
                createOrderResultBean = GsonUtils.fromJson(msg.getContect(), CreateOrderResultBean.class);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 201 is handled, and the request code is not checked. A missing intent
        // leaves the remark unchanged.
        if (resultCode == 201) {
            if (data != null) {
                takeoutDescEt.setText(data.getStringExtra("remark"));
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The bound views above are looked up in this layout.
        return R.layout.activity_market_makesure;
    }
}
