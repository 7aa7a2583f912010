/*
 * Wraps a list of search strings in one object.
 */
package com.milelix.junbanpt.module.video.bean;

import java.util.List;

public class LocalSearchHistoryBean {

    public List<String> history;
}
