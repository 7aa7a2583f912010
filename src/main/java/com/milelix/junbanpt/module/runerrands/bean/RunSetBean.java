package com.milelix.junbanpt.module.runerrands.bean;

/**
 * Reply of delivery-cancel-deduction-setting/getSetting: the minute thresholds and the amounts
 * a user pays for cancelling an errand order.
 */
public class RunSetBean {
    public int code;
    public DataBean data;

    public static class DataBean {
        public String firstTime;
        public String firstDeductionUserAmount;
        public String secondTime;
        public String secondDeductionUserAmount;
        public String thirdTime;
        public String thirdDeductionAmount;
    }
}
