/*
 * Renders the item and payment breakdown of an order: two item lists, rounding and discount rows,
 * a coupon list, deposit and balance rows, and the totals. The constructors inflate the layout and
 * bind every view in init, so init must finish before setData, the only entry point that fills
 * anything. setData reads one CreateOrderResultBean and switches Groups and lists visible or gone
 * based on priceModList, orderPayList, initType, state and couponModList. The first pay list feeds
 * foodRecycler and the second feeds newFoodRecycler, and running sums go into allPrice and
 * addPrice. If there are no pay lists, or the first one has no items, the whole view is hidden and
 * nothing after the price-modifier rows is filled.
 */
package com.milelix.junbanpt.module.business.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.adapter.OrderCouponAdapter;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.utils.Utils;

import java.util.List;

/**
 * 预约单的点单视图
 */
public class OrderFoodInfoView extends ConstraintLayout {


    FoodRecyclerView foodRecycler;//不可更改商品
    RecyclerView rv_pay;
    FoodRecyclerView newFoodRecycler;//可更改商品
    TextView foodPriceText;//商品总价
    TextView zhePercentText;//折扣率
    TextView zhePriceText;//商品折扣价格
    TextView moPriceText;//抹零价格
    TextView youhuiPriceText;//优惠价格
    TextView allPriceText;//总价
    TextView earlyPayTitleText;//预约订金支付比例
    TextView earlyPayedPriceText;//订金金额
    TextView earlyPayDescText;//订金已付/应付描述
    TextView earlyUnpayPriceText;//尾款价格
    TextView earlyUnpayDescText;//尾款描述
    TextView newFoodTitle;
    View newFoodLine;

    Group siGroup;//四舍五入折扣
    Group zheGroup;//折扣
    Group moGroup;//抹零
    Group youhuiGroup;//优惠
    Group earlyPayGroup;//订金Group
    Group unpayGroup;//尾款Group
    Group certifyLayout;
    TextView certifyPrice;
    TextView certifyPriceTitle;
    TextView confirmTitle;
    Group returnLayout;
    TextView returnPriceTitle;
    TextView returna;
    Group subLayout;
    TextView subPrice;
    TextView subPriceTitle;
    /**
     * Both sums are only ever increased with += in setData; they start at 0 when the view is
     * created and keep their values between calls.
     */
    double allPrice = 0;//已选择的商品价格
    double addPrice = 0;//新增的商品价格
    TextView siPrice;
    TextView zhePercent;
    RecyclerView recyclerView;

    /**
     * These two fields keep the lists handed to foodRecycler and newFoodRecycler in setData.
     */
    private List<CreateOrderResultBean.OrderPayList.SkuList> foodSkuList;
    private List<CreateOrderResultBean.OrderPayList.SkuList> newFoodSkuList;


    public OrderFoodInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public OrderFoodInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_order_foodview, this);
        foodRecycler = findViewById(R.id.foodRecycler);
        rv_pay = findViewById(R.id.rv_pay);
        newFoodRecycler = findViewById(R.id.newFoodRecycler);
        foodPriceText = findViewById(R.id.allPrice);
        zhePercentText = findViewById(R.id.zhePercent);
        zhePriceText = findViewById(R.id.zhePrice);
        moPriceText = findViewById(R.id.moPrice);
        youhuiPriceText = findViewById(R.id.youhuiPrice);
        allPriceText = findViewById(R.id.resultPrice);
        earlyPayTitleText = findViewById(R.id.earlyPayTitle);
        earlyPayedPriceText = findViewById(R.id.earlyPayPrice);
        earlyUnpayPriceText = findViewById(R.id.unpayPrice);
        earlyUnpayDescText = findViewById(R.id.unpayPriceDesc);
        earlyPayDescText = findViewById(R.id.earlyPayDesc);
        zheGroup = findViewById(R.id.zheGroup);
        siPrice = findViewById(R.id.siPrice);
        moGroup = findViewById(R.id.moGroup);
        siGroup = findViewById(R.id.siGroup);
        youhuiGroup = findViewById(R.id.youhuiGroup);
        earlyPayGroup = findViewById(R.id.earlyPayGroup);
        unpayGroup = findViewById(R.id.unpayGroup);
        newFoodTitle = findViewById(R.id.newFoodTitle);
        newFoodLine = findViewById(R.id.lined);
        // Bound to the same id as zhePercentText, so both fields refer to one view.
        zhePercent = findViewById(R.id.zhePercent);
        recyclerView = findViewById(R.id.rv);
        // A RecyclerView lays out nothing without a layout manager, so both vertical lists get one
        // here, before setData attaches adapters or items.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        rv_pay.setLayoutManager(new LinearLayoutManager(context));

    }

    public void setData(CreateOrderResultBean bean, final int status) {
        List<CreateOrderResultBean.OrderPayList> orderPayList = bean.orderPayList;
        // Price modifiers are matched only by the first character of their name; entries that
        // match neither prefix are ignored. These Groups are only ever made visible here, never
        // hidden, so otherwise the layout's own visibility applies.
        if (bean.priceModList != null && !bean.priceModList.isEmpty()) {
            for (CreateOrderResultBean.PriceMode priceMode : bean.priceModList) {
                if (priceMode.name.startsWith("四")) {
                    siGroup.setVisibility(VISIBLE);
                    siPrice.setText(priceMode.changePrice + "");
                } else if (priceMode.name.startsWith("折")) {
                    zheGroup.setVisibility(VISIBLE);
                    zhePercent.setText(priceMode.value + "%");
                    zhePriceText.setText(priceMode.changePrice + "");
                }
            }
        }
        // This check comes after the modifier rows, so those rows are already filled even when the
        // view is then hidden.
        if (orderPayList == null || orderPayList.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        if (orderPayList.size() >= 1) {
            CreateOrderResultBean.OrderPayList payList = orderPayList.get(0);
            foodSkuList = payList.skuList;
            if (foodSkuList == null || foodSkuList.isEmpty()) {
                setVisibility(GONE);
                return;
            } else {
                foodRecycler.setSkuList(foodSkuList);
                // Only pay lists of type DOWN, SKU or TAKEOUT add to allPrice; other types still
                // show their items in the list.
                if (payList.type.equals("DOWN") || payList.type.equals("SKU") || payList.type.equals("TAKEOUT")) {
                    for (CreateOrderResultBean.OrderPayList.SkuList sku : payList.skuList) {
                        // Unwanted, refunded (refundFlag 1) and gifted items are skipped. Example:
                        // skuPrice 20 with specs priced 2 and 3 and amount 2 gives (20 + 2 + 3) ×
                        // 2 = 50 added to allPrice.
                        if (sku.unwantedFlag == 0 && sku.refundFlag != 1 && sku.giftedFlag == 0) {
                            double mutePrice = 0;
                            if (!(sku.specList == null || sku.specList.isEmpty())) {
                                double price = 0;
                                for (StoreFoodListBean.SkuSpecList skuSpecList : sku.specList) {
                                    price = price + skuSpecList.getPrice();
                                }
                                mutePrice = price + sku.skuPrice;
                            } else {
                                mutePrice = sku.skuPrice;
                            }
                            double allPrices = mutePrice * sku.amount;
                            allPrice += allPrices;
                        }
                    }
                }
            }
        }

        // The second pay list holds the added items. Its list and title appear only when it has
        // items, and its prices are summed into addPrice with the same per-item rule as above.
        if (orderPayList.size() >= 2) {
            CreateOrderResultBean.OrderPayList payList = orderPayList.get(1);
            newFoodSkuList = payList.skuList;
            if (!(newFoodSkuList == null || newFoodSkuList.isEmpty())) {
                newFoodRecycler.setSkuList(newFoodSkuList);
                newFoodRecycler.setVisibility(VISIBLE);
                newFoodTitle.setVisibility(VISIBLE);
            }
            if (newFoodSkuList != null && (payList.type.equals("DOWN") || payList.type.equals("SKU") || payList.type.equals("TAKEOUT"))) {
                for (CreateOrderResultBean.OrderPayList.SkuList sku : newFoodSkuList) {
                    if (sku.unwantedFlag == 0 && sku.refundFlag != 1 && sku.giftedFlag == 0) {
                        double mutePrice = 0;
                        if (!(sku.specList == null || sku.specList.isEmpty())) {
                            double price = 0;
                            for (StoreFoodListBean.SkuSpecList skuSpecList : sku.specList) {
                                price = price + skuSpecList.getPrice();
                            }
                            mutePrice = price + sku.skuPrice;
                        } else {
                            mutePrice = sku.skuPrice;
                        }
                        double allPrices = mutePrice * sku.amount;
                        addPrice += allPrices;
                    }
                }
            }
        }

        // The ONLY_TABLE branch hides the view but does not return, so the coupon and total rows
        // below are still filled. PRE_ORDER only hides the deposit rows.
        if (bean.initType.equals("ONLY_TABLE")) {
            setVisibility(GONE);
        } else if (bean.initType.equals("PRE_ORDER")) {//预定
            earlyPayGroup.setVisibility(GONE);
        } else if (bean.initType.equals("PAY_DOWN")) {//预约
            // The first pay list is used below for the deposit amount when the order is ACCOUNTED.
            CreateOrderResultBean.OrderPayList sOrderPayList = orderPayList.get(0);
            earlyPayGroup.setVisibility(VISIBLE);
            earlyPayTitleText.setText("预约订金支付比例" + bean.reserveInfo.downPercent + "%");
            unpayGroup.setVisibility(GONE);
            // Each pay list of type DOWN fills the deposit row, and every other type fills the
            // balance row. When several entries share a row, the last one's text stays.
            for (CreateOrderResultBean.OrderPayList orderPayList1 : bean.orderPayList) {
                if (orderPayList1.type.equals("DOWN")) {//开台类费用
                    if (orderPayList1.status.equals("SUCCESS")) {
                        earlyPayDescText.setText("已付" + orderPayList1.getPayName());
                    } else {
                        earlyPayDescText.setText("应付" + orderPayList1.getPayName());
                    }
                    earlyPayedPriceText.setText(String.valueOf(orderPayList1.duePayPrice));
                } else {//点单类费用
                    // For RESOLVE orders, the balance row is left as set above. The continue also
                    // skips the ACCOUNTED block, which cannot apply to a RESOLVE state.
                    if (bean.state.equals("RESOLVE")) {
                        continue;
                    }
                    unpayGroup.setVisibility(VISIBLE);
                    if (orderPayList1.status.equals("SUCCESS")) {
                        earlyUnpayDescText.setText("已付" + orderPayList1.getPayName());
                    } else {
                        earlyUnpayDescText.setText("应付" + orderPayList1.getPayName());
                    }
                    earlyUnpayPriceText.setText(String.valueOf(orderPayList1.duePayPrice));
                }

                // For an ACCOUNTED order with accountedFlag 0, the balance row is overwritten with
                // the outstanding label and the SKU due price from getPrice, and the deposit row
                // with the first pay list's due price. This repeats for each entry with the same
                // result.
                if (bean.state.equals("ACCOUNTED")) {
                    if (bean.accountedFlag == 0) {
                        unpayGroup.setVisibility(VISIBLE);
                        earlyUnpayDescText.setText("待付尾款");
                        earlyUnpayPriceText.setText(getPrice(bean));
                        earlyPayedPriceText.setText(String.valueOf(sOrderPayList.duePayPrice));
                    }
                }
            }
        }
        // The discount row is shown only for a positive discountPrice, but its text is set either
        // way. With no coupons, both the list and the row are hidden.
        if (bean.couponModList != null && !bean.couponModList.isEmpty()) {
            recyclerView.setVisibility(VISIBLE);
            OrderCouponAdapter adapter = new OrderCouponAdapter(R.layout.rv_item_coupon_order, bean.couponModList);
            recyclerView.setAdapter(adapter);
            double youhui = bean.discountPrice;
            if (youhui > 0) {
                youhuiGroup.setVisibility(VISIBLE);
            }
            youhuiPriceText.setText(Utils.formate(youhui));
        } else {
            recyclerView.setVisibility(GONE);
            youhuiGroup.setVisibility(GONE);
        }

        // The item total sums dueChargePrice over every pay list, leaving out items whose
        // placeType is "0" and pay lists without items. Example: 12.5 and 7.5 give "20.00".
        double allFoodPrice = 0;
        for (CreateOrderResultBean.OrderPayList orderPayLis : bean.orderPayList) {
            if (orderPayLis.skuList == null) {
                continue;
            }
            for (CreateOrderResultBean.OrderPayList.SkuList sku : orderPayLis.skuList) {
                if (!sku.placeType.equals("0")) {
                    allFoodPrice += sku.dueChargePrice;
                }

            }
        }
        foodPriceText.setText(String.format("%.2f", allFoodPrice));
        // The final total comes straight from bean.duePayPrice, not from the sums computed above.
        allPriceText.setText(String.format("%.2f", bean.duePayPrice));
    }

    /**
     * Returns the due price of the first SKU pay list, formatted by Utils.formate, or an empty
     * string when there are no pay lists or none of type SKU.
     */
    private String getPrice(CreateOrderResultBean bean) {
        if (bean.orderPayList == null || bean.orderPayList.isEmpty()) return "";
        for (CreateOrderResultBean.OrderPayList orderPayList1 : bean.orderPayList) {
            if (orderPayList1.type.equals("SKU")) {
                return Utils.formate(orderPayList1.duePayPrice);
            }
        }
        return "";
    }


}
