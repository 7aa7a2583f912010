package com.milelix.junbanpt.im.utils;

import android.view.View;
import android.widget.TextView;

/**
 * Click listeners that ignore a second tap coming too soon after the first.
 */
public class DoubleClickHelper {

    private static final int DEFAULT_INTERVAL = 1000;

    public static void click(TextView view, View.OnClickListener listener) {
        click(view, listener, DEFAULT_INTERVAL);
    }

    /**
     * Calls listener on a tap unless the previous accepted tap on this view was less than interval ms ago.
     */
    public static void click(TextView view, View.OnClickListener listener, int interval) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime < interval) {
                    return;
                }
                lastClickTime = now;
                listener.onClick(v);
            }
        });
    }
}
