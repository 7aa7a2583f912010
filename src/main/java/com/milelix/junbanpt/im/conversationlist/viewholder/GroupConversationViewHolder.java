/*
 * The group row looks up the group's info from ChatManager by the conversation target. It shows
 * the group's name, with a fallback, and its portrait, and raises a mention prompt when unread
 * mentions exist. A tap clears unread status through the base class and then opens the group chat
 * screen.
 */
package com.milelix.junbanpt.im.conversationlist.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.ConversationInfoType;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.third.utils.UIUtils;

/**
 * Row for group conversations: the group's name and portrait, "[有人@你]" when someone mentioned the user.
 */
@ConversationInfoType(type = Conversation.ConversationType.Group, line = 0)
public class GroupConversationViewHolder extends ConversationViewHolder {

    public GroupConversationViewHolder(Fragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBindConversationInfo(ConversationInfo conversationInfo) {
        // The result may be null; the name and portrait steps below both allow for that.
        GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(conversationInfo.conversation.target, false);
        // The fallback name is used when the group info is missing or its name is empty.
        String name = groupInfo == null || TextUtils.isEmpty(groupInfo.name) ? "群聊" : groupInfo.name;
        nameTextView.setText(name);
        // Center-crops first, then rounds the corners with a 4dp radius converted to pixels; the
        // placeholder shows while loading.
        GlideApp.with(fragment)
                .load(groupInfo == null ? null : groupInfo.portrait)
                .placeholder(R.mipmap.avatar_def)
                .transforms(new CenterCrop(), new RoundedCorners(UIUtils.dip2Px(fragment.getContext(), 4)))
                .into(portraitImageView);
        // A direct mention or an @all both count, and the label overwrites any draft label the
        // base class set.
        if (conversationInfo.unreadCount != null
                && (conversationInfo.unreadCount.unreadMention > 0 || conversationInfo.unreadCount.unreadMentionAll > 0)) {
            promptTextView.setText("[有人@你]");
            promptTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Opens the chat after super has cleared the unread status.
        StartConversationUtils.openActivity("1", conversationInfo.conversation.target, fragment.getActivity());
    }
}
