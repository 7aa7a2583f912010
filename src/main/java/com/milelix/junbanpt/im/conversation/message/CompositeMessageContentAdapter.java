/*
 * Lists the messages inside a composite message. The constructor takes the inner list once. Each
 * bind looks up the sender through ChatManager, formats the server time, and shows either a
 * thumbnail or a text digest. Tapping a nested composite posts it as a sticky ForWardEvent and
 * then starts CompositeMessageContentActivity.
 */
package com.milelix.junbanpt.im.conversation.message;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.third.utils.TimeUtils;
import com.milelix.junbanpt.module.ai.bean.ForWardEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a forwarded chat history: who sent each, when, and what (pictures and videos as their
 * thumbnail). A chat history inside it opens in its own screen.
 */
public class CompositeMessageContentAdapter extends RecyclerView.Adapter<CompositeMessageContentAdapter.ViewHolder> {
    /**
     * Never null: a missing inner list becomes an empty one, so getItemCount returns 0.
     */
    private final List<Message> messages;

    public CompositeMessageContentAdapter(Message message) {
        // The cast assumes the message holds CompositeMessageContent; any other content throws
        // ClassCastException here.
        List<Message> inner = ((CompositeMessageContent) message.content).getMessages();
        this.messages = inner == null ? new ArrayList<>() : inner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.composite_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Message message = messages.get(position);
        // When the sender is unknown, the raw sender id is shown as the name and Glide gets a null
        // model, so only the default avatar appears.
        UserInfo sender = ChatManager.Instance().getUserInfo(message.sender, false);
        holder.nameTextView.setText(sender == null ? message.sender : ChatManager.Instance().getUserDisplayName(sender));
        Glide.with(holder.itemView).load(sender == null ? null : sender.portrait).placeholder(R.mipmap.avatar_def).into(holder.portraitImageView);
        holder.timeTextView.setText(TimeUtils.getMsgConversationFormatTime(message.serverTime));
        // Rows are recycled, so the listener is cleared first. Without this, a row that once held
        // a nested chat history would keep opening it after being rebound to a plain text message.
        holder.itemView.setOnClickListener(null);
        // Pictures and videos show their thumbnail; any other content shows its digest text. The
        // two views swap visibility so a recycled row never shows both.
        if (message.content instanceof ImageMessageContent || message.content instanceof VideoMessageContent) {
            holder.contentTextView.setVisibility(View.GONE);
            holder.contentImageView.setVisibility(View.VISIBLE);
            Object thumb = message.content instanceof ImageMessageContent
                    ? ((ImageMessageContent) message.content).getThumbnail() : ((VideoMessageContent) message.content).getThumbnail();
            Glide.with(holder.itemView).load(thumb).placeholder(R.mipmap.img_error).into(holder.contentImageView);
        } else {
            holder.contentImageView.setVisibility(View.GONE);
            holder.contentTextView.setVisibility(View.VISIBLE);
            // Null content shows as empty text rather than throwing.
            holder.contentTextView.setText(message.content == null ? "" : message.content.digest(message));
            if (message.content instanceof CompositeMessageContent) {
                holder.itemView.setOnClickListener(v -> {
                    // Posting sticky makes EventBus keep the event after the post; only then is
                    // the new screen started.
                    EventBus.getDefault().postSticky(new ForWardEvent("compositeAll", message));
                    v.getContext().startActivity(new Intent(v.getContext(), CompositeMessageContentActivity.class));
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Finds the row views once per inflated row, so binding does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView portraitImageView;
        final TextView nameTextView;
        final TextView timeTextView;
        final TextView contentTextView;
        final ImageView contentImageView;

        ViewHolder(View itemView) {
            super(itemView);
            portraitImageView = itemView.findViewById(R.id.portraitImageView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            timeTextView = itemView.findViewById(R.id.timeTextView);
            contentTextView = itemView.findViewById(R.id.contentTextView);
            contentImageView = itemView.findViewById(R.id.contentImageView);
        }
    }
}
