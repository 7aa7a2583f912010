// Stand-in for the Wildfire IM client (cn.wildfirechat): the app's record of a video call; binaryContent carries
// {"status", "time"} (time "00:00" when the call was not answered).
package cn.wildfirechat.message;

import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Call_Video, flag = PersistFlag.Persist_And_Count)
public class CallVideoMessageContent extends MessageContent {
    private String status;
    private String time;

    public CallVideoMessageContent() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = "[视频通话]";
        JSONObject json = new JSONObject();
        Json.put(json, "status", status);
        Json.put(json, "time", time);
        payload.binaryContent = Json.toBytes(json);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        JSONObject json = Json.parse(payload.binaryContent);
        status = Json.str(json, "status");
        time = Json.str(json, "time");
    }

    @Override
    public String digest(Message message) {
        return "[视频通话]";
    }
}
