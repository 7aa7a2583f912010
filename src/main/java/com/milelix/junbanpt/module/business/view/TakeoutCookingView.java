package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Status block of a takeout order the store has taken and is preparing. Created in code (only a
 * Context constructor), like the other order status views.
 */
public class TakeoutCookingView extends LinearLayout {

    public TakeoutCookingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(context);
        title.setText("商家正在备餐");
        title.setTextColor(0xFF333333);
        title.setTextSize(18);
        addView(title);
        TextView desc = new TextView(context);
        desc.setText("商家已接单，备餐完成后将尽快为您配送");
        desc.setTextColor(0xFF999999);
        addView(desc);
    }
}
