package com.milelix.junbanpt.module.business.bean;

import java.util.ArrayList;

/**
 * A spec of the list a cart entry keeps as JSON (ShopCarContentBean's skuSpec), read by the
 * market screens for its stock: the same record as StoreFoodListBean.SkuSpecList.
 */
public class SkuSpecBean extends StoreFoodListBean.SkuSpecList {

    /** Only Gson makes these, from the cart entry's JSON. */
    private SkuSpecBean() {
        super(new ArrayList<>(), null, 0, null, 0, null, 0, null, false);
    }
}
