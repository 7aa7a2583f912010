/*
 * Shows one order's details in a card and wires the card's tap actions. init inflates the layout,
 * caches the child views and registers click handlers. setData fills in the store, order number,
 * times and cancellation state, plus payment info from the first payment entry. It also fills the
 * item list, a computed pre-discount goods sum, a coupon section or a plain result row, the fee
 * lines and the amount due. The handlers read companyBean, dataBean and the two listeners when
 * tapped, so setCompanyData, setData and the listener setters must run before the user taps the
 * matching controls.
 */
package com.milelix.junbanpt.module.business.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.activity.BusinessDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.HairdressDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarketMenuActivity;
import com.milelix.junbanpt.module.business.adapter.OrderCouponAdapter;
import com.milelix.junbanpt.module.business.adapter.OrderInfoFoodAdapter;
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.view.order.FoodRecyclerView;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.TextViewUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.Utils;
import com.milelix.junbanpt.utils.imageloader.ImageLoaderManager;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.List;

/**
 * Both constructors take an AttributeSet and both call init, so every cached child reference is
 * set before any setter runs.
 */
public class MarketOrderinfoView extends ConstraintLayout {
    public MarketOrderinfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarketOrderinfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private ImageView infoIcon;
    public Group moreGroup;
    public TextView moreCount;

    public Group takeoutPriceGroup;
    public TextView sendPriceTitle, takeoutPriceTitle;
    private ImageView sendPriceIcon;
    public Layer priceTipLayer;
    public TextView allPriceText, resultPriceText;
    public TextView takeoutPriceText, takeoutSendPriceText;
    public FoodRecyclerView foodRecycler;

    public TextView foodTitleText;
    public Group takeoutTitleGroup;
    public Group subLayout;

    private boolean showingMore = false;

    public TextView storeNameText;
    public RecyclerView recyclerView;

    public OrderInfoFoodAdapter adapter;

    public LinearLayout resultLayout;
    public TextView discountPrice;

    public TextView orderNumCopy;
    public LinearLayout preferLayout;

    /**
     * Pre-discount goods total computed by setData. It is zeroed at the start of each setData call
     * so that binding a second order does not add to the first order's sum.
     */
    public double allPrice = 0.0;
    public double resultPrice;
    public double takeoutPrice;
    public TextView toolCount;
    public TextView bottomDesc;
    public TextView orderNum;
    public Group packLayout;
    public TextView orderTime;
    public TextView orderPayTime;
    public TextView orderPayType;
    public TextView orderCloseTime;
    public Group orderclose;
    public TakeoutOrderinfoTopView infoView;
    private ImageView conversation;
    private ImageView call;
    public Group rderPayTimeGroup;
    public Group rderPayTypeGroup;
    public TextView alltotalPrice;
    public Layer sendLayout;
    private View lineb;
    /**
     * The last order given to setData. The store-name tap handler reads the seller company id and
     * name from it, so that tap needs setData to have run first.
     */
    CreateOrderResultBean dataBean;
    /**
     * The SKU list of the first payment entry, kept from the most recent setData call that reached
     * that step.
     */
    private List<CreateOrderResultBean.OrderPayList.SkuList> foodSkuList;
    public List<CreateOrderResultBean.OrderPayList.SkuList> datas;
    public double earlyPayPrice;
    public TextView earlyPayPriceText;
    public Group reservePriceGroup;
    public int reserveType;
    public double totalPrice;
    public Group earlypayGroup;
    private CallListener callListener;
    private OnPackPriceListener onPackPriceListener;

    public void setOnPackPriceListener(OnPackPriceListener onPackPriceListener) {
        this.onPackPriceListener = onPackPriceListener;
    }

    private Context context;

    /**
     * Inflating with this view as the root attaches the layout's children here, so findViewById on
     * the returned view finds them. The handlers registered below read fields only at tap time,
     * which lets the data setters be called after init.
     */
    private void init(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.view_marketorderinfo, this);
        infoIcon = view.findViewById(R.id.infoIcon);
        moreGroup = view.findViewById(R.id.moreGroup);
        moreCount = view.findViewById(R.id.foodCount);
        sendPriceTitle = view.findViewById(R.id.sendPriceTitle);
        takeoutPriceTitle = view.findViewById(R.id.takeoutPriceTitle);
        sendPriceIcon = view.findViewById(R.id.sendPriceIcon);
        priceTipLayer = view.findViewById(R.id.priceTipLayer);
        allPriceText = view.findViewById(R.id.allPrice);
        resultPriceText = view.findViewById(R.id.resultPrice);
        foodRecycler = view.findViewById(R.id.foodListRecycler);
        foodTitleText = view.findViewById(R.id.foodTitle);
        takeoutTitleGroup = view.findViewById(R.id.takeoutTopGroup);
        resultLayout = view.findViewById(R.id.resultLayout);
        takeoutPriceText = view.findViewById(R.id.takeoutPrice);
        takeoutSendPriceText = view.findViewById(R.id.sendPrice);
        takeoutPriceGroup = view.findViewById(R.id.takeoutPriceGroup);
        storeNameText = view.findViewById(R.id.infoTitle);
        recyclerView = view.findViewById(R.id.rv_coupon);
        discountPrice = view.findViewById(R.id.discountPrice);
        orderNumCopy = view.findViewById(R.id.orderNumCopy);
        preferLayout = view.findViewById(R.id.preferLayout);
        toolCount = view.findViewById(R.id.toolCount);
        bottomDesc = view.findViewById(R.id.bottomDesc);
        orderNum = view.findViewById(R.id.orderNum);
        packLayout = view.findViewById(R.id.packLayout);
        orderTime = view.findViewById(R.id.orderTime);
        orderPayTime = view.findViewById(R.id.orderPayTime);
        orderPayType = view.findViewById(R.id.orderPayType);
        orderCloseTime = view.findViewById(R.id.orderCloseTime);
        orderclose = view.findViewById(R.id.orderclose);
        infoView = view.findViewById(R.id.infoView);
        conversation = view.findViewById(R.id.conversation);
        call = view.findViewById(R.id.call);
        rderPayTimeGroup = view.findViewById(R.id.rderPayTimeGroup);
        rderPayTypeGroup = view.findViewById(R.id.rderPayTypeGroup);
        alltotalPrice = view.findViewById(R.id.totalPrice);
        sendLayout = view.findViewById(R.id.sendLayout);
        lineb = view.findViewById(R.id.lineb);


        // The coupon list needs a layout manager before setData attaches an OrderCouponAdapter;
        // without one RecyclerView lays out no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        orderNumCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever orderNum currently shows, which is the order serial once setData
                // has run, and then confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("simple text", orderNum.getText().toString()));
                ToastUtils.show(context, "复制成功");
            }
        });

        // sendLayout and priceTipLayer open the same explanatory dialog. Its confirm callback is
        // empty, so confirming only closes it.
        sendLayout.setOnClickListener(v -> {
            MakesureDialog.create(context, "配送费由商家自定义设置，与配送距离、难度、时段、天气，运力、商品（数量、价格）等因素景响无关，最终以订单结算页显示的配送费金额为准。",
                            new MakesureDialog.OnMakeSureListener() {
                                @Override
                                public void onMakeSure(boolean dismiss) {

                                }
                            }, "配送费说明", true)
                    .show();
        });

        priceTipLayer.setOnClickListener(v -> {
            MakesureDialog.create(context, "配送费由商家自定义设置，与配送距离、难度、时段、天气，运力、商品（数量、价格）等因素景响无关，最终以订单结算页显示的配送费金额为准。",
                            new MakesureDialog.OnMakeSureListener() {
                                @Override
                                public void onMakeSure(boolean dismiss) {

                                }
                            }, "配送费说明", true)
                    .show();
        });

        // Taps on takeoutPriceTitle and sendPriceIcon are both forwarded to the same
        // OnPackPriceListener callback. setOnPackPriceListener must therefore have been called
        // before either is tapped.
        takeoutPriceTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("onClick", "onClick=========");
                onPackPriceListener.setOnPackPriceListener();
            }
        });

        sendPriceIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("onClick", "onClick=========");
                onPackPriceListener.setOnPackPriceListener();
            }
        });

        conversation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first contact in companyBean.data is used to open a single chat by its
                // IM user id. A null or empty list shows a toast instead. companyBean itself comes
                // from setCompanyData, which must run before this tap.
                if (companyBean.data != null && !companyBean.data.isEmpty()) {
                    if (companyBean.data.size() > 0) {
                        Conversation conversation = new Conversation(Conversation.ConversationType.Single, companyBean.data.get(0).imUserId, 0);
                        StartConversationUtils.sendMessage(companyBean.data.get(0).junbanNumber, companyBean.data.get(0).empName, companyBean.data.get(0).empPhone, "", "5", conversation, (Activity) context);
                    }
                } else {
                    ToastUtils.show(context, "该商家没有设置客服人员");
                }
            }
        });
        //店铺跳转
        storeNameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //客户打开店铺详情
                RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + dataBean.getSellerCompanyId() + "&userLatitude=" + SpUtils.getString(getContext(), "latitude", "") + "&userLongitude=" + SpUtils.getString(getContext(), "longitude", ""), new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(getContext()) {
                    @Override
                    public void onResult(BaseRequestResult<StoreDetailBean> result) {
                        // A screen opens only when the response code is 1. The business type then
                        // picks the destination: "12" and "14" open MarketMenuActivity and "13",
                        // "15", "16" and "17" open HairdressDetailActivity, each with its own
                        // title. Any other value falls back to BusinessDetailActivity. For
                        // example, "16" opens HairdressDetailActivity with its title.
                        if (1 == result.code) {
                            if (result.data.getBizType().equals("12")) {
                                MarketMenuActivity.start(getContext(), dataBean.getSellerCompanyId(), dataBean.sellerCompanyName, "超市/便利店", result.data.getBizType());
                            } else if (result.data.getBizType().equals("13")) {
                                HairdressDetailActivity.start(getContext(), dataBean.getSellerCompanyId(), result.data.getBizType(), "美容美发");
                            } else if (result.data.getBizType().equals("14")) {
                                MarketMenuActivity.start(getContext(), dataBean.getSellerCompanyId(), dataBean.sellerCompanyName, "日杂百货", result.data.getBizType());
                            } else if (result.data.getBizType().equals("16")) {
                                HairdressDetailActivity.start(getContext(), dataBean.getSellerCompanyId(), result.data.getBizType(), "养生按摩");
                            } else if (result.data.getBizType().equals("15")) {
                                HairdressDetailActivity.start(getContext(), dataBean.getSellerCompanyId(), result.data.getBizType(), "洗浴汗蒸");
                            } else if (result.data.getBizType().equals("17")) {
                                HairdressDetailActivity.start(getContext(), dataBean.getSellerCompanyId(), result.data.getBizType(), "休闲娱乐");
                            } else {
                                BusinessDetailActivity.start(getContext(), dataBean.getSellerCompanyId());
                            }
                        }
                    }

                    // Failure and pre-result callbacks are left empty, so a failed request opens
                    // nothing and gives no feedback here.
                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
            }
        });

        call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This checks only that a contact exists; the actual calling is left to
                // callListener, which setCallListener must have supplied.
                if (companyBean.data != null && !companyBean.data.isEmpty()) {
                    callListener.onCall();
                } else {
                    ToastUtils.show(context, "该商家没有设置客服人员");
                }
            }
        });

    }


    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    private CompanyBean companyBean;

    /**
     * Binds one order. Header fields are set first; the steps after the payment checks run only
     * when payment entries and SKUs are present. Early returns leave the later views showing
     * whatever an earlier call set.
     */
    public void setData(CreateOrderResultBean dataBean) {
        allPrice = 0.0;
        infoView.setData(dataBean);
        this.dataBean = dataBean;
        toolCount.setText(dataBean.takeoutInfo.deliveryTableNum);
        bottomDesc.setText(dataBean.takeoutInfo.deliveryInfo);
        orderNum.setText(dataBean.serial);
        orderTime.setText(dataBean.createDate);
        // The logo is parsed from a JSON string. When parsing yields null, no image is loaded and
        // infoIcon keeps its previous content.
        FilePicBean sellerLogoData = ImageLoaderManager.getImageBeanFromJson(dataBean.sellerCompanyImg);
        if (sellerLogoData != null) {
            ImageUtils.loadRectImage(context, sellerLogoData.getPreimage(), infoIcon);
        }

        // The closed-order group is visible only for state "CANCELED". The cancel time text is set
        // either way.
        if (dataBean.state.equals("CANCELED")) {
            orderclose.setVisibility(VISIBLE);
        } else {
            orderclose.setVisibility(GONE);
        }
        orderCloseTime.setText(dataBean.cancelAt);
        storeNameText.setText(dataBean.sellerCompanyName);


        // With no payment entries, the item list and both pay-info groups are hidden. The method
        // returns before the totals, coupons, fees and amount due are updated.
        if (dataBean.orderPayList == null || dataBean.orderPayList.isEmpty()) {
            foodRecycler.setVisibility(GONE);
            rderPayTypeGroup.setVisibility(GONE);
            rderPayTimeGroup.setVisibility(GONE);
            return;
        }
        // Only the first payment entry is used. The pay time and pay type groups are shown or
        // hidden together, driven only by whether payWayName is non-null.
        if (dataBean.orderPayList.size() >= 1) {
            CreateOrderResultBean.OrderPayList orderPayList = dataBean.orderPayList.get(0);
            orderPayTime.setText(dataBean.orderPayList.get(0).payTime);
            orderPayType.setText(dataBean.orderPayList.get(0).payWayName);
            if (dataBean.orderPayList.get(0).payWayName != null) {
                rderPayTypeGroup.setVisibility(VISIBLE);
                rderPayTimeGroup.setVisibility(VISIBLE);
            } else {
                rderPayTypeGroup.setVisibility(GONE);
                rderPayTimeGroup.setVisibility(GONE);
            }
            foodSkuList = orderPayList.skuList;
            // An empty or missing SKU list hides the item list and returns before the totals are
            // set.
            if (foodSkuList == null || foodSkuList.isEmpty()) {
                foodRecycler.setVisibility(GONE);
                return;
            }

            foodRecycler.setSkuList(foodSkuList);
            // The goods sum is built only for the payment types "DOWN", "SKU" and "TAKEOUT". For
            // any other type allPrice stays at 0.0 and shows as such.
            if (orderPayList.type.equals("DOWN") ||
                    orderPayList.type.equals("SKU") ||
                    orderPayList.type.equals("TAKEOUT")) {
                double specPrice;
                for (CreateOrderResultBean.OrderPayList.SkuList skuList : orderPayList.skuList) {
                    specPrice = 0.00;
                    if (skuList.specList != null && !skuList.specList.isEmpty()) {
                        for (StoreFoodListBean.SkuSpecList spec : skuList.specList) {
                            specPrice += spec.getPrice();
                        }
                    }
                    // Each line's spec surcharges are added to its unit price before multiplying
                    // by quantity. For example, specs of 1.5 and 0.5, a skuPrice of 10 and an
                    // amount of 3 give (2.0 + 10) * 3 = 36.0.
                    double price = (specPrice + skuList.skuPrice) * skuList.amount;
                    allPrice += price;
                }
            }
        }
        allPriceText.setText(Utils.formate(allPrice));
        // When coupons exist, the coupon list replaces resultLayout, and the discount line shows
        // discountPrice plus couponPrice. For example, 3 and 5 show "-￥" followed by the formatted
        // 8. With no coupons, the result row is shown and the coupon list, divider and discount
        // row are hidden.
        if (dataBean.couponModList != null && !dataBean.couponModList.isEmpty()) {
            resultLayout.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
            OrderCouponAdapter adapter = new OrderCouponAdapter(R.layout.rv_item_coupon_order, dataBean.couponModList);
            recyclerView.setAdapter(adapter);
            double value = dataBean.discountPrice + dataBean.couponPrice;
            discountPrice.setText("-￥" + Utils.formate(value));
            TextViewUtils.customTextSize(discountPrice, 0.7f, 0, 2);
            lineb.setVisibility(VISIBLE);
            preferLayout.setVisibility(VISIBLE);
        } else {
            resultLayout.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
            lineb.setVisibility(GONE);
            preferLayout.setVisibility(GONE);
        }


        // Both fee texts are reset to "0.00" so that a missing fee entry shows zero. Entries are
        // matched by exact name; if a name repeats, the last one wins. Values are printed with
        // String.valueOf, not Utils.formate.
        takeoutPriceText.setText("0.00");
        takeoutSendPriceText.setText("0.00");
        if (dataBean.priceModList != null && !dataBean.priceModList.isEmpty()) {
            for (CreateOrderResultBean.PriceMode priceMode : dataBean.priceModList) {
                if (priceMode.name.equals("打包费")) {
                    takeoutPriceText.setText(String.valueOf(priceMode.value));
                }
                if (priceMode.name.equals("配送费")) {
                    takeoutSendPriceText.setText(String.valueOf(priceMode.value));
                }
            }
        }
        // The result and total both show the server's duePayPrice, not the locally summed
        // allPrice, so discounts and fees are not recomputed here.
        resultPriceText.setText(Utils.formate(dataBean.duePayPrice));
        alltotalPrice.setText(Utils.formate(dataBean.duePayPrice));

    }


    /**
     * Supplies the contact list that the chat and call taps check. It must be set before either
     * button is tapped.
     */
    public void setCompanyData(CompanyBean companyBean) {
        this.companyBean = companyBean;
    }

    /**
     * Single callback fired when takeoutPriceTitle or sendPriceIcon is tapped.
     */
    public interface OnPackPriceListener {
        public void setOnPackPriceListener();
    }

    /**
     * Fired by the call button only when the company has at least one contact; the host decides
     * how to place the call.
     */
    public interface CallListener {
        public void onCall();
    }
}
