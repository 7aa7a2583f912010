/*
 * Displays the details of one takeout order inside a ConstraintLayout. init runs once at
 * construction: it caches the child views and attaches the tap handlers. setData then fills the
 * header view, order number, times, payment rows, item list, subtotal, coupons, fees and amount
 * due from a single CreateOrderResultBean. The subtotal is rebuilt from the first payment entry's
 * items on every setData call and kept in the public allPrice field. The chat and call buttons
 * read the CompanyBean given to setCompanyData, and the fee labels call back through
 * OnPackPriceListener, so both must be supplied before the user taps them.
 */
package com.milelix.junbanpt.module.business.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.adapter.OrderCouponAdapter;
import com.milelix.junbanpt.module.business.adapter.OrderInfoFoodAdapter;
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.view.order.FoodRecyclerView;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.TextViewUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.Utils;
import com.milelix.junbanpt.utils.imageloader.ImageLoaderManager;

import java.util.List;

public class TakeoutOrderinfoView extends ConstraintLayout {

    private boolean showingMore = false;
    public List<CreateOrderResultBean.OrderPayList.SkuList> datas;
    private Context context;
    private ImageView infoIcon;
    public TextView orderNum, orderTime, orderPayTime, orderPayType, orderCloseTime;
    public TextView storeNameText;
    public Group subLayout, orderclose;
    public Group rderPayTimeGroup, rderPayTimeGroup1, rderPayTypeGroup, rderPayTypeGroup1;
    CreateOrderResultBean dataBean;
    public TextView orderPayTimeTitle, orderPayTime1, orderPayType1, orderPayTypeTitle, orderPayTypeTitle1, orderPayTimeTitle1;
    public Group moreGroup;
    public TextView moreCount;
    public Group packLayout;
    public TextView sendPriceTitle, takeoutPriceTitle;
    private ImageView sendPriceIcon;
    public Layer priceTipLayer;
    public RecyclerView recyclerView;
    public TextView discountPrice, allPriceText, resultPriceText, toolCount, bottomDesc;
    public Layer sendLayout;
    public Group preferLayout;
    private ImageView conversation, call;
    public TakeoutOrderinfoTopView infoView;
    private CallListener callListener;
    private OnPackPriceListener onPackPriceListener;
    private CompanyBean companyBean;
    public void setOnPackPriceListener(OnPackPriceListener onPackPriceListener) {
        this.onPackPriceListener = onPackPriceListener;
    }

    public TextView foodTitleText, takeoutPriceText, takeoutSendPriceText;
    public Group takeoutTitleGroup, takeoutPriceGroup;
    public FoodRecyclerView foodRecycler;
    public OrderInfoFoodAdapter adapter;
    private List<CreateOrderResultBean.OrderPayList.SkuList> foodSkuList;
    /**
     * allPrice is reset to 0 and re-accumulated on each setData call, so it reflects only the
     * latest order passed in.
     */
    public double allPrice = 0, resultPrice, takeoutPrice,earlyPayPrice, totalPrice;
    public int reserveType;
    public Group reservePriceGroup;
    public Group earlypayGroup;
    private View lineb;
    public TextView earlyPayPriceText;

    /**
     * Raised when either the packing-fee title or the send price icon is tapped; the host decides
     * what to show in response.
     */
    public interface OnPackPriceListener {
        void setOnPackPriceListener();
    }
    /**
     * Both constructors take an AttributeSet and delegate to init, so the layout is inflated and
     * all handlers attached whichever one the inflater uses.
     */
    public TakeoutOrderinfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TakeoutOrderinfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The findViewById lookups must come before the listener setup below, because those handlers
     * are attached to the views cached here.
     */
    private void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the layout's children directly to this
        // ConstraintLayout, so lookups on view and on this find the same children.
        View view = inflate(context, R.layout.view_takeoutorderinfo, this);
        infoIcon = view.findViewById(R.id.infoIcon);
        orderPayTimeTitle = view.findViewById(R.id.orderPayTimeTitle);
        orderPayTypeTitle = view.findViewById(R.id.orderPayTypeTitle);
        orderPayTime1 = view.findViewById(R.id.orderPayTime1);
        orderPayType1 = view.findViewById(R.id.orderPayType1);
        orderPayTimeTitle1 = view.findViewById(R.id.orderPayTimeTitle1);
        orderPayTypeTitle1 = view.findViewById(R.id.orderPayTypeTitle1);
        rderPayTimeGroup1 = view.findViewById(R.id.rderPayTimeGroup1);
        rderPayTypeGroup1 = view.findViewById(R.id.rderPayTypeGroup1);
        moreGroup = view.findViewById(R.id.moreGroup);
        // moreCount is bound to the foodCount id, not to a view of its own name.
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
        takeoutPriceText = view.findViewById(R.id.takeoutPrice);
        takeoutSendPriceText = view.findViewById(R.id.sendPrice);
        takeoutPriceGroup = view.findViewById(R.id.takeoutPriceGroup);
        storeNameText = view.findViewById(R.id.infoTitle);
        recyclerView = view.findViewById(R.id.rv_coupon);
        discountPrice = view.findViewById(R.id.discountPrice);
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
        sendLayout = view.findViewById(R.id.sendLayout);
        lineb = view.findViewById(R.id.lineb);

        // The coupon list is vertical; its adapter is only set later in setData, and only when the
        // order has coupons.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The send layout and the price tip layer open the same explanatory dialog; its confirm
        // callback is empty, so closing it has no further effect.
        sendLayout.setOnClickListener(v -> {
            MakesureDialog.create(context, "配送费由商家自定义设置，与配送距离、难度、时段、天气，运力、商品（数量、价格）等因素景响无关，最终以订单结算页显示的配送费金额为准。", new MakesureDialog.OnMakeSureListener() {
                @Override
                public void onMakeSure(boolean confirm) {

                }
            }, "配送费说明", true).show();
        });
        priceTipLayer.setOnClickListener(v -> {
            MakesureDialog.create(context, "配送费由商家自定义设置，与配送距离、难度、时段、天气，运力、商品（数量、价格）等因素景响无关，最终以订单结算页显示的配送费金额为准。", new MakesureDialog.OnMakeSureListener() {
                @Override
                public void onMakeSure(boolean confirm) {

                }
            }, "配送费说明", true).show();

        });

        // Taps on the packing-fee title and the send price icon are only forwarded to
        // onPackPriceListener, so setOnPackPriceListener must have been called first.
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

        // Starts a single chat with the first customer-service entry in companyBean.data, or shows
        // a toast when there are none; companyBean comes from setCompanyData.
        conversation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(companyBean.data == null || companyBean.data.isEmpty()){
                    ToastUtils.show(context,"该商家没有设置客服人员");
                }else{
                    if (companyBean.data.size() > 0) {
                        // The chat targets the first entry's imUserId, and the view's context is
                        // cast to Activity for StartConversationUtils.
                        Conversation conversation = new Conversation(Conversation.ConversationType.Single, companyBean.data.get(0).imUserId,0);
                        StartConversationUtils.sendMessage(companyBean.data.get(0).junbanNumber,
                                companyBean.data.get(0).empName,companyBean.data.get(0).empPhone,"","5",conversation, (Activity) context);

                    }
                }

            }
        });
        // Calling is delegated to callListener, and only when the company has at least one
        // customer-service entry; the empty case shows the same toast as the chat button.
        call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(companyBean.data == null || companyBean.data.isEmpty()){
                    ToastUtils.show(context,"该商家没有设置客服人员");
                }else{
                    callListener.onCall();
                }
            }
        });


    }

    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }
    /**
     * Implemented by the host to place the call; this view only checks that a contact exists
     * before invoking it.
     */
    public interface CallListener {
        void onCall();
    }

    /**
     * allPrice is reset first because the loop below only adds to it; without the reset a second
     * setData call would double the subtotal.
     */
    public void setData(CreateOrderResultBean dataBean) {
        allPrice = 0;
        infoView.setData(dataBean);
        this.dataBean = dataBean;
        // takeoutInfo is read without a null check, so every order passed in must carry it.
        toolCount.setText(dataBean.takeoutInfo.deliveryTableNum);
        bottomDesc.setText(dataBean.takeoutInfo.deliveryInfo);
        orderNum.setText(dataBean.serial);
        orderTime.setText(dataBean.createDate);
        // The seller image is stored as JSON, and the icon is loaded only when parsing yields a
        // FilePicBean; otherwise the previous image stays.
        FilePicBean filePicBean = ImageLoaderManager.getImageBeanFromJson(dataBean.sellerCompanyImg);
        if (filePicBean != null) {
            ImageUtils.loadRectImage(context, filePicBean.getPreimage(), infoIcon);
        }
        // Only the CANCELED state shows the close-time group, but cancelAt is written to its text
        // in every case.
        if(dataBean.state.equals("CANCELED")){
            orderclose.setVisibility(VISIBLE);
        }else{
            orderclose.setVisibility(GONE);
        }
        orderCloseTime.setText(dataBean.cancelAt);
        storeNameText.setText(dataBean.sellerCompanyName);
        List<CreateOrderResultBean.OrderPayList> payLists = dataBean.orderPayList;
        // With no payment entries, the item list and both first-payment rows are hidden, and the
        // subtotal, coupons, fees and amount due are all left unfilled.
        if (payLists == null || payLists.isEmpty()) {
            foodRecycler.setVisibility(GONE);
            rderPayTypeGroup.setVisibility(GONE);
            rderPayTimeGroup.setVisibility(GONE);
        } else {
            if (payLists.size() >= 1) {
                // A single payment uses generic titles and hides the second row. Two or more
                // entries prefix each title with that entry's payName and show the second row.
                // Entries after index 1 are never displayed.
                if (payLists.size() == 1) {
                    orderPayTimeTitle.setText("支付时间");
                    orderPayTypeTitle.setText("支付方式");
                    rderPayTypeGroup1.setVisibility(GONE);
                    rderPayTimeGroup1.setVisibility(GONE);
                } else {
                    orderPayTimeTitle.setText(dataBean.orderPayList.get(0).payName + "付款时间");
                    orderPayTypeTitle.setText(dataBean.orderPayList.get(0).payName + "付款方式");
                    orderPayTimeTitle1.setText(dataBean.orderPayList.get(1).payName + "付款时间");
                    orderPayTypeTitle1.setText(dataBean.orderPayList.get(1).payName + "付款方式");
                    orderPayTime1.setText(dataBean.orderPayList.get(1).payTime);
                    orderPayType1.setText(dataBean.orderPayList.get(1).payWayName);
                    rderPayTypeGroup1.setVisibility(VISIBLE);
                    rderPayTimeGroup1.setVisibility(VISIBLE);
                }
                orderPayTime.setText(dataBean.orderPayList.get(0).payTime);
                orderPayType.setText(dataBean.orderPayList.get(0).payWayName);
                // The first payment rows are shown only when its payWayName is non-null, even
                // though their texts were written just above.
                if (dataBean.orderPayList.get(0).payWayName != null) {
                    rderPayTypeGroup.setVisibility(VISIBLE);
                    rderPayTimeGroup.setVisibility(VISIBLE);
                } else {
                    rderPayTypeGroup.setVisibility(GONE);
                    rderPayTimeGroup.setVisibility(GONE);
                }
                // Items are taken only from the first payment entry, whatever the other entries
                // contain.
                CreateOrderResultBean.OrderPayList skuLists = payLists.get(0);
                foodSkuList = skuLists.skuList;
                // An empty item list returns early, so allPriceText, coupons, fees and
                // resultPriceText keep whatever they showed before this call.
                if (foodSkuList == null || foodSkuList.isEmpty()) {
                    foodRecycler.setVisibility(GONE);
                    return;
                } else {
                    foodRecycler.setSkuList(foodSkuList);
                    // Only the types DOWN, SKU and TAKEOUT add to the subtotal; other types still
                    // list their items, but allPrice stays 0.
                    if (skuLists.type.equals("DOWN") || skuLists.type.equals("SKU") || skuLists.type.equals("TAKEOUT")) {
                        List<CreateOrderResultBean.OrderPayList.SkuList> skuLists1 = skuLists.skuList;
                        // each item: (sum of spec prices + sku price) * amount
                        for (CreateOrderResultBean.OrderPayList.SkuList skuList : skuLists1) {
                            // Example: specs priced 2.0 and 1.5, a skuPrice of 10.0 and an amount
                            // of 2 give (2.0 + 1.5 + 10.0) * 2 = 27.0 added to allPrice.
                            double specPrice = 0.0;
                            if (skuList.specList != null && !skuList.specList.isEmpty()) {
                                for (StoreFoodListBean.SkuSpecList spec : skuList.specList) {
                                    specPrice += spec.getPrice();
                                }
                            }
                            specPrice += skuList.skuPrice;
                            specPrice = specPrice * skuList.amount;
                            allPrice += specPrice;
                        }
                    }
                }
            }
            // The displayed subtotal is the sum computed above from the items, not a total sent
            // with the order.
            allPriceText.setText(Utils.formate(allPrice));
            // Without coupons, the list, its divider and the discount row are hidden. With
            // coupons, the shown discount is discountPrice plus couponPrice; for example, 3.0 and
            // 5.0 show as -￥ followed by Utils.formate(8.0).
            if (dataBean.couponModList == null || dataBean.couponModList.isEmpty()) {
                recyclerView.setVisibility(GONE);
                lineb.setVisibility(GONE);
                preferLayout.setVisibility(GONE);
            } else {
                recyclerView.setVisibility(VISIBLE);
                OrderCouponAdapter orderCouponAdapter = new OrderCouponAdapter(R.layout.rv_item_coupon_order, dataBean.couponModList);
                recyclerView.setAdapter(orderCouponAdapter);
                double allDiscountPrice = dataBean.discountPrice + dataBean.couponPrice;
                discountPrice.setText("-￥" + Utils.formate(allDiscountPrice));
                TextViewUtils.customTextSize(discountPrice, 0.7f, 0, 2);
                preferLayout.setVisibility(VISIBLE);
            }
            // Fee entries are matched by exact name: one label fills the packing-fee text and the
            // other the send price text. Other names are ignored, and a missing entry leaves its
            // text unchanged.
            if (dataBean.priceModList != null && !dataBean.priceModList.isEmpty()) {
                for (CreateOrderResultBean.PriceMode priceMode : dataBean.priceModList) {
                    if (priceMode.name.equals("打包费")) {
                        takeoutPriceText.setText(Utils.formate(priceMode.value));
                    }
                    if (priceMode.name.equals("配送费")) {
                        takeoutSendPriceText.setText(Utils.formate(priceMode.value));
                    }
                }
            }

            // The amount due comes straight from duePayPrice, not from allPrice minus discounts
            // plus fees.
            resultPriceText.setText(Utils.formate(dataBean.duePayPrice));
        }
    }

    /**
     * Must be called before the chat or call button is tapped, since both handlers read
     * companyBean.data.
     */
    public void setCompanyData(CompanyBean data) {
        this.companyBean = data;
    }
}
