package com.milelix.junbanpt.module.Property.utils;

/**
 * Orders the cities of the region picker (see PinyinComparatorAddress).
 */
public class PinyinComparatorAddress1 extends PinyinComparatorAddress {
}
