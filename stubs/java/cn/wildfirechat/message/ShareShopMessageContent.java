// Stand-in for the Wildfire IM client (cn.wildfirechat): the app's shared place (title, subtitle, picture URL,
// phone and the place's own JSON). searchableContent carries the title, binaryContent the fields as JSON (as in the
// app's collection records, type 1002).
package cn.wildfirechat.message;

import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = ContentType.ContentType_Share_Shop, flag = PersistFlag.Persist_And_Count)
public class ShareShopMessageContent extends MessageContent {
    private String title;
    private String subTitle;
    private String url;
    private String mobile;
    private String dataJson;

    public ShareShopMessageContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = title;
        JSONObject json = new JSONObject();
        Json.put(json, "title", title);
        Json.put(json, "subTitle", subTitle);
        Json.put(json, "url", url);
        Json.put(json, "mobile", mobile);
        Json.put(json, "dataJson", dataJson);
        payload.binaryContent = Json.toBytes(json);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        JSONObject json = Json.parse(payload.binaryContent);
        title = json.has("title") ? Json.str(json, "title") : payload.searchableContent;
        subTitle = Json.str(json, "subTitle");
        url = Json.str(json, "url");
        mobile = Json.str(json, "mobile");
        dataJson = Json.str(json, "dataJson");
    }

    @Override
    public String digest(Message message) {
        return "[分享]" + (title == null ? "" : title);
    }
}
