package com.milelix.junbanpt.module.delicacy.bean;

/**
 * Reply of food/shop/useDiscount and food/shop/retDiscount: data is true when the coupon
 * was used / returned.
 */
public class GetCouponBean {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
