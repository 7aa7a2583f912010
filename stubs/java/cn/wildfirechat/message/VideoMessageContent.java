// Stand-in for the Wildfire IM client (cn.wildfirechat): a video. The payload carries the first frame as JPEG in
// binaryContent and {"duration": milliseconds} in content.
package cn.wildfirechat.message;

import android.graphics.Bitmap;

import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Video, flag = PersistFlag.Persist_And_Count)
public class VideoMessageContent extends MediaMessageContent {
    private Bitmap thumbnail;
    private byte[] thumbnailBytes;
    private long duration;

    public VideoMessageContent() {
        mediaType = MessageContentMediaType.VIDEO;
    }

    public VideoMessageContent(String localPath) {
        this();
        this.localPath = localPath;
        this.thumbnail = Thumbnails.ofVideo(localPath);
        this.thumbnailBytes = Thumbnails.toJpeg(thumbnail);
        this.duration = Thumbnails.videoDuration(localPath);
    }

    public Bitmap getThumbnail() {
        if (thumbnail == null && thumbnailBytes != null) {
            thumbnail = Thumbnails.fromBytes(thumbnailBytes);
        }
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
        this.thumbnailBytes = Thumbnails.toJpeg(thumbnail);
    }

    public byte[] getThumbnailBytes() {
        return thumbnailBytes;
    }

    public void setThumbnailBytes(byte[] thumbnailBytes) {
        this.thumbnailBytes = thumbnailBytes;
        this.thumbnail = null;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = "[视频]";
        payload.binaryContent = thumbnailBytes;
        JSONObject json = new JSONObject();
        Json.put(json, "duration", duration);
        payload.content = json.toString();
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        if (payload.binaryContent != null) {
            setThumbnailBytes(payload.binaryContent);
        }
        duration = Json.parse(payload.content).optLong("duration", duration);
    }

    @Override
    public String digest(Message message) {
        return "[视频]";
    }
}
