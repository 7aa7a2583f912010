// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.BasePickerView): the dialog a picker
// shows its wheels in, at the bottom of the screen (or centred with isDialog(true)).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

/**
 * Builds a picker's content view in initViews and shows it in an Android Dialog. The library shows
 * a picker that is not in dialog mode as an overlay added to the activity's decor view, but this
 * stub always uses a Dialog. When isDialog is false, it only moves that Dialog to the bottom and
 * makes it full width.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final PickerOptions options;
    private View contentView;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
    }

    /**
     * Makes the content: the app's custom layout, whose WheelViews are found by the given id names
     * (wheels it lacks are added in a row at its end), or a bar with the cancel and submit buttons
     * over a row of wheels. Fills wheels[] and styles them.
     */
    protected void initViews(String[] wheelIdNames, WheelView[] wheels) {
        LinearLayout row = null;
        if (options.layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(options.layoutRes, new FrameLayout(context), false);
            for (int i = 0; i < wheels.length; i++) {
                int id = context.getResources().getIdentifier(wheelIdNames[i], "id", context.getPackageName());
                View view = id != 0 ? contentView.findViewById(id) : null;
                if (view instanceof WheelView) {
                    wheels[i] = (WheelView) view;
                } else {
                    // The library needs a custom layout to hold every wheel under its own ids.
                    // This stub instead looks wheels up by name in the app's package and puts any
                    // it cannot find into one extra row at the end of the layout.
                    if (row == null) {
                        row = new LinearLayout(context);
                    }
                    wheels[i] = addWheel(row);
                }
            }
            if (row != null && contentView instanceof ViewGroup) {
                ((ViewGroup) contentView).addView(row, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (options.customListener != null) {
                options.customListener.customLayout(contentView);
            }
        } else {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(options.bgColor);
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = button(options.textCancel, options.colorCancel);
            cancel.setOnClickListener(v -> dismiss());
            TextView submit = button(options.textSubmit, options.colorSubmit);
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            bar.addView(cancel);
            bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
            bar.addView(submit);
            box.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(44)));
            row = new LinearLayout(context);
            for (int i = 0; i < wheels.length; i++) {
                wheels[i] = addWheel(row);
            }
            box.addView(row);
            contentView = box;
        }
        for (WheelView wheel : wheels) {
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerType(options.dividerType);
            if (options.dividerColor != null) {
                wheel.setDividerColor(options.dividerColor);
            }
            wheel.isCenterLabel(options.centerLabel);
            wheel.setCyclic(options.cyclic);
        }
    }

    private WheelView addWheel(LinearLayout row) {
        WheelView wheel = new WheelView(context);
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** Hands the current wheel positions to the select listener. */
    public abstract void returnData();

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(options.cancelableOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (!options.isDialog) {
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
