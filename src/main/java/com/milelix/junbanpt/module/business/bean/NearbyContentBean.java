package com.milelix.junbanpt.module.business.bean;

/**
 * The value type of the filter windows' selectLivedata; the windows report their choices through
 * their own fields instead, so nothing is posted there and the type carries no data.
 */
public class NearbyContentBean {
}
