/*
 * A singleton cart for reservation orders. Its holder class, and with it the instance, is loaded
 * only on the first getInstance call.
 */
package com.milelix.junbanpt.module.business.vm;

public class ReserveShopCarHelper extends BaseShopcarHelper {
    private ReserveShopCarHelper() {
    }
    public static ReserveShopCarHelper getInstance() {
        return ReserveShopCarHelper.ReserveShopCarHelperInstance.instance;
    }

    static class ReserveShopCarHelperInstance {
        private static ReserveShopCarHelper instance = new ReserveShopCarHelper();
    }
}
