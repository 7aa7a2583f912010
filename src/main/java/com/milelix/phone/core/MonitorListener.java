/*
 * Callback with one method, notifyTimeOut, which MonitorRecvCmd calls when an armed wait expires.
 */
package com.milelix.phone.core;

public interface MonitorListener {
    void notifyTimeOut();
}
