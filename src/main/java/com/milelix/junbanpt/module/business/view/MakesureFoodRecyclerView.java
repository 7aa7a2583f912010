/*
 * Shows the order-confirmation summary for a cart or a created order: the item list, the goods
 * subtotal, packing and delivery fees, coupon rows, the discount row, the payable total and, for
 * reservations, a deposit. Data comes in through setCarDatas or setTakeoutDatas, which both end in
 * setSkuList; that call stores the items, reserveType and allPrice, which setPrice and setCompany
 * then read. setPrice's reservation branch needs storeDetailBean, so setCompany must run before
 * it. The coupon setters only change row visibility and text, and user taps are passed out through
 * the coupon and fee listener interfaces.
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
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.adapter.OrderInfoFoodAdapter;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.bean.SubUseCouponBean;
import com.milelix.junbanpt.module.business.bean.UseCouponBean;
import com.milelix.junbanpt.module.business.view.order.FoodRecyclerView;
import com.milelix.junbanpt.module.business.vm.ShopMenuContentHelper;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.Utils;
import com.milelix.junbanpt.utils.imageloader.ImageLoaderManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates its own layout into itself, so the inflated views are children of this
 * ConstraintLayout, and keeps the price state as public fields that callers can read back.
 */
public class MakesureFoodRecyclerView extends ConstraintLayout {
    /**
     * Packing fee: the packing-fee entry in setTakeoutDatas, or the summed per-item package prices
     * in setCarDatas; added into totalPrice only for reserveType 3.
     */
    public double takeoutPrice;
    /**
     * Goods subtotal from getTotalPrice, with spec surcharges included and before any discount.
     */
    public double allPrice;
    Context context;
    public TextView allPriceText;
    public TextView resultPriceText;
    public TextView takeoutPriceText;
    public TextView foodTitleText, takeoutSendPriceText;
    public TextView storeNameText;
    public TextView moreCount;
    public TextView discountPrice;
    public TextView priceTip;

    private ImageView infoIcon;
    private ImageView sendPriceIcon;
    private View lineb1;

    private Layer priceTipLayer;
    public Group preferLayout;
    public Group returnLayout;
    public Group certifyLayout;
    public Group subLayout;
    public Group earlypayGroup, reservePriceGroup;
    public Group takeoutPriceGroup, takeoutTitleGroup;
    public Group moreGroup;
    public FoodRecyclerView foodRecycler;

    public TextView certifyPriceTitle, certifyPrice;
    public TextView returnPriceTitle, returnPrice;
    public TextView subPriceTitle, subPrice;
    public TextView earlyPayPercent;
    public TextView earlyPayPriceText;
    /**
     * Deposit amount: (allPrice, or allPrice minus priceCut) times the store deposit percent,
     * rounded to the store's scale.
     */
    public double earlyPayPrice;
    /**
     * Payable amount for reserveType 3 only, set by setPrice as totalPrice minus priceCut.
     */
    public double resultPrice;
    public List<CreateOrderResultBean.OrderPayList.SkuList> datas;
    public OrderInfoFoodAdapter adapter;
    /**
     * Id of the currently shown merchant coupon; the empty string means none is selected.
     */
    public String certifyId = "";
    public MakesureFoodRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MakesureFoodRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public void setChangeCouponListener(OnChangeCouponListener onChangeCouponListener) {
        this.onChangeCouponListener = onChangeCouponListener;
    }

    public OnChangeCouponListener onChangeCouponListener;

    /**
     * Binds every child view once and wires the click handlers; the handlers read the listener
     * fields when tapped, so listeners can be set after construction.
     */
    private void init(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.view_foodrecycler, this);
        moreGroup = view.findViewById(R.id.moreGroup);
        moreCount = view.findViewById(R.id.foodCount);
        infoIcon = view.findViewById(R.id.infoIcon);
        allPriceText = view.findViewById(R.id.allPrice);
        resultPriceText = view.findViewById(R.id.resultPrice);
        earlyPayPriceText = view.findViewById(R.id.earlyPayPrice);
        foodRecycler = view.findViewById(R.id.foodListRecycler);
        foodTitleText = view.findViewById(R.id.foodTitle);
        takeoutTitleGroup = view.findViewById(R.id.takeoutTopGroup);
        takeoutPriceText = view.findViewById(R.id.takeoutPrice);
        takeoutSendPriceText = view.findViewById(R.id.sendPrice);
        takeoutPriceGroup = view.findViewById(R.id.takeoutPriceGroup);
        priceTip = view.findViewById(R.id.priceTip);
        sendPriceIcon = view.findViewById(R.id.sendPriceIcon);
        lineb1 = view.findViewById(R.id.lineb1);
        earlypayGroup = view.findViewById(R.id.earlyPayGroup);
        storeNameText = view.findViewById(R.id.infoTitle);
        reservePriceGroup = view.findViewById(R.id.reservePriceGroup);
        earlyPayPercent = view.findViewById(R.id.earlyPayPercent);
        priceTipLayer = view.findViewById(R.id.priceTipLayer);
        subLayout = view.findViewById(R.id.subLayout);
        certifyLayout = view.findViewById(R.id.certifyLayout);
        returnLayout = view.findViewById(R.id.turnLayout);
        preferLayout = view.findViewById(R.id.preferLayout);
        certifyPriceTitle = view.findViewById(R.id.certifyPriceTitle);
        subPrice = view.findViewById(R.id.subPrice);
        subPriceTitle = view.findViewById(R.id.subPriceTitle);
        certifyPrice = view.findViewById(R.id.certifyPrice);
        returnPriceTitle = view.findViewById(R.id.turnPriceTitle);
        returnPrice = view.findViewById(R.id.turnPrice);
        discountPrice = view.findViewById(R.id.discountPrice);
        // Passes the current coupon id (empty when none is selected) so the receiver knows which
        // coupon is being replaced.
        certifyPrice.setOnClickListener(v -> {
            onChangeCouponListener.onChangeCouponListener(certifyId);
        });
        sendPriceIcon.setOnClickListener(v -> {
            // The dialog's confirm callback does nothing; the dialog only explains how the
            // delivery fee is set.
            MakesureDialog.create(context, "配送费由商家自定义设置，与配送距离、难度、时段、天气，运力、商品（数量、价格）等因素景响无关，最终以订单结算页显示的配送费金额为准。", new MakesureDialog.OnMakeSureListener() {
                @Override
                public void onMakeSure(boolean makeSure) {

                }
            }, "配送费说明", true).show();
        });
        // The fee-tip tap is forwarded unchanged; what it shows is left to the registered
        // OnFeeListener.
        priceTipLayer.setOnClickListener(v -> {
            onFeeListener.onFeeListener();
        });
    }

    public interface OnChangeCouponListener {
        public void onChangeCouponListener(String oldId);
    }

    public interface OnFeeListener {
        public void onFeeListener();
    }

    public OnFeeListener onFeeListener;

    public void setFeeListener(OnFeeListener onFeeListener) {
        this.onFeeListener = onFeeListener;
    }

    private boolean showingMore = false;
    /**
     * 3 is takeout, 2 is a reservation with a deposit, and 1 or anything else gets the default
     * layout; set by setSkuList and read later by setPrice and setCompany.
     */
    public int reserveType;

    /**
     * Stores the items, fills the list, computes allPrice and then sets the visible totals
     * according to reserveType; price is the delivery fee and is used only for type 3.
     */
    public void setSkuList(List<CreateOrderResultBean.OrderPayList.SkuList> datas, int reserveType, double price) {
        this.reserveType = reserveType;
        this.datas = datas;
        foodRecycler.setSkuList(datas);
        double allPrice = getTotalPrice();
        this.allPrice = allPrice;
        allPriceText.setText(Utils.formate(allPrice));
        // Type 2 sets no result text here, because setCompany and setPrice fill it once the
        // deposit percent is known.
        switch (this.reserveType) {
            case 2:
                break;
            case 3:
                lineb1.setVisibility(View.GONE);
                takeoutSendPriceText.setText(Utils.formate(price));
                takeoutPriceText.setText(Utils.formate(takeoutPrice));
                // Example: subtotal 27, delivery 3, packing 1 gives a totalPrice of 31; setPrice
                // later subtracts the discount from this value.
                totalPrice = allPrice + price + takeoutPrice;
                resultPriceText.setText(Utils.formate(totalPrice));
                break;
            // Types other than 2 and 3 show the subtotal as the result and hide all three coupon
            // rows, so later coupon setters can show them again.
            default:
                resultPriceText.setText(Utils.formate(allPrice));
                lineb1.setVisibility(View.GONE);
                subLayout.setVisibility(View.GONE);
                certifyLayout.setVisibility(View.GONE);
                returnLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Picks the first available coupon as the default selection; a null or empty list clears the
     * id and hides the row.
     */
    public void setVouponList(List<UseCouponBean.DataDTO.AvailableListDTO> voupons) {
        if (voupons == null || voupons.isEmpty()) {
            certifyId = "";
            certifyLayout.setVisibility(View.GONE);
        } else {
            certifyId = voupons.get(0).getId();
            certifyLayout.setVisibility(View.VISIBLE);
            lineb1.setVisibility(View.VISIBLE);
            certifyPriceTitle.setText("商家代金券");
            certifyPrice.setText("-￥" + voupons.get(0).getDiscountPrice());
        }
    }
    /**
     * Unlike setVouponList, the row stays visible for null so the user can still tap it to choose
     * a coupon.
     */
    public void setVoupon(UseCouponBean.DataDTO.AvailableListDTO voupon) {
        certifyLayout.setVisibility(View.VISIBLE);
        if (voupon != null) {
            certifyId = voupon.getId();
            lineb1.setVisibility(View.VISIBLE);
            certifyPriceTitle.setText("商家代金券");
            certifyPrice.setText("-￥" + voupon.getDiscountPrice());
        } else {
            certifyPrice.setText("选择代金券");
            certifyId = "";
        }
    }

    /**
     * Subtotal plus delivery and packing, only computed for reserveType 3; it stays at its last
     * value (0 at first) for other types.
     */
    public double totalPrice;

    /**
     * Shows the discount row and recomputes the payable amount; for types 1 and 2 it also
     * recomputes the deposit, so storeDetailBean must already be set by setCompany.
     */
    public void setPrice(double priceCut) {
        discountPrice.setText("-¥" + Utils.formate(priceCut));
        // Exact comparison with zero: only a cut of exactly 0 hides the row; any nonzero value
        // shows it.
        if (priceCut == 0) {
            preferLayout.setVisibility(View.GONE);
        } else {
            lineb1.setVisibility(View.VISIBLE);
            preferLayout.setVisibility(View.VISIBLE);
        }
        switch (reserveType) {
            case 1:
            case 2:
                // Example: allPrice 27.15 and priceCut 5 give 22.15; with a 30% deposit, 22.15 ×
                // 30 / 100 = 6.645.
                double resultprice = allPrice - priceCut;
                resultPriceText.setText(Utils.formate(resultprice));
                // The string form of each double is used, so the BigDecimal holds the decimal
                // digits that Double.toString prints rather than the exact binary value.
                BigDecimal b1 = new BigDecimal("" + resultprice);
                BigDecimal b2 = new BigDecimal("" + storeDetailBean.getDeposit());
                // Dividing by 100 always gives a finite decimal, so divide without a scale or
                // rounding mode cannot throw here.
                b1 = b1.multiply(b2).divide(new BigDecimal("100"));
                // Rounding method must be non-null; "UP" gives 6.645 → 6.65 at scale 2, "DOWN"
                // gives 6.64, and any other value falls back to half-up, which gives 6.65.
                if (storeDetailBean.getRoundingMethod().equals("UP")) {
                    earlyPayPrice = b1.setScale(storeDetailBean.getScale(), BigDecimal.ROUND_UP).doubleValue();
                } else if (storeDetailBean.getRoundingMethod().equals("DOWN")) {
                    earlyPayPrice = b1.setScale(storeDetailBean.getScale(), BigDecimal.ROUND_DOWN).doubleValue();
                } else {
                    earlyPayPrice = b1.setScale(storeDetailBean.getScale(), BigDecimal.ROUND_HALF_UP).doubleValue();
                }
                earlyPayPriceText.setText(Utils.formate(earlyPayPrice));
                break;
            case 3:
                // Relies on totalPrice from the last setSkuList call with type 3.
                resultPrice = totalPrice - priceCut;
                resultPriceText.setText(Utils.formate(resultPrice));
                break;
        }
    }


    /**
     * Sets the return-coupon and subtract-coupon rows separately, each shown or hidden by whether
     * its part is present; a null argument leaves both rows as they were.
     */
    public void setSubVoupon(SubUseCouponBean.DataDTO subtractCouponDTOList) {
        if (subtractCouponDTOList != null) {
            if (subtractCouponDTOList.getReturnCoupon() != null) {
                lineb1.setVisibility(View.VISIBLE);
                returnLayout.setVisibility(View.VISIBLE);
                // The title shows the threshold and the amount returned, and the right column
                // repeats the returned amount.
                returnPriceTitle.setText("店铺满" + subtractCouponDTOList.getReturnCoupon().getCouponReturnPrice() + "返" + subtractCouponDTOList.getReturnCoupon().getDiscountPrice());
                returnPrice.setText("返￥" + subtractCouponDTOList.getReturnCoupon().getDiscountPrice());
            } else {
                returnLayout.setVisibility(View.GONE);
            }
            if (subtractCouponDTOList.getSubtractCoupon() != null) {

                lineb1.setVisibility(View.VISIBLE);
                subLayout.setVisibility(View.VISIBLE);
                subPriceTitle.setText("店铺满" + subtractCouponDTOList.getSubtractCoupon().getRequirePrice() + "减" + subtractCouponDTOList.getSubtractCoupon().getDiscountPrice());
                subPrice.setText("-￥" + subtractCouponDTOList.getSubtractCoupon().getDiscountPrice());
            } else {
                subLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows a single chosen subtract coupon, or hides its row when it is null; the return row is
     * not touched.
     */
    public void setSubUseVoupon(SubUseCouponBean.DataDTO.SubtractCouponDTO subtractCouponDTO) {
        if (subtractCouponDTO != null) {
            lineb1.setVisibility(View.VISIBLE);
            subLayout.setVisibility(View.VISIBLE);
            subPriceTitle.setText("店铺满" + subtractCouponDTO.getRequirePrice() + "减" + subtractCouponDTO.getDiscountPrice());
            subPrice.setText("-￥" + subtractCouponDTO.getDiscountPrice());
        } else {
            subLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Set only by setCompany; supplies the deposit percent, rounding scale and rounding method.
     */
    StoreDetailBean storeDetailBean;

    /**
     * Switches the layout to takeout mode, pulls the packing and delivery fees out of the order's
     * price list and forwards the first pay list's items to setSkuList.
     */
    public void setTakeoutDatas(CreateOrderResultBean orderResultBean, int reserveType) {
        takeoutTitleGroup.setVisibility(VISIBLE);
        foodTitleText.setVisibility(INVISIBLE);
        takeoutPriceGroup.setVisibility(View.VISIBLE);
        reservePriceGroup.setVisibility(View.GONE);
        earlypayGroup.setVisibility(View.GONE);
        storeNameText.setText(orderResultBean.sellerCompanyName);
        double sendPrice = 0;
        // Entries are matched by their exact name; if a name appears twice the later value wins, a
        // missing delivery entry leaves sendPrice at 0, and a missing packing entry keeps the
        // previous takeoutPrice.
        for (CreateOrderResultBean.PriceMode priceMode : orderResultBean.priceModList) {
            if (priceMode.name.equals("打包费")) {
                takeoutPrice = priceMode.value;
            }
            if (priceMode.name.equals("配送费")) {
                sendPrice = priceMode.value;
            }
        }
        // Only the first entry of orderPayList is used; the list must hold at least one entry.
        setSkuList(orderResultBean.orderPayList.get(0).skuList, reserveType, sendPrice);
    }

    /**
     * Builds the summary from cart entries before any order exists; the layout chosen here matches
     * the reserveType branches in setSkuList.
     */
    public void setCarDatas(List<ShopCarContentBean> dataList, int reserveType, double price) {
        if (reserveType == 3) {
            takeoutTitleGroup.setVisibility(VISIBLE);
            foodTitleText.setVisibility(INVISIBLE);
            takeoutPriceGroup.setVisibility(View.VISIBLE);
            reservePriceGroup.setVisibility(View.GONE);
            earlypayGroup.setVisibility(View.GONE);
            storeNameText.setText(ShopMenuContentHelper.getInstance().storeName);
        } else if (reserveType == 2) {
            foodTitleText.setVisibility(View.VISIBLE);
            takeoutTitleGroup.setVisibility(INVISIBLE);
            takeoutPriceGroup.setVisibility(View.GONE);
            earlypayGroup.setVisibility(View.VISIBLE);
        } else {
            takeoutPriceGroup.setVisibility(View.GONE);
            reservePriceGroup.setVisibility(View.GONE);
            preferLayout.setVisibility(View.GONE);
            earlypayGroup.setVisibility(View.GONE);
        }
        List<CreateOrderResultBean.OrderPayList.SkuList> datas = new ArrayList<>();
        BigDecimal packagePrice = new BigDecimal(0);
        // Per entry, package price × count is added to packagePrice; for example, 2 items at a
        // package price of 0.5 add 1.0.
        for (ShopCarContentBean carBean : dataList) {
            StoreFoodListBean foodBean = carBean.getFoodBean();
            BigDecimal skuPrice = new BigDecimal(foodBean.getSkuPrice());
            BigDecimal amount = new BigDecimal(carBean.getSkuCount());
            skuPrice.multiply(amount);
            BigDecimal packagePricetemp = amount.multiply(new BigDecimal(carBean.getFoodBean().getPackagePrice()));
            packagePrice = packagePrice.add(packagePricetemp);
            Gson gson = new Gson();
            // The spec string is cart JSON parsed into spec entries; a null string yields a null
            // list, which getTotalPrice treats the same as no specs.
            List<StoreFoodListBean.SkuSpecList> specList = gson.fromJson(carBean.getSkuSpec(), new TypeToken<List<StoreFoodListBean.SkuSpecList>>() {
            }.getType());
            datas.add(new CreateOrderResultBean.OrderPayList.SkuList(carBean.getSkuCount(), carBean.getSkuId(), skuPrice.doubleValue(), foodBean.getSkuMainImage(), foodBean.getSkuName(), specList));
            LogUtils.e("carBean", "carBea=====n" + carBean.getFoodBean().getPackagePrice());
        }
        // The summed package prices become the packing fee that setSkuList adds for takeout.
        takeoutPrice = packagePrice.doubleValue();
        setSkuList(datas, reserveType, price);
    }

    /**
     * Sums (skuPrice + all spec prices) × amount over datas; for example, price 10 with specs 2
     * and 1.5 and amount 2 gives 13.5 × 2 = 27. Requires datas to be set.
     */
    private double getTotalPrice() {
        double total = 0;
        BigDecimal buyPrice = new BigDecimal(0.0);
        double mainPrice;
        BigDecimal amountPrice;
        for (CreateOrderResultBean.OrderPayList.SkuList mainListBean : datas) {
            if (mainListBean.specList != null && !mainListBean.specList.isEmpty()) {
                double specPrice = 0.0;
                for (StoreFoodListBean.SkuSpecList list : mainListBean.specList) {
                    specPrice += list.getPrice();
                }
                mainPrice = mainListBean.skuPrice + specPrice;
                // new BigDecimal(double) takes the exact binary value of the double; the sum is
                // turned back into a double only at the end.
                amountPrice = new BigDecimal(mainPrice).multiply(new BigDecimal(mainListBean.amount));
                buyPrice = buyPrice.add(amountPrice);
            } else {
                mainPrice = mainListBean.skuPrice;
                amountPrice = new BigDecimal(mainPrice).multiply(new BigDecimal(mainListBean.amount));
                buyPrice = buyPrice.add(amountPrice);
            }
        }
        total = buyPrice.doubleValue();
        return total;
    }


    /**
     * Hands the adapter only the first three items, or all of them when there are fewer than
     * three.
     */
    private void showLessData() {
        List<CreateOrderResultBean.OrderPayList.SkuList> datas_1 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (i < 3) {
                datas_1.add(datas.get(i));
            }
        }
        adapter.setDatas(datas_1);
    }

    /**
     * Stores the store settings, shows the deposit percent and logo, and for type 2 computes the
     * deposit from the full subtotal, since no discount has been applied at this point.
     */
    public void setCompany(StoreDetailBean storeDetail) {
        this.storeDetailBean = storeDetail;
        earlyPayPercent.setText(storeDetail.getDeposit() + "%");
        FilePicBean imageBeanFromJson = ImageLoaderManager.getImageBeanFromJson(storeDetail.getLogoImage());
        // The logo is loaded only when the JSON parses to an image entry; otherwise the icon is
        // left as it was.
        if (imageBeanFromJson != null) {
            ImageUtils.loadRectImage(context, imageBeanFromJson.getPreimage(), infoIcon);
        }
        // Uses allPrice from the preceding setSkuList, so the items must be set first; the
        // rounding here matches setPrice's reservation branch.
        if (reserveType == 2) {
            resultPriceText.setText(Utils.formate(allPrice));
            storeDetail.getDeposit();
            BigDecimal b1 = new BigDecimal("" + allPrice);
            BigDecimal b2 = new BigDecimal("" + storeDetail.getDeposit());
            b1 = b1.multiply(b2).divide(new BigDecimal("100"));
            if (storeDetailBean.getRoundingMethod().equals("UP")) {
                earlyPayPrice = b1.setScale(storeDetail.getScale(), BigDecimal.ROUND_UP).doubleValue();
            } else if (storeDetailBean.getRoundingMethod().equals("DOWN")) {
                earlyPayPrice = b1.setScale(storeDetail.getScale(), BigDecimal.ROUND_DOWN).doubleValue();
            } else {
                earlyPayPrice = b1.setScale(storeDetail.getScale(), BigDecimal.ROUND_HALF_UP).doubleValue();
            }
            earlyPayPriceText.setText(Utils.formate(earlyPayPrice));
        }
    }
}
