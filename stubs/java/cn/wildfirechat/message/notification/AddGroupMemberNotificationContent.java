// Stand-in for the Wildfire IM client (cn.wildfirechat): "X invited Y to the group"; binaryContent carries the fields
// as JSON.
package cn.wildfirechat.message.notification;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Add_Group_Member, flag = PersistFlag.Persist)
public class AddGroupMemberNotificationContent extends NotificationMessageContent {
    public String groupId;
    public String invitor;
    public List<String> invitees = new ArrayList<>();

    public AddGroupMemberNotificationContent() {
    }

    @Override
    public String formatNotification(Message message) {
        return (fromSelf ? "你" : nameOf(invitor)) + "邀请" + namesOf(invitees) + "加入了群聊";
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        JSONObject json = new JSONObject();
        try {
            json.putOpt("g", groupId);
            json.putOpt("o", invitor);
            json.put("ms", new JSONArray(invitees == null ? new ArrayList<String>() : invitees));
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
        groupId = NotificationJson.str(json, "g");
        invitor = NotificationJson.str(json, "o");
        invitees = NotificationJson.list(json, "ms");
    }
}
