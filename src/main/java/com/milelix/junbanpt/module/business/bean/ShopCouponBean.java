/*
 * Response holder for a store's coupon request: code and msg wrap one data object, which holds two
 * lists with their own element types. There are no setters or constructors, so every field gets
 * its value only from the response JSON, matched by field name, and the screens only read it.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

/**
 * A store's coupons (getCoupon): the full-reduction offers (subtractList) and the vouchers the
 * user can receive (voucherList; receiveFlag 1 once received, userType 1 for new customers).
 */
public class ShopCouponBean {

    /**
     * code is a boxed Integer, so it is null when the answer has no code, and comparing it with an
     * int then unboxes a null.
     */
    private Integer code;
    private String msg;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * data, and each list inside it, is null when its key is missing from the answer, so callers
     * check before iterating.
     */
    public static class DataDTO {
        private List<SubtractListDTO> subtractList;
        private List<VoucherListDTO> voucherList;

        public List<SubtractListDTO> getSubtractList() {
            return subtractList;
        }

        public List<VoucherListDTO> getVoucherList() {
            return voucherList;
        }

        /**
         * "满 requirePrice 减 discountPrice".
         */
        public static class SubtractListDTO {
            /**
             * Both prices stay the server's strings, not numbers, so any sum or comparison has to
             * parse them first.
             */
            private String requirePrice;
            private String discountPrice;

            public String getRequirePrice() {
                return requirePrice;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }
        }

        public static class VoucherListDTO {
            private String id;
            private String discountPrice;
            private String requirePrice;
            private String useEndDate;
            /**
             * userType and receiveFlag are primitive ints, so a missing key reads as 0, the same
             * as not received and not new-customer only.
             */
            private int userType;
            private int receiveFlag;

            public String getId() {
                return id;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getRequirePrice() {
                return requirePrice;
            }

            public String getUseEndDate() {
                return useEndDate;
            }

            public int getUserType() {
                return userType;
            }

            public int getReceiveFlag() {
                return receiveFlag;
            }
        }
    }
}
