/*
 * Builds the sheet once in the constructor: one tappable row per phone number, added to ll_phones,
 * plus a cancel row. show() only displays it at the bottom of the activity's window. Tapping a
 * number closes the sheet and opens the dialer. The layoutId argument is accepted but not used by
 * this code.
 */
package com.milelix.junbanpt.module.delicacy.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milelix.junbanpt.R;

import java.util.List;

/**
 * Bottom sheet listing a place's phone numbers; tapping one opens the dialer with it. layoutId is
 * the caller's screen layout (kept for the callers, the sheet is shown over the activity's window).
 */
public class CallPhonePopView {

    private final Activity activity;
    /**
     * Created once and shared by show() and every row's and the cancel button's listeners.
     */
    private final PopupWindow popupWindow;

    public CallPhonePopView(Activity activity, int layoutId, List<String> phones) {
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_call_phone_view, null);
        // The last argument makes the window focusable, so it takes key input and a back press
        // closes it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Touches outside the sheet close it.
        popupWindow.setOutsideTouchable(true);
        LinearLayout llPhones = contentView.findViewById(R.id.ll_phones);
        float density = activity.getResources().getDisplayMetrics().density;
        for (String phone : phones) {
            // Numbers are trimmed, and blank ones get no row; a list of only blanks leaves just
            // the cancel row.
            String number = phone.trim();
            if (number.isEmpty()) {
                continue;
            }
            TextView row = new TextView(activity);
            row.setText(number);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(Color.parseColor("#3697FF"));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Each listener captures its own trimmed number, so every row dials the number it
            // shows.
            row.setOnClickListener(v -> {
                // Dismissed first so the sheet is gone when the user returns from the dialer.
                popupWindow.dismiss();
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
            });
            // Row height is 50 dp in pixels: at density 3.0 that is (int) 150.0 = 150 px;
            // fractional results are truncated.
            llPhones.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        }
        contentView.findViewById(R.id.tv_cancle).setOnClickListener(v -> popupWindow.dismiss());
    }

    public void show() {
        // Anchored to the decor view, so the sheet spans the window width at its bottom, whatever
        // layout the caller uses.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
