package com.milelix.junbanpt.module.Property.utils;

/**
 * Orders the districts of the region picker (see PinyinComparatorAddress).
 */
public class PinyinComparatorAddress2 extends PinyinComparatorAddress {
}
