/*
 * Callback that reports whether a start attempt succeeded, as a boolean.
 */
package com.milelix.junbanpt.utils.permissions.api;

public  interface ActivityCheckLisenter {
    void startResult(boolean success);
}
