/*
 * Shows a bottom popup of share choices and dims the host activity window to half opacity while it
 * is open. Closing it by any route restores full opacity through the dismiss listener. Only the
 * cancel view gets a click handler here.
 */
package com.milelix.junbanpt.module.arround.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.adapter.SelectTitleAdapter;

public class ShareArroundDialog implements View.OnClickListener {

    private PopupWindow mPopupWindow;
    private View anchor;
    private Context mContext;
    private LayoutInflater mInflater;
    private Window window = null;

    private TextView tvCancel, tvShareQQ, tvShareWeiXin, tvShareJun;
    private LinearLayout ll;
    private SelectTitleAdapter adapter;

    WindowManager windowManager;
    WindowManager.LayoutParams params;


    public ShareArroundDialog(Activity mContext, View anchor) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.anchor = anchor;
        windowManager = mContext.getWindowManager();
        window = mContext.getWindow();
        params = mContext.getWindow().getAttributes();
        init();

    }


    public void init() {
        View view = mInflater.inflate(R.layout.arround_dialog_share, null);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvShareQQ = (TextView) view.findViewById(R.id.tvShareQQ);
        tvShareWeiXin = (TextView) view.findViewById(R.id.tvShareWeiXin);
        tvShareJun = (TextView) view.findViewById(R.id.tvShareJun);
        tvCancel.setOnClickListener(this);

        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Restores the host window's opacity on every close, whether from cancel, an outside touch
        // or Back.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                params.alpha = 1f;
                window.setAttributes(params);
                dismiss();
            }
        });
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);  //全屏
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);

        // Focusable, so the popup takes key events and Back closes it.
        mPopupWindow.setFocusable(true);
        //设置点击外部隐藏自己
        mPopupWindow.setOutsideTouchable(true);


    }

    /**
     * Anchors the popup at the bottom of the anchor's window and dims the host to 0.5 alpha until
     * dismissal.
     */
    public void show() {
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        params.alpha = 0.5f;
        window.setAttributes(params);
    }


    /**
     * Does nothing when the popup is already hidden, which is the case when the dismiss listener
     * calls it.
     */
    public void dismiss() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                // Closing here fires the dismiss listener, which restores opacity.
                mPopupWindow.dismiss();
                break;
        }
    }


}
