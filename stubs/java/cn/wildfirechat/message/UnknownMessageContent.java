// Stand-in for the Wildfire IM client (cn.wildfirechat): a payload of a type no registered kind reads; kept as is.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Unknown, flag = PersistFlag.Persist)
public class UnknownMessageContent extends MessageContent {
    private MessagePayload orignalPayload;

    public UnknownMessageContent() {
    }

    public MessagePayload getOrignalPayload() {
        return orignalPayload;
    }

    @Override
    public int getMessageContentType() {
        return orignalPayload == null ? ContentType.ContentType_Unknown : orignalPayload.type;
    }

    @Override
    public MessagePayload encode() {
        return orignalPayload == null ? super.encode() : orignalPayload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        orignalPayload = payload;
    }

    @Override
    public String digest(Message message) {
        return "[未知消息]";
    }
}
