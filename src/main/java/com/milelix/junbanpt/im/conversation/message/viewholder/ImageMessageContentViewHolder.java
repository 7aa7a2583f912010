/*
 * Shows an image message as a sized thumbnail bubble and overlays the send progress. onBind starts
 * a countdown on tv_second, sizes the image view from the thumbnail's dimensions, and loads the
 * thumbnail with Glide. Taps on the image or on tv_safe open the media preview. A tv_safe tap
 * first marks an unread message as read, both locally and through ChatManager. setSendStatus
 * extends the parent's status display with a progress percentage and a shadow while an outgoing
 * image is sending.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.WeChatImageUtils;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.base.GlideRequest;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.widget.BubbleImageView;

import io.reactivex.disposables.Disposable;

@MessageContentType(ImageMessageContent.class)
@EnableContextMenu
public class ImageMessageContentViewHolder extends MediaMessageContentViewHolder {
    @BindView(R.id.imageView)
    BubbleImageView imageView;
    @BindView(R.id.tv_safe)
    TextView tv_safe;
    @BindView(R.id.tv_second)
    TextView tv_second;

    private Disposable disposable;

    private String imagePath;
    private int limitTime;


    public ImageMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        setTimeCountDown(message, tv_second);


        ImageMessageContent imgContent = (ImageMessageContent) message.message.content;
        Bitmap thumb = imgContent.getThumbnail();
        int imgWidth, imgHeight;
        // without a thumbnail fall back to the default 200x200 size
        int[] imgSizes = thumb != null
                ? WeChatImageUtils.getImageSizeByOrgSizeToWeChat(thumb.getWidth(), thumb.getHeight())
                : new int[]{0, 0};
        // Each side falls back on its own, so sizes of {300, 0} give a 300x200 box.
        imgWidth = imgSizes[0] > 0 ? imgSizes[0] : 200;
        imgHeight = imgSizes[1] > 0 ? imgSizes[1] : 200;

        // Writes directly into the view's current layout params, so the bubble takes the computed
        // size.
        imageView.getLayoutParams().width = imgWidth;
        imageView.getLayoutParams().height = imgHeight;

        // Keeps the remote URL of the bound image.
        imagePath = imgContent.remoteUrl;

        // The thumbnail bitmap serves both as the loaded model and as the placeholder. When there
        // is no thumbnail, the request has a null bitmap and only img_error as its placeholder.
        GlideRequest<Drawable> request = GlideApp
                .with(fragment)
                .load(imgContent.getThumbnail());
        if (thumb != null) {
            request = request.placeholder(new BitmapDrawable(fragment.getResources(), imgContent.getThumbnail())
                );
        } else {
            request = request.placeholder(R.mipmap.img_error);
        }

        request.centerCrop()
                .into(imageView);
    }

    @OnClick(R.id.tv_safe)
    public void onClickSafe(View view) {
        // Only the first tap on an unread message changes its status; messages already Readed or
        // Played skip straight to the preview.
        if (message.message.status != MessageStatus.Readed && message.message.status != MessageStatus.Played) {
            message.message.status = MessageStatus.Readed;
            // Redraws this row so it shows the new status, using the adapter position held by the
            // parent.
            adapter.notifyItemChanged(position);
            // Records the played state with ChatManager by message id, so it applies beyond this
            // in-memory copy.
            ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);
        }
        // Runs whether or not the status changed.
        previewMM();
    }

    @OnClick(R.id.imageView)
    void preview() {
        previewMM();
    }

    @Override
    protected void setSendStatus(UiMessage message) {
        super.setSendStatus(message);
        Message msg = message.message;
        if (msg.content instanceof ImageMessageContent) {
            if (msg.direction == MessageDirection.Send) {
                // The percentage comes from the holder's bound message (this.message), not from
                // the argument.
                if (msg.status == MessageStatus.Sending) {
                    imageView.setPercent(this.message.progress);
                    imageView.setProgressVisible(true);
                    imageView.showShadow(true);
                } else if (msg.status == MessageStatus.Send_Failure) {
                    imageView.setProgressVisible(false);
                    imageView.showShadow(false);
                } else if (msg.status == MessageStatus.Sent) {
                    imageView.setProgressVisible(false);
                    imageView.showShadow(false);
                }
            } else {
                // Received images never show upload progress.
                imageView.setProgressVisible(false);
                imageView.showShadow(false);
            }
        }

    }


}
