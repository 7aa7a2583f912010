package com.milelix.junbanpt.module.delicacy.bean;

/**
 * 获取推荐
 */

public class SearchRecomendBean {
}
