/*
 * A response holding an int code, a message and a boolean data result, which is false when unset.
 */
package com.milelix.junbanpt.module.business.bean;

public class SaveEvaluateBean {

    public int code;
    public boolean data;
    public String msg;
}
