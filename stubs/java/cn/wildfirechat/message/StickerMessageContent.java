// Stand-in for the Wildfire IM client (cn.wildfirechat): an animated sticker; binaryContent carries
// {"x": width, "y": height} (as in the app's collection records).
package cn.wildfirechat.message;

import android.graphics.BitmapFactory;

import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Sticker, flag = PersistFlag.Persist_And_Count)
public class StickerMessageContent extends MediaMessageContent {
    public int width;
    public int height;

    public StickerMessageContent() {
        mediaType = MessageContentMediaType.STICKER;
    }

    public StickerMessageContent(String localPath) {
        this();
        this.localPath = localPath;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPath, bounds);
        width = Math.max(bounds.outWidth, 0);
        height = Math.max(bounds.outHeight, 0);
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = "[动态表情]";
        JSONObject json = new JSONObject();
        Json.put(json, "x", width);
        Json.put(json, "y", height);
        payload.binaryContent = Json.toBytes(json);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        JSONObject json = Json.parse(payload.binaryContent);
        width = json.optInt("x", width);
        height = json.optInt("y", height);
    }

    @Override
    public String digest(Message message) {
        return "[动态表情]";
    }
}
