/*
 * Lays out a flat list of positions: the members first, then one '+' cell if adding is enabled,
 * then one '-' cell if removing is enabled. getItemViewType derives the kind of each position from
 * those counts, and onBindViewHolder fills every kind into the same item layout. Each click goes
 * to the OnMemberClickListener looked up at click time, so a listener set after binding still
 * receives it.
 */
package com.milelix.junbanpt.im.conversation.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.UserInfo;

import com.milelix.junbanpt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a chat as a grid of avatars, followed by "+" (add members) and "-" (remove members) when
 * allowed (conversationInfo: the chat whose members they are).
 */
public class ConversationMemberAdapter extends RecyclerView.Adapter<ConversationMemberAdapter.MemberViewHolder> {
    private static final int TYPE_MEMBER = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_REMOVE = 2;

    public interface OnMemberClickListener {
        void onUserMemberClick(UserInfo userInfo);

        void onAddMemberClick();

        void onRemoveMemberClick();
    }

    /**
     * Fixed at construction; together with members.size() they decide the item count and where the
     * '+' and '-' cells fall.
     */
    private final boolean enableAddMember;
    private final boolean enableRemoveMember;
    private List<UserInfo> members = new ArrayList<>();
    private OnMemberClickListener onMemberClickListener;

    public ConversationMemberAdapter(ConversationInfo conversationInfo, boolean enableAddMember, boolean enableRemoveMember) {
        this.enableAddMember = enableAddMember;
        this.enableRemoveMember = enableRemoveMember;
    }

    /**
     * Keeps the caller's list itself and redraws everything; null becomes an empty list, leaving
     * only the enabled action cells.
     */
    public void setMembers(List<UserInfo> members) {
        this.members = members == null ? new ArrayList<>() : members;
        notifyDataSetChanged();
    }

    public void setOnMemberClickListener(OnMemberClickListener listener) {
        this.onMemberClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // E.g. 3 members with both actions on gives 5 positions; no members with both off gives 0.
        return members.size() + (enableAddMember ? 1 : 0) + (enableRemoveMember ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the members are actions. With 3 members, position 3 is '+' when adding is
        // on; otherwise it falls through to '-', so removal alone still gets the cell right after
        // the members.
        if (position < members.size()) {
            return TYPE_MEMBER;
        }
        if (position == members.size() && enableAddMember) {
            return TYPE_ADD;
        }
        return TYPE_REMOVE;
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item_member_info, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MEMBER) {
            UserInfo user = members.get(position);
            // Name order: group alias, then display name, then name, then the uid when all three
            // are empty.
            String name = !TextUtils.isEmpty(user.groupAlias) ? user.groupAlias
                    : !TextUtils.isEmpty(user.displayName) ? user.displayName : user.name;
            holder.nameTextView.setText(TextUtils.isEmpty(name) ? user.uid : name);
            // The default avatar shows while the portrait loads.
            Glide.with(holder.itemView).load(user.portrait).placeholder(R.mipmap.avatar_def).into(holder.portraitImageView);
            holder.itemView.setOnClickListener(v -> {
                if (onMemberClickListener != null) {
                    onMemberClickListener.onUserMemberClick(user);
                }
            });
        } else {
            holder.nameTextView.setText(type == TYPE_ADD ? "添加" : "移除");
            holder.portraitImageView.setImageResource(type == TYPE_ADD ? R.drawable.ic_im_member_add : R.drawable.ic_im_member_remove);
            // type is captured at bind time; a null listener at click time makes the tap do
            // nothing.
            holder.itemView.setOnClickListener(v -> {
                if (onMemberClickListener == null) {
                    return;
                }
                if (type == TYPE_ADD) {
                    onMemberClickListener.onAddMemberClick();
                } else {
                    onMemberClickListener.onRemoveMemberClick();
                }
            });
        }
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        final ImageView portraitImageView;
        final TextView nameTextView;

        MemberViewHolder(View itemView) {
            super(itemView);
            portraitImageView = itemView.findViewById(R.id.portraitImageView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
        }
    }
}
