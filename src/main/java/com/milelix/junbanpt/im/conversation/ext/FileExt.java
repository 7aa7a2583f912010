/*
 * Adds a file entry to the chat's extension panel: pickFile opens the system picker for any
 * openable document. onActivityResult turns the chosen item into a local path and sends it as a
 * FileMessageContent through messageViewModel for the current conversation. activity, conversation
 * and messageViewModel are inherited from ConversationExt.
 */
package com.milelix.junbanpt.im.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.ExtContextMenuItem;
import com.milelix.junbanpt.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanpt.im.utils.FileUtils;

import java.io.File;

/**
 * 聊天界面扩展 文件：picks a document and sends it as a file message.
 */
public class FileExt extends ConversationExt {
    /**
     * Tells this extension's own picker result apart from other results in onActivityResult.
     */
    private static final int REQUEST_FILE = 102;

    public FileExt() {
    }

    @ExtContextMenuItem
    public void pickFile(View containerView, Conversation conversation) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, a missing Uri or another request code ends here silently.
        if (requestCode != REQUEST_FILE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // A Uri that cannot be mapped to a file path gets a toast instead of a message.
        String path = FileUtils.getPath(activity, data.getData());
        if (path == null) {
            Toast.makeText(activity, "无法读取所选文件", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(path);
        FileMessageContent content = new FileMessageContent(path);
        content.setName(file.getName());
        content.setSize(file.length());
        // The safe mode carries the chat type as a decimal string.
        content.setSafeMode(String.valueOf(conversation.chatType));
        messageViewModel.sendMessage(conversation, content);
    }

    @Override
    public int priority() {
        return 7;
    }

    @Override
    public int iconResId() {
        return R.drawable.ic_func_file;
    }

    @Override
    public String title(Context context) {
        return "文件";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        return title(context);
    }
}
