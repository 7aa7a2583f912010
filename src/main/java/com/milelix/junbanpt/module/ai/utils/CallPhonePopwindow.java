/*
 * Shows the same call-options layout as a PopupWindow at the bottom of an activity rather than as
 * a dialog. popShow builds the popup, keeps it and the activity's window objects in static fields,
 * and wires the four buttons. The plain-call button closes the popup and then opens the system
 * dialer through callPhoneXiTong; the other three close the popup without placing a call here.
 */
package com.milelix.junbanpt.module.ai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.bean.NetPhoneSufaceViewbean;

import java.util.ArrayList;
import java.util.List;

public class CallPhonePopwindow {

    private static List<NetPhoneSufaceViewbean> viewbeans = new ArrayList<>();
    /**
     * Held statically and read by the click listeners when a button is tapped, so a later popShow
     * call points earlier listeners at the newer popup.
     */
    private static PopupWindow popupWindow;
    private static WindowManager windowManager;
    private static Window window;
    private static WindowManager.LayoutParams params;
    private static String username;
    private static String id;


    public static void popShow(final Activity context, final String phone) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ai_call, null);
        // The true argument makes the popup focusable, but setFocusable(false) just below
        // overrides it, so the popup does not take input focus from the activity.
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setContentView(view);
        windowManager = context.getWindowManager();
        window = context.getWindow();
        params = context.getWindow().getAttributes();
        TextView tvNormal = (TextView) view.findViewById(R.id.tv_normal);
        TextView tvCall = (TextView) view.findViewById(R.id.tv_call);
        TextView tvVideo = (TextView) view.findViewById(R.id.tv_video);
        TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        LinearLayout ll = view.findViewById(R.id.ll);

        View rootview = context.getWindow().getDecorView();
        // Anchored to the activity's decor view at the bottom edge, raised by a y offset of 10
        // pixels.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 10);
        getUserInfoByUsername(ll, phone, context);


        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                callPhoneXiTong(context, phone);
            }
        });
    }

    private static void getUserInfoByUsername(LinearLayout linearLayout, String username, Context context) {
    }

    /**
     * 调用系统拨打电话
     */
    public static void callPhoneXiTong(Context context, String phone) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);

    }


}
