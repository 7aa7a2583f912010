/*
 * Single-method callback that reports an operation's outcome as an integer code plus a message.
 */
package com.milelix.phone.core.listener;

public interface PhoneCallBack {
    public void result(int code,String msg);
}
