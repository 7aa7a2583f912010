package com.milelix.junbanpt.module.business.bean;

/**
 * A store's cart as the cart list (getCarDatasByStore) answers it when asked for one store: the
 * same record as BusiCarListBean, whose fields (id, skuCartPutawayList...) it reads.
 */
public class ShopCarListBean extends BusiCarListBean {
}
