/*
 * Shows a bottom share sheet over the given activity and wires up its three buttons. Cancel closes
 * the sheet. The WeChat button shares a web page with the launcher icon as its thumbnail. The QQ
 * button first goes through a storage and permission path, then shares to QQ. Both share buttons
 * call ContactDetailsActivity.shareNum before sharing. The dialog is kept in the static tDialogs
 * so that the click listeners, which are created inside the builder before create() returns, can
 * reach it later to dismiss it.
 */
package com.milelix.junbanpt.module.ai.utils;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.ToastUtils;

public class InviteUtils {

    /**
     * Assigned by yaoQing before show(), and read by the listeners only when a button is clicked.
     * Because the field is static, a second yaoQing call replaces it, and only the most recently
     * built dialog is reachable through it.
     */
    private static TDialog tDialogs;

    public static void yaoQing(final FragmentActivity activity) {
        // The sheet spans the full screen width at the bottom with a 0.6 dim. Tapping outside does
        // not close it, so one of the buttons has to.
        tDialogs = new TListDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_share_2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                InviteUtils.tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContactDetailsActivity.shareNum(activity);
                                // The launcher icon is decoded again on every click and passed to
                                // the share call as its thumbnail.
                                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                                WxShareUtils.shareWeb(activity, "YOUR_WX_APP_ID", "https://download.example:31587/download.html",
                                        "示例应用", "示例应用下载地址", bitmap);
                                // The sheet is closed only after the share has been handed off.
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (WxShareUtils.isQQClientAvailable(activity)) {
                                    // On API 30 and above without all-files access, the user is
                                    // sent to RequestPermission.request and nothing is shared on
                                    // this click. A later click, once access is granted, takes the
                                    // else branch.
                                    if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                                        RequestPermission.request(activity);
                                    } else {
                                        // permissionBefore is given two callbacks. apply runs the
                                        // runtime request for storage and camera, while ok shares
                                        // directly. Which one fires is decided inside CommonUtil.
                                        CommonUtil.permissionBefore(activity, "3", new CommonUtil.PermissionApply() {
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(
                                                        Permissions.build(
                                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                Manifest.permission.CAMERA
                                                        ), new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                // All three permissions were granted: the
                                                                // pre-permission dialog is closed first, then the
                                                                // share is counted and the QQ share starts.
                                                                CommonUtil.dissmissDialog();
                                                                ContactDetailsActivity.shareNum(activity);
                                                                WxShareUtils.qqShare(activity);
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                // The refused permissions go to CommonUtil with the
                                                                // same "3" tag that was passed to permissionBefore.
                                                                CommonUtil.refusePermission(activity, refusedPermissions, "3");
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void ok() {
                                                ContactDetailsActivity.shareNum(activity);
                                                WxShareUtils.qqShare(activity);
                                            }
                                        });
                                    }

                                } else {
                                    ToastUtils.showShort(activity, "您还没有安装QQ");
                                }
                                // Runs on every branch, including the toast shown when QQ is
                                // missing and both permission paths.
                                tDialogs.dismiss();
                            }
                        });
                    }
                })
                .create();
        // show() comes after create(), so tDialogs is already assigned before any button can be
        // clicked.
        tDialogs.show();
    }
}
