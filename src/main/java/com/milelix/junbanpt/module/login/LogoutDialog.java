/*
 * Logout confirmation dialog sized to 80% of the screen width and centered. Cancel dismisses it;
 * OK only forwards the click to the listener given to the constructor, which decides what happens
 * next.
 */
package com.milelix.junbanpt.module.login;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseDialog;
import com.milelix.junbanpt.module.login.utils.ScreenUtil;

public class LogoutDialog extends BaseDialog {

    private View.OnClickListener clickListener;

    public LogoutDialog(Context context, View.OnClickListener okClick) {
        // Width example: on a 1080-pixel-wide screen, (int)(1080 * 0.8) gives 864 pixels; height
        // wraps the content.
        super(context, R.layout.phone_dialog_more, false,
                (int)(ScreenUtil.getScreenWidth(context)*0.8), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        this.clickListener = okClick;
    }

    @Override
    public void initView() {
        LinearLayout container = findViewById(R.id.container);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        // Removes any margins the shared layout sets on the container.
        marginLayoutParams.setMargins(0, 0, 0, 0);

        TextView tvMsg = findViewById(R.id.tvMsg);
        tvMsg.setText("退出登录后您体验君办APP将会受限，确定要退出登录吗？");

        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, OK does nothing and the dialog stays open; this dialog
                // does not dismiss itself on OK.
                if(clickListener != null){
                    clickListener.onClick(v);
                }
            }
        });
    }
}
