// Stand-in for the Wildfire IM client (cn.wildfirechat): a picture. The payload carries the thumbnail as JPEG in
// binaryContent and, in content, a JSON object with "original" ("1" when sent in full size) and "tp" (the
// thumbnail parameter).
package cn.wildfirechat.message;

import android.graphics.Bitmap;

import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Image, flag = PersistFlag.Persist_And_Count)
public class ImageMessageContent extends MediaMessageContent {
    private Bitmap thumbnail;
    private byte[] thumbnailBytes;
    private String original;
    private String thumbPara;

    public ImageMessageContent() {
        mediaType = MessageContentMediaType.IMAGE;
    }

    public ImageMessageContent(String localPath) {
        this();
        this.localPath = localPath;
        this.thumbnail = Thumbnails.ofImage(localPath);
        this.thumbnailBytes = Thumbnails.toJpeg(thumbnail);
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

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getThumbPara() {
        return thumbPara;
    }

    public void setThumbPara(String thumbPara) {
        this.thumbPara = thumbPara;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = "[图片]";
        payload.binaryContent = thumbnailBytes;
        JSONObject json = new JSONObject();
        Json.put(json, "original", original);
        Json.put(json, "tp", thumbPara);
        payload.content = json.toString();
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        if (payload.binaryContent != null) {
            setThumbnailBytes(payload.binaryContent);
        }
        JSONObject json = Json.parse(payload.content);
        original = Json.str(json, "original");
        thumbPara = Json.str(json, "tp");
    }

    @Override
    public String digest(Message message) {
        return "[图片]";
    }
}
