/*
 * Modal loading dialog whose panel is built in onCreate rather than inflated. msg lives in a field
 * so setMsg works both before and after the views exist, and onCreate applies the stored text once
 * msgView is built. The class also holds the dp-to-pixel helper that several views in this package
 * use.
 */
package com.milelix.junbanpt.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal spinner with an optional message, shown while a request runs. Built in code; the
 * back key closes it, a touch outside does not.
 */
public class LoadingDialog extends Dialog {

    private TextView msgView;
    private String msg;

    public LoadingDialog(Context context, String msg) {
        super(context);
        this.msg = msg;
        // requestWindowFeature has to run before any content is set, so it is called here in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    /**
     * Builds the dialog (it is shown by the caller's show()).
     */
    public static LoadingDialog showDialog(Context context, String msg) {
        return new LoadingDialog(context, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);
        root.setMinimumWidth(dp(context, 100));
        root.addView(new ProgressBar(context));
        msgView = new TextView(context);
        msgView.setTextColor(Color.WHITE);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        msgView.setPadding(0, dp(context, 10), 0, 0);
        root.addView(msgView);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets only the rounded dark panel show, and a dim of
            // 0.2 lightly darkens the screen behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        // Applies the message given to the constructor, or the last one set before onCreate.
        setMsg(msg);
    }

    public void setMsg(String msg) {
        this.msg = msg;
        // Before onCreate, msgView is null and only the field is updated.
        if (msgView != null) {
            msgView.setText(msg);
            // A null or empty message hides the text, leaving the spinner alone in the panel.
            msgView.setVisibility(TextUtils.isEmpty(msg) ? TextView.GONE : TextView.VISIBLE);
        }
    }

    static int dp(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 6dp at density
        // 1.75 is 10.5, which becomes 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
