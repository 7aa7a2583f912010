package com.milelix.junbanpt.module.netphone.bean;

/**
 * Row type of TalkListAdapter, whose rows show only their layout; it carries no data.
 */
public class TalkListBean {
}
