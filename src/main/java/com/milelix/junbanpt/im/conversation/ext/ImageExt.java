/*
 * Adds a gallery entry to the chat's extension panel. Its action opens the system content picker
 * for images and videos, with several picks allowed, and the answer comes back through the base
 * class to onActivityResult under REQUEST_PICK. There each pick is resolved to a local path and
 * sent on the bound conversation as a video or an image message, using the conversation's chatType
 * as text for the safe mode.
 */
package com.milelix.junbanpt.im.conversation.ext;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.ExtContextMenuItem;
import com.milelix.junbanpt.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.im.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面扩展 相册：picks pictures and videos from the gallery and sends each.
 */
public class ImageExt extends ConversationExt {
    /**
     * Request code that routes the picker's answer back to this extension; ShootExt, UserCardExt
     * and LocationExt use 101, 103 and 104.
     */
    private static final int REQUEST_PICK = 100;

    public ImageExt() {
    }

    @ExtContextMenuItem
    public void pickImage(View containerView, Conversation conversation) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The wildcard type together with EXTRA_MIME_TYPES limits the picker to images and videos
        // while still listing both kinds together.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // With multiple selection the picks arrive in ClipData, while a single pick may arrive
        // only in getData, so both are read; if neither is set, the list stays empty and nothing
        // is sent.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        String safeMode = String.valueOf(conversation.chatType);
        for (Uri uri : uris) {
            // A pick whose path cannot be resolved is skipped with a toast, and the rest of the
            // batch is still sent.
            String path = FileUtils.getPath(activity, uri);
            if (path == null) {
                Toast.makeText(activity, "无法读取所选文件", Toast.LENGTH_SHORT).show();
                continue;
            }
            String type = activity.getContentResolver().getType(uri);
            // The kind comes from the content resolver's MIME type, and a null type falls into the
            // image branch.
            if (type != null && type.startsWith("video/")) {
                messageViewModel.sendVideoMsg(conversation, new File(path), safeMode);
            } else {
                messageViewModel.sendImgMsg(conversation, ImageUtils.genThumbImgFile(path), new File(path), safeMode, false);
            }
        }
    }

    @Override
    public int priority() {
        return 1;
    }

    @Override
    public int iconResId() {
        return R.drawable.ic_func_pic;
    }

    @Override
    public String title(Context context) {
        return "相册";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        return title(context);
    }
}
