// Stand-in for the Wildfire IM client (cn.wildfirechat): a contact card; content carries the user id, binaryContent
// the other fields as JSON.
package cn.wildfirechat.message;

import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Card, flag = PersistFlag.Persist_And_Count)
public class UserCardMessageContent extends MessageContent {
    private String userId;
    private String name;
    private String portrait;
    private String phone;
    private String companyName;

    public UserCardMessageContent() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = userId;
        payload.searchableContent = name;
        JSONObject json = new JSONObject();
        Json.put(json, "name", name);
        Json.put(json, "portrait", portrait);
        Json.put(json, "phone", phone);
        Json.put(json, "companyName", companyName);
        payload.binaryContent = Json.toBytes(json);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        userId = payload.content;
        JSONObject json = Json.parse(payload.binaryContent);
        name = Json.str(json, "name");
        portrait = Json.str(json, "portrait");
        phone = Json.str(json, "phone");
        companyName = Json.str(json, "companyName");
    }

    @Override
    public String digest(Message message) {
        return "[个人名片]" + (name == null ? "" : name);
    }
}
