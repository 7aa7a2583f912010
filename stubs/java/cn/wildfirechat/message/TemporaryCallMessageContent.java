// Stand-in for the Wildfire IM client (cn.wildfirechat): the app's offer of a temporary phone call (the bubble has a
// button that applies for one); it carries no fields.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Temporary_Call, flag = PersistFlag.Persist_And_Count)
public class TemporaryCallMessageContent extends MessageContent {

    public TemporaryCallMessageContent() {
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = "[临时通话]";
        return payload;
    }

    @Override
    public String digest(Message message) {
        return "[临时通话]";
    }
}
