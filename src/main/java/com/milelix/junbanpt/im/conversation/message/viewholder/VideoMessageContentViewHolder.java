/*
 * Draws a video message as its thumbnail, sized from the thumbnail's own proportions, with a play
 * button. A tap on the content opens the preview. In a chat opened with the "safe" extra, a
 * received video stays covered until its cover is tapped; that tap marks the message read both
 * locally and in ChatManager. While the user's own video uploads, the image shows the upload
 * progress and the play button is hidden.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.WeChatImageUtils;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.widget.BubbleImageView;

/**
 * A video message: its first frame with a play button; a tap plays it full screen.
 */
@MessageContentType(VideoMessageContent.class)
@EnableContextMenu
public class VideoMessageContentViewHolder extends MediaMessageContentViewHolder {
    @BindView(R.id.imageView)
    BubbleImageView imageView;
    @BindView(R.id.playImageView)
    ImageView playImageView;
    @BindView(R.id.tv_safe)
    TextView tv_safe;
    @BindView(R.id.videoContentLayout)
    RelativeLayout videoContentLayout;
    @BindView(R.id.tv_second)
    TextView tv_second;

    public VideoMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        setTimeCountDown(message, tv_second);
        VideoMessageContent content = (VideoMessageContent) message.message.content;
        Bitmap thumb = content.getThumbnail();
        // With no thumbnail the sizes are {0, 0}, so both sides fall back to 200 below.
        int[] sizes = thumb != null
                ? WeChatImageUtils.getImageSizeByOrgSizeToWeChat(thumb.getWidth(), thumb.getHeight())
                : new int[]{0, 0};
        imageView.getLayoutParams().width = sizes[0] > 0 ? sizes[0] : 200;
        imageView.getLayoutParams().height = sizes[1] > 0 ? sizes[1] : 200;
        Glide.with(fragment)
                .load(thumb)
                .placeholder(thumb != null ? new BitmapDrawable(fragment.getResources(), thumb) : fragment.getResources().getDrawable(R.mipmap.img_error))
                .centerCrop()
                .into(imageView);
        setSafeState(message);
    }

    /**
     * In a burn-after-reading chat a received video stays hidden behind "tap to view" until opened.
     */
    private void setSafeState(UiMessage message) {
        // Only received messages can be hidden; once a message is Readed or Played it shows
        // normally.
        boolean hidden = fragment.getActivity().getIntent().hasExtra("safe")
                && message.message.direction == MessageDirection.Receive
                && message.message.status != MessageStatus.Readed && message.message.status != MessageStatus.Played;
        tv_safe.setVisibility(hidden ? View.VISIBLE : View.GONE);
        videoContentLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_safe)
    public void onClickSafe(View view) {
        if (message.message.status != MessageStatus.Readed && message.message.status != MessageStatus.Played) {
            // Changed locally and redrawn at once so the cover disappears, then reported to
            // ChatManager by message id.
            message.message.status = MessageStatus.Readed;
            adapter.notifyItemChanged(position);
            ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);
        }
        // Opens the preview whether or not this tap was the first.
        previewMM();
    }

    @OnClick(R.id.videoContentLayout)
    void play() {
        previewMM();
    }

    @Override
    protected void setSendStatus(UiMessage message) {
        super.setSendStatus(message);
        // Runs from the base onBind after this.message is set, so the progress read below belongs
        // to the message being bound; a null message shows 0.
        boolean sending = message.message.direction == MessageDirection.Send && message.message.status == MessageStatus.Sending;
        imageView.setPercent(this.message == null ? 0 : this.message.progress);
        imageView.setProgressVisible(sending);
        imageView.showShadow(sending);
        playImageView.setVisibility(sending ? View.GONE : View.VISIBLE);
    }
}
