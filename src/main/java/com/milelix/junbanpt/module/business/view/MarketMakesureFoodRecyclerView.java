/*
 * A compound order-confirmation view that lists the ordered SKUs, the store name and the price
 * breakdown: item total, packaging fee, delivery fee, coupon and discount rows, and the final
 * amount. Data comes in through setTakeoutDatas (a server order result) or setCarDatas (cart
 * contents). Both end in setSkuList, which computes allPrice and totalPrice; setPrice then
 * subtracts a discount to give resultPrice. The coupon setters show or hide their rows and the
 * lineb1 divider. Taps are forwarded to listener interfaces that the host must set, and setPrice
 * must come after the data setters because it reads totalPrice.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.adapter.OrderInfoFoodAdapter;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.bean.SubUseCouponBean;
import com.milelix.junbanpt.module.business.bean.UseCouponBean;
import com.milelix.junbanpt.module.business.view.order.FoodRecyclerView;
import com.milelix.junbanpt.module.business.vm.ShopMenuContentHelper;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MarketMakesureFoodRecyclerView extends ConstraintLayout {


    private ImageView conversation;
    private ImageView call;
    /**
     * The click handlers call these listeners without checking them, so each one must be set
     * before the user can tap the matching view.
     */
    public OnCallListener onCallListener;
    public OnMesgListener onMesgListener;
    public OnfoodTitleListener onfoodTitleListener;
    public OnChangeCouponListener onChangeCouponListener;
    public OnFeeListener onFeeListener;

    public interface OnCallListener {
        void OnCallListener();
    }

    public interface OnMesgListener {
        void OnMesgListener();
    }

    public interface OnfoodTitleListener {
        void OnfoodTitleListener();
    }

    public interface OnChangeCouponListener {
        /**
         * Receives certifyId, the id of the voucher currently shown, so the host can open a picker
         * with that voucher preselected.
         */
        void onChangeCouponListener(String certifyId);
    }

    public interface OnFeeListener {
        void onFeeListener();
    }

    public void setChangeCouponListener(OnChangeCouponListener onChangeCouponListener) {
        this.onChangeCouponListener = onChangeCouponListener;
    }

    public void setFeeListener(OnFeeListener onFeeListener){
        this.onFeeListener = onFeeListener;
    }

    public void setfoodTitleListener(OnfoodTitleListener onfoodTitleListener) {
        this.onfoodTitleListener = onfoodTitleListener;

    }

    public void setCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }

    public void setMsgListener(OnMesgListener onMesgListener) {
        this.onMesgListener = onMesgListener;
    }

    public OrderInfoFoodAdapter adapter;

    /**
     * Never changed here; showLessData below trims the list to three rows on its own.
     */
    private boolean showingMore = false;
    public Group moreGroup;
    public TextView moreCount;
    public TextView allPriceText, resultPriceText;
    public TextView earlyPayPriceText;
    public double earlyPayPrice;
    public FoodRecyclerView foodRecycler;
    //外卖
    public TextView foodTitleText;
    public Group takeoutTitleGroup;
    public Group takeoutPriceGroup;
    public TextView takeoutPriceText;
    public TextView takeoutSendPriceText;
    //预定
    public TextView priceTip;
    public TextView discountPrice;
    private ImageView sendPriceIcon;
    private View lineb1;
    public Group earlypayGroup;
    public TextView storeNameText;
    public Group reservePriceGroup;
    public TextView earlyPayPercent;
    private Layer priceTipLayer;
    /**
     * allPrice is the item total, totalPrice adds delivery and packaging to it, and resultPrice is
     * totalPrice minus the setPrice discount. takeoutPrice holds the packaging fee and must be set
     * before setSkuList reads it.
     */
    public double totalPrice, allPrice, resultPrice, takeoutPrice;
    /**
     * Stores the takeout or reservation mode passed to setSkuList; this file only stores it.
     */
    public int reserveType;
    //预定视图
    public Group subLayout;
    public Group certifyLayout;
    public Group returnLayout;
    public Group preferLayout;
    public TextView certifyPriceTitle;
    public TextView subPrice;
    public TextView subPriceTitle;
    public TextView certifyPrice;
    public TextView returnPriceTitle;
    public TextView returnPrice;
    /**
     * Empty until setVouponList or setVoupon shows a voucher; it is then that voucher's id.
     */
    public String certifyId = "";
    public List<CreateOrderResultBean.OrderPayList.SkuList> datas;
    StoreDetailBean storeDetailBean;

    public MarketMakesureFoodRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public MarketMakesureFoodRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // Inflates the layout with this view as parent and attaches it, so every findViewById
        // below searches the inflated children.
        View inflate = inflate(context, R.layout.view_market_foodrecycler, this);

        moreGroup = inflate.findViewById(R.id.moreGroup);

        conversation = inflate.findViewById(R.id.conversation);
        call = inflate.findViewById(R.id.call);
        moreCount = inflate.findViewById(R.id.foodCount);
        allPriceText = inflate.findViewById(R.id.allPrice);
        resultPriceText = inflate.findViewById(R.id.resultPrice);
        earlyPayPriceText = inflate.findViewById(R.id.earlyPayPrice);
        foodRecycler = inflate.findViewById(R.id.foodListRecycler);
        foodTitleText = inflate.findViewById(R.id.foodTitle);
        takeoutTitleGroup = inflate.findViewById(R.id.takeoutTopGroup);
        takeoutPriceText = inflate.findViewById(R.id.takeoutPrice);
        takeoutSendPriceText = inflate.findViewById(R.id.sendPrice);
        takeoutPriceGroup = inflate.findViewById(R.id.takeoutPriceGroup);
        priceTip = inflate.findViewById(R.id.priceTip);
        sendPriceIcon = inflate.findViewById(R.id.sendPriceIcon);
        lineb1 = inflate.findViewById(R.id.lineb1);
        earlypayGroup = inflate.findViewById(R.id.earlyPayGroup);
        storeNameText = inflate.findViewById(R.id.infoTitle);
        reservePriceGroup = inflate.findViewById(R.id.reservePriceGroup);
        earlyPayPercent = inflate.findViewById(R.id.earlyPayPercent);
        priceTipLayer = inflate.findViewById(R.id.priceTipLayer);
        subLayout = inflate.findViewById(R.id.subLayout);
        certifyLayout = inflate.findViewById(R.id.certifyLayout);
        returnLayout = inflate.findViewById(R.id.turnLayout);
        preferLayout = inflate.findViewById(R.id.preferLayout);
        //预定视图
        certifyPriceTitle = inflate.findViewById(R.id.certifyPriceTitle);
        subPrice = inflate.findViewById(R.id.subPrice);
        subPriceTitle = inflate.findViewById(R.id.subPriceTitle);
        certifyPrice = inflate.findViewById(R.id.certifyPrice);
        returnPriceTitle = inflate.findViewById(R.id.turnPriceTitle);
        returnPrice = inflate.findViewById(R.id.turnPrice);
        discountPrice = inflate.findViewById(R.id.discountPrice);
        call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallListener.OnCallListener();
            }
        });
        conversation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMesgListener.OnMesgListener();
            }
        });
        storeNameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onfoodTitleListener.OnfoodTitleListener();
            }
        });
        certifyPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onChangeCouponListener.onChangeCouponListener(certifyId);
            }
        });

        sendPriceIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a purely informational dialog explaining how the delivery fee is set; the
                // confirm callback does nothing.
                MakesureDialog makesureDialog = MakesureDialog.create(context, "配送费由商家自定义设置，与配送距离、难度、时段、天气，运力、商品（数量、价格）等因素景响无关，最终以订单结算页显示的配送费金额为准。", new MakesureDialog.OnMakeSureListener() {
                    @Override
                    public void onMakeSure(boolean check) {

                    }
                },"配送费说明",true);
                makesureDialog.show();
            }
        });
        priceTipLayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onFeeListener.onFeeListener();
            }
        });
    }

    /**
     * Shows the items, then computes the totals. For example, allPrice 30, sendPrice 5 and
     * takeoutPrice 2 give totalPrice 37. The delivery fee text uses String.valueOf rather than
     * Utils.formate, so 5 shows as "5.0".
     */
    public void setSkuList(List<CreateOrderResultBean.OrderPayList.SkuList> skuLists, int resvePriceStatus, double sendPrice) {
        this.reserveType = resvePriceStatus;
        datas = skuLists;
        foodRecycler.setSkuList(datas);

        // getTotalPrice iterates datas, which was assigned just above, so that assignment must
        // stay first.
        allPrice = getTotalPrice();

        allPriceText.setText(Utils.formate(allPrice));

        // The divider is hidden on every reload; the coupon and discount setters turn it back on
        // when they show a row.
        lineb1.setVisibility(View.GONE);

        takeoutSendPriceText.setText(String.valueOf(sendPrice));
        takeoutPriceText.setText(String.valueOf(takeoutPrice));

        // The displayed total covers items, delivery and packaging only. setPrice later overwrites
        // this text with the discounted amount.
        totalPrice = allPrice + sendPrice + takeoutPrice;
        resultPriceText.setText(Utils.formate(totalPrice));
    }

    /**
     * With no vouchers, the row is hidden. Otherwise it shows the voucher with the largest
     * discount. The comparison is strictly greater, so among equal discounts the first one wins:
     * "5", "8", "8" selects index 1. A discount string that cannot be parsed makes
     * Double.parseDouble throw NumberFormatException.
     */
    public void setVouponList(List<UseCouponBean.DataDTO.AvailableListDTO> availableListDTOS) {


        if (availableListDTOS == null || availableListDTOS.isEmpty()) {
            certifyLayout.setVisibility(GONE);
        } else {

            double discountPrice = Double.parseDouble(availableListDTOS.get(0).getDiscountPrice());

            int p = 0;
            for (int i = 0; i < availableListDTOS.size(); i++) {
                if (Double.parseDouble(availableListDTOS.get(i).getDiscountPrice()) > discountPrice) {
                    p = i;
                    discountPrice = Double.parseDouble(availableListDTOS.get(i).getDiscountPrice());
                }
            }

            certifyId = availableListDTOS.get(p).getId();
            certifyLayout.setVisibility(VISIBLE);
            lineb1.setVisibility(VISIBLE);
            certifyPriceTitle.setText("商家代金券");
            certifyPrice.setText("-￥" + availableListDTOS.get(p).getDiscountPrice());
        }


    }

    /**
     * Shows the spend-X-save-Y row when a subtract coupon exists, with the title built from its
     * require and discount prices; a null coupon hides the row.
     */
    public void setSubUseVoupon(SubUseCouponBean.DataDTO.SubtractCouponDTO subtractCoupon) {
        if (subtractCoupon != null) {
            lineb1.setVisibility(VISIBLE);
            subLayout.setVisibility(VISIBLE);
            subPriceTitle.setText("店铺满" + subtractCoupon.getRequirePrice() +"减"+ subtractCoupon.getDiscountPrice());
            subPrice.setText("-￥" + subtractCoupon.getDiscountPrice());
        } else {
            subLayout.setVisibility(GONE);
        }
    }

    /**
     * Shows a voucher the user picked and updates certifyId, or with null clears the text and
     * hides both the row and the divider.
     */
    public void setVoupon(UseCouponBean.DataDTO.AvailableListDTO availableListDTO) {
        if (availableListDTO != null) {

            certifyLayout.setVisibility(VISIBLE);
            lineb1.setVisibility(VISIBLE);
            certifyId = availableListDTO.getId();
            certifyPriceTitle.setText("商家代金券");
            certifyPrice.setText("-￥" + availableListDTO.getDiscountPrice());
        } else {
            certifyPrice.setText("");
            certifyLayout.setVisibility(GONE);
            lineb1.setVisibility(GONE);
        }
    }

    /**
     * The discount text is set even when price is 0, but the row is hidden in that case. For
     * example, totalPrice 37 and price 4 give resultPrice 33. A later setSkuList recomputes
     * totalPrice but does not reapply this discount.
     */
    public void setPrice(double price) {
        discountPrice.setText("-" + "\u00A5" + Utils.formate(price));
        if (price == 0) {
            preferLayout.setVisibility(GONE);
        } else {
            lineb1.setVisibility(VISIBLE);
            preferLayout.setVisibility(VISIBLE);

        }
        resultPrice = totalPrice - price;
        resultPriceText.setText(Utils.formate(resultPrice));

    }

    /**
     * dataDTO must be non-null. The return-coupon row and the subtract-coupon row are each shown
     * or hidden independently, and either one being present turns on the divider.
     */
    public void setSubVoupon(SubUseCouponBean.DataDTO dataDTO) {
        if (dataDTO.getReturnCoupon() != null) {
            lineb1.setVisibility(VISIBLE);
            returnLayout.setVisibility(VISIBLE);
            returnPriceTitle.setText("店铺满" + dataDTO.getReturnCoupon().getCouponReturnPrice()+"返"+dataDTO.getReturnCoupon().getDiscountPrice());
            returnPrice.setText("返￥" + dataDTO.getReturnCoupon().getDiscountPrice());
        } else {
            returnLayout.setVisibility(GONE);
        }

        if (dataDTO.getSubtractCoupon() != null) {
            lineb1.setVisibility(VISIBLE);
            subLayout.setVisibility(VISIBLE);
            subPriceTitle.setText("店铺满" + dataDTO.getSubtractCoupon().getRequirePrice()+"减"+dataDTO.getSubtractCoupon().getDiscountPrice());
            subPrice.setText("-￥" + dataDTO.getSubtractCoupon().getDiscountPrice());
        } else {
            subLayout.setVisibility(GONE);
        }

    }

    /**
     * Switches the view to the takeout layout and reads the fees from priceModList by name. A
     * missing delivery-fee entry leaves sendPrice at 0, and a missing packaging-fee entry leaves
     * takeoutPrice at its previous value. Only the first orderPayList entry's SKUs are shown.
     */
    public void setTakeoutDatas(CreateOrderResultBean data, int takeoutType) {

        takeoutTitleGroup.setVisibility(VISIBLE);
        foodTitleText.setVisibility(INVISIBLE);
        takeoutPriceGroup.setVisibility(VISIBLE);
        reservePriceGroup.setVisibility(GONE);
        earlypayGroup.setVisibility(GONE);

        storeNameText.setText(data.sellerCompanyName);
        double sendPrice = 0.0;

        for (CreateOrderResultBean.PriceMode priceMode : data.priceModList) {

            if (priceMode.name.equals("打包费")) {
                takeoutPrice = priceMode.value;
            }

            if (priceMode.name.equals("配送费")) {
                sendPrice = priceMode.value;
            }
        }

        setSkuList(data.orderPayList.get(0).skuList, takeoutType, sendPrice);
    }

    public void setCarDatas(List<ShopCarContentBean> data, int takeout, double sendPrice, double takeoutPrice) {

        storeNameText.setText(ShopMenuContentHelper.getInstance().storeName);
        // Mode 3 shows the takeout header, mode 2 shows the plain food title, and any other value
        // hides the reservation, discount and early-pay groups. The same value is passed on to
        // setSkuList as reserveType.
        if (takeout == 3) {
            takeoutTitleGroup.setVisibility(VISIBLE);
            foodTitleText.setVisibility(INVISIBLE);
            reservePriceGroup.setVisibility(GONE);
            earlypayGroup.setVisibility(GONE);
        } else if (takeout == 2) {
            foodTitleText.setVisibility(VISIBLE);
            takeoutTitleGroup.setVisibility(INVISIBLE);

        } else {
            reservePriceGroup.setVisibility(GONE);
            preferLayout.setVisibility(GONE);
            earlypayGroup.setVisibility(GONE);
        }

        List<CreateOrderResultBean.OrderPayList.SkuList> carList = new ArrayList<>();
        // Adds up count × package price for each cart row; the sum is not used when calling
        // setSkuList, which instead receives the takeoutPrice argument.
        BigDecimal bigDecima = new BigDecimal(0);
        for (ShopCarContentBean carBean : data) {
            StoreFoodListBean foodListBean = carBean.getFoodBean();
            BigDecimal bigDecimal = new BigDecimal(foodListBean.getSkuPrice());
            BigDecimal bigDecimal1 = new BigDecimal(carBean.getSkuCount());
            bigDecimal.multiply(bigDecimal1);

            BigDecimal bigDecimal3 = new BigDecimal(carBean.getFoodBean().getPackagePrice());
            BigDecimal bigDecima1 = bigDecimal1.multiply(bigDecimal3);
            bigDecima = bigDecima.add(bigDecima1);
            Gson gson = new Gson();
            // Parses the cart row's spec JSON into spec entries, whose prices getTotalPrice adds
            // to each unit price.
            List<StoreFoodListBean.SkuSpecList> skuSpecList = gson.fromJson(carBean.getSkuSpec(), new TypeToken<List<StoreFoodListBean.SkuSpecList>>() {
            }.getType());
            carList.add(new CreateOrderResultBean.OrderPayList.SkuList(carBean.getSkuCount(), carBean.getSkuId(), bigDecimal.doubleValue(), foodListBean.getSkuMainImage(), foodListBean.getSkuName(), skuSpecList));
            LogUtils.e("carBean", "carBea=====n" + carBean.getFoodBean().getPackagePrice());
        }

        // Must be assigned before setSkuList, because setSkuList reads this field when it computes
        // totalPrice.
        this.takeoutPrice = takeoutPrice;
        setSkuList(carList, takeout, sendPrice);
    }

    /**
     * For each SKU, the unit price is the SKU price plus all of its spec prices, multiplied by
     * amount. For example, skuPrice 10 with specs 2 and 3 and amount 2 gives (10 + 2 + 3) × 2 =
     * 30. The sum is kept in BigDecimal and converted to double at the end.
     */
    private double getTotalPrice() {

        BigDecimal total = new BigDecimal(0.0);

        for (CreateOrderResultBean.OrderPayList.SkuList bean : datas) {

            double price = 0.0;

            if (bean.specList != null && !bean.specList.isEmpty()) {
                for (StoreFoodListBean.SkuSpecList specBean : bean.specList) {
                    price += specBean.getPrice();
                }
            }

            price += bean.skuPrice;

            BigDecimal bigDecimal = new BigDecimal(price).multiply(new BigDecimal(bean.amount));

            total = total.add(bigDecimal);
        }

        return total.doubleValue();
    }


    /**
     * Builds a list of at most the first three SKUs in their original order and hands it to
     * adapter.
     */
    private void showLessData() {
        List<CreateOrderResultBean.OrderPayList.SkuList> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (i < 3) {
                list.add(datas.get(i));
            }
        }

        adapter.setDatas(list);
    }

    /**
     * Keeps the store details and shows the deposit as a percentage, so a deposit of 30 displays
     * as "30%".
     */
    public void setCompany(StoreDetailBean storeDetailbean) {
        this.storeDetailBean = storeDetailbean;
        earlyPayPercent.setText(String.valueOf(storeDetailbean.getDeposit())+"%");
    }

}
