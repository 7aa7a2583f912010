/*
 * RecyclerView adapter for a list of users that can be checked. Each row toggles the checked flag
 * on its own UIUserInfo, redraws itself and reports the full checked set to the listener.
 * getCheckedUsers builds that set on demand from the current list.
 */
package com.milelix.junbanpt.im.conversation.pick;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.header.UIUserInfo;
import com.milelix.junbanpt.im.conversation.pick.viewholder.CheckableUserViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of users to pick from; a tap on a checkable user checks or unchecks them.
 */
public class CheckableUserListAdapter extends RecyclerView.Adapter<CheckableUserViewHolder> {
    public interface OnUserCheckListener {
        /**
         * Receives the whole current checked set after every toggle, not just the user that
         * changed.
         */
        void onUserChecked(List<UIUserInfo> checkedUsers);
    }

    private final Fragment fragment;
    private List<UIUserInfo> users = new ArrayList<>();
    private OnUserCheckListener listener;

    public CheckableUserListAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setUsers(List<UIUserInfo> users) {
        // A null list becomes an empty one. The given list is kept as is, so toggles write into
        // the caller's UIUserInfo objects.
        this.users = users == null ? new ArrayList<>() : users;
        notifyDataSetChanged();
    }

    public void setOnUserCheckListener(OnUserCheckListener listener) {
        this.listener = listener;
    }

    public List<UIUserInfo> getCheckedUsers() {
        List<UIUserInfo> checked = new ArrayList<>();
        for (UIUserInfo user : users) {
            // Users that cannot be checked are left out even if their flag is set.
            if (user.isCheckable() && user.isChecked()) {
                checked.add(user);
            }
        }
        return checked;
    }

    @NonNull
    @Override
    public CheckableUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_checkable_user, parent, false);
        CheckableUserViewHolder holder = new CheckableUserViewHolder(fragment, this, view);
        view.setOnClickListener(v -> {
            // Read at click time, because the row's position may have shifted since it was bound.
            int position = holder.getAdapterPosition();
            // NO_POSITION means the row is being removed or not yet laid out, so the tap is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            UIUserInfo user = users.get(position);
            if (!user.isCheckable()) {
                return;
            }
            user.setChecked(!user.isChecked());
            // Redraws only this row so that its check mark follows the new flag.
            notifyItemChanged(position);
            if (listener != null) {
                listener.onUserChecked(getCheckedUsers());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CheckableUserViewHolder holder, int position) {
        holder.onBind(users.get(position));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
