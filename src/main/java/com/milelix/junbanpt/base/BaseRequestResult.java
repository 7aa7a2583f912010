/*
 * Generic wrapper pairing a numeric code and a message with a typed data payload.
 */
package com.milelix.junbanpt.base;

public class BaseRequestResult <Data> {
    public int code;
    public String msg;
    public Data data;

}
