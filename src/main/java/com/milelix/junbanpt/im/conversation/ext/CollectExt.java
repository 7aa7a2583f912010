/*
 * Adds a "收藏" (collect) entry to the conversation extension panel; choosing it opens
 * ImCollectActivity.
 */
package com.milelix.junbanpt.im.conversation.ext;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.ExtContextMenuItem;
import com.milelix.junbanpt.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanpt.im.detail.ImCollectActivity;

/**
 * 聊天界面扩展 收藏
 */
public class CollectExt extends ConversationExt {


    public CollectExt() {
    }

    //收藏
    @ExtContextMenuItem
    public void pickCollect(View containView, Conversation conversation) {

        // Uses the inherited activity field; the view and conversation arguments are not used, so
        // the screen opens the same way for every conversation.
        Intent intent = new Intent(activity, ImCollectActivity.class);
        startActivity(intent);
    }

    @Override
    public String contextMenuTitle(Context context, String s) {
        // The context menu shows the same fixed text as the panel title, whatever string is
        // passed.
        return title(context);
    }

    @Override
    public int priority() {
        // Returns the same fixed 100 as ExampleAudioInputExt.
        return 100;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_collect;
    }

    @Override
    public String title(Context context) {
        return "收藏";
    }
}
