package com.milelix.junbanpt.module.runerrands.bean;

/**
 * The special (surcharged) time window, sent as JSON text in DeliveryCalculateBean.DataDTO's
 * specialTime.
 */
public class SpecialTimeBean {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
