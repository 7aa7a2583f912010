/*
 * Adds a payment entry to the conversation extension panel. Its menu action only shows a toast.
 * onActivityResult sends the file at a returned path as an image with a generated thumbnail or as
 * a video, depending on a flag in the result Intent.
 */
package com.milelix.junbanpt.im.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.ExtContextMenuItem;
import com.milelix.junbanpt.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanpt.im.third.utils.ImageUtils;

import java.io.File;

public class PayExt extends ConversationExt {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. An empty or absent path shows an error toast and sends
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("path");
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(activity, "拍照错误, 请向我们反馈", Toast.LENGTH_SHORT).show();
                return;
            }
            // take_photo defaults to true, so a result without the flag is sent as an image. Only
            // an explicit false sends a video.
            if (data.getBooleanExtra("take_photo", true)) {
                messageViewModel.sendImgMsg(conversation, ImageUtils.genThumbImgFile(path), new File(path), String.valueOf(conversation.chatType), false);
            } else {
                messageViewModel.sendVideoMsg(conversation, new File(path), String.valueOf(conversation.chatType));
            }
        }
    }

    @Override
    public int priority() {
        return 100;
    }

    @Override
    public int iconResId() {
        return R.mipmap.icon_func_pay;
    }

    @Override
    public String title(Context context) {
        return "支付";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        return title(context);
    }

    /**
     * The menu item carries no tag, and contextMenuTitle returns the same title for any tag.
     */
    @ExtContextMenuItem
    public void pay(View containerView, Conversation conversation) {
        Toast.makeText(activity, "敬请期待", Toast.LENGTH_SHORT).show();
    }
}
