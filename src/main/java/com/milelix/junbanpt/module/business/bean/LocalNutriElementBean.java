/*
 * Five public String fields holding values as text; arithmetic needs parsing.
 */
package com.milelix.junbanpt.module.business.bean;

public class LocalNutriElementBean {

    public String heat; //热量
    public String protein;
    public String carbohydrate;
    public String fat;
    public String fibrin;
}
