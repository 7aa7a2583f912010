// Stand-in for the Wildfire IM client (cn.wildfirechat): the app's plain notice line (e.g. that a temporary call was
// set up); searchableContent carries the text.
package cn.wildfirechat.message.notification;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Group_Report, flag = PersistFlag.Persist)
public class GroupReportMessageContent extends NotificationMessageContent {
    public String msg;

    public GroupReportMessageContent() {
    }

    public GroupReportMessageContent(String msg) {
        this.msg = msg;
    }

    @Override
    public String formatNotification(Message message) {
        return msg == null ? "" : msg;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = msg;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        msg = payload.searchableContent;
    }
}
