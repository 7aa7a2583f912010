/*
 * Shows a sticker message in a chat row. The image view is sized from the sticker's stored width
 * and height, with the width capped at 150 dp and the aspect ratio kept. The inherited countdown
 * runs on tv_second. The picture comes from the local file when there is one, and otherwise from
 * the remote URL behind a spinner. The path field remembers the last local file loaded, so
 * rebinding the same sticker skips the Glide request. Tapping tv_safe marks the message read once,
 * then redraws the whole list.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.StickerMessageContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.third.utils.UIUtils;

import io.reactivex.disposables.Disposable;

@MessageContentType(cn.wildfirechat.message.StickerMessageContent.class)
@EnableContextMenu
public class StickerMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.stickerImageView)
    ImageView imageView;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_safe)
    TextView tv_safe;
    /**
     * Local path last handed to Glide for this holder, or null after a remote load; a non-null
     * value lets onBind skip an identical reload.
     */
    private String path;
    private int limitTime;
    private Disposable disposable;

    public StickerMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        StickerMessageContent content = (StickerMessageContent) message.message.content;

        // Height scaled to a 150-unit width with integer math: a 300x200 sticker gives 200*150/300
        // = 100. A zero width skips the division and keeps the raw height.
        int height = content.width > 0 ? content.height * 150 / content.width : content.height;
        // Width is capped at 150 dp; narrower stickers keep their own width, so 300 becomes 150
        // and 100 stays 100.
        imageView.getLayoutParams().width = UIUtils.dip2Px(content.width > 150 ? 150 : content.width);
        // Takes the smaller of the raw and scaled heights. A 300x200 sticker gets a 150x100 dp
        // box, while a 100x80 one (scaled 120) keeps its 80.
        imageView.getLayoutParams().height = UIUtils.dip2Px(content.height > height ? height : content.height);

        Log.e("height", "height===" + content.height + "====" + content.width + "=======" + height);
        // Runs before the early return below, so the countdown is refreshed even when the image is
        // not reloaded.
        setTimeCountDown(message, tv_second);

        if (!TextUtils.isEmpty(content.localPath)) {
            // A recycled holder rebound to the same local file keeps its current image instead of
            // reloading it.
            if (content.localPath.equals(path))
                return;
            GlideApp.with(fragment)
                    .load(content.localPath)
                    .into(imageView);
            path = content.localPath;
        } else {
            // Cleared so that a later bind with a local file is never mistaken for the one already
            // shown.
            path = null;
            // Spinning drawable shown in the image view until the remote download finishes.
            CircularProgressDrawable drawable = new CircularProgressDrawable(fragment.getContext());
            drawable.setStyle(CircularProgressDrawable.DEFAULT);
            drawable.start();
            GlideApp.with(fragment)
                    .load(content.remoteUrl)
                    .placeholder(drawable)
                    .into(imageView);
        }
    }

    public void onClick(View view) {
    }

    /**
     * Only the first tap, while the status is neither Readed nor Played, changes the status and
     * reports the message as played to ChatManager. Every tap still redraws the whole adapter.
     */
    @OnClick(R.id.tv_safe)
    public void onClickSafe(View view) {
        if (message.message.status != MessageStatus.Readed && message.message.status != MessageStatus.Played) {
            message.message.status = MessageStatus.Readed;
            ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);
        }
        adapter.notifyDataSetChanged();
    }
}
