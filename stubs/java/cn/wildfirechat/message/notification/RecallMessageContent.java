// Stand-in for the Wildfire IM client (cn.wildfirechat): takes the place of a recalled message. It keeps what the
// original was; its extra is {"e": <the original's extra>} so the original's safe mode can still be read.
// binaryContent carries the fields as JSON.
package cn.wildfirechat.message.notification;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Recall, flag = PersistFlag.Persist)
public class RecallMessageContent extends NotificationMessageContent {
    private String operatorId;
    private long messageUid;
    public String originalSender;
    public int originalContentType;
    public String originalSearchableContent;
    public String originalContent;
    public String originalExtra;
    public long originalMessageTimestamp;

    public RecallMessageContent() {
    }

    public RecallMessageContent(String operatorId, Message original) {
        this.operatorId = operatorId;
        this.messageUid = original.messageUid;
        this.originalSender = original.sender;
        this.originalMessageTimestamp = original.serverTime;
        if (original.content != null) {
            MessagePayload payload = original.content.encode();
            this.originalContentType = payload.type;
            this.originalSearchableContent = payload.searchableContent;
            this.originalContent = payload.content;
            this.originalExtra = payload.extra;
        }
        if (originalExtra != null && !originalExtra.isEmpty()) {
            try {
                extra = new JSONObject().put("e", originalExtra).toString();
            } catch (JSONException e) {
                extra = null;
            }
        }
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public long getMessageUid() {
        return messageUid;
    }

    public void setMessageUid(long messageUid) {
        this.messageUid = messageUid;
    }

    @Override
    public String formatNotification(Message message) {
        return (fromSelf ? "你" : nameOf(operatorId)) + "撤回了一条消息";
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = operatorId;
        JSONObject json = new JSONObject();
        try {
            json.put("messageUid", messageUid);
            json.putOpt("originalSender", originalSender);
            json.put("originalContentType", originalContentType);
            json.putOpt("originalSearchableContent", originalSearchableContent);
            json.putOpt("originalContent", originalContent);
            json.putOpt("originalExtra", originalExtra);
            json.put("originalMessageTimestamp", originalMessageTimestamp);
        } catch (JSONException e) {
            // plain strings and numbers only
        }
        payload.binaryContent = json.toString().getBytes(StandardCharsets.UTF_8);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        operatorId = payload.content;
        JSONObject json;
        try {
            json = payload.binaryContent == null ? new JSONObject()
                    : new JSONObject(new String(payload.binaryContent, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            json = new JSONObject();
        }
        messageUid = json.optLong("messageUid");
        originalSender = json.isNull("originalSender") ? null : json.optString("originalSender");
        originalContentType = json.optInt("originalContentType");
        originalSearchableContent = json.isNull("originalSearchableContent") ? null : json.optString("originalSearchableContent");
        originalContent = json.isNull("originalContent") ? null : json.optString("originalContent");
        originalExtra = json.isNull("originalExtra") ? null : json.optString("originalExtra");
        originalMessageTimestamp = json.optLong("originalMessageTimestamp");
    }
}
