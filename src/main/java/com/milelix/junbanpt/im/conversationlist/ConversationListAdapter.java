/*
 * Binds a list of ConversationInfo to conversation-list rows and picks a group row holder or a
 * single row holder from each entry's conversation type. Both holders inflate the same item layout
 * and get the owning fragment and this adapter. setConversationInfos replaces the whole list and
 * redraws every row.
 */
package com.milelix.junbanpt.im.conversationlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversationlist.viewholder.ConversationViewHolder;
import com.milelix.junbanpt.im.conversationlist.viewholder.GroupConversationViewHolder;
import com.milelix.junbanpt.im.conversationlist.viewholder.SingleConversationViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list: single chats and group chats, each with its row.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationViewHolder> {
    /**
     * These view type codes come from getItemViewType and go back to onCreateViewHolder; every
     * conversation type other than Group maps to TYPE_SINGLE.
     */
    private static final int TYPE_SINGLE = 0;
    private static final int TYPE_GROUP = 1;

    private final Fragment fragment;
    private List<ConversationInfo> conversationInfos = new ArrayList<>();

    public ConversationListAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setConversationInfos(List<ConversationInfo> conversationInfos) {
        // A null list becomes an empty one, so getItemCount and get never meet null. A non-null
        // list is kept by reference rather than copied, so the caller's later changes to it appear
        // at the next redraw.
        this.conversationInfos = conversationInfos == null ? new ArrayList<>() : conversationInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a Group conversation gives TYPE_GROUP, while Single and every other type
        // fall to TYPE_SINGLE.
        return conversationInfos.get(position).conversation.type == Conversation.ConversationType.Group ? TYPE_GROUP : TYPE_SINGLE;
    }

    @NonNull
    @Override
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversationlist_item_conversation, parent, false);
        return viewType == TYPE_GROUP
                ? new GroupConversationViewHolder(fragment, this, view)
                : new SingleConversationViewHolder(fragment, this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
        holder.onBind(conversationInfos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return conversationInfos.size();
    }
}
