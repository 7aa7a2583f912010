/*
 * A singleton cart separate from the reservation cart, built lazily through a holder class on the
 * first getInstance call.
 */
package com.milelix.junbanpt.module.business.vm;

public class ShopCarHelper extends BaseShopcarHelper{

    private ShopCarHelper() {
    }

    public static ShopCarHelper getInstance() {
        return ShopCarHelper.ShopCarHelperInstance.instance;
    }

    static class ShopCarHelperInstance {
        private static ShopCarHelper instance = new ShopCarHelper();
    }

}
