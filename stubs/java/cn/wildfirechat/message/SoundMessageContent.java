// Stand-in for the Wildfire IM client (cn.wildfirechat): a voice recording; content carries {"duration": seconds}.
package cn.wildfirechat.message;

import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Voice, flag = PersistFlag.Persist_And_Count)
public class SoundMessageContent extends MediaMessageContent {
    /** seconds */
    private int duration;

    public SoundMessageContent() {
        mediaType = MessageContentMediaType.VOICE;
    }

    public SoundMessageContent(String localPath) {
        this();
        this.localPath = localPath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = "[语音]";
        JSONObject json = new JSONObject();
        Json.put(json, "duration", duration);
        payload.content = json.toString();
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        duration = Json.parse(payload.content).optInt("duration", duration);
    }

    @Override
    public String digest(Message message) {
        return "[语音]";
    }
}
