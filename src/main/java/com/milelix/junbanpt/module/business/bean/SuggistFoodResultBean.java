package com.milelix.junbanpt.module.business.bean;

import java.util.List;

/**
 * The diet suggestion for the user's health record (getHealthSuggist): the text and the ids of
 * the nutrition labels that dishes should carry.
 */
public class SuggistFoodResultBean {

    public List<String> nutriLabelIds;
    public String suggestion;
}
