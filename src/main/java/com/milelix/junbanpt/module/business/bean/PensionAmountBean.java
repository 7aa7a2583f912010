package com.milelix.junbanpt.module.business.bean;

/**
 * The pension coins of an order (GETPENSIONAMOUNT): donated by the merchant and returned by the
 * platform.
 */
public class PensionAmountBean {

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
        private String agedPensionDonateAmount;
        private String agedPensionReturnAmount;

        public String getAgedPensionDonateAmount() {
            return agedPensionDonateAmount;
        }

        public String getAgedPensionReturnAmount() {
            return agedPensionReturnAmount;
        }
    }
}
