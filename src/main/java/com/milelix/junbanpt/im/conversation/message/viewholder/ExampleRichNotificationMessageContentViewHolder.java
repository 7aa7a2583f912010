/*
 * Renders sticker messages. The image is sized from the content's width and height, each capped at
 * 150 dp. It loads from the local path when one is set, otherwise from the remote URL with a
 * spinning placeholder. The path field remembers the last local path loaded, so binding the same
 * sticker again skips the reload. The forward menu item opens ForwardActivity with the message.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.StickerMessageContent;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.annotation.MessageContextMenuItem;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.third.utils.UIUtils;

@MessageContentType(StickerMessageContent.class)
@EnableContextMenu
public class ExampleRichNotificationMessageContentViewHolder extends NotificationMessageContentViewHolder {

    @BindView(R.id.stickerImageView)
    ImageView imageView;

    /**
     * Null before any load and after a remote load.
     */
    private String path;

    public ExampleRichNotificationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }


    @Override
    public void onBind(UiMessage message, int position) {
        StickerMessageContent content = (StickerMessageContent) message.message.content;
        // A width of 200 is capped to dip2Px(150), while 100 stays dip2Px(100). Sizing runs before
        // the early return, so even a skipped reload gets resized.
        imageView.getLayoutParams().width = UIUtils.dip2Px(content.width > 150 ? 150 : content.width);
        imageView.getLayoutParams().height = UIUtils.dip2Px(content.height > 150 ? 150 : content.height);

        // A null or empty local path falls through to the remote load.
        if (!TextUtils.isEmpty(content.localPath)) {
            // A repeat bind with the same local path skips reloading. A remote load clears
            // path, so the next local bind always reloads.
            if (content.localPath.equals(path)) {
                return;
            }
            GlideApp
                    .with(fragment)
                    .load(content.localPath)
                    .into(imageView);
            path = content.localPath;
        } else {
            // The spinner is started at once and shows until Glide replaces it with the loaded
            // image.
            CircularProgressDrawable progressDrawable = new CircularProgressDrawable(fragment.getContext());
            progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
            progressDrawable.start();
            GlideApp
                    .with(fragment)
                    .load(content.remoteUrl)
                    .placeholder(progressDrawable)
                    .into(imageView);
            path = null;
        }
    }

    @OnClick(R.id.stickerImageView)
    public void onClick(View view) {
        Toast.makeText(fragment.getContext(), "TODO", Toast.LENGTH_SHORT).show();
    }

    /**
     * Menu entry tagged "forward" with priority 11.
     */
    @MessageContextMenuItem(
            tag = "forward",
            priority = 11
    )
    public void forwardMessage(View view, UiMessage message) {
        Intent intent = new Intent(fragment.getContext(), ForwardActivity.class);
        // The message goes out as an extra, with "转发" under the "name" key.
        intent.putExtra("message", message.message);
            intent.putExtra("name","转发");
        fragment.startActivity(intent);
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage message, String tag) {
        // Gives the same answer for every message and tag.
        return false;
    }
}
