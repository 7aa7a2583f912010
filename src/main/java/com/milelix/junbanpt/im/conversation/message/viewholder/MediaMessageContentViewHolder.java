/*
 * Base for picture and video rows. previewMM collects the media messages to show, finds the index
 * of this row's message and starts MMPreviewActivity; toEntry turns each content into a
 * MediaEntry. previewMM is protected so subclasses can call it. setSendStatus hides the row
 * spinner while sending, and save stores the media on the phone.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;

import com.milelix.junbanpt.im.annotation.MessageContextMenuItem;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.adapter.ConversationMessageAdapter;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.conversation.util.SaveImageOrFileUtils;
import com.milelix.junbanpt.im.mm.MMPreviewActivity;
import com.milelix.junbanpt.im.mm.MediaEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture or video message: opens the chat's pictures and videos full screen, and can save the file.
 */
public abstract class MediaMessageContentViewHolder extends NormalMessageContentViewHolder {

    public MediaMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    /**
     * Shows every picture and video of the chat full screen, starting at this message. In a burn-after-reading
     * chat only this message is shown, and the screen cannot be captured.
     */
    protected void previewMM() {
        boolean secret = fragment.getActivity().getIntent().hasExtra("safe");
        List<UiMessage> messages = new ArrayList<>();
        // Collected from the adapter's whole list in its order, so the preview can page through
        // them. If the adapter is of another type, only this message is shown.
        if (!secret && adapter instanceof ConversationMessageAdapter) {
            for (UiMessage uiMessage : ((ConversationMessageAdapter) adapter).getMessages()) {
                if (uiMessage.message.content instanceof ImageMessageContent || uiMessage.message.content instanceof VideoMessageContent) {
                    messages.add(uiMessage);
                }
            }
        } else {
            messages.add(message);
        }
        List<MediaEntry> entries = new ArrayList<>();
        int current = 0;
        for (UiMessage uiMessage : messages) {
            // current is the index this message takes among the entries. For example, with
            // messages [image A, video B, image C] and B tapped, current is 1. If the message is
            // not found, current stays 0.
            if (uiMessage.message.messageId == message.message.messageId) {
                current = entries.size();
            }
            // The cast assumes every collected content is a MediaMessageContent, including this
            // holder's own message.
            entries.add(toEntry((MediaMessageContent) uiMessage.message.content));
        }
        MMPreviewActivity.startActivity(fragment.getActivity(), entries, current, secret);
    }

    private static MediaEntry toEntry(MediaMessageContent content) {
        MediaEntry entry = new MediaEntry();
        entry.setType(content instanceof VideoMessageContent ? MediaEntry.TYPE_VIDEO : MediaEntry.TYPE_IMAGE);
        // Uses the local file when it exists and otherwise the remote URL.
        String url = content.localPath != null && new java.io.File(content.localPath).exists() ? content.localPath : content.remoteUrl;
        entry.setMediaUrl(url);
        if (content instanceof ImageMessageContent) {
            entry.setThumbnail(((ImageMessageContent) content).getThumbnail());
        } else {
            entry.setThumbnail(((VideoMessageContent) content).getThumbnail());
        }
        return entry;
    }

    @Override
    protected void setSendStatus(UiMessage message) {
        super.setSendStatus(message);
        // the picture's own overlay shows the upload progress, so the row's spinner is not needed
        if (message.message.direction == MessageDirection.Send && message.message.status == MessageStatus.Sending) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the picture or video into the phone's folders.
     */
    @MessageContextMenuItem(tag = "save", priority = 13)
    public void save(View itemView, UiMessage message) {
        MediaMessageContent content = (MediaMessageContent) message.message.content;
        if (content instanceof VideoMessageContent) {
            // Videos are saved under the name messageUid + ".mp4". Pictures go through saveImage,
            // which is given no name here.
            SaveImageOrFileUtils.saveFile(content.remoteUrl, fragment.getActivity(), message.message.messageUid + ".mp4");
        } else {
            SaveImageOrFileUtils.saveImage(content.remoteUrl, fragment.getActivity());
        }
    }
}
