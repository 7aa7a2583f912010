/*
 * onBind fills the parts shared by every row from one ConversationInfo, then calls the subclass
 * hook for name and avatar. The holder keeps the bound ConversationInfo so a later tap can clear
 * that conversation's unread status through ChatManager. Subclasses override onClick, call super,
 * then open the chat. Views are looked up once, in the constructor, by ids of the common item
 * layout.
 */
package com.milelix.junbanpt.im.conversationlist.viewholder;

import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lqr.emoji.MoonUtils;

import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.Draft;
import com.milelix.junbanpt.im.third.utils.TimeUtils;
import com.milelix.junbanpt.im.utils.WfcTextUtils;

/**
 * A row of the conversation list: avatar, name, last message (or draft), time, unread count, and whether the
 * chat is pinned or muted. Subclasses show the name and avatar of their kind of conversation; a tap opens the
 * chat.
 */
public abstract class ConversationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected Fragment fragment;
    protected RecyclerView.Adapter adapter;
    /**
     * Set on each onBind and null before the first one; onClick checks for that null.
     */
    protected ConversationInfo conversationInfo;
    protected ImageView portraitImageView;
    protected TextView nameTextView;
    protected TextView timeTextView;
    protected TextView contentTextView;
    protected TextView promptTextView;
    protected TextView unreadCountTextView;
    protected ImageView silentImageView;
    /**
     * Hidden on every bind; a subclass may show it.
     */
    protected ImageView iv_stranger;

    public ConversationViewHolder(Fragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        portraitImageView = itemView.findViewById(R.id.portraitImageView);
        nameTextView = itemView.findViewById(R.id.nameTextView);
        timeTextView = itemView.findViewById(R.id.timeTextView);
        contentTextView = itemView.findViewById(R.id.contentTextView);
        promptTextView = itemView.findViewById(R.id.promptTextView);
        unreadCountTextView = itemView.findViewById(R.id.unreadCountTextView);
        silentImageView = itemView.findViewById(R.id.silentImageView);
        iv_stranger = itemView.findViewById(R.id.iv_stranger);
        itemView.setOnClickListener(this);
    }

    public void onBind(ConversationInfo conversationInfo, int position) {
        this.conversationInfo = conversationInfo;
        // Time is blank for a zero or negative timestamp.
        timeTextView.setText(conversationInfo.timestamp > 0 ? TimeUtils.getMsgFormatTime(conversationInfo.timestamp) : "");
        // A null unread count counts as zero. For example, 150 unread shows "99+", 5 shows "5",
        // and 0 hides the badge.
        int unread = conversationInfo.unreadCount == null ? 0 : conversationInfo.unreadCount.unread;
        unreadCountTextView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        unreadCountTextView.setText(unread > 99 ? "99+" : String.valueOf(unread));
        silentImageView.setVisibility(conversationInfo.isSilent ? View.VISIBLE : View.GONE);
        // Both branches set a color because holders are recycled; a row would otherwise keep the
        // previous conversation's pinned background.
        itemView.setBackgroundColor(conversationInfo.isTop ? 0xfff5f5f5 : 0xffffffff);
        // Reset before showDigest and the subclass hook, which may show it again; without the
        // reset a recycled row could keep another conversation's label.
        promptTextView.setVisibility(View.GONE);
        iv_stranger.setVisibility(View.GONE);
        // The digest runs first, so the subclass can overwrite promptTextView afterwards, e.g. a
        // group mention label replacing the draft label.
        showDigest(conversationInfo);
        onBindConversationInfo(conversationInfo);
    }

    /**
     * The draft when there is one, otherwise the last message.
     */
    private void showDigest(ConversationInfo conversationInfo) {
        // A draft whose content is empty counts as no draft, and the last message shows instead.
        Draft draft = Draft.fromDraftJson(conversationInfo.draft);
        if (draft != null && !TextUtils.isEmpty(draft.getContent())) {
            promptTextView.setText("[草稿]");
            promptTextView.setVisibility(View.VISIBLE);
            // Renders emoji codes in the draft text as images inside contentTextView.
            MoonUtils.identifyFaceExpression(fragment.getActivity(), contentTextView, draft.getContent(), ImageSpan.ALIGN_BOTTOM);
        } else if (conversationInfo.lastMessage != null && conversationInfo.lastMessage.content != null) {
            // The digest is converted from HTML to plain text before emoji rendering; a last
            // message without content falls to the empty branch.
            String digest = WfcTextUtils.htmlToText(conversationInfo.lastMessage.digest());
            MoonUtils.identifyFaceExpression(fragment.getActivity(), contentTextView, digest, ImageSpan.ALIGN_BOTTOM);
        } else {
            contentTextView.setText("");
        }
    }

    /**
     * Shows the conversation's name and avatar (and whatever else its kind shows).
     */
    protected abstract void onBindConversationInfo(ConversationInfo conversationInfo);

    /**
     * Ignores ids that this row's layout does not contain.
     */
    protected void setViewVisibility(int id, int visibility) {
        View view = itemView.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Opening a chat reads it.
     */
    @Override
    public void onClick(View view) {
        // Null before the first bind, so a tap at that point does nothing.
        if (conversationInfo != null) {
            ChatManager.Instance().clearUnreadStatus(conversationInfo.conversation);
        }
    }
}
