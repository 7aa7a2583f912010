/*
 * Confirmation dialog with a title, a message and either two buttons or a single acknowledge
 * button, sized to three quarters of the screen width and centered. A click reports true or false
 * to the OnMakeSureListener before dismissing. The static create methods fill in the text, default
 * button labels and the button mode.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseDialog;
import com.milelix.junbanpt.module.ai.utils.ScreenUtils;

public class MakesureDialog extends BaseDialog {

    TextView message, title, makesure, cancel, iknow;

    public MakesureDialog(Context context) {
        // Width is 75% of the screen width; height wraps the content.
        super(context, R.layout.dialog_makesure, false, (int) (0.75 * ScreenUtils.getScreenWidth(context)), LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void initView() {
        message = (TextView) findViewById(R.id.message);
        title = (TextView) findViewById(R.id.title);
        makesure = (TextView) findViewById(R.id.makeSure);
        cancel = (TextView) findViewById(R.id.cancle);
        iknow = findViewById(R.id.iKnow);

        cancel.setOnClickListener(v -> {
            // The listener is called before dismiss, so it runs while the dialog is still shown.
            if (listener != null) {
                listener.onMakeSure(false);
            }
            dismiss();
        });
        makesure.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMakeSure(true);
            }
            dismiss();
        });
        iknow.setOnClickListener(v -> {
            // Acts only while the acknowledge button is visible, which showSingleButton arranges.
            if (iknow.getVisibility() == View.VISIBLE) {
                if (listener != null) {
                    listener.onMakeSure(true);
                }
                dismiss();
            }
        });
    }

    public MakesureDialog setContentMessage(String str) {
        this.message.setText(str);
        return this;
    }

    public MakesureDialog setTitleMessage(String str) {
        this.title.setText(str);
        return this;
    }

    public MakesureDialog setOnMakeSureListener(OnMakeSureListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * leftStr labels the button that reports true, and rightStr labels the one that reports false.
     */
    public MakesureDialog setButtonText(String leftStr, String rightStr) {
        this.makesure.setText(leftStr);
        this.cancel.setText(rightStr);
        return this;
    }

    public void showSingleButton() {
        // INVISIBLE keeps the two buttons' space in the layout while the single button takes over.
        makesure.setVisibility(View.INVISIBLE);
        cancel.setVisibility(View.INVISIBLE);
        iknow.setVisibility(View.VISIBLE);
    }

    public static MakesureDialog create(Context context, String str, OnMakeSureListener listener, String title, boolean showSingleButton) {
        return create(context, str, listener, "确定", "取消", title, showSingleButton);
    }

    public static MakesureDialog create(Context context, String str, OnMakeSureListener listener, String title) {
        // Two-button form whose cancel button reads 再想想.
        return create(context, str, listener, "确定", "再想想", title, false);
    }

    public static MakesureDialog create(Context context, String str, OnMakeSureListener listener, String leftStr, String rightStr, String title, boolean showSingleButton) {
        // The chained setters use views assigned in initView, so they rely on initView having run
        // by the time the constructor returns.
        MakesureDialog dialog = new MakesureDialog(context);
        dialog.setOnMakeSureListener(listener).setContentMessage(str).setButtonText(leftStr, rightStr).setTitleMessage(title);
        if (showSingleButton) {
            dialog.showSingleButton();
        }

        return dialog;
    }

    /**
     * Public and set by setOnMakeSureListener; when null, clicks only dismiss.
     */
    public OnMakeSureListener listener;

    public interface OnMakeSureListener {
        /**
         * @param result true为确认 false为取消
         */
        void onMakeSure(boolean result);
    }
}
