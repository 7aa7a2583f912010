/*
 * Renders a food package message in a conversation as a card with a title and a rounded image.
 * Tapping the card opens a detail screen for the bound package. onBind caches the content so that
 * the click handler can read its shop and package ids.
 */
package com.milelix.junbanpt.im.conversation.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.FoodTancanMessageContent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.conversation.message.viewholder.NormalMessageContentViewHolder;
import com.milelix.junbanpt.module.business.activity.supermarker.HairdressGroupDetailActivity;

@EnableContextMenu
@MessageContentType(value = {FoodTancanMessageContent.class})
public class FoodTaocanMessageViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.userCardPortraitImageView)
    ImageView userCardPortraitImageView;
    @BindView(R.id.userCardNameTextView)
    TextView userCardNameTextView;
    // Replaced on every onBind. The tap handler uses whichever message was bound last to this
    // holder.
    FoodTancanMessageContent content = null;


    public FoodTaocanMessageViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        content = (FoodTancanMessageContent) message.message.content;
        userCardNameTextView.setText(content.getTitle());

        // Loading through the fragment ties the request to its lifecycle. The placeholder shows
        // until the image arrives, and the corners are rounded with a radius of 4 pixels.
        Glide.with(fragment).load(content.getImgURL()).transforms(new RoundedCorners(4)).placeholder(R.mipmap.home_215).into(userCardPortraitImageView);

    }

    @OnClick(R.id.contentLayout)
    void onClick() {
        // The shop id is sent as "groupId" and the package id as "companyId", with the fixed
        // biztype "13".
        fragment.startActivity(new Intent(fragment.getActivity(), HairdressGroupDetailActivity.class)
                .putExtra("groupId", content.getShopId())
                .putExtra("companyId", content.getPackageId())
                .putExtra("biztype", "13"));
    }
}
