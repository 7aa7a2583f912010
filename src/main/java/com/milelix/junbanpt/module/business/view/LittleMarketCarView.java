/*
 * Draws a store's bottom cart bar: item count, total price, the shortfall against a minimum order,
 * a warning about required items, and a submit button. updatePrice reads the store's cart from
 * ReserveShopCarHelper or ShopCarHelper, chosen by fromReserve. It sums each entry's SKU price and
 * spec add-ons, plus packaging outside reserve mode, then passes the cart to updateText, which
 * decides what the submit area shows. initData and setMustFood supply the minimum price, the must
 * flag and the required SKU ids, so they must run before updatePrice. Taps on the cart area and
 * the submit button go to the ShopCarListener.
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
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.vm.ReserveShopCarHelper;
import com.milelix.junbanpt.module.business.vm.ShopCarHelper;
import com.milelix.junbanpt.utils.Utils;
import com.milelix.junbanpt.view.DotNumView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LittleMarketCarView extends ConstraintLayout {
    private Context context;
    private ImageView icon;
    private DotNumView dotNum;
    private View dotTag;
    private TextView dicountprice;
    private TextView priceText;
    private TextView diffPriceText;
    private TextView unmustText;
    private TextView uncarTag;
    private ShopCarListener shopCarListener;
    private TextView complete;
    /**
     * Read from the first LittleShopCarView attribute; when true, the submit button and both hint
     * texts stay hidden.
     */
    private boolean justForShow = false;
    private boolean forMakesure = false;
    /**
     * Minimum order amount from initData, compared with price in updateText.
     */
    private double minPrice;
    private boolean hasMust = false;
    private boolean hasMustInCar = false;
    private boolean isFull = false;
    private boolean fromReserve;
    /**
     * SKU ids of the required items from setMustFood, compared without regard to order against the
     * must ids found in the cart.
     */
    private List<String> mustCount = new ArrayList<>();
    /**
     * Last total computed by updatePrice; it is kept as a double but summed through BigDecimal.
     */
    private double price;
    public ConstraintLayout openCl;
    private LinearLayout rightBg;

    public LittleMarketCarView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    private void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        View view = inflate(context, R.layout.view_littleshopcar, this);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LittleShopCarView);

        // Index 0 is the first attribute of the LittleShopCarView styleable, and the array is
        // recycled as soon as that value is read.
        justForShow = typedArray.getBoolean(0, false);
        typedArray.recycle();
        icon = view.findViewById(R.id.shopcarIcon);
        openCl = view.findViewById(R.id.leftBg);
        dicountprice = view.findViewById(R.id.dicountprice);
        priceText = view.findViewById(R.id.price);
        diffPriceText = view.findViewById(R.id.diffPrice);
        unmustText = view.findViewById(R.id.unmustTag);
        uncarTag = view.findViewById(R.id.uncarTag);
        dotNum = view.findViewById(R.id.count);
        dotTag = view.findViewById(R.id.dotTag);
        complete = view.findViewById(R.id.complete);
        complete.setOnClickListener(view1 -> {
            if (shopCarListener != null) {
                shopCarListener.submit();
            }
        });
        openCl.setOnClickListener(view1 -> {
            if (shopCarListener != null) {
                shopCarListener.openCar();
            }
        });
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
     * Shows the given strings as they are and does not touch the price field, so getPrice still
     * returns the last computed total.
     */
    public void setPrice(String price, String distprice) {
        dicountprice.setText("已优惠¥" + price);
        priceText.setText(distprice);
    }

    public void setFromReserve(boolean fromReserve) {
        this.fromReserve = fromReserve;
    }

    /**
     * Switches the bar to the confirm-order form: no icon and no count, a visible submit button
     * with a submit-order label, and the discount line shown; passing false changes nothing.
     */
    public void setForMakesure(boolean forMakesure) {
        this.forMakesure = forMakesure;
        if (forMakesure) {
            icon.setVisibility(GONE);
            dotTag.setVisibility(GONE);
            complete.setVisibility(VISIBLE);
            complete.setText("提交订单");
            dotNum.setVisibility(GONE);
            dicountprice.setVisibility(VISIBLE);
        }
    }

    public void updatePrice(String storeId) {
        List<ShopCarContentBean> carDatas;
        if (fromReserve) {
            carDatas = ReserveShopCarHelper.getInstance().getCarDatas(storeId);
        } else {
            carDatas = ShopCarHelper.getInstance().getCarDatas(storeId);
        }
        int count = 0;
        // Reset before summing, so that repeated calls do not add to the previous total.
        price = 0;

        if (carDatas != null) {
            for (ShopCarContentBean contentBean : carDatas) {
                if (contentBean.getSkuCount() > 0) {
                    count += contentBean.getSkuCount();
                    // Each step adds through BigDecimal values built from String.valueOf, so a
                    // price such as 0.1 enters as its short decimal text instead of its binary
                    // expansion.
                    BigDecimal price = new BigDecimal(String.valueOf(this.price));
                    BigDecimal num = new BigDecimal(String.valueOf(contentBean.getSkuCount()));
                    BigDecimal distance = new BigDecimal(String.valueOf(contentBean.getFoodBean().getPackagePrice()));

                    StoreFoodListBean foodBean = contentBean.getFoodBean();
                    BigDecimal addprice = new BigDecimal("0");
                    // skuSpec holds JSON for a list of specs; a null or empty parsed list leaves
                    // the add-on price at zero.
                    List<StoreFoodListBean.SkuSpecList> skuSpecList = new Gson().fromJson(contentBean.getSkuSpec(), new TypeToken<List<StoreFoodListBean.SkuSpecList>>() {
                    }.getType());
                    if (skuSpecList != null && skuSpecList.size() > 0) {
                        double addOnPrice = 0;
                        // A spec that has children adds the sum of its children's prices instead
                        // of its own; a spec without children adds its own price.
                        for (StoreFoodListBean.SkuSpecList skuSpecey : skuSpecList) {
                            if (skuSpecey.getChildren() != null && skuSpecey.getChildren().size() > 0) {
                                for (StoreFoodListBean.SkuSpecList children : skuSpecey.getChildren()) {
                                    addOnPrice += children.getPrice();
                                }
                            } else {
                                addOnPrice += skuSpecey.getPrice();
                            }
                        }
                        addprice = new BigDecimal(addOnPrice);
                    }
                    // Example: 2 items with skuPrice 10 and add-ons of 1.5 give 2 × 11.5 = 23;
                    // with packagePrice 1, the non-reserve total gains 2, making it 25.
                    BigDecimal skuTotalprice = num.multiply(addprice.add(new BigDecimal(String.valueOf(foodBean.getSkuPrice()))));

                    BigDecimal skupackeg = distance.multiply(num);

                    // Reserve carts leave packaging fees out of the total.
                    if (fromReserve) {
                        this.price = price.add(skuTotalprice).doubleValue();
                    } else {
                        this.price = price.add(skuTotalprice).add(skupackeg).doubleValue();
                    }
                }
            }
        }
        // The badge shows the sum of skuCount over the entries whose count is positive.
        dotNum.setDotNumber(count);
        priceText.setText(Utils.formate(this.price));
        updateText(carDatas);
    }

    private void updateText(List<ShopCarContentBean> carData) {
        if (justForShow) {
            complete.setVisibility(GONE);
            diffPriceText.setVisibility(GONE);
            unmustText.setVisibility(GONE);
        } else {
            isFull = price >= minPrice;
            hasMustInCar = false;
            if (hasMust) {
                // Collects the distinct SKU ids of cart entries whose food is marked must; the
                // size check only skips the contains test while the list is still empty.
                List<String> skuIds = new ArrayList<>();
                if (carData != null && !carData.isEmpty()) {
                    for (ShopCarContentBean shopCarContentBean : carData) {
                        if (shopCarContentBean.getFoodBean().isMust()) {
                            if (skuIds.size() > 0) {
                                if (!skuIds.contains(shopCarContentBean.getSkuId())) {
                                    skuIds.add(shopCarContentBean.getSkuId());
                                }
                            } else {
                                skuIds.add(shopCarContentBean.getSkuId());
                            }
                        }
                    }
                }
                // Example: a mustCount of [a, b] matches cart ids [b, a], but it does not match
                // [a], so the warning stays.
                if (isListEqual(mustCount, skuIds)) {
                    hasMustInCar = true;
                }
            } else {
                hasMustInCar = true;
            }
            // Reserve mode ignores the minimum price, so only the must rule can hide the submit
            // button.
            if (fromReserve) {
                isFull = true;
            }
            if (isFull && hasMustInCar) {
                complete.setVisibility(VISIBLE);
            } else {
                complete.setVisibility(GONE);
                if (!isFull) {
                    diffPriceText.setVisibility(VISIBLE);
                    // Example: minPrice 20 and price 15.5 give a diff of 4.5, shown as the
                    // formatted 4.5 between 差¥ and 起送.
                    BigDecimal diff = new BigDecimal(String.valueOf(minPrice)).subtract(new BigDecimal(String.valueOf(price)));
                    diffPriceText.setText("差¥" + Utils.formate(diff.doubleValue()) + "起送");
                } else {
                    diffPriceText.setVisibility(GONE);
                }
                // The warning appears only when must items are expected and the cart does not
                // cover them all.
                if (hasMust && !hasMustInCar) {
                    unmustText.setVisibility(VISIBLE);
                } else {
                    unmustText.setVisibility(GONE);
                }
            }
        }
    }

    public LittleMarketCarView(Context context, AttributeSet attr, int defaultStyle) {
        super(context, attr, defaultStyle);
        init(context, attr);
    }

    public void setCarOpenListener(ShopCarListener listener) {
        shopCarListener = listener;
    }

    /**
     * Sets the starting state before any cart price exists: submit is hidden, and a positive
     * minPrice is shown in full as the shortfall. With must items the warning is visible.
     * updateText overwrites all of this on each updatePrice.
     */
    public void initData(double minPrice, boolean hasMust) {
        this.minPrice = minPrice;
        this.hasMust = hasMust;
        complete.setVisibility(GONE);
        if (hasMust) {
            unmustText.setVisibility(View.VISIBLE);
            diffPriceText.setVisibility(GONE);
            if (minPrice > 0) {
                diffPriceText.setVisibility(View.VISIBLE);
                diffPriceText.setText("差¥" + Utils.formate(minPrice) + "起送");
            } else {
                diffPriceText.setVisibility(GONE);
            }
        } else {
            if (minPrice > 0) {
                unmustText.setVisibility(View.GONE);
                diffPriceText.setVisibility(View.VISIBLE);
                diffPriceText.setText("差¥" + Utils.formate(minPrice) + "起送");
            } else {
                diffPriceText.setVisibility(View.GONE);
            }
        }

    }

    public void setMustFood(List<String> mustCount) {
        this.mustCount = mustCount;
    }

    /**
     * Resets only the shown price and the badge; the price field and the hint views keep their
     * current values.
     */
    public void clearData() {
        priceText.setText("0");
        dotNum.setDotNumber(0);
    }

    /**
     * Implemented by the host to open the cart detail and to submit the order; taps are ignored
     * while no listener is set.
     */
    public interface ShopCarListener {
        void openCar();

        void submit();
    }

    /**
     * Treats two lists as equal when they are the same reference, when one is null and the other
     * empty, or when their sizes match and list1 contains every element of list2, with order
     * ignored.
     */
    public <E> boolean isListEqual(List<E> list1, List<E> list2) {
        if (list1 == list2) {
            return true;
        }
        if ((list1 == null && list2 != null && list2.size() == 0) || (list2 == null && list1 != null && list1.size() == 0)) {
            return true;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        if (!list1.containsAll(list2)) {
            return false;
        }
        return true;
    }

}
