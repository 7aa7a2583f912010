// Stand-in for the Wildfire IM client (cn.wildfirechat): the app's notice that a user switched the group's join
// confirmation on (type "1") or back to the default; binaryContent carries {"type", "userId"}.
package cn.wildfirechat.message.notification;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Confirm_Notice, flag = PersistFlag.Persist)
public class ConfirmNoticeMessageContent extends NotificationMessageContent {
    public String type;
    public String userId;

    public ConfirmNoticeMessageContent() {
    }

    public ConfirmNoticeMessageContent(String type, String userId) {
        this.type = type;
        this.userId = userId;
    }

    @Override
    public String formatNotification(Message message) {
        return (fromSelf ? "你" : nameOf(userId)) + ("1".equals(type) ? "已启用“群聊邀请确认”" : "已恢复默认进群方式");
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        JSONObject json = new JSONObject();
        try {
            json.putOpt("type", type);
            json.putOpt("userId", userId);
        } catch (JSONException e) {
            // plain strings only
        }
        payload.binaryContent = json.toString().getBytes(StandardCharsets.UTF_8);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        JSONObject json = NotificationJson.parse(payload.binaryContent);
        type = NotificationJson.str(json, "type");
        userId = NotificationJson.str(json, "userId");
    }
}
