package com.milelix.junbanpt.module.delicacy.bean;

/**
 * 美食推荐关键字
 */
public class SearchDelicacyFoodBean {
}
