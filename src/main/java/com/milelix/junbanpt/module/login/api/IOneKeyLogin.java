/*
 * Declares a single entry point, initLoginStart, for starting a one-key login.
 */
package com.milelix.junbanpt.module.login.api;

public interface IOneKeyLogin {

    void initLoginStart();
}
