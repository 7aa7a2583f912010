/*
 * Binds a location message to its row and, when tapped, opens ShowLocationActivity with its
 * coordinates, title and address. In a chat opened with a "safe" extra, a received location not
 * yet read or played is hidden behind the tv_safe cover. Tapping the cover marks the message read
 * and then opens the map, exactly as a tap on the content does.
 */
package com.milelix.junbanpt.im.third.location.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.conversation.message.viewholder.NormalMessageContentViewHolder;
import com.milelix.junbanpt.im.third.location.ui.activity.ShowLocationActivity;

/**
 * A place: its name, address and map snapshot; a tap shows it on the map.
 */
@MessageContentType(LocationMessageContent.class)
@EnableContextMenu
public class LocationMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.locationTitleTextView)
    TextView locationTitleTextView;
    @BindView(R.id.locationImageView)
    ImageView locationImageView;
    @BindView(R.id.locationAddress)
    TextView locationAddress;
    @BindView(R.id.tv_safe)
    TextView tv_safe;
    @BindView(R.id.locationLinearLayout)
    LinearLayout locationLinearLayout;
    @BindView(R.id.tv_second)
    TextView tv_second;

    public LocationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        LocationMessageContent content = (LocationMessageContent) message.message.content;
        locationTitleTextView.setText(content.getTitle());
        locationAddress.setText(content.getAddress());
        // The map snapshot comes from the message content; the error picture stands in as a
        // placeholder while it loads.
        Glide.with(fragment).load(content.getThumbnail()).placeholder(R.mipmap.img_error).centerCrop().into(locationImageView);
        setTimeCountDown(message, tv_second);
        // Hidden only when all three hold: the screen's intent has a "safe" extra, the message was
        // received, and its status is neither Readed nor Played. Sent messages and read ones
        // always show.
        boolean hidden = fragment.getActivity().getIntent().hasExtra("safe")
                && message.message.direction == MessageDirection.Receive
                && message.message.status != MessageStatus.Readed && message.message.status != MessageStatus.Played;
        tv_safe.setVisibility(hidden ? View.VISIBLE : View.GONE);
        locationLinearLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_safe)
    public void onClickSafe(View view) {
        // The status is changed locally and the row refreshed before ChatManager is told, so the
        // cover disappears at once; a message already read skips this and just opens the map.
        if (message.message.status != MessageStatus.Readed && message.message.status != MessageStatus.Played) {
            message.message.status = MessageStatus.Readed;
            adapter.notifyItemChanged(position);
            ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);
        }
        // Reuses the content click, so the map opens with the same extras.
        onClick(view);
    }

    @OnClick(R.id.locationLinearLayout)
    public void onClick(View view) {
        LocationMessageContent content = (LocationMessageContent) message.message.content;
        Intent intent = new Intent(fragment.getContext(), ShowLocationActivity.class);
        // The extra keys must match what ShowLocationActivity reads: "Lat" and "Long", then
        // "title" and "address".
        intent.putExtra("Lat", content.getLocation().getLatitude());
        intent.putExtra("Long", content.getLocation().getLongitude());
        intent.putExtra("title", content.getTitle());
        intent.putExtra("address", content.getAddress());
        fragment.startActivity(intent);
    }
}
