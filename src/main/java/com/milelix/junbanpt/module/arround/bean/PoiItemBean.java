/*
 * Declares an empty public class with no fields or methods.
 */
package com.milelix.junbanpt.module.arround.bean;

public class PoiItemBean {
}
