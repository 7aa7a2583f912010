/*
 * Displays an invitation-style message card with a title, date text, address and rounded image,
 * and opens AroundDriveActivity toward the card's location when tapped. onBind keeps the message's
 * content in a field, and both click handlers read it, so they rely on onBind having run for the
 * current item. Tapping the whole card and tapping the address text launch the same screen with
 * the same extras, which differ only in the order they are put.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.FoodYaoqingMessageContent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.module.newmain.activity.AroundDriveActivity;

@MessageContentType(FoodYaoqingMessageContent.class)
@EnableContextMenu
public class FoodYaoqingMessageViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.userCardPortraitImageView)
    ImageView userCardPortraitImageView;
    @BindView(R.id.userCardNameTextView)
    TextView userCardNameTextView;
    @BindView(R.id.userIdTextView)
    TextView userIdTextView;
    @BindView(R.id.phoneTextView)
    TextView phoneTextView;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAddressClick)
    TextView tvAddressClick;
    /**
     * Holds the latest content bound; it is overwritten each time the recycled holder shows
     * another message.
     */
    FoodYaoqingMessageContent content=null;

    public FoodYaoqingMessageViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        // Fills the @BindView fields from itemView; the views used in onBind are null until this
        // runs.
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        content =(FoodYaoqingMessageContent) message.message.content;

        userCardNameTextView.setText(content.getTitle());
        userIdTextView.setText(content.getDateStr());
        tvAddress.setText(content.getAddress());
        // Loaded through the fragment so the Glide request follows the fragment's lifecycle; the
        // placeholder shows until the image loads.
        Glide.with(fragment)
                .load(content.getImgURL())
                .transforms(new RoundedCorners(4))
                .placeholder(R.mipmap.home_215)
                .into(userCardPortraitImageView);
    }


    @OnClick(R.id.contentLayout)
    void onClick() {
        // The coordinates are cast to double so the double overload of putExtra is chosen, storing
        // the extras as doubles whatever numeric type the getters return. The address goes in as
        // both name and eAddress, and navType is the string "1".
        fragment.startActivity(new Intent(fragment.getActivity(), AroundDriveActivity.class)
                .putExtra("endLat", (double) content.getLatitude())
                .putExtra("endLng", (double) content.getLongitude())
                .putExtra("name", content.getAddress())
                .putExtra("eAddress", content.getAddress())
                .putExtra("navType", "1"));
    }
    /**
     * Same launch as the card tap, reached by tapping the address text alone.
     */
    @OnClick(R.id.tvAddressClick)
    void onAddressClick() {
        fragment.startActivity(new Intent(fragment.getActivity(), AroundDriveActivity.class)
                .putExtra("endLat", (double) content.getLatitude())
                .putExtra("endLng", (double) content.getLongitude())
                .putExtra("eAddress", content.getAddress())
                .putExtra("navType", "1")
                .putExtra("name", content.getAddress()));

    }
}
