/*
 * Builds the tree behind the time picker: one object per day holding hour objects, each listing
 * its minutes. Unlike the reply beans it has setters, so it can be filled field by field.
 */
package com.milelix.junbanpt.module.runerrands.bean;

import java.util.List;

/**
 * One day of the pickup-time picker with its hours, each with its minutes.
 */
public class SelectTimeBean {
    private String day;
    private List<HourBean> hour;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<HourBean> getHour() {
        return hour;
    }

    public void setHour(List<HourBean> hour) {
        this.hour = hour;
    }

    /**
     * Hours and minutes are text labels; the lists enforce no order or range.
     */
    public static class HourBean {
        private String hours;
        private List<String> minute;

        public String getHours() {
            return hours;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public List<String> getMinute() {
            return minute;
        }

        public void setMinute(List<String> minute) {
            this.minute = minute;
        }
    }
}
