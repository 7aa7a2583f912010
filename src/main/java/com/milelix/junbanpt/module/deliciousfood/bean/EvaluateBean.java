/*
 * Holds one review's user name, star rating, time and text, all as strings.
 */
package com.milelix.junbanpt.module.deliciousfood.bean;

public class EvaluateBean {

    private String userName;
    private String evaluateStar;
    private String evaluateTime;
    private String evaluateContext;

}
