// Stand-in for the Wildfire IM client (cn.wildfirechat): the record of an audio/video call left in the chat.
// content carries the call id; binaryContent {"status", "time", "audioOnly", "connect"} as the app sets them
// (status is the text shown, time the duration text, connect whether the call was answered).
package cn.wildfirechat.message;

import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Call, flag = PersistFlag.Persist_And_Count)
public class CallMessageContent extends MessageContent {
    private String callId;
    private String status;
    private String time;
    private boolean audioOnly;
    private boolean connect;

    public CallMessageContent() {
    }

    public CallMessageContent(String callId) {
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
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

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = callId;
        payload.searchableContent = digest(null);
        JSONObject json = new JSONObject();
        Json.put(json, "status", status);
        Json.put(json, "time", time);
        Json.put(json, "audioOnly", audioOnly);
        Json.put(json, "connect", connect);
        payload.binaryContent = Json.toBytes(json);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        callId = payload.content;
        JSONObject json = Json.parse(payload.binaryContent);
        status = Json.str(json, "status");
        time = Json.str(json, "time");
        audioOnly = json.optBoolean("audioOnly");
        connect = json.optBoolean("connect");
    }

    @Override
    public String digest(Message message) {
        return audioOnly ? "[语音通话]" : "[视频通话]";
    }
}
