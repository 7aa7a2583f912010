/*
 * Links the IM client to chat screens. The constructor registers the instance with the ChatManager
 * singleton for six kinds of events, and onCleared removes each registration. Each event is
 * wrapped in a new UiMessage and pushed into one of four LiveData streams: new messages, updates,
 * removals and cleared conversations. Sending goes the other way: the send helpers build content
 * (compressing images, reading a video's thumbnail and length) and hand it to ChatManager. The
 * client's send events then feed the same streams. mediaMessageContentFile maps a media message to
 * where its file is, or would be saved.
 */
package com.milelix.junbanpt.im.viewmodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.OnClearMessageListener;
import cn.wildfirechat.remote.OnDeleteMessageListener;
import cn.wildfirechat.remote.OnMessageUpdateListener;
import cn.wildfirechat.remote.OnRecallMessageListener;
import cn.wildfirechat.remote.OnReceiveMessageListener;
import cn.wildfirechat.remote.OnSendMessageListener;
import cn.wildfirechat.remote.SendMessageCallback;

import com.milelix.junbanpt.im.base.Config;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Sends messages through the IM client and tells its observers of every message that arrives, is sent, changes,
 * is recalled or deleted, and of conversations emptied. Each screen holds its own instance; all of them hear
 * the same client events.
 */
public class MessageViewModel extends ViewModel implements OnReceiveMessageListener, OnSendMessageListener,
        OnMessageUpdateListener, OnRecallMessageListener, OnDeleteMessageListener, OnClearMessageListener {
    /**
     * Longest side of a picture sent as a compressed copy.
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    /**
     * These are written with setValue from the client event methods, so those must run on the main
     * thread. setValue hands each value straight to active observers; an observer that becomes
     * active later gets only the latest one.
     */
    private final MutableLiveData<UiMessage> messageLiveData = new MutableLiveData<>();
    private final MutableLiveData<UiMessage> messageUpdateLiveData = new MutableLiveData<>();
    private final MutableLiveData<UiMessage> messageRemovedLiveData = new MutableLiveData<>();
    private final MutableLiveData<Conversation> clearMessageLiveData = new MutableLiveData<>();

    /**
     * Registration happens at construction, so every live instance hears all client events
     * whatever conversation its screen shows. Nothing here filters by conversation.
     */
    public MessageViewModel() {
        ChatManager chatManager = ChatManager.Instance();
        chatManager.addOnReceiveMessageListener(this);
        chatManager.addSendMessageListener(this);
        chatManager.addOnMessageUpdateListener(this);
        chatManager.addRecallMessageListener(this);
        chatManager.addOnDeleteMessageListener(this);
        chatManager.addClearMessageListener(this);
    }

    @Override
    protected void onCleared() {
        // Each registration from the constructor is removed here, so a cleared instance is no
        // longer passed to the client's listener calls.
        ChatManager chatManager = ChatManager.Instance();
        chatManager.removeOnReceiveMessageListener(this);
        chatManager.removeSendMessageListener(this);
        chatManager.removeOnMessageUpdateListener(this);
        chatManager.removeRecallMessageListener(this);
        chatManager.removeOnDeleteMessageListener(this);
        chatManager.removeClearMessageListener(this);
    }

    /**
     * A message new to its conversation: received, or sent from here.
     */
    public MutableLiveData<UiMessage> messageLiveData() {
        return messageLiveData;
    }

    /**
     * A message whose status, content or upload progress changed.
     */
    public MutableLiveData<UiMessage> messageUpdateLiveData() {
        return messageUpdateLiveData;
    }

    /**
     * A message deleted from its conversation.
     */
    public MutableLiveData<UiMessage> messageRemovedLiveData() {
        return messageRemovedLiveData;
    }

    /**
     * A conversation whose messages were all cleared.
     */
    public MutableLiveData<Conversation> clearMessageLiveData() {
        return clearMessageLiveData;
    }

    public void sendMessage(Conversation conversation, MessageContent content) {
        Message message = new Message();
        message.conversation = conversation;
        message.content = content;
        sendMessage(message);
    }

    public void sendMessage(Message message) {
        // Progress and outcome reach observers through the send listener methods below
        // (onSendPrepare, onProgress, onSendSuccess, onSendFail), not through this per-send
        // callback.
        ChatManager.Instance().sendMessage(message, new SendMessageCallback() {
            @Override
            public void onPrepare(long messageId, long savedTime) {
            }

            @Override
            public void onSuccess(long messageUid, long timestamp) {
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }

    public void sendTextMsg(Conversation conversation, TextMessageContent content) {
        sendMessage(conversation, content);
    }

    /**
     * Sends a picture with its thumbnail. Unless original, a compressed copy is sent instead of the file.
     *
     * @param safeMode the chat's mode ("1" normal, "2" burn after reading)
     */
    public void sendImgMsg(Conversation conversation, File thumbFile, File imageFile, String safeMode, boolean original) {
        // compressedCopy hands back imageFile itself for a picture already small enough, or one it
        // could not re-encode. So toSend is imageFile or a new copy.
        File toSend = original ? imageFile : compressedCopy(imageFile);
        ImageMessageContent content = new ImageMessageContent(toSend.getAbsolutePath());
        if (thumbFile != null) {
            // An unreadable thumbnail file leaves the message without a thumbnail rather than
            // stopping the send.
            Bitmap thumb = BitmapFactory.decodeFile(thumbFile.getAbsolutePath());
            if (thumb != null) {
                content.setThumbnail(thumb);
            }
        }
        content.setSafeMode(safeMode);
        sendMessage(conversation, content);
    }

    /**
     * Sends a video with a thumbnail of its first frame and its length.
     */
    public void sendVideoMsg(Conversation conversation, File videoFile, String safeMode) {
        VideoMessageContent content = new VideoMessageContent(videoFile.getAbsolutePath());
        // MINI_KIND asks for a reduced-size frame. The result is null when no frame can be read,
        // and the video is still sent.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoFile.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if (thumb != null) {
            content.setThumbnail(thumb);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(duration)) {
                // The metadata is milliseconds as text, cut to whole seconds: "65432" becomes 65.
                content.setDuration(Long.parseLong(duration) / 1000);
            }
        } catch (RuntimeException e) {
            // A bad path (IllegalArgumentException from setDataSource) or a non-numeric duration
            // (NumberFormatException) ends here. The video then goes out without a length.
            e.printStackTrace();
        } finally {
            try {
                // release runs in finally, so the retriever is freed on every path. Its own
                // failure, including the IOException it can declare, is only logged.
                retriever.release();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        content.setSafeMode(safeMode);
        sendMessage(conversation, content);
    }

    /**
     * Sends a failed message again: the old one is removed and its content goes out as a new message.
     */
    public void resendMessage(Message message) {
        // The same content object is reused as-is in a fresh Message for the same conversation.
        ChatManager.Instance().deleteMessage(message);
        sendMessage(message.conversation, message.content);
    }

    public void recallMessage(Message message, GeneralCallback callback) {
        ChatManager.Instance().recallMessage(message, callback);
    }

    public void deleteMessage(Message message) {
        ChatManager.Instance().deleteMessage(message);
    }

    /**
     * Where a media message's file is on this device: its local file when it has one, otherwise the file it
     * is saved as when downloaded (in the app's folder for its kind). null for other messages.
     */
    public File mediaMessageContentFile(UiMessage uiMessage) {
        if (!(uiMessage.message.content instanceof MediaMessageContent)) {
            return null;
        }
        MediaMessageContent content = (MediaMessageContent) uiMessage.message.content;
        // A recorded localPath counts only while its file still exists; otherwise the download
        // location is used.
        if (!TextUtils.isEmpty(content.localPath) && new File(content.localPath).exists()) {
            return new File(content.localPath);
        }
        String dir;
        String name;
        if (content instanceof FileMessageContent) {
            dir = Config.FILE_SAVE_DIR;
            // messageUid 123 with name "a.pdf" gives FILE_SAVE_DIR/123-a.pdf. The uid prefix keeps
            // same-named files of different messages apart.
            name = uiMessage.message.messageUid + "-" + ((FileMessageContent) content).getName();
        } else if (content instanceof VideoMessageContent) {
            dir = Config.VIDEO_SAVE_DIR;
            name = uiMessage.message.messageUid + ".mp4";
        } else if (content instanceof SoundMessageContent) {
            dir = Config.FILE_SAVE_DIR;
            name = uiMessage.message.messageUid + ".mp3";
        } else {
            // Every other media type, images included, goes to the photo folder as .jpg.
            dir = Config.PHOTO_SAVE_DIR;
            name = uiMessage.message.messageUid + ".jpg";
        }
        return new File(dir, name);
    }

    private File compressedCopy(File imageFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled, and no pixels are
        // allocated. An undecodable file leaves them at -1, so longest does not exceed
        // MAX_IMAGE_SIDE and the original is returned.
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= MAX_IMAGE_SIDE) {
            return imageFile;
        }
        options.inJustDecodeBounds = false;
        int sampleSize = 1;
        // The sample size doubles until the rounded-up side fits. For a 4000-pixel side, 1 gives
        // 4000, 2 gives 2000 and 4 gives 1000, so sampleSize ends at 4. Powers of two are the
        // factors the decoder applies exactly.
        while ((longest + sampleSize - 1) / sampleSize > MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (bitmap == null) {
            return imageFile;
        }
        // The copy sits beside the original under a clock-based name, and is JPEG at quality 85
        // whatever the source format.
        File copy = new File(imageFile.getParentFile(), "send_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(copy)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return copy;
        } catch (IOException e) {
            e.printStackTrace();
            return imageFile;
        }
    }

    // ---------------------------------------------------------------- IM client events (main thread)

    @Override
    public void onReceiveMessage(List<Message> messages, boolean hasMore) {
        for (Message message : messages) {
            // One UiMessage is published per message, in order. Because setValue delivers at once,
            // active observers see each of them, not only the last.
            messageLiveData.setValue(new UiMessage(message));
        }
    }

    @Override
    public void onSendPrepare(Message message, long savedTime) {
        // An outgoing message enters the new-message stream at the prepare step, so later send
        // events for it arrive as updates.
        messageLiveData.setValue(new UiMessage(message));
    }

    @Override
    public void onSendSuccess(Message message) {
        messageUpdateLiveData.setValue(new UiMessage(message));
    }

    @Override
    public void onSendFail(Message message, int errorCode) {
        // The status is set on the message object before wrapping, so observers show it as failed.
        message.status = MessageStatus.Send_Failure;
        messageUpdateLiveData.setValue(new UiMessage(message));
    }

    @Override
    public void onProgress(Message message, long uploaded, long total) {
        UiMessage uiMessage = new UiMessage(message);
        // Multiplying before dividing keeps whole-percent precision in long arithmetic: 512 of
        // 2048 bytes gives 25. A total of zero or less gives 0 instead of dividing by zero.
        uiMessage.progress = total <= 0 ? 0 : (int) (uploaded * 100 / total);
        messageUpdateLiveData.setValue(uiMessage);
    }

    @Override
    public void onMessageUpdate(Message message) {
        messageUpdateLiveData.setValue(new UiMessage(message));
    }

    @Override
    public void onRecallMessage(Message message) {
        // A recall is published as an update, not a removal, so observers replace the message in
        // place.
        messageUpdateLiveData.setValue(new UiMessage(message));
    }

    @Override
    public void onDeleteMessage(Message message) {
        messageRemovedLiveData.setValue(new UiMessage(message));
    }

    @Override
    public void onClearMessage(Conversation conversation) {
        clearMessageLiveData.setValue(conversation);
    }
}
