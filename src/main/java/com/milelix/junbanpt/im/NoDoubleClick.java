/*
 * Treats a click as a double click when it comes within 800 ms of the last accepted click; the
 * static state is shared by every caller.
 */
package com.milelix.junbanpt.im;

public class NoDoubleClick {

    private static final long MIN_CLICK_DELAY_TIME = 800;

    private static long lastClickTime = 0;

    public static boolean isDoubleClick() {

        long currentTime = System.currentTimeMillis();

        long timeD = currentTime - lastClickTime;

        // For example, with clicks at 1000 and 1500 ms the second returns true and 1000 stays
        // stored; a gap of zero counts as accepted.
        if (0 < timeD && timeD < MIN_CLICK_DELAY_TIME) {

            return true;

        }

        lastClickTime = currentTime;

        return false;

    }



}
