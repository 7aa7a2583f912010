// Stand-in for the Wildfire IM client (cn.wildfirechat): "X created the group"; binaryContent carries the fields as
// JSON.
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

@ContentTag(type = ContentType.ContentType_Create_Group, flag = PersistFlag.Persist)
public class CreateGroupNotificationContent extends NotificationMessageContent {
    public String groupId;
    public String creator;
    public String groupName;
    public List<String> groupMembers = new ArrayList<>();

    public CreateGroupNotificationContent() {
    }

    @Override
    public String formatNotification(Message message) {
        return (fromSelf ? "你" : nameOf(creator)) + "创建了群组" + (groupName == null ? "" : "“" + groupName + "”");
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        JSONObject json = new JSONObject();
        try {
            json.putOpt("g", groupId);
            json.putOpt("o", creator);
            json.putOpt("n", groupName);
            json.put("ms", new JSONArray(groupMembers == null ? new ArrayList<String>() : groupMembers));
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
        creator = NotificationJson.str(json, "o");
        groupName = NotificationJson.str(json, "n");
        groupMembers = NotificationJson.list(json, "ms");
    }
}
