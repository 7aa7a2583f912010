// Stand-in for the Wildfire IM client (cn.wildfirechat): a notice line with ready text, which ChatManager leaves in a
// group when it changes in a way that has no notice kind of its own (name, members removed, managers, ...).
package cn.wildfirechat.message.notification;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Tip, flag = PersistFlag.Persist)
public class TipNotificationContent extends NotificationMessageContent {
    public String tip;

    public TipNotificationContent() {
    }

    public TipNotificationContent(String tip) {
        this.tip = tip;
    }

    @Override
    public String formatNotification(Message message) {
        return tip == null ? "" : tip;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = tip;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        tip = payload.content;
    }
}
