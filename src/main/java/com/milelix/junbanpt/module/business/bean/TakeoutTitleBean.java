package com.milelix.junbanpt.module.business.bean;

import java.util.List;

/**
 * A day tab of the send-time dialogs: its title (e.g. "今天（周一）") and the day's slots.
 */
public class TakeoutTitleBean {

    public String titleString;
    public List<TakeoutTimeBean> timeBeans;

    public TakeoutTitleBean(String titleString, List<TakeoutTimeBean> timeBeans) {
        this.titleString = titleString;
        this.timeBeans = timeBeans;
    }
}
