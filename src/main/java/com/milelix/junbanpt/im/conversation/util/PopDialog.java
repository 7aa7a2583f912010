/*
 * Shows a popup with a list built from a string list, a phone row and a cancel button, and dims
 * the host activity while it is visible. The constructor stores the activity's window and its
 * layout params, then builds the inner popDialog at once, so showAtLocation can be called right
 * after construction. showAtLocation sets the window alpha to 0.5 and shows popDialog. Any
 * dismissal of popDialog runs a listener that restores alpha 1. Taps on list rows are forwarded by
 * position to the listener set through setOnItemClickListener.
 */
package com.milelix.junbanpt.im.conversation.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.adapter.SelectVoipAdapter;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;

import java.util.List;

public class PopDialog extends PopupWindow {

    /**
     * Holds the window that is actually shown and closed; showAtLocation and dissmiss delegate to
     * it.
     */
    private PopupWindow popDialog;
    protected Context context;
    private RecyclerView recyclerView;
    private OnPopDialogItemClickListener mOnItemClickListener = null;
    private String phone;
    WindowManager windowManager;
    Window window;
    /**
     * The host window's attributes, kept so the alpha can be changed and written back on show and
     * on dismiss.
     */
    WindowManager.LayoutParams params;

    public PopDialog(Activity activity, List<String> list, String phone) {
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
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_dialog_voip, null);
        popDialog = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popDialog.setContentView(contentView);
        // Restoring alpha here rather than in each close path covers every way popDialog can
        // close, including an outside tap.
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
        // Each string in list becomes one row; the adapter position of a tapped row is what
        // reaches OnPopDialogItemClickListener.
        SelectVoipAdapter adapter = new SelectVoipAdapter(R.layout.rv_item_voip,list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is called without a check, so it must be set before a row is
                // tapped.
                mOnItemClickListener.onItemClick(position);
            }
        });
        rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CommonUtil.permissionBefore, given code "7", chooses between its two callbacks:
                // apply requests CALL_PHONE first, while ok goes straight to the dialer. Both
                // paths open the dialer with the number filled in and then close popDialog.
                CommonUtil.permissionBefore(context, "7", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CALL_PHONE),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        // ACTION_DIAL only fills in the dialer, so the user still
                                        // places the call; for example, phone 5551234 gives
                                        // tel:5551234.
                                        Uri data = Uri.parse("tel:" + phone);
                                        intent.setData(data);
                                        context.startActivity(intent);
                                        popDialog.dismiss();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // On refusal the popup stays open, and
                                        // CommonUtil.refusePermission gets the same code "7" that
                                        // was passed to permissionBefore.
                                        CommonUtil.refusePermission(context, refusedPermissions, "7");
                                    }
                                });

                    }

                    @Override
                    public void ok() {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        context.startActivity(intent);
                        popDialog.dismiss();
                    }
                });
                // Runs as soon as permissionBefore returns, and acts on this object's own
                // inherited window, not on popDialog.
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing popDialog fires the listener above, which brings the activity back to
                // full alpha.
                popDialog.dismiss();
            }
        });
    }

    /**
     * Lets callers close the popup from outside, through the same alpha-restoring dismiss
     * listener.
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

    /**
     * Receives the adapter position of the tapped list row, starting at 0.
     */
    public interface OnPopDialogItemClickListener {
        void onItemClick(int position);
    }
}
