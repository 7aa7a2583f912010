/*
 * Callback interface with one method, timerEvent, which takes no arguments and returns nothing.
 */
package com.milelix.phone.core;

public interface ConnectLisenter {
    void timerEvent();
}
