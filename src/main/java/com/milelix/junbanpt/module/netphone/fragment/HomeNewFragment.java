package com.milelix.junbanpt.module.netphone.fragment;

/**
 * The Home tab of MainNowActivity: the home page of HomeFragment (banner, service tiles, news
 * list, unread badges on the notice tiles), which MainNowActivity refreshes through
 * getMessageCount().
 */
public class HomeNewFragment extends HomeFragment {
}
