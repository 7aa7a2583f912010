/*
 * Holds a response's code and message with a plain string payload.
 */
package com.milelix.junbanpt.module.video.bean;

public class OperationSuccessBean {

    public int code;
    public String msg;
    public String data;

}
