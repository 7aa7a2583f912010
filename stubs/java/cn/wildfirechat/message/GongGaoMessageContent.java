// Stand-in for the Wildfire IM client (cn.wildfirechat): the app's group announcement posted into the chat.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_GongGao, flag = PersistFlag.Persist_And_Count)
public class GongGaoMessageContent extends MessageContent {
    private String content;

    public GongGaoMessageContent() {
    }

    public GongGaoMessageContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = content;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        content = payload.searchableContent;
    }

    @Override
    public String digest(Message message) {
        return "[群公告]" + (content == null ? "" : content);
    }
}
