/*
 * Adds a business-card entry to the chat panel. Its action opens the contact list and waits for a
 * result under REQUEST_CARD. The returned fields are copied into a user card message, tagged with
 * the conversation's chatType as text for the safe mode, and sent on the bound conversation.
 */
package com.milelix.junbanpt.im.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.wildfirechat.message.UserCardMessageContent;
import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.ExtContextMenuItem;
import com.milelix.junbanpt.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanpt.im.conversationlist.GetContactListActivity;

/**
 * 聊天界面扩展 名片：picks a contact from the address book and sends their card.
 */
public class UserCardExt extends ConversationExt {
    private static final int REQUEST_CARD = 103;

    public UserCardExt() {
    }

    @ExtContextMenuItem
    public void pickContact(View containerView, Conversation conversation) {
        Intent intent = new Intent(activity, GetContactListActivity.class);
        intent.putExtra("isUserCard", true);
        // Started through the base class, so the answer returns to onActivityResult below with
        // REQUEST_CARD.
        startActivityForResult(intent, REQUEST_CARD);
    }

    /**
     * The contact list answers with the card's phone ("userInfo"), name, userId, portrait and companyName.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Another request code, a cancel or an empty answer sends nothing.
        if (requestCode != REQUEST_CARD || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        UserCardMessageContent content = new UserCardMessageContent();
        // The phone comes from the "userInfo" extra, not a "phone" one; any missing extra leaves
        // that field null.
        content.setPhone(data.getStringExtra("userInfo"));
        content.setName(data.getStringExtra("name"));
        content.setUserId(data.getStringExtra("userId"));
        content.setPortrait(data.getStringExtra("portrait"));
        content.setCompanyName(data.getStringExtra("companyName"));
        content.setSafeMode(String.valueOf(conversation.chatType));
        messageViewModel.sendMessage(conversation, content);
    }

    @Override
    public int priority() {
        return 8;
    }

    @Override
    public int iconResId() {
        return R.drawable.ic_func_user_card;
    }

    @Override
    public String title(Context context) {
        return "名片";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        return title(context);
    }
}
