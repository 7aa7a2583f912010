/*
 * A singleton menu-content helper without reservation fields, built lazily through a holder class
 * when getInstance is first called.
 */
package com.milelix.junbanpt.module.business.vm;

public class ShopMenuContentHelper extends BaseShopMenuContentHelper{
    private ShopMenuContentHelper() {
    }

    public static ShopMenuContentHelper getInstance() {
        return ShopMenuContentHelper.ShopMenuContentHelperInstance.instance;
    }

    static class ShopMenuContentHelperInstance {
        static ShopMenuContentHelper instance = new ShopMenuContentHelper();
    }
}
