/*
 * Shows the bottom cart bar of a store page: item count, total price, packaging fee and discount
 * labels, and a checkout button whose visibility follows the minimum order amount and required
 * items. Callers set it up with setFromReserve, initData and setMustFood, then call updatePrice
 * with a shop id. updatePrice reads that shop's cart from ReserveShopCarHelper or ShopCarHelper,
 * totals it and hands off to updateText, which decides which hints and whether the button are
 * shown. On the order confirmation screen setForMakesure turns it into a submit bar whose total is
 * written by setPrice, and clicks go to a ShopCarListener.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.vm.ReserveShopCarHelper;
import com.milelix.junbanpt.module.business.vm.ShopCarHelper;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.Utils;
import com.milelix.junbanpt.view.DotNumView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车布局
 */
public class LittleShopCarView extends ConstraintLayout {
    /**
     * Read from the LittleShopCarView styleable in init; when true the bar only displays, and the
     * button and hint texts stay hidden.
     */
    private boolean justForShow = false;
    private ImageView icon;
    private Context context;
    private double minPrice;
    /**
     * Cart total as last computed by updatePrice; clearData and setPrice change only the displayed
     * text, not this field.
     */
    private double price;

    private DotNumView dotNum;
    private TextView priceText, diffPriceText, unmustText, complete;
    private TextView uncarTag, dabaoprice, dicountprice;
    private View dotTag;
    public LinearLayout openCl;
    private LinearLayout rightBg;
    private ShopCarListener shopCarListener;
    private boolean forMakesure = false; //预约下单界面
    private boolean hasMust = false;//是否有必选商品
    private boolean hasMustInCar = false; //购物车是否有必选商品
    private boolean isFull = false;//是否满足最低配送金额
    public interface ShopCarListener {
        void openCar();

        void submit();
    }

    /**
     * Sku ids of the store's required items, given by setMustFood and compared with the required
     * ids found in the cart.
     */
    private List<String> mustCount = new ArrayList<>();
    /**
     * When set, the reserve cart is read, packaging fees are left out of the total and the minimum
     * order amount is treated as met.
     */
    private boolean fromReserve;//来源于预约单

    public LittleShopCarView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context, attributeSet);
    }

    public LittleShopCarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        View view = inflate(context, R.layout.view_littleshopcar, this);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LittleShopCarView);
        // Index 0 of the styleable array; defaults to false when the attribute is absent.
        justForShow = typedArray.getBoolean(0, false);
        typedArray.recycle();

        icon = view.findViewById(R.id.shopcarIcon);
        openCl = view.findViewById(R.id.leftBg);
        dicountprice = view.findViewById(R.id.dicountprice);
        dabaoprice = view.findViewById(R.id.dabaoprice);
        priceText = view.findViewById(R.id.price);
        diffPriceText = view.findViewById(R.id.diffPrice);
        unmustText = view.findViewById(R.id.unmustTag);
        uncarTag = view.findViewById(R.id.uncarTag);
        dotNum = view.findViewById(R.id.count);
        dotTag = view.findViewById(R.id.dotTag);
        complete = view.findViewById(R.id.complete);
        // Waits for a click to be sent on; on the order confirmation the check reads the displayed
        // total, so it sees whatever setPrice last wrote, not the price field. A menu's own submit
        // checks its cart.
        complete.setOnClickListener(v -> {
            // Drops a tap that follows the previous one too quickly, so submit is not sent twice.
            if (DoubleUtils.isFastDoubleClick())
                return;
            if (forMakesure && Double.valueOf(priceText.getText().toString()) <= 0) {
                ToastUtils.show(context, "请重新选择优惠方案，支付金额不能为0或负数");
                return;
            }
            if (shopCarListener != null)
                shopCarListener.submit();
        });
        openCl.setOnClickListener(v -> {
            if (shopCarListener != null)
                shopCarListener.openCar();
        });

        // Show-only mode hides the checkout button, the shortfall and required-item hints and the
        // count badge.
        if (justForShow) {
            complete.setVisibility(GONE);
            diffPriceText.setVisibility(GONE);
            unmustText.setVisibility(GONE);
            dotNum.setVisibility(GONE);
        }
    }

    public double getPrice() {
        return price;
    }

    /**
     * Parses the displayed total, so after setPrice it returns that total rather than the price
     * field; the text must be a plain number or parsing throws.
     */
    public double getPrices() {
        return Double.parseDouble(priceText.getText().toString());
    }

    /**
     * The first argument is the discount amount shown after its label; the second replaces the
     * displayed total only.
     */
    public void setPrice(String price, String totalprice) {
        dicountprice.setText("已优惠¥" + price);
        priceText.setText(totalprice);
    }

    public void setFromReserve(boolean fromReserve) {
        this.fromReserve = fromReserve;
    }

    /**
     * 用于预约下单界面
     */
    public void setForMakesure(boolean justForShow) {
        // Despite its parameter name this sets only forMakesure; passing false changes no views,
        // so parts hidden earlier stay hidden.
        this.forMakesure = justForShow;
        if (forMakesure) {
            icon.setVisibility(GONE);
            dotTag.setVisibility(GONE);
            complete.setVisibility(VISIBLE);
            complete.setText("提交订单");
            dotNum.setVisibility(GONE);
            dicountprice.setVisibility(VISIBLE);
        }
    }

    /**
     * 更新视图
     */
    public void updatePrice(String shopId) {
        List<ShopCarContentBean> shopCarContentBeans;
        // Picks the cart store that matches the source; a null result leaves the total and the
        // count at zero.
        if (fromReserve)
            shopCarContentBeans = ReserveShopCarHelper.getInstance().getCarDatas(shopId);
        else
            shopCarContentBeans = ShopCarHelper.getInstance().getCarDatas(shopId);
        price = 0;
        int dotNumber = 0;
        if (null != shopCarContentBeans) {
            for (ShopCarContentBean bean : shopCarContentBeans) {
                // Lines with a zero or negative count add neither to the badge nor to the total.
                if (bean.getSkuCount() > 0) {
                    dotNumber = dotNumber + bean.getSkuCount();
                    // Amounts are summed as BigDecimal built from strings, so repeated double
                    // additions do not pick up binary rounding.
                    BigDecimal bigDecimalPrice = new BigDecimal(String.valueOf(price));
                    BigDecimal bigDecimalCount = new BigDecimal(String.valueOf(bean.getSkuCount()));
                    BigDecimal bigDecimalPackPrice = new BigDecimal(String.valueOf(bean.getFoodBean().getPackagePrice()));
                    StoreFoodListBean foodListBean = bean.getFoodBean();
                    BigDecimal multiplyS = new BigDecimal("0");
                    // The line's skuSpec JSON is parsed into spec entries whose prices are added
                    // on top of the base sku price.
                    List<StoreFoodListBean.SkuSpecList> speclist = new Gson().fromJson(bean.getSkuSpec(), new TypeToken<List<StoreFoodListBean.SkuSpecList>>() {
                    }.getType());
                    if (null != speclist && speclist.size() > 0) {
                        double allprice = 0;
                        for (StoreFoodListBean.SkuSpecList specList : speclist) {
                            // An entry with children contributes the sum of its children's prices
                            // instead of its own price.
                            if (null != specList.getChildren() && specList.getChildren().size() > 0) {
                                for (StoreFoodListBean.SkuSpecList speclist2 : specList.getChildren()) {
                                    allprice = allprice + speclist2.getPrice();
                                }
                            } else {
                                allprice = allprice + specList.getPrice();
                            }
                        }
                        multiplyS = new BigDecimal(allprice);
                    }
                    // Example: count 2, sku price 10 and spec prices 1 and 2 give 2 × (3 + 10) =
                    // 26. With a packaging price of 1, the ordinary cart adds another 2 for 28,
                    // while the reserve cart adds only 26.
                    BigDecimal multiply = bigDecimalCount.multiply((multiplyS.add(new BigDecimal(String.valueOf(foodListBean.getSkuPrice())))));
                    BigDecimal multiply1 = bigDecimalPackPrice.multiply(bigDecimalCount);
                    if (fromReserve)
                        price = bigDecimalPrice.add(multiply).doubleValue();
                    else
                        price = bigDecimalPrice.add(multiply).add(multiply1).doubleValue();
                }
            }
        }
        dotNum.setVisibility(VISIBLE);
        dotNum.setDotNumber(dotNumber);
        priceText.setText(Utils.formate(price));
        // Runs after the total is known because updateText compares price with minPrice.
        updateText(shopCarContentBeans);
    }

    /**
     * 更新下层提示语以及提交按钮状态
     */
    private void updateText(List<ShopCarContentBean> shopCarContentBeans) {
        if (justForShow) {
            complete.setVisibility(GONE);
            diffPriceText.setVisibility(GONE);
            unmustText.setVisibility(GONE);
        } else {
            // With minPrice 0 any total, an empty cart included, counts as meeting the minimum.
            isFull = price >= minPrice;
            hasMustInCar = false;//默认无必选商品
            if (hasMust) {
                //是否选择了必选商品
                List<String> skuids = new ArrayList<>();
                // Collects the distinct sku ids of required items in the cart, in cart order.
                if (shopCarContentBeans != null && !shopCarContentBeans.isEmpty()) {
                    for (ShopCarContentBean bean : shopCarContentBeans) {
                        if (bean.getFoodBean().isMust()) {
                            if (skuids.size() > 0) {
                                if (!skuids.contains(bean.getSkuId()))
                                    skuids.add(bean.getSkuId());
                            } else
                                skuids.add(bean.getSkuId());
                        }
                    }
                }
                // With this argument order the result is false when the cart holds no required
                // item.
                if (isListEqual(mustCount, skuids))
                    hasMustInCar = true;
            } else {
                hasMustInCar = true;
            }
            // Reserve orders skip the minimum amount check.
            if (fromReserve)
                isFull = true;
            if (isFull && hasMustInCar) {
                complete.setVisibility(VISIBLE);
            } else {
                complete.setVisibility(GONE);
                if (!isFull) {
                    diffPriceText.setVisibility(VISIBLE);//不满足最低起送需要显示差多少起送
                    BigDecimal bigDecimalPrices = new BigDecimal(String.valueOf(minPrice));
                    BigDecimal bigDecimalPricess = new BigDecimal(String.valueOf(price));
                    // Example: minPrice 20 and price 12.5 give 7.5, which is shown in the
                    // shortfall text after formatting by Utils.formate.
                    double differenceprice = bigDecimalPrices.subtract(bigDecimalPricess).doubleValue();
                    diffPriceText.setText("差¥" + Utils.formate(differenceprice) + "起送");
                } else {
                    diffPriceText.setVisibility(GONE);
                }
                if (hasMust && !hasMustInCar) {
                    unmustText.setVisibility(VISIBLE);//有必选商品且没有选中时显示
                } else {
                    unmustText.setVisibility(GONE);
                }
            }
        }
    }

    public void setCarOpenListener(ShopCarListener listener) {
        this.shopCarListener = listener;
    }

    /**
     * Stores the minimum and the required-item flag that updateText reads, and sets the starting
     * hints with the button hidden; it does not read the cart, so updatePrice must follow before
     * the button can appear.
     */
    public void initData(double minPrice, boolean hasMust) {
        this.minPrice = minPrice;
        this.hasMust = hasMust;

        complete.setVisibility(GONE);
        if (hasMust) {
            unmustText.setVisibility(VISIBLE);
            diffPriceText.setVisibility(GONE);
            if (minPrice > 0) {
                diffPriceText.setVisibility(VISIBLE);
                diffPriceText.setText("¥" + Utils.formate(minPrice) + "起送");
            } else {
                diffPriceText.setVisibility(GONE);
            }
        } else {
            if (minPrice > 0) {
                unmustText.setVisibility(GONE);
                diffPriceText.setVisibility(VISIBLE);
                diffPriceText.setText("¥" + Utils.formate(minPrice) + "起送");
            } else {
                diffPriceText.setVisibility(GONE);
            }
        }
        // Reads fromReserve, so setFromReserve has to come before this call for the shortfall text
        // to stay hidden.
        if (fromReserve)
            diffPriceText.setVisibility(View.GONE);
    }

    public void setMustFood(List<String> mustCount) {
        // Keeps the caller's list itself, so later changes to it affect the next updateText.
        this.mustCount = mustCount;
    }

    /**
     * Resets only the displayed total and badge; price, hints and button keep their state until
     * the next updatePrice.
     */
    public void clearData() {
        priceText.setText("0.00");
        dotNum.setDotNumber(0);
    }

    public void setDaobao(double total) {
        // The packaging fee label appears only for a positive total.
        if (total > 0) {
            dabaoprice.setVisibility(View.VISIBLE);
            dabaoprice.setText("打包费:" + Utils.formate(total));
        } else {
            dabaoprice.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true for the same reference, or for one null list with the other empty. Otherwise,
     * with b non-empty, it returns true only when b's first element is in a or a is empty.
     */
    public <E> boolean isListEqual(List<E> a, List<E> b) {
        if (a == b) { // 同一引用或都为 null 时返回 true
            return true;
        }
        if (a == null && b != null && b.size() == 0)
            return true;
        if (b == null && a != null && a.size() == 0)
            return true;
        if (b.size() == 0)//购物车中无必选商品时返回false
            return false;
        for (int i = 0; i < a.size(); i++) {
            // Only b's first element is looked up; the loop returns on the first match or at a's
            // last index.
            if (b.get(0).equals(a.get(i))) {
                return true;
            } else if (i == a.size() - 1) {
                return false;
            }
        }
        return true;
    }
}
