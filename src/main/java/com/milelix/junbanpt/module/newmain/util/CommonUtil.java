/*
 * Gates runtime permission requests behind explanation dialogs, keyed by a string type code from
 * "1" to "10" that names a fixed set of permissions. permissionBefore checks that set through
 * SoulPermission. If all are granted it reports success; otherwise it shows a full-screen
 * explanation and tells the caller to make the request. After a denial, either refusePermission
 * overload shows a centered dialog naming what is missing, with a shortcut to the app settings
 * screen. Both dialogs are kept in static fields, so the refusal dialog's buttons and
 * dissmissDialog act on whichever explanation dialog was built last.
 */
package com.milelix.junbanpt.module.newmain.util;

import android.Manifest;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;

public class CommonUtil {
    /**
     * Latest explanation dialog (tDialog1) and latest refusal dialog (tDialog3); both are null
     * until first built, and each new build overwrites the field, so only one of each is tracked
     * for the whole process.
     */
    private static TDialog tDialog1, tDialog3;


    /**
     * Prompt texts for the refusal dialog's message; types that cover several permissions
     * concatenate them, e.g. type "9" shows the storage prompt followed by the location prompt.
     */
    private static String str_camera = "请开启相机信息授权；";
    private static String str_audio = "请开启录音信息授权";
    private static String str_location = "请开启位置信息授权";
    private static String str_storage = "请开启存储信息授权";
    private static String str_call = "请开启拨打电话授权";
    private static String str_contants = "请开启通讯录信息授权";

    /**
     * 获取权限申请前，先告知用户权限都是用来干嘛的
     *
     * @param type
     */
    public static void permissionBefore(Context context, String type, PermissionApply apply) {
        // Throws ClassCastException if context is not a FragmentActivity; its support fragment
        // manager is what hosts the dialog.
        FragmentActivity wqAppCompatActivity = (FragmentActivity) context;
        // The dialog is built on every call, even when the permissions turn out to be granted and
        // it is never shown; it fills the screen, dims the background fully and ignores taps
        // outside it.
        tDialog1 = new TListDialog.Builder(wqAppCompatActivity.getSupportFragmentManager())
                .setLayoutRes(R.layout.permission_apply_dialog)
                .setGravity(Gravity.TOP)
                .setDimAmount(1)
                .setScreenHeightAspect(wqAppCompatActivity, 1)
                .setScreenWidthAspect(wqAppCompatActivity, 1)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Six rows in permission_apply_dialog, one per permission group, toggled
                        // per type below.
                        LinearLayout ll_camera = viewHolder.getView(R.id.ll_camera);
                        LinearLayout ll_audio = viewHolder.getView(R.id.ll_audio);
                        LinearLayout ll_storage = viewHolder.getView(R.id.ll_storage);
                        LinearLayout ll_location = viewHolder.getView(R.id.ll_location);
                        LinearLayout ll_call = viewHolder.getView(R.id.ll_call);
                        LinearLayout ll_contants = viewHolder.getView(R.id.ll_contants);

                        // Every row is hidden first so only the rows for the given type appear; an
                        // unknown type leaves all six hidden.
                        ll_camera.setVisibility(View.GONE);
                        ll_audio.setVisibility(View.GONE);
                        ll_storage.setVisibility(View.GONE);
                        ll_location.setVisibility(View.GONE);
                        ll_call.setVisibility(View.GONE);
                        ll_contants.setVisibility(View.GONE);
                        // Each type shows a fixed set of rows that lines up with the permissions
                        // checked further down, e.g. "2" shows camera, audio and storage, and "9"
                        // shows storage and location.
                        if (type.equals("1")) {//录音权限
                            ll_audio.setVisibility(View.VISIBLE);
                        }
                        if (type.equals("2")) {
                            ll_camera.setVisibility(View.VISIBLE);
                            ll_audio.setVisibility(View.VISIBLE);
                            ll_storage.setVisibility(View.VISIBLE);
                        }
                        if (type.equals("3")) {
                            ll_storage.setVisibility(View.VISIBLE);
                        }
                        if (type.equals("4")) {
                            ll_camera.setVisibility(View.VISIBLE);
                            ll_storage.setVisibility(View.VISIBLE);
                        }
                        if (type.equals("5")) {
                            ll_location.setVisibility(View.VISIBLE);
                        }
                        if (type.equals("6")) {
                            ll_camera.setVisibility(View.VISIBLE);
                            ll_audio.setVisibility(View.VISIBLE);
                        }
                        if (type.equals("7")) {//拨打电话
                            ll_call.setVisibility(View.VISIBLE);
                        }
                        if (type.equals("8")) {
                            ll_location.setVisibility(View.VISIBLE);
                            ll_audio.setVisibility(View.VISIBLE);
                        }
                        if (type.equals("9")) {
                            ll_storage.setVisibility(View.VISIBLE);
                            ll_location.setVisibility(View.VISIBLE);
                        }
                        if (type.equals("10")) {
                            ll_contants.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .create();
//录音权限
        if (type.equals("1") && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.RECORD_AUDIO).isGranted()) {
            apply.ok();
            return;
        }

        // Type "2" needs audio, both storage permissions and camera; if any one is missing, e.g.
        // camera denied, no later branch matches "2" and control falls through to the dialog.
        if (type.equals("2") &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.RECORD_AUDIO).isGranted()
                &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).isGranted()
                &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE).isGranted()
                &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.CAMERA).isGranted()
        ) {
            apply.ok();
            return;
        }
        // Type "3" needs both storage permissions, and type "4" below adds camera to them.
        if (type.equals("3") &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).isGranted()
                &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE).isGranted()
        ) {
            apply.ok();
            return;
        }
        if (type.equals("4") &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).isGranted()
                &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE).isGranted()
                &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.CAMERA).isGranted()
        ) {
            apply.ok();
            return;
        }

        // Type "5" passes only when fine and coarse location are both granted.
        if (type.equals("5")
                && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION).isGranted()
                &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION).isGranted()
                &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION).isGranted()
        ) {
            apply.ok();
            return;
        }

        if (type.equals("6") &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.RECORD_AUDIO).isGranted()
                &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.CAMERA).isGranted()
        ) {
            apply.ok();
            return;
        }

//拨打电话
        if (type.equals("7") &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.CALL_PHONE).isGranted()
        ) {
            apply.ok();
            return;
        }
        // Type "8" combines both location permissions with audio.
        if (type.equals("8")
                && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION).isGranted()
                &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION).isGranted()
                &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.RECORD_AUDIO).isGranted()
        ) {
            apply.ok();
            return;
        }

        // Type "9" needs both storage permissions and both location permissions.
        if (type.equals("9") &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).isGranted()
                &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE).isGranted()
                &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION).isGranted()
                &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION).isGranted()) {
            apply.ok();
            return;
        }

        // Type "10" needs both read and write contacts.
        if (type.equals("10") &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.READ_CONTACTS).isGranted()
                &&
                SoulPermission.getInstance().checkSinglePermission(Manifest.permission.WRITE_CONTACTS).isGranted()) {
            apply.ok();
            return;
        }


        // Reached when no branch returned: either the type's permissions are not all granted or
        // the type is unknown. Trace: type "4" with camera granted but READ_EXTERNAL_STORAGE
        // denied fails its check, so the explanation is shown and apply() runs. An unknown type
        // shows the dialog with no rows at all.
        tDialog1.show();
        // apply() runs after show(), so the explanation is already queued when the caller's code
        // runs; nothing in this method closes it, but dissmissDialog and the refusal dialog's
        // buttons do.
        apply.apply();
    }

    /**
     * Closes the latest explanation dialog only if it is showing; it does nothing before the first
     * permissionBefore call or once the dialog is hidden, and any exception thrown while
     * dismissing is swallowed.
     */
    public static void dissmissDialog() {
        try {
            if (tDialog1 != null && tDialog1.isVisible()) {
                tDialog1.dismiss();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 用户拒绝了权限申请
     *
     * @param allPermissions
     * @param type
     */
    public static void refusePermission(Context context, Permission[] allPermissions, String type) {
        //有哪些权限被拒绝了
        for (Permission p : allPermissions) {
            // Only the first denied permission triggers a dialog, after which the loop breaks, so
            // one dialog is shown however many were denied; an empty array or an all-granted array
            // shows nothing.
            if (!p.isGranted()) {
                FragmentActivity wqAppCompatActivity = (FragmentActivity) context;
                // Replaces tDialog3, so the button handlers below act on this newest refusal
                // dialog; it is centered, 80% of screen width, 60% dim and not closed by an
                // outside tap.
                tDialog3 = new TListDialog.Builder(wqAppCompatActivity.getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(wqAppCompatActivity, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                // The message is chosen by type, not by which permission was
                                // denied; an unknown type leaves tvMsg with whatever text the
                                // layout supplies.
                                if (type.equals("1")) {//录音权限
                                    viewHolder.setText(R.id.tvMsg, str_audio);
                                }
                                if (type.equals("2")) {
                                    viewHolder.setText(R.id.tvMsg, str_audio + str_camera + str_storage);
                                }
                                if (type.equals("3")) {
                                    viewHolder.setText(R.id.tvMsg, str_storage);
                                }
                                if (type.equals("4")) {
                                    viewHolder.setText(R.id.tvMsg, str_camera + str_storage);
                                }
                                if (type.equals("5")) {
                                    viewHolder.setText(R.id.tvMsg, str_location);
                                }
                                if (type.equals("6")) {
                                    viewHolder.setText(R.id.tvMsg, str_camera + str_audio);
                                }
                                if (type.equals("7")) {//拨打电话
                                    viewHolder.setText(R.id.tvMsg, str_call);
                                }
                                if (type.equals("8")) {
                                    viewHolder.setText(R.id.tvMsg, str_location + str_audio);
                                }
                                if (type.equals("9")) {
                                    viewHolder.setText(R.id.tvMsg, str_storage + str_location);
                                }
                                if (type.equals("10")) {
                                    viewHolder.setText(R.id.tvMsg, str_contants);
                                }
                                // Relabels the confirm button, whose handler below opens the app
                                // settings screen.
                                viewHolder.setText(R.id.btnOk, "前往开启");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancel also closes the full-screen explanation if it is
                                        // up, so neither dialog stays behind; tDialog3 is read at
                                        // click time, meaning the latest refusal dialog.
                                        if (tDialog1 != null) {
                                            if (tDialog1.isVisible()) {
                                                tDialog1.dismiss();
                                            }
                                        }
                                        tDialog3.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (tDialog1 != null) {
                                            if (tDialog1.isVisible()) {
                                                tDialog1.dismiss();
                                            }
                                        }
                                        // The explanation is closed first, then the app settings
                                        // screen is opened, then this dialog is dismissed.
                                        SoulPermission.getInstance().goApplicationSettings();
                                        tDialog3.dismiss();
                                    }
                                });

                            }
                        })
                        .create();
                tDialog3.show();
                break;
            }
        }
    }



    /**
     * 用户拒绝了权限申请
     *
     * @param permission
     * @param type
     */
    public static void refusePermission(Context context, Permission permission, String type) {
        // Single-permission variant with the same dialog and buttons as the array overload, shown
        // only when this one permission is denied; a granted permission leaves everything
        // untouched.
        if (!permission.isGranted()) {
            FragmentActivity wqAppCompatActivity = (FragmentActivity) context;
            // Also overwrites tDialog3, which is shared with the array overload.
            tDialog3 = new TListDialog.Builder(wqAppCompatActivity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.phone_dialog_more)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(wqAppCompatActivity, 0.8f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // Same type-to-message mapping as the array overload, so a change to
                            // one should be mirrored in the other.
                            if (type.equals("1")) {//录音权限
                                viewHolder.setText(R.id.tvMsg, str_audio);
                            }
                            if (type.equals("2")) {
                                viewHolder.setText(R.id.tvMsg, str_audio + str_camera + str_storage);
                            }
                            if (type.equals("3")) {
                                viewHolder.setText(R.id.tvMsg, str_storage);
                            }
                            if (type.equals("4")) {
                                viewHolder.setText(R.id.tvMsg, str_camera + str_storage);
                            }
                            if (type.equals("5")) {
                                viewHolder.setText(R.id.tvMsg, str_location);
                            }
                            if (type.equals("6")) {
                                viewHolder.setText(R.id.tvMsg, str_camera + str_audio);
                            }
                            if (type.equals("7")) {//拨打电话
                                viewHolder.setText(R.id.tvMsg, str_call);
                            }
                            if (type.equals("8")) {
                                viewHolder.setText(R.id.tvMsg, str_location + str_audio);
                            }
                            if (type.equals("9")) {
                                viewHolder.setText(R.id.tvMsg, str_storage + str_location);
                            }
                            if (type.equals("10")) {
                                viewHolder.setText(R.id.tvMsg, str_contants);
                            }
                            viewHolder.setText(R.id.btnOk, "前往开启");
                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // As in the array overload, both buttons close the latest
                                    // explanation dialog before this one.
                                    if (tDialog1 != null) {
                                        if (tDialog1.isVisible()) {
                                            tDialog1.dismiss();
                                        }
                                    }
                                    tDialog3.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (tDialog1 != null) {
                                        if (tDialog1.isVisible()) {
                                            tDialog1.dismiss();
                                        }
                                    }
                                    SoulPermission.getInstance().goApplicationSettings();
                                    tDialog3.dismiss();
                                }
                            });

                        }
                    })
                    .create();
            tDialog3.show();
        }
    }

    /**
     * Callback for permissionBefore; each call ends in exactly one of these, ok() when all of the
     * type's permissions are granted, otherwise apply() after the explanation is shown.
     */
    public interface PermissionApply {
        //        通过权限申请弹窗提到权限申请
        void apply();

        //        权限已授予，可直接继续
        void ok();
    }
}
