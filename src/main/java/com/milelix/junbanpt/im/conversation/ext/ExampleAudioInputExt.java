/*
 * Adds a "语音输入" (voice input) entry that opens an InputPopwindow once microphone permission is
 * settled. The image action passes the tag "1" to CommonUtil.permissionBefore with two callbacks.
 * Through apply, it requests RECORD_AUDIO with SoulPermission. When the permission is granted, it
 * dismisses CommonUtil's dialog and calls doIt; when it is refused, it hands the refused
 * permissions to CommonUtil.refusePermission. Through ok, it calls doIt directly. doIt builds the
 * popup from the fragment's activity, the container view, the inherited conversation and whether
 * the launching intent carries a "safe" extra.
 */
package com.milelix.junbanpt.im.conversation.ext;

import android.Manifest;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.wildfirechat.model.Conversation;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.ExtContextMenuItem;
import com.milelix.junbanpt.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;

/**
 * 语音输入
 */
public class ExampleAudioInputExt extends ConversationExt {



    public ExampleAudioInputExt() {
    }

    @ExtContextMenuItem
    public void image(View containerView, Conversation conversation) {

        // Both callbacks end in doIt only when permission is granted or ok is called; on denial
        // the popup is never shown.
        CommonUtil.permissionBefore(activity, "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        // The dialog is dismissed before the popup opens, so the two never show
                        // together.
                        CommonUtil.dissmissDialog();
                        doIt(activity, containerView);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        // Uses the same "1" tag as permissionBefore, keeping the denial handling
                        // tied to this request.
                        CommonUtil.refusePermission(activity, refusedPermissions, "1");
                    }
                });
            }

            @Override
            public void ok() {
                doIt(activity, containerView);
            }
        });
    }

    private void doIt(FragmentActivity activity, View containView) {


        // Ignores the activity parameter and takes the activity from the inherited fragment
        // instead, so fragment must be attached at this point.
        new InputPopwindow(this.fragment.getActivity(), containView, conversation, fragment.getActivity().getIntent().hasExtra("safe")).show();


    }

    @Override
    public String contextMenuTitle(Context context, String containerView) {
        // The menu title ignores the string argument and always matches title.
        return title(context);
    }

    @Override
    public int priority() {

        return 100;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_redpack;
    }

    @Override
    public String title(Context context) {
        return "语音输入";
    }
}
