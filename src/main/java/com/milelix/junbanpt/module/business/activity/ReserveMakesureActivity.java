/*
 * Confirms an order before it is placed, in four modes set by the "reservetype" extra: 0, 1 and 2
 * are the reservation kinds named in getOrderType, and 3 is takeout delivery. initView picks the
 * cart and menu helper singletons for the mode and wires the pickers and buttons, and initLoad
 * fills the header. Each onResume runs getCompany, which chains into getCart (or straight to
 * getCoupon when re-ordering), then getCoupon, getSubCoupon and getActualyPice to price the order.
 * A sticky MsgEvent of type TAKEOUTONEMORE supplies the earlier order used when isEdit is set.
 * Submitting posts the order, clears the cart, and either opens the order page or shows PayDialog
 * for the amount due.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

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
import com.milelix.junbanpt.im.utils.DoubleClickHelper;
import com.milelix.junbanpt.module.Property.bean.MyAddressBean;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.FoodSubmitBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.ShopCarListBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.bean.SubUseCouponBean;
import com.milelix.junbanpt.module.business.bean.TakeoutTimeBean;
import com.milelix.junbanpt.module.business.bean.UseCouponBean;
import com.milelix.junbanpt.module.business.view.LittleShopCarView;
import com.milelix.junbanpt.module.business.view.MakesureFoodRecyclerView;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.module.business.view.SelectAddrDialog;
import com.milelix.junbanpt.module.business.view.SelectSendtimeDialog;
import com.milelix.junbanpt.module.business.view.ShopCouponDialog;
import com.milelix.junbanpt.module.business.vm.BaseShopMenuContentHelper;
import com.milelix.junbanpt.module.business.vm.BaseShopcarHelper;
import com.milelix.junbanpt.module.business.vm.BusiOrderVm;
import com.milelix.junbanpt.module.business.vm.ReserveShopCarHelper;
import com.milelix.junbanpt.module.business.vm.ReserveShopMenuContentHelper;
import com.milelix.junbanpt.module.business.vm.ShopCarHelper;
import com.milelix.junbanpt.module.business.vm.ShopMenuContentHelper;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.module.mine.activity.HelpDetailsActivity;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//预定确认订单界面
public class ReserveMakesureActivity extends BaseActivity {
    /**
     * Packs the mode, edit flag and cart id into the launch intent. initView reads the cart id
     * back only when the mode is non-zero, so in mode 0 cartId stays empty.
     */
    public static void start(Context context, int type, String cartId, boolean isEdit) {
        context.startActivity(new Intent(context, ReserveMakesureActivity.class)
                .putExtra("reservetype", type).putExtra("isEdit", isEdit).putExtra("cartId", cartId));
    }

    @BindView(R.id.time)
    TextView timeTextView;//就餐时间
    @BindView(R.id.count)
    TextView countTextView;//就餐人数
    @BindView(R.id.makeSure)
    TextView makesure;//确认订单按钮
    @BindView(R.id.desc)
    EditText descEt;//备注
    /**
     * Created lazily by initPayDialog once an order detail has loaded. While it is non-null,
     * onResume asks TestActivity.getPayType about its order number, so the pay state of that order
     * is checked again each time the screen returns.
     */
    private PayDialog payDialog;
    @BindView(R.id.foodRecycler)
    MakesureFoodRecyclerView foodRecycler;
    @BindView(R.id.manname)
    EditText manNameEt;//用户姓名
    @BindView(R.id.payMakeSure)
    TextView payMakeSure;//支付按钮
    @BindView(R.id.earlyPayGroup)
    Group earlyPayGroup;//定金图层
    @BindView(R.id.payPrice)
    TextView payPriceText;//支付价格
    @BindView(R.id.custom)
    ImageView custom;//联系商家按钮
    @BindView(R.id.edit)
    ImageView edit;//修改就餐信息按钮
    @BindView(R.id.manphone)
    EditText manPhoneEt;//用户电话
    /**
     * Agreement notice, made visible only in the reservation modes. Tapping it opens the
     * authorization agreement page from the app's assets.
     */
    @BindView(R.id.tipText)
    TextView tipText;

    @BindView(R.id.sendType)
    TextView sendTypeText;//配送时间
    @BindView(R.id.addr)
    TextView addrText;//收货地址
    @BindView(R.id.addrDescText)
    TextView addrDescText;//收件人及联系电话
    @BindView(R.id.dishCount)
    TextView dishCountText;//餐具数量
    @BindView(R.id.shopName)
    TextView shopName;//商家名称
    @BindView(R.id.descContent)
    TextView takeoutDescEt;//备注内容

    @BindView(R.id.addrLayer)
    Layer addrLayer;//收货地址图层
    @BindView(R.id.sendTypeLayer)
    Layer sendTypeLayer;//配送时间图层
    @BindView(R.id.dishCountLayer)
    Layer dishCountLayer;//餐具数量图层

    @BindView(R.id.payBottomGroup)
    Group payBottomGroup;//支付图层
    @BindView(R.id.takeoutInfoCl)
    ConstraintLayout takeoutInfoCl;//外卖订单配送信息，配送时间+地址+餐具+备注
    @BindView(R.id.reserveTimeCl)
    ConstraintLayout reserveTimeCl;//预定就餐时间
    @BindView(R.id.infobg)
    ConstraintLayout reserveInfoBg;//用户姓名及联系电话
    /**
     * Made visible by initLoad only in takeout mode.
     */
    @BindView(R.id.bottomDescGroup)
    ConstraintLayout bottomdescGroup;
    @BindView(R.id.littleShopCar)
    LittleShopCarView shopCarView;//外卖购物车

    /**
     * Id of the chosen main coupon, sent with both kinds of order. getCoupon preselects the first
     * available coupon, and unticking in the coupon dialog resets this to an empty string.
     */
    private String couponId = "";      //优惠卷id

    /**
     * Cart id passed to start. deleteCar posts it after an order succeeds.
     */
    private String cartId = "";      //购物车id，下单后删除
    /**
     * "0" in takeout and "1" in the reservation modes. It is sent with both coupon queries and the
     * coupon dialog, and passed on to the pay success and failure pages.
     */
    private String useScope;//使用范围
    /**
     * Mode from the launch extra, 3 for takeout. Many branches here key on it: layout, pricing,
     * submit path and the page opened after payment.
     */
    private int reserveType;//点餐类型
    /**
     * Points to a singleton shared with the menu screens. initView chooses ShopCarHelper for
     * takeout or ReserveShopCarHelper otherwise, and timeString, peopleCount, areaBean and
     * tableBean are read from whichever was chosen.
     */
    private BaseShopcarHelper shopCarHelper;//购物车帮助类
    /**
     * Holds busiId and storeName, which every request here uses to identify the store. It is the
     * takeout or reservation singleton, chosen to match the cart helper.
     */
    private BaseShopMenuContentHelper contentHelper;
    /**
     * Discount of the main coupon. subPrice below holds the subtract coupon's discount, and
     * getActualyPice takes their sum off the total.
     */
    private double couponPrice = 0.00;
    private double subPrice = 0.00;
    /**
     * Order amount as text. The coupon queries send it as dueChargePrice, and the coupon dialog
     * receives it too. getCart sets it from the cart total, and a re-order takes it from the
     * earlier order's skuAmountPrice.
     */
    private String price = "";//订单金额，用于查询可用优惠卷
    /**
     * Stacking flag of the first available coupon. When it is "0", getSubCoupon drops the subtract
     * coupon and zeroes subPrice.
     */
    private String usedTogether = "1";//优惠卷是否可以叠加使用
    SubUseCouponBean.DataDTO subUseCouponBean;
    /**
     * Agreement tick, true by default. Both reservation submit buttons refuse to create an order
     * while it is false.
     */
    private boolean isCheck = true;
    /**
     * True when re-ordering from the earlier order carried by the sticky event rather than
     * ordering from the current cart.
     */
    private boolean isEdit = false;

    /**
     * Selects the cart query's skuStatus: 0 when it is true, 1 otherwise.
     */
    private boolean fromReserve = false;//是从预定进入，还是从外卖进入

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_makesure;
    }

    /**
     * Set by getCompany when the store request returns code 1. Pricing and address filtering read
     * these values from it: deposit percentage, rounding method, scale, delivery price, store
     * coordinates and delivery range.
     */
    StoreDetailBean storeDetailBean;            //店铺信息

    /**
     * Fee notice dialog. It is rebuilt on every tap so it shows the current deposit.
     */
    TDialog tDialog;
    @BindView(R.id.check)
    ImageView check;

    /**
     * Reads the launch extras, binds the helpers for the mode and wires every control; a missing
     * mode extra counts as 0. It runs before getCompany, so storeDetailBean is still unset here
     * and is only read later inside listeners.
     */
    @Override
    public void initView() {
        reserveType = getIntent().getIntExtra("reservetype", 0);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (reserveType != 0) {
            cartId = getIntent().getStringExtra("cartId");
        }
        // Takeout mode: coupons are scoped "0", the takeout helpers are bound, and three pickers
        // are built for address, delivery time and tableware count.
        if (reserveType == 3) {
            useScope = "0";
            fromReserve = false;
            shopCarHelper = ShopCarHelper.getInstance();
            contentHelper = ShopMenuContentHelper.getInstance();
            // A null pick leaves the current address and its text unchanged.
            selectAddrDialog = new SelectAddrDialog(context, addr -> {
                if (addr != null) {
                    submitAddrBean = addr;
                    addrDescText.setVisibility(View.VISIBLE);
                    addrText.setText(addr.getAddress());
                    addrDescText.setText(addr.getConsigneeName() + " " + addr.getConsigneePhone());
                }
            });
            // Starts at the as-soon-as-possible slot with an empty date, so createTakeoutOrder
            // sends an empty deliveryTime unless a timed slot is picked.
            submitTimeBean = new TakeoutTimeBean("", "尽快送达");
            selectSendtimeDialog = new SelectSendtimeDialog(context, takeoutTimeBean -> {
                submitTimeBean = takeoutTimeBean;
                // The as-soon-as-possible label is shown as it is. Any other slot is wrapped as an
                // approximate arrival, so a slot of 12:30 reads 大约12:30送达.
                if ("尽快送达".equals(takeoutTimeBean.timeString)) {
                    sendTypeText.setText(submitTimeBean.timeString);
                } else {
                    sendTypeText.setText("大约" + submitTimeBean.timeString + "送达");
                }
            });
            // The chosen count string is stored unchanged. This includes the no-tableware label,
            // which createTakeoutOrder turns into an empty value.
            selectDishCountDialog = new SelectDishCountDialog(context, count -> {
                LogUtils.e("dishCount====", "dishCount===" + count);
                submitDishCount = count;
                dishCountText.setText(count);
            });
            addrLayer.setOnClickListener(v -> {
                selectAddrDialog.show();
            });
            sendTypeLayer.setOnClickListener(v -> {
                selectSendtimeDialog.show();
            });
            dishCountLayer.setOnClickListener(v -> {
                selectDishCountDialog.show();
            });
            // When re-ordering, the store id and name, delivery address, remark and tableware
            // count come from createOrderResultBean, which onEvent fills from the sticky
            // TAKEOUTONEMORE event.
            if (isEdit) {
                contentHelper.busiId = createOrderResultBean.sellerCompanyId;
                contentHelper.storeName = createOrderResultBean.sellerCompanyName;
                // Builds an address bean from the order's delivery fields, so createTakeoutOrder
                // can submit without the user picking an address again.
                submitAddrBean = new MyAddressBean.Data();
                submitAddrBean.setAddress(createOrderResultBean.takeoutInfo.deliveryAddress);
                submitAddrBean.setConsigneeName(createOrderResultBean.takeoutInfo.deliveryName);
                submitAddrBean.setConsigneePhone(createOrderResultBean.takeoutInfo.deliveryPhone);
                if (!TextUtils.isEmpty(createOrderResultBean.takeoutInfo.deliveryInfo)) {
                    takeoutDescEt.setText(createOrderResultBean.takeoutInfo.deliveryInfo);
                }
                submitDishCount = createOrderResultBean.takeoutInfo.deliveryTableNum;
                dishCountText.setText(submitDishCount);
                addrDescText.setVisibility(View.VISIBLE);
                addrText.setText(submitAddrBean.getAddress());
                addrDescText.setText(submitAddrBean.getConsigneeName() + " " + submitAddrBean.getConsigneePhone());
            }
        } else {
            // Reservation modes: coupons are scoped "1" and the reservation helpers are bound. The
            // agreement checkbox and notice are shown, with the checkbox drawn ticked to match
            // isCheck.
            useScope = "1";
            fromReserve = true;
            shopCarHelper = ReserveShopCarHelper.getInstance();
            contentHelper = ReserveShopMenuContentHelper.getInstance();
            check.setVisibility(View.VISIBLE);
            check.setImageResource(R.drawable.icon_car_selected);
            tipText.setVisibility(View.VISIBLE);
        }
        // Mode 2 shows the bottom pay bar with its button relabelled as submit. Takeout hides both
        // submit controls and submits through the small cart view. Modes 0 and 1 use the plain
        // confirm button.
        if (reserveType == 2) {
            payBottomGroup.setVisibility(View.VISIBLE);
            payMakeSure.setText("提交订单");
            makesure.setVisibility(View.INVISIBLE);
        } else if (reserveType == 3) {
            payBottomGroup.setVisibility(View.INVISIBLE);
            makesure.setVisibility(View.INVISIBLE);
            shopCarView.setVisibility(View.VISIBLE);
        } else {
            payBottomGroup.setVisibility(View.INVISIBLE);
            makesure.setVisibility(View.VISIBLE);
        }
        // Mode 0 orders carry no dishes, so the dish list is hidden.
        if (reserveType == 0) {
            foodRecycler.setVisibility(View.GONE);
        } else {
            foodRecycler.setVisibility(View.VISIBLE);
            // When editing, the list is filled from the earlier order instead of the cart. price
            // is seeded from that order's item total because getCompany then skips getCart.
            if (isEdit) {
                foodRecycler.setTakeoutDatas(createOrderResultBean, reserveType);
                // Mode 1 hides the deposit row. Other modes show the list's earlyPayPrice in it.
                if (reserveType == 1) {
                    earlyPayGroup.setVisibility(View.GONE);
                } else {
                    earlyPayGroup.setVisibility(View.VISIBLE);
                    payPriceText.setText(Utils.formate(foodRecycler.earlyPayPrice));
                }
                price = createOrderResultBean.skuAmountPrice + "";
            }
        }
        // The dish list reports which coupon kind was tapped, and the coupon dialog opens for that
        // kind.
        foodRecycler.setChangeCouponListener(type -> {
            getCouponDialog(type);
        });
        // The fee notice quotes storeDetailBean's deposit percentage at tap time, so it depends on
        // getCompany having loaded the store.
        foodRecycler.setFeeListener(() -> {
            tDialog = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_fee_notice)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(ReserveMakesureActivity.this, 1f)
                    .setCancelableOutside(true)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView textView = viewHolder.getView(R.id.tv_detail);
                            textView.setText("商家要求预约每单需预付总额的" + storeDetailBean.getDeposit() + "%");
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
        });
        // Opens the time picker in edit mode for this store, so the dining details can be changed.
        edit.setOnClickListener(v -> {
            BusiReserveSelectTimeActivity.startForEdit(context, contentHelper.busiId, true);
        });
        custom.setOnClickListener(v -> {
            MineFragment1.showMsgDialogs(ReserveMakesureActivity.this, "商家电话", "13800000000", "示例客服");
        });
        tipText.setText(Html.fromHtml("同意将以上信息授权商家使用，并同意示例通过以上信息向您展示信息。<font color='#F86031'>《用户信息授权协议》"));
        tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, HelpDetailsActivity.class).putExtra("title", "用户信息授权协议")
                        .putExtra("url", "file:///android_asset/agreement.html"));
            }
        });
        // Both submit buttons are wrapped by DoubleClickHelper with an interval of 800, and both
        // need the agreement tick. In takeout mode the checkbox is never shown, so isCheck keeps
        // its true default.
        DoubleClickHelper.click(makesure, v -> {
            if (isCheck) {
                createOrder();
            } else {
                ToastUtils.show(context, "请阅读并勾选授权协议");
            }
        }, 800);
        DoubleClickHelper.click(payMakeSure, v -> {
            if (isCheck) {
                createOrder();
            } else {
                ToastUtils.show(context, "请阅读并勾选授权协议");
            }
        }, 800);
        // Flips the tick and its icon together, so the picture always matches isCheck.
        check.setOnClickListener(v -> {
            if (isCheck) {
                isCheck = false;
                check.setImageResource(R.drawable.icon_car_unselect);
            } else {
                isCheck = true;
                check.setImageResource(R.drawable.icon_car_selected);
            }
        });
        // Sets the small cart up for this confirm page. Outside edit mode it loads its price for
        // the current store right away.
        shopCarView.setFromReserve(false);
        shopCarView.setForMakesure(true);
        if (!isEdit) {
            shopCarView.updatePrice(contentHelper.busiId);
        }
        // Takeout orders are submitted through the cart view's submit callback. Opening the cart
        // does nothing on this page.
        shopCarView.setCarOpenListener(new LittleShopCarView.ShopCarListener() {
            @Override
            public void submit() {
                createTakeoutOrder();
            }

            @Override
            public void openCar() {
            }
        });
        // The takeout remark is edited in AddRemarkActivity, and onActivityResult copies it back
        // when the result code is 201.
        takeoutDescEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, AddRemarkActivity.class), 1001);
            }
        });
        // Only warns when the remark is exactly 50 characters long. The watcher itself never trims
        // the text.
        descEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (descEt.getText().toString().length() == 50) {
                    ToastUtils.show(context, "备注信息最多50字");
                }
            }
        });
    }

    /**
     * The earlier order to re-order from, parsed from the sticky event. initView, the dish list
     * and createTakeoutOrder read it whenever isEdit is set.
     */
    private CreateOrderResultBean createOrderResultBean;

    /**
     * Because it is sticky, an event posted before this screen subscribed is still delivered, on
     * the main thread. Only the TAKEOUTONEMORE type is handled; other types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        LogUtils.e("TAKEOUTONEMORE====", "============" + event.getContect());
        switch (event.getType()) {
            case "TAKEOUTONEMORE":
                createOrderResultBean = GsonUtils.fromJson(event.getContect(), CreateOrderResultBean.class);
                break;
        }
    }

    /**
     * Loads this store's cart for the user and takes the available items of the first returned
     * group. It fills the dish list with the store's delivery price and shows the deposit in every
     * mode but 1. It then sets price and chains into getCoupon. It reads storeDetailBean, so it
     * runs only from getCompany after a store has loaded.
     */
    private void getCart() {
        // The store name is URI-encoded so it is safe in the query string. The user location is
        // sent as latitude,longitude from saved preferences.
        RetrofitManager.sendGetRequest(CommonService.getCarDatasByStore + "?companyId=" + contentHelper.busiId + "&companyName=" + Uri.encode(contentHelper.storeName) +
                        "&skuStatus=" + (fromReserve ? 0 : 1) + "&userId=" +
                        SpUtils.get(MyApplication.getContext(), "userId", "") + "&userLocation=" +
                        SpUtils.get(MyApplication.getContext(), "latitude", "") + "," +
                        SpUtils.get(MyApplication.getContext(), "longitude", ""), new TypeToken<BaseRequestResult<List<ShopCarListBean>>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<ShopCarListBean>>>(
                        MyApplication.getContext()) {

                    @Override
                    public void onResult(BaseRequestResult<List<ShopCarListBean>> result) {
                        if (!isFinishing()) {
                            List<ShopCarListBean> data = result.data;
                            // An empty cart leaves the list unchanged, but price and coupon
                            // loading still run.
                            if (null != data && !data.isEmpty()) {
                                ShopCarListBean bean = data.get(0);
                                List<ShopCarContentBean> datas = new ArrayList<>();
                                datas.addAll(bean.getSkuCartPutawayList());

                                foodRecycler.setCarDatas(datas, reserveType, storeDetailBean.getDeliveryPrice());
                                if (reserveType != 1)
                                    payPriceText.setText(Utils.formate(foodRecycler.earlyPayPrice));

                            }
                            // Takeout totals come from the small cart view and the other modes
                            // from the dish list's allPrice. This string becomes dueChargePrice in
                            // both coupon queries.
                            if (reserveType == 3) {
                                price = shopCarView.getPrices() + "";
                            } else
                                price = foodRecycler.allPrice + "";

                            getCoupon();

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
     * Runs on every return to the screen. If a pay dialog exists, it checks that order's payment
     * again. It then reloads the store, which in turn refreshes the cart, coupons and price.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFinishing()) {
            if (null != payDialog) {
                TestActivity.getPayType(payDialog.getOrderNo(), context, payDialog);
            }

            getCompany();
        }

    }

    /**
     * Deletes the ordered cart on the server after an order succeeds. Its result and failure are
     * both ignored, so a failed delete never stops the flow.
     */
    private void deleteCar() {
        String url = CommonService.deleteCar + "?cartId=" + cartId;
        RetrofitManager.sendPostRequestJson(url, null, BaseRequestResult.class,
                new RetrofitManager.AbstractResultHandler<BaseRequestResult>(
                        context) {

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onResult(BaseRequestResult result) {


                    }
                });


    }

    ShopCouponDialog dialog;

    //打开优惠卷选择弹窗
    private void getCouponDialog(String type) {
        // Opens the coupon picker for the current price, store, scope and store name. Its callback
        // updates the chosen coupon, recomputes the amount due and closes the dialog.
        dialog = new ShopCouponDialog(context, type, price, contentHelper.busiId, useScope, contentHelper.storeName, new ShopCouponDialog.SelectDishCountListener() {
            @Override
            public void onSelectDishCount(UseCouponBean.DataDTO.AvailableListDTO item) {
                // A ticked coupon becomes the main coupon. If it cannot stack (usedTogether "0"),
                // the subtract coupon is removed and subPrice zeroed; otherwise the subtract
                // coupon is applied again. A 5.00 coupon that stacks with a 3.00 subtract coupon
                // gives 8.00 off.
                if (item.isCheck()) {
                    foodRecycler.setVoupon(item);
                    couponPrice = Double.parseDouble(item.getDiscountPrice());
                    couponId = item.getId();
                    if (item.getUsedTogether().equals("0")) {
                        foodRecycler.setSubUseVoupon(null);
                        subPrice = 0.00;
                    } else {
                        if (subUseCouponBean != null)
                            foodRecycler.setSubVoupon(subUseCouponBean);
                        // subUseCouponBean is set only by a successful getSubCoupon, and stays
                        // null until that request has finished.
                        if (subUseCouponBean != null && subUseCouponBean.getSubtractCoupon() != null)
                            subPrice = Double.parseDouble(subUseCouponBean.getSubtractCoupon().getDiscountPrice());
                        else
                            subPrice = 0.00;
                    }
                } else {
                    // Unticking clears the main coupon and its id, and restores the subtract
                    // coupon if one has been loaded.
                    foodRecycler.setVoupon(null);
                    couponPrice = 0.00;
                    couponId = "";
                    if (subUseCouponBean != null)
                        foodRecycler.setSubVoupon(subUseCouponBean);
                    if (subUseCouponBean != null && subUseCouponBean.getSubtractCoupon() != null)
                        subPrice = Double.parseDouble(subUseCouponBean.getSubtractCoupon().getDiscountPrice());
                    else
                        subPrice = 0.00;
                }
                // Recomputes the amount due so the list and cart show the new discount before the
                // dialog closes.
                getActualyPice();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills the header. Takeout shows only the delivery block. Reservations show the dining time
     * and party from the cart helper, the store name, and the saved nickName and userName as
     * contact name and phone.
     */
    @Override
    public void initLoad() {
        if (reserveType == 3) {
            bottomdescGroup.setVisibility(View.VISIBLE);
            reserveInfoBg.setVisibility(View.GONE);
            reserveTimeCl.setVisibility(View.GONE);
            takeoutInfoCl.setVisibility(View.VISIBLE);
        } else {
            takeoutInfoCl.setVisibility(View.GONE);
            reserveTimeCl.setVisibility(View.VISIBLE);
            timeTextView.setText(shopCarHelper.timeString);
            if (null != shopCarHelper.areaBean) {
                // With an area chosen, storeBeanBus 0 shows party size, area and table, and any
                // other value shows the party size only. Having no area also shows just the party
                // size.
                if (BusiReserveSelectTimeActivity.storeBeanBus == 0) {
                    //餐厅预定
                    countTextView.setText(shopCarHelper.peopleCount + "位，" + shopCarHelper.areaBean.getContent() + "，" + shopCarHelper.tableBean.getName());
                } else
                    //早点预定
                    countTextView.setText(shopCarHelper.peopleCount + "位");
            } else
                countTextView.setText(shopCarHelper.peopleCount + "位");
            manNameEt.setText(String.valueOf(SpUtils.get(context, "nickName", "")));
            manPhoneEt.setText(String.valueOf(SpUtils.get(context, "userName", "")));
            shopName.setText(contentHelper.storeName);
        }
    }

    /**
     * Fetches the store detail for the user's saved position and starts the pricing chain. If no
     * store detail is held, it closes the loading dialog and stops. Otherwise a new order loads
     * the cart, and a re-order goes straight to coupons because its items and price came from the
     * earlier order. Takeout also loads addresses.
     */
    private void getCompany() {
        // The loading dialog opened here is closed by a failure in any step of the chain, or by
        // getSubCoupon once it gets a result.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo +
                        "?companyId=" + contentHelper.busiId + "&userLatitude=" + SpUtils.get(context, "latitude", "") + "&userLongitude=" + SpUtils.get(context, "longitude", ""),
                new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(
                        context) {

                    @Override
                    public void onResult(BaseRequestResult<StoreDetailBean> result) {
                        if (!isFinishing()) {
                            if (1 == result.code) {
                                storeDetailBean = result.data;
                                foodRecycler.setCompany(storeDetailBean);
                            }
                            if (null == storeDetailBean) {
                                dissDialog();
                                return;
                            }
                            if (!isEdit)
                                getCart();
                            else {
                                getCoupon();
                            }
                            if (reserveType == 3) {
                                getAddr();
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
    }

    /**
     * Lists the user's usable coupons for this store, scope and price and passes them to the dish
     * list. It preselects the first coupon, taking its id, discount and stacking flag. Whatever
     * the result code, it then calls getSubCoupon.
     */
    private void getCoupon() {
        RetrofitManager.sendGetRequest(CommonService.getUserCouponList + contentHelper.busiId + "&userId=" + SpUtils.get(context, "userId", "") + "&useScope=" + useScope + "&dueChargePrice=" + price, UseCouponBean.class,
                new RetrofitManager.AbstractResultHandler<UseCouponBean>(
                        context) {

                    @Override
                    public void onResult(UseCouponBean bean) {
                        if (!isFinishing()) {
                            if (1 == bean.getCode() && null != bean.getData() && null != bean.getData().getAvailableList()) {
                                foodRecycler.setVouponList(bean.getData().getAvailableList());
                                // An empty list keeps the previous couponId, couponPrice and
                                // usedTogether.
                                if (bean.getData().getAvailableList().size() > 0) {
                                    usedTogether = bean.getData().getAvailableList().get(0).getUsedTogether();
                                    couponId = bean.getData().getAvailableList().get(0).getId();
                                    couponPrice = Double.parseDouble(bean.getData().getAvailableList().get(0).getDiscountPrice());
                                }
                            }
                            getSubCoupon();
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

    /**
     * Fetches the subtract coupon for the same store, scope and price, always closing the loading
     * dialog once a result arrives. Only code 1 stores and applies it and recomputes the amount
     * due.
     */
    private void getSubCoupon() {
        RetrofitManager.sendGetRequest(CommonService.getUserCoupon + contentHelper.busiId + "&userId=" + SpUtils.get(context, "userId", "") + "&useScope=" + useScope + "&dueChargePrice=" + price, SubUseCouponBean.class,
                new RetrofitManager.AbstractResultHandler<SubUseCouponBean>(
                        context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onResult(SubUseCouponBean bean) {
                        dissDialog();
                        // If the preselected coupon cannot stack, the subtract coupon is stored
                        // but removed from the list, and its discount is zeroed.
                        if (1 == bean.getCode()) {
                            subUseCouponBean = bean.getData();
                            foodRecycler.setSubVoupon(bean.getData());
                            if (bean.getData().getSubtractCoupon() != null)
                                subPrice = Double.parseDouble(bean.getData().getSubtractCoupon().getDiscountPrice());
                            if (usedTogether.equals("0")) {
                                foodRecycler.setSubUseVoupon(null);
                                //优惠卷不可叠加使用
                                subPrice = 0.00;
                            }
                            getActualyPice();
                        }
                    }
                });
    }

    /**
     * Sums both discounts. Takeout shows the sum and the remaining total in the cart view. Other
     * modes take allPrice minus the discount, times the deposit percentage, divided by 100, then
     * rounded to the store's scale: UP rounds away from zero, DOWN truncates, anything else rounds
     * half up. With allPrice 100.0, a 3.0 discount, deposit 33 and scale 1, the raw 32.010 becomes
     * 32.1 with UP and 32.0 otherwise.
     */
    private void getActualyPice() {
        //总款-优惠卷-减免券=实收
        double costPrice = 0;
        costPrice = subPrice + couponPrice;
        foodRecycler.setPrice(costPrice);
        if (reserveType == 3) {
            double realtyPrice = foodRecycler.totalPrice - costPrice;
            shopCarView.setPrice(Utils.formate(costPrice), Utils.formate(realtyPrice));
        } else {       //定金=实收*定金比例

            double realtyPrice = foodRecycler.allPrice - costPrice;
            // Built from the double's string form, so the decimal digits shown are the ones
            // multiplied rather than the exact binary value.
            BigDecimal bigDecimal = new BigDecimal(realtyPrice + "");
            bigDecimal = bigDecimal.multiply(new BigDecimal("" + storeDetailBean.getDeposit()));
            // A plain divide is enough because dividing by 100 always gives a finite decimal.
            bigDecimal = bigDecimal.divide(new BigDecimal("100"));

            //舍入模式，UP - 直接进位，DOWN - 舍弃
            double bigPrice = storeDetailBean.getRoundingMethod().equals("UP") ?
                    bigDecimal.setScale(storeDetailBean.getScale(), BigDecimal.ROUND_UP).doubleValue()
                    : (storeDetailBean.getRoundingMethod().equals("DOWN") ?
                    bigDecimal.setScale(storeDetailBean.getScale(), BigDecimal.ROUND_DOWN).doubleValue()
                    : bigDecimal.setScale(storeDetailBean.getScale(), BigDecimal.ROUND_HALF_UP).doubleValue());//四舍五入

            payPriceText.setText(Utils.formate(bigPrice));
        }
    }

    /**
     * Built only in takeout mode; the other pickers below are too.
     */
    private SelectSendtimeDialog selectSendtimeDialog;//配送时间选择弹窗
    /**
     * Starts as the as-soon-as-possible slot in takeout mode. Its date part decides whether
     * deliveryTime is sent.
     */
    private TakeoutTimeBean submitTimeBean;//已提交的配送时间
    private SelectAddrDialog selectAddrDialog;//地址选择弹窗
    /**
     * Set by the picker, by getAddr's default match, or from the earlier order. While it is null,
     * createTakeoutOrder stops.
     */
    private MyAddressBean.Data submitAddrBean;//已选择的地址
    private SelectDishCountDialog selectDishCountDialog;//餐具数量选择弹窗
    /**
     * Null until picked or copied from the earlier order, and createTakeoutOrder stops until it is
     * set.
     */
    private String submitDishCount;//已选择的餐具数量

    /**
     * Loads the user's addresses and splits them for the address picker into those within the
     * store's delivery range and the rest. Distance is measured in a straight line from the store.
     */
    private void getAddr() {
        RetrofitManager.sendGetRequest(Constant.QUERYALLADDRESS, MyAddressBean.class,
                new RetrofitManager.AbstractResultHandler<MyAddressBean>(
                        context) {

                    @Override
                    public void onResult(MyAddressBean bean) {
                        if (1 == bean.getCode()) {
                            List<MyAddressBean.Data> list = new ArrayList<>();//符合配送区域的
                            List<MyAddressBean.Data> newlist = new ArrayList<>();//不符合的
                            if (!isFinishing()) {
                                for (MyAddressBean.Data addrBean : bean.getData()) {
                                    // An address without coordinates cannot be measured, so it
                                    // goes to the out-of-range list.
                                    if (TextUtils.isEmpty(addrBean.getLatitude()) || TextUtils.isEmpty(addrBean.getLongitude())) {
                                        newlist.add(addrBean);
                                        continue;
                                    }
                                    LatLng latLng = new LatLng(Double.parseDouble(addrBean.getLatitude()),
                                            Double.parseDouble(addrBean.getLongitude()));
                                    LatLng latLng1 = new LatLng(Double.parseDouble(storeDetailBean.getLatitude()),
                                            Double.parseDouble(storeDetailBean.getLongitude()));
                                    float distance = AMapUtils.calculateLineDistance(latLng1, latLng);
                                    // The limit is distributionScope times 1000 metres, with "0"
                                    // treated as 1. Scope "3" keeps addresses up to 3000 m away,
                                    // and scope "0" keeps those up to 1000 m.
                                    if (distance > 1000 * (storeDetailBean.getDistributionScope().equals("0") ? 1 : Float.parseFloat(storeDetailBean.getDistributionScope()))) {
                                        newlist.add(addrBean);
                                        continue;
                                    } else
                                        list.add(addrBean);
                                    // An in-range address whose defaultAddress is 0 is preselected
                                    // and shown. If several match, the last one in the list wins.
                                    if (addrBean.getDefaultAddress() == 0) {
                                        submitAddrBean = addrBean;
                                        addrDescText.setVisibility(View.VISIBLE);
                                        addrText.setText(addrBean.getAddress());
                                        addrDescText.setText(addrBean.getConsigneeName() + " " + addrBean.getConsigneePhone());
                                    }
                                }
                                // Both lists are passed to the picker; only the in-range list can
                                // supply the preselected address.
                                selectAddrDialog.setAddr(list, newlist);
                            }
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
     * Checks, in this order, a positive cart total, an address, a delivery time and a tableware
     * count, showing a toast and stopping at the first one missing. It then posts the takeout
     * order with the buyer's saved profile, delivery details and coupon.
     */
    private void createTakeoutOrder() {
        if (shopCarView.getPrices() <= 0) {
            ToastUtils.show(context, "请重新选择优惠方案，支付金额不能为0或负数");
            return;
        }
        if (submitAddrBean == null) {
            ToastUtils.show(context, "请选择地址");
            return;
        }
        if (submitTimeBean == null) {
            ToastUtils.show(context, "请选择送达时间");
            return;
        }
        if (TextUtils.isEmpty(submitDishCount)) {
            ToastUtils.show(context, "请选择餐具数量");
            return;
        }
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("buyerAccountId", SpUtils.get(context, "userId", "").toString());
        map.put("buyerImUserId", SpUtils.get(context, "imUserId", "").toString());
        map.put("buyerName", SpUtils.get(context, "nickName", "").toString());
        map.put("buyerPhone", SpUtils.get(context, "userName", "").toString());
        map.put("deliveryAddress", submitAddrBean.getAddress());
        map.put("deliveryInfo", takeoutDescEt.getText().toString());
        map.put("deliveryName", submitAddrBean.getConsigneeName());
        map.put("couponId", couponId);
        map.put("deliveryPhone", submitAddrBean.getConsigneePhone());
        // The no-tableware choice is sent as an empty count.
        map.put("deliveryTableNum", "无需餐具".equals(submitDishCount) ? "" : submitDishCount);
        // The as-soon-as-possible slot has an empty date and is sent as an empty time. A timed
        // slot is sent as date, space, time.
        map.put("deliveryTime", !TextUtils.isEmpty(submitTimeBean.dateString) ? submitTimeBean.dateString + " " + submitTimeBean.timeString : "");
        map.put("sellerCompanyId", contentHelper.busiId);
        // A new order takes its items from the cart helper for this store. A re-order rebuilds
        // them from the first pay group of the earlier order.
        if (!isEdit)
            map.put("skuList", shopCarHelper.getFoodCarSubmitData(contentHelper.busiId));
        else {
            List<FoodSubmitBean> datas = new ArrayList<>();
            for (CreateOrderResultBean.OrderPayList.SkuList bean : createOrderResultBean.orderPayList.get(0).skuList) {
                String specs = "";
                specs = GsonUtils.toJson(bean.specList);
                // Each item's specs are sent as JSON. The item id is used when skuId is empty.
                datas.add(new FoodSubmitBean(bean.skuVersion, TextUtils.isEmpty(bean.skuId) ? bean.id : bean.skuId, specs, bean.amount));
            }
            map.put("skuList", datas);
        }
        RetrofitManager.sendPostRequestJson(CommonService.takeoutOrderCreate, map, new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(
                        context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onResult(BaseRequestResult<CreateOrderResultBean> bean) {
                        // On success a new order's cart is deleted on the server and cleared
                        // locally; a re-order skips this because it never used the cart. The order
                        // detail is then fetched to get the pay record id and amount due for
                        // PayDialog.
                        if (1 == bean.code) {
                            if (!isEdit) {
                                deleteCar();
                                shopCarHelper.clear(contentHelper.busiId);
                            }
                            CreateOrderResultBean result = bean.data;
                            BusiOrderVm.getInstance().getOrderDetail(result.serial, new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(
                                    context) {

                                @Override
                                public void onResult(BaseRequestResult<CreateOrderResultBean> result) {
                                    dissDialog();
                                    if (1 == result.code) {
                                        CreateOrderResultBean result1 = result.data;
                                        // Kept for the pay dialog callbacks, which open pages for
                                        // this order.
                                        orderId = result1.serial;
                                        List<CreateOrderResultBean.OrderPayList> orderPayList = result1.orderPayList;
                                        if (null != orderPayList && orderPayList.size() > 0) {
                                            String orderNo = orderPayList.get(0).id;
                                            if (payDialog == null) {
                                                initPayDialog();
                                            }
                                            payDialog.show(orderNo, orderPayList.get(0).duePayPrice);
                                        } else
                                            ToastUtils.show(context, "订单信息错误");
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
                            ToastUtils.show(context, bean.msg);
                            dissDialog();
                        }

                    }
                });
    }

    /**
     * Submits a reservation with the party size, order type, dining time with ":00" appended,
     * remark, contact, table and cart items. Modes 0 and 1 then go to the order page. Mode 2 loads
     * the order detail and opens PayDialog for the first pay record.
     */
    private void createOrder() {

        // Runs only once the list shows a result price. A value of zero or below stops the order
        // until the coupons are changed.
        if (!foodRecycler.resultPriceText.getText().toString().equals("") &&
                Double.valueOf(foodRecycler.resultPriceText.getText().toString()) <= 0) {
            ToastUtils.show(context, "请重新选择优惠方案，支付金额不能为0或负数");
            return;
        }
        String name = "";
        String Id = "";
        // Area name and table id are sent only when an area was chosen; otherwise both stay empty
        // strings.
        if (null != shopCarHelper.areaBean) {
            name = shopCarHelper.areaBean.getContent();
            Id = shopCarHelper.tableBean.getId();
        }
        showDialog();
        BusiOrderVm.getInstance().createReserveOrder(Integer.parseInt(shopCarHelper.peopleCount), couponId, getOrderType(),
                shopCarHelper.timeString + ":00", descEt.getText().toString(), manNameEt.getText().toString(),
                manPhoneEt.getText().toString(), Id, name, contentHelper.busiId, "",
                shopCarHelper.getFoodCarSubmitData(contentHelper.busiId),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(
                        context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onResult(BaseRequestResult<CreateOrderResultBean> bean) {
                        if (1 == bean.code) {

                            deleteCar();
                            shopCarHelper.clear(contentHelper.busiId);

                            CreateOrderResultBean result = bean.data;
                            // Modes 0 and 1 take no payment on this screen, so they close the
                            // loading dialog and open the reservation's order page right away.
                            if (reserveType == 0 || reserveType == 1) {
                                dissDialog();
                                ReserveOrderTobeReceivedActivity.start(context, result.serial);
                                // Posted as sticky, so a subscriber that registers later still
                                // receives BusinessFinish.
                                EventBus.getDefault().postSticky(new MsgEvent("BusinessFinish", ""));
                                finish();
                            } else {
                                BusiOrderVm.getInstance().getOrderDetail(result.serial, new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(
                                        context) {

                                    @Override
                                    public void onResult(BaseRequestResult<CreateOrderResultBean> result) {
                                        dissDialog();
                                        // Any code other than 1 stops here, after the loading
                                        // dialog has closed.
                                        if (1 != result.code) return;
                                        CreateOrderResultBean result1 = result.data;
                                        orderId = result1.serial;
                                        List<CreateOrderResultBean.OrderPayList> orderPayList = result1.orderPayList;
                                        if (null != orderPayList && orderPayList.size() > 0) {
                                            String orderNo = orderPayList.get(0).id;
                                            if (payDialog == null) {
                                                initPayDialog();
                                            }
                                            payDialog.show(orderNo, orderPayList.get(0).duePayPrice);
                                        } else
                                            ToastUtils.show(context, "订单信息错误");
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
                        } else {
                            dissDialog();
                            ToastUtils.show(context, bean.msg);
                        }


                    }
                });
    }

    /**
     * Serial of the order just created. The pay callbacks pass it to the order, success and
     * failure pages.
     */
    private String orderId;

    /**
     * Builds the shared PayDialog. Each of its three outcomes closes it, opens a page for orderId,
     * posts BusinessFinish and finishes this screen.
     */
    private void initPayDialog() {
        payDialog = new PayDialog(context, new PayDialog.PayResult() {
            @Override
            public void onCancle() {
                payDialog.dismiss();
                // Cancel leaves the order unpaid and opens its detail page: the takeout order page
                // in mode 3, the reservation order page otherwise.
                if (reserveType == 3)
                    startActivity(new Intent(context, TakeoutOrderActivity.class).putExtra("orderid", orderId));
                else
                    startActivity(new Intent(context, ReserveOrderActivity.class).putExtra("orderid", orderId));
                EventBus.getDefault().postSticky(new MsgEvent("BusinessFinish", ""));
                finish();
            }

            @Override
            public void onSuccess() {
                Log.e("onSuccess", "onSuccess===========");
                payDialog.dismiss();
                PaySuccessActivity.start(context, true, useScope, orderId);
                EventBus.getDefault().postSticky(new MsgEvent("BusinessFinish", ""));
                finish();
            }

            @Override
            public void onFail() {
                Log.e("onFail", "onFail===========");
                payDialog.dismiss();
                PayFailActivity.start(context, true, useScope, orderId);
                EventBus.getDefault().postSticky(new MsgEvent("BusinessFinish", ""));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only the ones this screen used.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Maps reservation modes 0, 1 and 2 to the order type names sent by createOrder. Takeout is
     * ordered through createTakeoutOrder and gets null.
     */
    private String getOrderType() {
        if (reserveType == 0) {
            return "ONLY_TABLE";
        } else if (reserveType == 1) {
            return "PRE_ORDER";
        } else if (reserveType == 2) {
            return "PAY_DOWN";
        }
        return null;
    }

    /**
     * The request code is not checked; the result code alone picks the branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 carries the remark text from AddRemarkActivity. 202 redraws the dining time and the
        // full party, area and table line from the cart helper.
        if (resultCode == 201) {
            if (data != null) {
                takeoutDescEt.setText(data.getStringExtra("remark"));
            }
        } else if (resultCode == 202) {
            timeTextView.setText(shopCarHelper.timeString);
            countTextView.setText(shopCarHelper.peopleCount + "位，" + shopCarHelper.areaBean.getContent() + "，" + shopCarHelper.tableBean.getName());
        }
    }
}
