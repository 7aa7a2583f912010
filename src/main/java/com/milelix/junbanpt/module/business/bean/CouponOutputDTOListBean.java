/*
 * Declares an empty interface with no methods or constants.
 */
package com.milelix.junbanpt.module.business.bean;

public interface CouponOutputDTOListBean {
}
