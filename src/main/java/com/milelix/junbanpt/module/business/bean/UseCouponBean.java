/*
 * Response holder for the vouchers an order may use: code and msg wrap data, which splits the
 * vouchers into two lists with separate element types. Every field except one comes from the
 * response JSON by field name. The check flag of an available voucher is the only field with a
 * setter, so it is the one value the screens change after loading.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

/**
 * The user's vouchers for an order (getUserCouponList): those it can use (check marks the one
 * chosen; usedTogether says whether it adds to the store offers) and those it cannot, with the
 * reason.
 */
public class UseCouponBean {

    /**
     * A boxed Integer, so it stays null when the answer carries no code.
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
     * data, and each list inside it, is null when its key is absent from the answer.
     */
    public static class DataDTO {
        private List<AvailableListDTO> availableList;
        private List<UnavailableListDTO> unavailableList;

        public List<AvailableListDTO> getAvailableList() {
            return availableList;
        }

        public List<UnavailableListDTO> getUnavailableList() {
            return unavailableList;
        }

        /**
         * Only this type has an id and a check flag. An unavailable voucher has neither, and
         * carries a reason instead.
         */
        public static class AvailableListDTO {
            private String id;
            /**
             * Prices, dates and the days left are all the server's strings, shown or parsed by the
             * caller.
             */
            private String discountPrice;
            private String requirePrice;
            private String expirationDate;
            private String remainDays;
            private String remark;
            /**
             * usedTogether is text, not a boolean, so callers compare it as a string.
             */
            private String usedTogether;
            /**
             * A primitive, so every voucher starts unchecked after loading. setCheck marks one
             * voucher but clears none of the others, so keeping a single voucher chosen is up to
             * the caller.
             */
            private boolean check;

            public String getId() {
                return id;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getRequirePrice() {
                return requirePrice;
            }

            public String getExpirationDate() {
                return expirationDate;
            }

            public String getRemainDays() {
                return remainDays;
            }

            public String getRemark() {
                return remark;
            }

            public String getUsedTogether() {
                return usedTogether;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        public static class UnavailableListDTO {
            private String discountPrice;
            private String requirePrice;
            private String expirationDate;
            private String remainDays;
            private String remark;
            /**
             * reason is the server's text for why the voucher cannot be used. It is only read,
             * never computed here.
             */
            private String reason;

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getRequirePrice() {
                return requirePrice;
            }

            public String getExpirationDate() {
                return expirationDate;
            }

            public String getRemainDays() {
                return remainDays;
            }

            public String getRemark() {
                return remark;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
