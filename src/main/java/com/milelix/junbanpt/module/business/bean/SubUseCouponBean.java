package com.milelix.junbanpt.module.business.bean;

/**
 * The store offers an order gets (getUserCoupon): the full-reduction it meets ("满
 * requirePrice 减 discountPrice") and the full-return ("满 couponReturnPrice 返
 * discountPrice"); each is null when the order meets none.
 */
public class SubUseCouponBean {

    private Integer code;
    private String msg;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private SubtractCouponDTO subtractCoupon;
        private ReturnCouponDTO returnCoupon;

        public SubtractCouponDTO getSubtractCoupon() {
            return subtractCoupon;
        }

        public ReturnCouponDTO getReturnCoupon() {
            return returnCoupon;
        }

        public static class SubtractCouponDTO {
            private String requirePrice;
            private String discountPrice;

            public String getRequirePrice() {
                return requirePrice;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }
        }

        public static class ReturnCouponDTO {
            private String couponReturnPrice;
            private String discountPrice;

            public String getCouponReturnPrice() {
                return couponReturnPrice;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }
        }
    }
}
