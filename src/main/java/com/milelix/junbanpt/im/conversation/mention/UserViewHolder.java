/*
 * Shows one member row: onBind picks the name to show and loads the avatar. The constructor binds
 * the annotated views through ButterKnife, so those fields can only be used after it has run.
 * Subclasses can reach fragment, adapter and categoryTextView because they are protected.
 */
package com.milelix.junbanpt.im.conversation.mention;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wildfirechat.model.UserInfo;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.header.UIUserInfo;

/**
 * A user in a member list: avatar and name (the group alias when there is one).
 */
public class UserViewHolder extends RecyclerView.ViewHolder {
    /**
     * Glide loads the avatar for the lifetime of this fragment.
     */
    protected Fragment fragment;
    protected RecyclerView.Adapter adapter;
    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.categoryTextView)
    protected TextView categoryTextView;

    public UserViewHolder(Fragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    public void onBind(UIUserInfo userInfo) {
        UserInfo user = userInfo.getUserInfo();
        // The name is chosen in this order: group alias, then display name, then name. If all
        // three are empty the uid is shown. For example, alias "" and displayName "Ann" gives
        // "Ann".
        String name = !TextUtils.isEmpty(user.groupAlias) ? user.groupAlias
                : !TextUtils.isEmpty(user.displayName) ? user.displayName : user.name;
        nameTextView.setText(TextUtils.isEmpty(name) ? user.uid : name);
        // Hidden on every bind so that a recycled row never keeps a header from its earlier use.
        categoryTextView.setVisibility(View.GONE);
        // The default avatar is shown while the portrait loads.
        Glide.with(fragment).load(user.portrait).placeholder(R.mipmap.avatar_def).into(portraitImageView);
    }
}
