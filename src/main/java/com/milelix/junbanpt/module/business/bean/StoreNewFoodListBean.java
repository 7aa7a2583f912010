package com.milelix.junbanpt.module.business.bean;

/**
 * The dish a cart entry keeps as JSON (ShopCarContentBean's sku), read by the market screens for
 * its name and purchase limit: the same record as StoreFoodListBean.
 */
public class StoreNewFoodListBean extends StoreFoodListBean {

    /** Only Gson makes these, from the cart entry's JSON. */
    private StoreNewFoodListBean() {
        super(null, null, 0, 0);
    }
}
