/*
 * Builds the same dimming popup as PopDialog, but from the file layout, with a list of string rows
 * whose taps are routed by position. The constructor captures the activity window and its
 * attributes and builds popDialog at once. showAtLocation dims the window to alpha 0.5, and the
 * dismiss listener restores alpha 1. Only the list gets a click handler here: position 1 closes
 * the popup, and every other position goes to the listener set through setOnItemClickListener.
 */
package com.milelix.junbanpt.im.conversation.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.adapter.SelectVoipAdapter;

import java.util.List;

public class PopFileDialog extends PopupWindow {

    private PopupWindow popDialog;
    protected Context context;
    private RecyclerView recyclerView;
    private OnPopDialogItemClickListener mOnItemClickListener = null;
    private String phone;
    WindowManager windowManager;
    Window window;
    WindowManager.LayoutParams params;

    public PopFileDialog(Activity activity, List<String> list, String phone) {
        this.phone=phone;
        windowManager = activity.getWindowManager();
        window= activity.getWindow();
        params=activity.getWindow().getAttributes();
        showPopupWindow(activity, list);
    }

    public void setOnItemClickListener(OnPopDialogItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private void showPopupWindow(Context context, List<String> list) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_dialog_file, null);
        popDialog = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popDialog.setContentView(contentView);
        // Any dismissal of popDialog, including an outside tap or a tap at position 1, returns the
        // activity window to full alpha.
        popDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha=1f;
                window.setAttributes(params);
            }
        });
        popDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popDialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popDialog.setBackgroundDrawable(new BitmapDrawable());// 设置背景图片，不能在布局中设置，要通过代码来设置
        popDialog.setTouchable(true); // 设置popupwindow可点击
        popDialog.setFocusable(true); // 获取焦点
        popDialog.setOutsideTouchable(true); // 设置popupwindow外部可点击
        recyclerView = contentView.findViewById(R.id.rv);
        RelativeLayout rlPhone = contentView.findViewById(R.id.rlPhone);
        TextView tvCancel = contentView.findViewById(R.id.tvCancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Uses the same adapter and row layout as PopDialog, one row per string.
        SelectVoipAdapter adapter = new SelectVoipAdapter(R.layout.rv_item_voip,list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 1 is handled here and never reaches the listener: with three entries,
                // taps at 0 and 2 are forwarded, and a tap at 1 only closes the popup.
                if(position==1){
                    popDialog.dismiss();
                }else{
                    // The listener is called without a check, so it must be set before the list is
                    // tapped. The popup stays open, and the listener can close it through
                    // dissmiss.
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Closes popDialog, which also runs the alpha-restoring dismiss listener.
     */
    public void dissmiss() {
        popDialog.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 参数1：PopupWindow的父控件，无所谓
        // 参数2：对齐方式
        // 参数3：弹窗的x
        // 参数4：弹窗的y
        params.alpha=0.5f;
        window.setAttributes(params);
        popDialog.showAtLocation(parent, gravity, x, y);
    }

    public interface OnPopDialogItemClickListener {
        void onItemClick(int position);
    }
}
