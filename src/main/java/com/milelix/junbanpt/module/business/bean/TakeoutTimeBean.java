package com.milelix.junbanpt.module.business.bean;

/**
 * A delivery time slot of the send-time dialogs: the day ("yyyy-MM-dd", "" for "as soon as
 * possible") and the time ("HH:mm", or "尽快送达").
 */
public class TakeoutTimeBean {

    public String dateString;
    public String timeString;

    public TakeoutTimeBean(String dateString, String timeString) {
        this.dateString = dateString;
        this.timeString = timeString;
    }
}
