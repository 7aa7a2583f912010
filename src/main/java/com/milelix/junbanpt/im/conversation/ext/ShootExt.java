/*
 * Adds a camera entry to the chat panel. Once camera permission is granted, it names a target file
 * under the app cache, hands the camera app a content URI for it, and waits for a result under
 * REQUEST_TAKE_PHOTO. The photoFile field carries that target from the launch to onActivityResult.
 * There the file is checked and sent as an image message with a generated thumbnail, and the field
 * is then cleared.
 */
package com.milelix.junbanpt.im.conversation.ext;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.ExtContextMenuItem;
import com.milelix.junbanpt.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.io.File;

/**
 * 聊天界面扩展 拍摄：takes a photo with the camera and sends it.
 */
public class ShootExt extends ConversationExt {
    private static final int REQUEST_TAKE_PHOTO = 101;
    /**
     * Target of the capture in flight; null before any launch and again after a photo is sent.
     */
    private File photoFile;

    public ShootExt() {
    }

    @ExtContextMenuItem
    public void shoot(View containerView, Conversation conversation) {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CAMERA),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        File dir = new File(activity.getCacheDir(), "shoot");
                        // The result of mkdirs is ignored, since it is also false when the folder
                        // already exists.
                        dir.mkdirs();
                        // The millisecond timestamp gives each shot its own name, in the form
                        // IMG_<millis>.jpg.
                        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                        // The authority is the package name plus ".im.fileprovider"; it must match
                        // a FileProvider whose paths cover cache/shoot, or getUriForFile throws
                        // IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".im.fileprovider", photoFile);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // The grant flags let the camera app write the photo through the content
                        // URI.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Checked before launching, so a device without a camera app gets a toast
                        // instead of an ActivityNotFoundException.
                        if (intent.resolveActivity(activity.getPackageManager()) == null) {
                            Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        Toast.makeText(activity, "需要相机权限才能拍摄", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != Activity.RESULT_OK) {
            return;
        }
        // A success code alone is not trusted: an absent or zero-length file is reported as a
        // failure.
        if (photoFile == null || !photoFile.exists() || photoFile.length() == 0) {
            Toast.makeText(activity, "拍照错误, 请向我们反馈", Toast.LENGTH_SHORT).show();
            return;
        }
        String path = photoFile.getAbsolutePath();
        // The picture is read from photoFile, not from data, which is why data may be null here.
        messageViewModel.sendImgMsg(conversation, ImageUtils.genThumbImgFile(path), photoFile, String.valueOf(conversation.chatType), false);
        photoFile = null;
    }

    @Override
    public int priority() {
        return 2;
    }

    @Override
    public int iconResId() {
        return R.drawable.ic_func_shot;
    }

    @Override
    public String title(Context context) {
        return "拍摄";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        return title(context);
    }
}
